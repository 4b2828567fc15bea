package unnamed;

import android.support.v4.app.FragmentTransaction;

/**
 * PageFactory.getNavigator()的类型, 即support库的FragmentTransaction
 */
public abstract class FragmentTransactionBase extends FragmentTransaction {
}
