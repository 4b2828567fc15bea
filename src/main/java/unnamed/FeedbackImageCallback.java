/*
 * Download callback for the feedback image preview. On success it decodes the file, scaled down
 * toward the fragment's stored screen size, and shows it. The bitmap is kept on the fragment so
 * ImagePreviewDismissListener can recycle it later.
 */
package unnamed;

import android.widget.ImageView;

final class FeedbackImageCallback implements DownloadCallback {

    private RepairFeedbackFragment fragment;
    private final ImageView imageView;

    FeedbackImageCallback(RepairFeedbackFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onDownloadFailed() {
        AppUtils.logInfo(this.getClass(), "onDownloadFileFail-->");
    }

    @Override
    public void onDownloadSuccess(String path) {
        AppUtils.logInfo(this.getClass(), "onDownloadFileSuccess-->" + path);
        fragment.previewBitmap = RepairFeedbackFragment.decodeSampledBitmap(path, fragment.screenWidth, fragment.screenHeight);
        imageView.setImageBitmap(fragment.previewBitmap);
    }

}
