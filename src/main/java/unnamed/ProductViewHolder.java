/*
 * Caches the eight views of one two-product row so ProductGridAdapter can skip findViewById on
 * reuse; the constructor ignores its adapter argument.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.view.RoundImageView;

final class ProductViewHolder {

    LinearLayout leftLayout;
    LinearLayout rightLayout;
    RoundImageView leftIcon;
    RoundImageView rightIcon;
    TextView leftName;
    TextView leftPrice;
    TextView rightName;
    TextView rightPrice;

    ProductViewHolder(ProductGridAdapter adapter) {
    }
}
