/*
 * Shows a downloaded image in the given ImageView. On success the file is decoded, sampled against
 * the screen width and height, stored in the activity's image field and then displayed. The
 * dismiss listener later recycles that stored bitmap. A failed download is only logged.
 */
package unnamed;

import android.widget.ImageView;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordActivity;

public final class ImageDownloadCallback2 implements DownloadCallback {

    private RepairHistoryRecordActivity activity;
    private final ImageView imageView;

    public ImageDownloadCallback2(RepairHistoryRecordActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onDownloadFail() {
        AppUtils.logInfo(getClass(), "onDownloadFileFail-->");
    }

    @Override
    public final void onDownloadSuccess(String filePath) {
        AppUtils.logInfo(getClass(), "onDownloadFileSuccess-->" + filePath);
        RepairHistoryRecordActivity.setImage(activity, RepairHistoryRecordActivity.decodeSampledBitmap(filePath,
                RepairHistoryRecordActivity.getScreenWidth(activity), RepairHistoryRecordActivity.getScreenHeight(activity)));
        imageView.setImageBitmap(RepairHistoryRecordActivity.getImage(activity));
    }

}
