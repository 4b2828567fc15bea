/*
 * Shows a downloaded report photo. The saved file is decoded into a bitmap, stored on the
 * HistoryRecordDetailActivity and set on its photo view. A failed download is only logged and
 * leaves the view as it was.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.prinevel.wceplatform.activity.HistoryRecordDetailActivity;

/**
 * 下载上报记录图片的回调类
 */
public final class HistoryRecordImageCallback implements DownloadCallback {
    
    /**
     * HistoryRecordDetailActivity对象
     */
    private HistoryRecordDetailActivity recordActivity;

    /**
     * 构造函数
     * 
     * @param context
     *            HistoryRecordDetailActivity对象
     */
    public HistoryRecordImageCallback(final HistoryRecordDetailActivity context) {
        this.recordActivity = context;
    }
    
    @Override
    public void onDownloadSuccess(final String fileSavePath) {
        DialogUtils.logInfo(getClass(), "fileSavePath-->" + fileSavePath);
        // BitmapFactory.decodeFile returns null when the file can't be decoded, and that null is
        // then stored and set, which leaves the photo view empty.
        HistoryRecordDetailActivity.setPhoto(recordActivity, BitmapFactory.decodeFile(fileSavePath));
        HistoryRecordDetailActivity.getPhotoView(recordActivity).setImageBitmap(
                HistoryRecordDetailActivity.getPhoto(recordActivity));
    }

    @Override
    public void onDownloadFailed() {
        DialogUtils.logInfo(getClass(), "下载失败");
    }

}
