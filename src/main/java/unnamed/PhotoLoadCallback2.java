/*
 * Receives a downloaded repair photo for RepairRecordDetailFragment. It records the file path,
 * decodes a square thumbnail sized by a dimension resource, and shows it with a hint to tap.
 * Failure is only logged.
 */
package unnamed;

import android.graphics.BitmapFactory;

/**
 * 图片加载回调
 * 
 */
final class PhotoLoadCallback2 implements DownloadCallback {

	private RepairRecordDetailFragment fragment;

	PhotoLoadCallback2(RepairRecordDetailFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onFailure() {

		AppUtils.logInfo(getClass(), "下载失败");
	}

	@Override
	public void onSuccess(String fileSavePath) {
		// 显示一个缩放后的图像
		AppUtils.logInfo(getClass(), "fileSavePath-->" + fileSavePath);
		// The fragment decodes imagePath again at screen size when the image area is tapped.
		fragment.imagePath = fileSavePath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileSavePath, options);

		int reqWidth = fragment.getResources().getDimensionPixelSize(
				ResourceIds.thumbnailSize);
		int reqHeight = reqWidth;
		fragment.thumbBitmap = RepairRecordDetailFragment.decodeSampledBitmap(
				fileSavePath, reqWidth, reqHeight);

		// These calls change views, so this callback must run on the UI thread.
		fragment.imageView.setImageBitmap(fragment.thumbBitmap);
		fragment.hintText.setText("点击查看大图");
	}
}
