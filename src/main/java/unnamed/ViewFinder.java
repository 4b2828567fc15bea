package unnamed;

import android.view.View;

public interface ViewFinder {
	View findView(int viewId);
}
