/*
 * Frees the preview bitmap when the preview dialog closes, then clears the field. If no download
 * has finished yet, the field is null and nothing happens.
 */
package unnamed;

import android.content.DialogInterface;

final class ImagePreviewDismissListener implements DialogInterface.OnDismissListener {

    private RepairFeedbackFragment fragment;

    ImagePreviewDismissListener(RepairFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.previewBitmap != null) {
            fragment.previewBitmap.recycle();
            fragment.previewBitmap = null;
        }

    }

}
