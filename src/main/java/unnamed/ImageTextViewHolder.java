/*
 * Caches a tree row's icon and label views; the adapter argument and byte marker only select a
 * constructor and are not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextViewHolder {

    private ImageTextViewHolder(ImageTextListAdapter adapter) {
    }
    
    ImageTextViewHolder(ImageTextListAdapter adapter, byte marker) {
        this(adapter);
    }

    ImageView icon;
    TextView label;
}
