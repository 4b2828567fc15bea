/*
 * Shows one repair order taken from RepairHistoryRecordDetailActivity. onCreateView inflates and
 * binds the views, and onActivityCreated fills them and asks the activity to download the order's
 * photo. The photo callback sets imagePath and thumbBitmap. Tapping the image area then decodes
 * the same file at screen size into a preview dialog; the dialog's dismiss listener frees that
 * bitmap, and onDestroy frees the thumbnail.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordDetailActivity;

public final class RepairRecordDetailFragment extends BaseFragment implements
		View.OnClickListener {

	private TextView statusText;// 维修状态
	private TextView titleText;
	private TextView subtitleText;
	private TextView addressText;
	private TextView reporterText;
	private TextView locationText;// 位置
	private TextView descriptionText;// 描述

	private LinearLayout scoreLayout;// 打分条
	private TextView scoreText;// 打分

	private RelativeLayout imageLayout;
	private RelativeLayout detailLayout;
	private Button finishButton;// 完成按钮

	/**
	 * Package-private so that PhotoLoadCallback2 and PreviewDismissListener can write the image
	 * view, hint, path and bitmaps.
	 */
	ImageView imageView;
	private RepairOrder repairOrder;

	TextView hintText;

	private int screenWidth;
	private int screenHeight;

	private Dialog previewDialog;

	String imagePath;

	/**
	 * thumbBitmap stays null until a download succeeds, and that is what enables the preview tap.
	 * fullBitmap holds the preview image until the dialog is dismissed.
	 */
	Bitmap thumbBitmap;
	Bitmap fullBitmap;

	/**
	 * Decodes in two passes: the first reads only the dimensions into options, and the second
	 * decodes with the sample size those dimensions call for, so a large file is not loaded at
	 * full resolution.
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth,
			int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Takes the larger of the two integer ratios. A 2000x1500 image for 200x200 gives ratios
		// 10 and 7, so the sample size is 10. Division rounds down: 300 wide for 200 gives 1, and
		// the image decodes unscaled, as does one within both bounds.
		if (width > reqWidth || height > reqHeight) {

			final int widthRatio = width / reqWidth;
			final int heightRatio = height / reqHeight;

			inSampleSize = widthRatio <= heightRatio ? heightRatio : widthRatio;

		}

		return inSampleSize;
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {

		View repairRecordDetailFragmentView = inflater.inflate(
				(ResourceIds.fragmentRepairRecordDetail), null);
		statusText = (TextView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairStatusText);
		titleText = (TextView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairNameText);
		subtitleText = (TextView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairTelephoneText);
		repairRecordDetailFragmentView.findViewById(ResourceIds.repairRecordView);
		addressText = (TextView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairCreateTimeText);
		reporterText = (TextView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairFacilityText);
		locationText = (TextView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairLocationText);
		descriptionText = (TextView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairDescribeText);

		hintText = (TextView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.imageHintText);

		imageLayout = (RelativeLayout) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairImageLayout);
		detailLayout = (RelativeLayout) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairDetailLayout);
		imageView = (ImageView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.repairImageView);
		finishButton = (Button) repairRecordDetailFragmentView
				.findViewById(ResourceIds.finishButton);

		scoreLayout = (LinearLayout) repairRecordDetailFragmentView
				.findViewById(ResourceIds.qualityLayout);
		scoreText = (TextView) repairRecordDetailFragmentView
				.findViewById(ResourceIds.qualityText);

		return repairRecordDetailFragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The fragment must be hosted by a RepairHistoryRecordDetailActivity; any other host fails
		// this cast.
		repairOrder = ((RepairHistoryRecordDetailActivity) activity)
				.getRepairOrder();

		// Raw state 5 shows as finished, 6 as closed, and every other value as not finished.
		statusText.setText(repairOrder.getRawState() == 5 ? "完成" : repairOrder
				.getRawState() == 6 ? "关闭" : "未完成");
		titleText.setText(repairOrder.getName());
		subtitleText.setText(repairOrder.getTelephone());
		addressText.setText(repairOrder.getCreateTime());
		reporterText.setText(repairOrder.getFacilityName());
		// String.valueOf turns a null community name into "null". The three parts are joined with
		// no separator.
		locationText.setText(new StringBuilder(String.valueOf(repairOrder.getCommunityName()))
				.append(repairOrder.getRidgepoleName())
				.append(repairOrder.getSpecificNum()).toString());
		descriptionText.setText(repairOrder.getDescribe());

		// 有评价时显示评分
		if (!AppUtils.isBlank(repairOrder.getQuality())) {
			String score = "满意（3分）";
			// Quality 1 to 3 map to their labels, and any other number keeps the 3-point default.
			// A non-numeric value throws NumberFormatException from Integer.valueOf.
			switch (Integer.valueOf(repairOrder.getQuality())) {
			case 1:
				score = "不满意（1分）";
				break;
			case 2:
				score = "一般（2分）";
				break;
			case 3:
				score = "满意（3分）";
				break;
			default:
				break;
			}
			scoreText.setText(score);
			scoreLayout.setVisibility(View.VISIBLE);
		}

		// The download is requested only when the order has a non-empty image reference.
		if (repairOrder.getImage() != null
				&& !"".equals(repairOrder.getImage())) {
			((RepairHistoryRecordDetailActivity) activity)
					.downloadFacilityPhoto(new PhotoLoadCallback2(this));
		}
		imageLayout.setOnClickListener(this);

		// 将详情点击事件交给Activity
		if (activity instanceof View.OnClickListener) {
			// Detail taps go to the host only if it implements View.OnClickListener; otherwise the
			// detail area has no handler.
			detailLayout.setOnClickListener((View.OnClickListener) activity);
		}
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		if (thumbBitmap != null) {
			thumbBitmap.recycle();
			thumbBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.repairImageLayout) {
			// Without a thumbnail, no download has succeeded, so the tap does nothing.
			if (thumbBitmap != null) {
				// 全屏图
				String filePath = imagePath;

				Display display = activity.getWindowManager()
						.getDefaultDisplay();
				screenWidth = display.getWidth();
				screenHeight = display.getHeight();

				previewDialog = new Dialog(activity, ResourceIds.previewDialogStyle);
				View contentView = View.inflate(
						activity.getApplicationContext(),
						ResourceIds.imagePreviewDialog, null);
				ImageView previewImageView = (ImageView) contentView
						.findViewById(ResourceIds.previewImageView);
				// A 4000x3000 photo on a 1080x1920 screen gives ratios 3 and 1, so it decodes with
				// sample size 3.
				fullBitmap = decodeSampledBitmap(filePath, screenWidth,
						screenHeight);
				previewImageView.setImageBitmap(fullBitmap);
				previewDialog.setContentView(contentView);

				// Window attributes are changed after show(). The height becomes 95% of the
				// screen, so 1920 gives 1824, and the width is the full screen.
				previewDialog.show();
				WindowManager.LayoutParams attributes = previewDialog.getWindow()
						.getAttributes();// 获取属性
				attributes.height = (int) (screenHeight * 0.95);
				attributes.width = screenWidth;// 设置属性
				previewDialog.getWindow().setAttributes(attributes);
				previewDialog
						.setOnDismissListener(new PreviewDismissListener(this));
			}
		} else if (id == ResourceIds.finishButton) {
			activity.finish();
		}
	}

}
