/*
 * On download success it decodes the image named by the returned string, sampled to the fragment's
 * screen size, stores the bitmap in the fragment and shows it in the target view; failure is only
 * logged.
 */
package unnamed;

import android.widget.ImageView;

/**
 * 图片下载的回调
 *
 */
final class ImageDownloadCallback implements DownloadCallback {

    private final ImageView imageView;

    private RepairOrderFragment owner;

    ImageDownloadCallback(final RepairOrderFragment fragment, final ImageView view) {
        owner = fragment;
        imageView = view;
    }

    @Override
    public final void onDownloadFail() {
        AppUtils.logInfo(getClass(), "onDownloadFileFail-->");
    }

    @Override
    public final void onDownloadSuccess(final String url) {

        AppUtils.logInfo(getClass(), "onDownloadFileSuccess-->" + url);

        owner.bitmap = RepairOrderFragment.decodeSampledBitmap(url, owner.screenWidth, owner.screenHeight);

        imageView.setImageBitmap(owner.bitmap);

    }
}
