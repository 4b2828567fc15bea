/*
 * On dialog dismissal it recycles the fragment's shared bitmap and nulls the field, so a second
 * dismiss finds null and doesn't recycle twice.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 当dialog消失的时候回收Bitmap内存
 *
 */
final class ImageRecycleListener implements DialogInterface.OnDismissListener {

    private RepairOrderFragment owner;

    ImageRecycleListener(final RepairOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (owner.bitmap != null) {
            owner.bitmap.recycle();

            owner.bitmap = null;
        }
    }
}
