/*
 * Runs the monthly water, gas or electricity reading form, with the kind (1, 2 or 3) taken from
 * the launching intent. That kind picks the title, the query and save URLs, the photo path and the
 * prefix on every submitted field name. onCreate fills the room labels from the stored user info
 * and starts two asynchronous requests; their callbacks get this activity and reach its private
 * state through the static accessors at the end. A camera shot goes to a temp file, and
 * onActivityResult turns it into a preview and a smaller JPEG in photoFile. Submit checks that
 * last month's record has loaded, that the reading is numeric and not below it, and that a photo
 * exists, then posts everything in one request.
 */
package com.prinevel.wceplatform.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import unnamed.HttpClient;
import unnamed.DialogUtils;
import unnamed.RequestParams;
import unnamed.RegistrationInfoCallback;
import unnamed.AuthenticationRedirectListener;
import unnamed.DialogCancelListener;
import unnamed.SubmitCallback;
import unnamed.ReadingInfoCallback;
import unnamed.LastMonthReadingListener;
import unnamed.LogCancelListener;
import unnamed.PhotoLoadCallback3;
import unnamed.UserInfoStore;
import unnamed.ListItem;
import unnamed.ConnectionConfig;
import unnamed.FileDownloader3;
import unnamed.ToastUtil;
import unnamed.ResourceIds;

/**
 * 用水/气/电读数登记
 * 
 */
public class RegistrationActivity extends BaseActivity implements
		View.OnClickListener {

	/* UI组件 */
	/** 滑动布局 */
	private ScrollView scrollView;
	/** 标题TextView */
	private TextView titleView;
	/** 校区TextView */
	private TextView areaView;
	/** 栋TextView */
	private TextView ridgepoleView;
	/** 室TextView */
	private TextView roomNumView;
	/** 房主TextView */
	private TextView houseOwnerView;
	/** 证件TextView */
	private TextView idTypeView;
	/** 证件号TextView */
	private TextView idNumView;
	/** 上月读数TextView */
	private TextView upReadNumView;
	/** 本月读数Edittext */
	private EditText readNumEdit;
	/** 登记时间TextView */
	private TextView registerTimeView;
	/** 拍照布局 */
	private LinearLayout photoLayout;
	/** 图片显示布局 */
	private ImageView photoImage;
	/** 拍照按钮 */
	private Button takePhotoButton;
	/** 提交按钮 */
	private Button submitButton;
	/** 提示TextView */
	private TextView hintView;

	/* 临时变量 */
	private Bitmap photoBitmap;
	/**
	 * The compressed copy that gets uploaded as the "file" part. It is set by saveBitmap or
	 * setPhotoFile, and submit refuses to send while it is null.
	 */
	private File photoFile;
	/** 用户信息 */
	private ConnectionConfig userInfo;
	/** 上月读数记录 */
	private ListItem previousRecord;
	/** ProgressDialog */
	private ProgressDialog progressDialog;

	/**
	 * The camera's full-size output. It is recreated for each shot and deleted once
	 * onActivityResult has processed it.
	 */
	private File tempImageFile;
	/**
	 * Holds both the camera output and the compressed copy, under the external storage root.
	 */
	private String tempDir = Environment.getExternalStorageDirectory()
			.getPath()
			+ "/temp_image";

	/**
	 * Defaults to 1 when the intent has no extra. A value other than 1, 2 or 3 matches no switch
	 * case, so the title is left unset and the URL and prefix strings stay empty.
	 */
	private int registrationType = 1;
	private String readNum = "";
	private Dialog previewDialog;
	private int screenWidth;
	private int screenHeight;

	@Override
	protected final void setupWindow() {
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.activityRegistration);

		// 初始化UI组件
		initProfessional();

		userInfo = UserInfoStore.getInstance().getUserInfo();
		// This key must match, character for character, the key RegistrationRecordActivity puts
		// into the intent, or the default of 1 is used.
		registrationType = getIntent().getIntExtra("registratoinType", 1);

		// 设置标题
		switch (registrationType) {

		case 1:
			titleView.setText(ResourceIds.waterRegistrationTitle);
			break;

		case 2:
			titleView.setText(ResourceIds.gasRegistrationTitle);
			break;

		case 3:
			titleView.setText(ResourceIds.electricityRegistrationTitle);
			break;

		}

		// The labels are filled only when stored user info exists.
		if (userInfo != null) {

			areaView.setText(userInfo.getUserId());
			ridgepoleView.setText(userInfo.getDeviceName());
			roomNumView.setText(userInfo.getCameraUrl());
			houseOwnerView.setText(userInfo.getSsid());
			idNumView.setText(userInfo.getRoomId());
		}

		// Both requests are asynchronous. previousRecord stays null until it is set through
		// setPreviousRecord, and submit checks for that case.
		loadUpReadRecord(registrationType);
		timingTask_loadRegistrationInfo();

		photoImage.setOnClickListener(this);
		photoLayout.setOnClickListener(this);

		submitButton.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {

		if (photoBitmap != null) {

			photoBitmap.recycle();
			photoBitmap = null;
		}

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// 拍照
		if (v.getId() == ResourceIds.registrationTakePhoto) {

			// The photo is written to external storage, so the camera is offered only when that
			// storage is mounted.
			if (Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED)) {

				// The name is the year and month, so each shot in the same month reuses one path.
				// Deleting it first removes a file left from an earlier attempt, and an empty file
				// is then created in its place.
				tempImageFile = new File(tempDir, currentYearMonth() + ".jpg");
				DialogUtils.log(getClass(), tempImageFile.getAbsolutePath());
				tempImageFile.delete();
				// The parent folder has to exist before createNewFile, which throws IOException
				// otherwise.
				if (!tempImageFile.getParentFile().exists()) {

					tempImageFile.getParentFile().mkdirs();
				}
				if (!tempImageFile.exists()) {
					try {
						tempImageFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
						ToastUtil.show2(getApplicationContext(), "照片创建失败!",
								Toast.LENGTH_LONG);
						return;
					}
				}
				// EXTRA_OUTPUT makes the camera write the full image into tempImageFile. Request
				// code 16 is the one onActivityResult checks.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(tempImageFile));
				this.startActivityForResult(intent, 16);
			} else {

				ToastUtil.show2(getApplicationContext(), "sdcard无效或没有插入!",
						Toast.LENGTH_SHORT);
			}
		} else if (v.getId() == ResourceIds.registrationPhotoImage) {

			// 全屏显示图片
			Display display = getWindowManager().getDefaultDisplay();

			// The dialog is sized after show() to the full screen width and 95% of the height. For
			// example, a 1080x1920 display gives a 1080x1824 window.
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();

			previewDialog = new Dialog(this, ResourceIds.fullScreenDialogStyle);

			View contentView = View.inflate(getApplicationContext(),
					ResourceIds.photoPreviewLayout, null);
			ImageView imageView = (ImageView) contentView
					.findViewById(ResourceIds.photoPreviewImage);
			// This shows the half-size preview bitmap, which is null until a photo has been taken.
			imageView.setImageBitmap(photoBitmap);
			previewDialog.setContentView(contentView);
			previewDialog.show();

			WindowManager.LayoutParams params = previewDialog.getWindow().getAttributes();
			params.width = screenWidth;
			params.height = (int) (screenHeight * 0.95);
			previewDialog.getWindow().setAttributes(params);
		} else if (v.getId() == ResourceIds.registrationSubmit) {

			// flag stays true only if every check passes. The checks run in order and stop at the
			// first failure, each showing its own message.
			boolean flag = true;

			// A null record means last month's reading has not arrived. The user is offered a
			// reload through LastMonthReadingListener instead of a submit.
			if (previousRecord == null) {

				flag = false;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				builder.setMessage("上月读数加载失败，是否重新加载？").setCancelable(false)
						.setPositiveButton("是", new LastMonthReadingListener(this))
						.setNegativeButton("否", new LogCancelListener(this));
				builder.create().show();
			} else {

				readNum = readNumEdit.getText().toString();
				if (readNum.trim().length() == 0) {

					flag = false;
					ToastUtil.show2(getApplicationContext(), "请输入读数",
							Toast.LENGTH_SHORT);
				} else if (!DialogUtils.isNumeric(readNum)) {
					flag = false;
					ToastUtil.show2(getApplicationContext(), "读数只能为数字",
							Toast.LENGTH_SHORT);
				} else if (Integer.valueOf(readNum) < Integer
						.valueOf(previousRecord.value)) {

					flag = false;
					ToastUtil.show2(getApplicationContext(), "本月读数必须大于上月读数",
							Toast.LENGTH_SHORT);
				} else if (photoFile == null) {

					flag = false;
					ToastUtil.show2(getApplicationContext(), "请拍照",
							Toast.LENGTH_SHORT);
				}
			}
			if (flag) {

				int type = registrationType;
				// The dialog is kept in the field so it can be reached later through
				// getProgressDialog.
				progressDialog = ProgressDialog.show(this, null, "正在提交...");

				HttpClient httpClient;
				RequestParams params;
				String urlString = "";

				String paramsHeadName = "";
				switch (type) {

				case 1:

					// Every field name gets this prefix, for example "waterRecord.readNum" for
					// type 1.
					paramsHeadName = "waterRecord.";
					break;

				case 2:

					paramsHeadName = "gasRecord.";
					break;

				case 3:

					paramsHeadName = "electricityRecord.";
					break;

				}
				DialogUtils.log(getClass(), "paramsHeadName-->" + paramsHeadName);

				httpClient = new HttpClient();
				params = new RequestParams();

				// The file part is added only when photoFile is set. A FileNotFoundException is
				// only printed, and the request still goes out without the file.
				try {

					if (photoFile != null) {
						params.put("file", photoFile);
					}
				} catch (FileNotFoundException e) {

					e.printStackTrace();
				}

				// The value from getToken is sent as schoolInfo here and as "schoolInfo.id" in the
				// two query requests.
				params.put(paramsHeadName + "schoolInfo", userInfo.getToken());
				params.put(paramsHeadName + "area", userInfo.getUserId());
				params.put(paramsHeadName + "ridgepole",
						userInfo.getDeviceName());
				params.put(paramsHeadName + "roomNum", userInfo.getCameraUrl());
				// registerTime and houseOwner come from the displayed text, not from userInfo, so
				// they carry whatever was last put into those views.
				params.put(paramsHeadName + "registerTime", registerTimeView
						.getText().toString());
				params.put(paramsHeadName + "houseOwner", houseOwnerView
						.getText().toString());
				// The ID type is sent as a code: "身份证" becomes "1", "军官证" becomes "2", and
				// anything else, null included, becomes "3".
				String idType = userInfo.getFrontCameraUrl();
				params.put(paramsHeadName + "idType",
						"身份证".equals(idType) ? "1"
								: ("军官证".equals(idType) ? "2"
										: "3"));
				params.put(paramsHeadName + "idNum", userInfo.getRoomId());
				params.put(paramsHeadName + "user", userInfo.getPort() + "");
				params.put(paramsHeadName + "schoolName",
						userInfo.getPanoramicUrl());
				// The reading is read again from the edit text; the previous reading is taken from
				// its label.
				params.put(paramsHeadName + "readNum", readNumEdit.getText()
						.toString());
				params.put(paramsHeadName + "upReadNum", upReadNumView.getText()
						.toString());
				// A count of -1 is sent as an empty id; any other count is sent as its decimal
				// text.
				params.put(paramsHeadName + "id",
						previousRecord.count == -1 ? "" : previousRecord.count
								+ "");

				DialogUtils.log(getClass(), "params-->" + params.toString());

				switch (type) {

				case 1:

					urlString = "http://service.example:9080/WGEService/business_waterRecordSave.do";
					break;

				case 2:

					urlString = "http://service.example:9080/WGEService/business_gasRecordSave.do";
					break;

				case 3:

					urlString = "http://service.example:9080/WGEService/business_electricityRecordSave.do";
					break;
				}

				DialogUtils.log(getClass(), "url-->" + urlString);

				// The response is handled by SubmitCallback, which holds this activity.
				httpClient.request(urlString, params, new SubmitCallback(
						this));
			}
		}
	}

	/**
	 * 加载图片
	 */
	public final void getHelper() {

		// Builds the download path wcePic/<getToken>/<getPort><getCameraUrl>/<type>/<hint> and a
		// local file name in the Wcehelper/image folder. It reads previousRecord.hint, so
		// previousRecord and userInfo must be set before it is called.
		String saveDir = Environment.getExternalStorageDirectory()
				+ "/Wcehelper/image";

		DialogUtils.log(getClass(), "SDCard-->" + saveDir);

		String saveFileName;
		String sshUserName;

		sshUserName = userInfo.getToken() + "/" + userInfo.getPort()
				+ userInfo.getCameraUrl();

		String urlPath = "http://service.example:9080/WGEService/wcePic/" + sshUserName;
		String type = "";

		switch (registrationType) {

		case 1:

			type = "waterRecord";
			break;

		case 2:

			type = "gasRecord";
			break;

		case 3:

			type = "electricityRecord";
			break;

		}
		urlPath += "/" + type + "/" + previousRecord.hint;
		DialogUtils.log(getClass(), "urlPath-->" + urlPath);

		// The local name joins its parts with no separators. For gas it ends in "combustion",
		// while the URL path uses "gasRecord".
		saveFileName = userInfo.getToken() + userInfo.getPort()
				+ userInfo.getCameraUrl() + previousRecord.hint;

		switch (registrationType) {

		case 1:

			saveFileName += "water";
			break;

		case 2:

			saveFileName += "combustion";
			break;

		case 3:

			saveFileName += "electricity";
			break;
		}

		DialogUtils.log(getClass(), "saveFileName-->" + saveFileName);

		// The result is handed to PhotoLoadCallback3, which holds this activity.
		new FileDownloader3().download(urlPath, saveDir, saveFileName,
				new PhotoLoadCallback3(this));
	}

	/**
	 * Must run after setContentView and before any field below is used, since every view field
	 * starts as null.
	 */
	private void initProfessional() {

		scrollView = (ScrollView) findViewById(ResourceIds.registrationScroll);
		titleView = (TextView) findViewById(ResourceIds.registrationTitle);
		areaView = (TextView) findViewById(ResourceIds.registrationArea);
		ridgepoleView = (TextView) findViewById(ResourceIds.registrationRidgepole);
		roomNumView = (TextView) findViewById(ResourceIds.registrationRoomNum);
		houseOwnerView = (TextView) findViewById(ResourceIds.registrationHouseOwner);
		idTypeView = (TextView) findViewById(ResourceIds.registrationIdType);
		idNumView = (TextView) findViewById(ResourceIds.registrationIdNum);
		upReadNumView = (TextView) findViewById(ResourceIds.registrationUpReadNum);
		// The returned view is discarded; no field holds it.
		findViewById(ResourceIds.registrationReadNumContainer);
		readNumEdit = (EditText) findViewById(ResourceIds.registrationReadNum);
		registerTimeView = (TextView) findViewById(ResourceIds.registrationRegisterTime);
		photoLayout = (LinearLayout) findViewById(ResourceIds.registrationPhotoLayout);
		photoImage = (ImageView) findViewById(ResourceIds.registrationPhotoImage);
		takePhotoButton = (Button) findViewById(ResourceIds.registrationTakePhoto);
		submitButton = (Button) findViewById(ResourceIds.registrationSubmit);
		hintView = (TextView) findViewById(ResourceIds.registrationHint);
	}

	/**
	 * Calendar.MONTH counts from 0, hence the +1. The month has no leading zero, so the result
	 * reads as year, hyphen, then 1 to 12.
	 */
	private static String currentYearMonth() {

		Calendar c = Calendar.getInstance();
		String yearMonth = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);

		return yearMonth;
	}

	/**
	 * Encodes the image as JPEG and lowers the quality in steps of 10 until the encoded size is at
	 * most 100 KB by integer division. It then returns the bitmap decoded from those bytes.
	 */
	private static Bitmap compressBitmap(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// The size is counted in whole kilobytes, rounded down. 103,000 bytes gives 100, which is
		// not above 100, so the loop stops. 150,000 bytes gives 146, so the image is encoded
		// again, first at 100 and then at 90, 80 and so on.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩

			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}

	/**
	 * Writes the bitmap at quality 100 to "<year-month>_com.jpg" in tempDir, replacing any earlier
	 * file of that name, and points photoFile at it. It returns false if the stream cannot be
	 * opened, if compress reports failure or if close throws.
	 */
	private boolean saveBitmap(Bitmap bitmap) {

		boolean result = true;

		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		FileOutputStream fops = null;
		try {

			photoFile = new File(tempDir + "/" + currentYearMonth() + "_com"
					+ ".jpg");

			fops = new FileOutputStream(photoFile.getPath());
		} catch (FileNotFoundException e) {

			e.printStackTrace();
			fops = null;
			return false;
		}

		result = bitmap.compress(format, 100, fops);
		try {
			fops.close();
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * 显示提示框
	 * 
	 * @param act
	 *            - 调用提示框的Activity
	 */
	public final void showCertificationDialog(Activity act) {

		AlertDialog.Builder builder = new AlertDialog.Builder(act);

		builder.setMessage("该用户未进行个人信息认证，是否跳转认证？").setCancelable(false)
				.setPositiveButton("是", new AuthenticationRedirectListener(this, act))
				.setNegativeButton("否", new DialogCancelListener(this));
		builder.create().show();
	}

	/**
	 * Queries last month's reading for the user's room, identified by area, ridgepole and roomNum.
	 * type selects which of the three URLs is used, and ReadingInfoCallback handles the response.
	 */
	public final void loadUpReadRecord(int type) {

		HttpClient httpClient = new HttpClient();
		RequestParams params = new RequestParams();

		params.put("schoolInfo.id", userInfo.getToken() + "");
		params.put("user.room.area", userInfo.getUserId());
		params.put("user.room.ridgepole", userInfo.getDeviceName());
		params.put("user.room.roomNum", userInfo.getCameraUrl());

		String urlString = "";
		switch (type) {

		case 1:

			urlString = "http://service.example:9080/WGEService/query_getUpReadNumAndMonthWaterRecord.do";
			break;

		case 2:

			urlString = "http://service.example:9080/WGEService/query_getUpReadNumAndMonthGasRecord.do";
			break;

		case 3:

			urlString = "http://service.example:9080/WGEService/query_getUpReadNumAndMonthElectricityRecord.do";
			break;

		}

		DialogUtils.log(getClass(), urlString + "?" + params.toString());

		httpClient.request(urlString, params, new ReadingInfoCallback(this));
	}

	/**
	 * Requests the user's school info view, keyed by the getPort and getToken values, and hands
	 * the response to RegistrationInfoCallback.
	 */
	private void timingTask_loadRegistrationInfo() {

		HttpClient httpClient = new HttpClient();
		RequestParams params = new RequestParams();
		params.put("user.id", userInfo.getPort() + "");
		params.put("schoolInfo.id", userInfo.getToken());
		httpClient.request("http://service.example:9080/WGEService/query_userSchoolInfoView.do", params,
				new RegistrationInfoCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 16 is handled. A cancelled shot leaves the
		// previous photo and photoFile unchanged.
		if (requestCode == 16 && resultCode == Activity.RESULT_OK) {

			if (tempImageFile != null && tempImageFile.exists()) {

				BitmapFactory.Options opts = new BitmapFactory.Options();// 获取缩略图显示到屏幕上
				// The on-screen preview is decoded at half width and half height. The old preview
				// bitmap is recycled before the new one replaces it.
				opts.inSampleSize = 2;

				if (photoBitmap != null) {

					photoBitmap.recycle();
					photoBitmap = null;
				}
				photoBitmap = BitmapFactory.decodeFile(
						tempImageFile.getPath(), opts);
				photoImage.setImageBitmap(photoBitmap);

				String strRealPath = tempImageFile.getPath();

				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass reads only the width and height, without allocating pixels.
				options.inJustDecodeBounds = true; // 仅解码图片尺寸
				BitmapFactory.decodeFile(strRealPath, options);

				int outHeight = options.outHeight;
				int outWidth = options.outWidth;

				int scale = 1;
				// The scale is the smaller of the rounded height/800 and width/480 ratios. For a
				// 3264-wide, 2448-high photo that gives round(3.06)=3 and round(6.8)=7, so the
				// image is decoded at 1/3 size.
				if (outHeight > 800 || outWidth > 480) {

					int scaleHeight = Math.round(outHeight / 800f);
					int scaleWidth = Math.round(outWidth / 480f);
					scale = scaleHeight < scaleWidth ? scaleHeight : scaleWidth;
				}

				options.inSampleSize = scale;// 设置缩放比例
				options.inJustDecodeBounds = false;

				Bitmap bitmap = BitmapFactory.decodeFile(strRealPath, options);
				if (bitmap != null) {
					Bitmap image = compressBitmap(bitmap);
					saveBitmap(image);
				}

				// Only the compressed copy in photoFile is kept after this.
				tempImageFile.delete();
			}
		}
	}

	/**
	 * These static accessors let the callback and listener classes, which receive this activity,
	 * read and replace its private fields.
	 */
	public static ConnectionConfig getUserInfo(RegistrationActivity act) {

		return act.userInfo;
	}

	public static void setProgressDialog(RegistrationActivity act, ProgressDialog progressDialog) {

		act.progressDialog = progressDialog;
	}

	/**
	 * This only swaps the reference; the bitmap it replaces is not recycled here.
	 */
	public static void setPhotoBitmap(RegistrationActivity act, Bitmap photoBitmap) {

		act.photoBitmap = photoBitmap;
	}

	public static void setPhotoFile(RegistrationActivity act, File photoFile) {

		act.photoFile = photoFile;
	}

	public static void setPreviousRecord(RegistrationActivity act, ListItem previousRecord) {

		act.previousRecord = previousRecord;
	}

	public static void setLoading(RegistrationActivity act, boolean loading) {
	}

	public static TextView getAreaView(RegistrationActivity act) {

		return act.areaView;
	}

	public static TextView getRidgepoleView(RegistrationActivity act) {

		return act.ridgepoleView;
	}

	public static TextView getRoomNumView(RegistrationActivity act) {

		return act.roomNumView;
	}

	public static TextView getHouseOwnerView(RegistrationActivity act) {

		return act.houseOwnerView;
	}

	public static TextView getIdTypeView(RegistrationActivity act) {

		return act.idTypeView;
	}

	public static TextView getIdNumView(RegistrationActivity act) {

		return act.idNumView;
	}

	public static ProgressDialog getProgressDialog(RegistrationActivity act) {

		return act.progressDialog;
	}

	public static TextView getHintView(RegistrationActivity act) {

		return act.hintView;
	}

	public static ScrollView getScrollView(RegistrationActivity act) {

		return act.scrollView;
	}

	public static ListItem getPreviousRecord(RegistrationActivity act) {

		return act.previousRecord;
	}

	public static EditText getReadNumEdit(RegistrationActivity act) {

		return act.readNumEdit;
	}

	public static TextView getUpReadNumView(RegistrationActivity act) {

		return act.upReadNumView;
	}

	public static TextView getRegisterTimeView(RegistrationActivity act) {

		return act.registerTimeView;
	}

	/**
	 * Callbacks use this to tell which of the three reading kinds, 1, 2 or 3, the screen is
	 * handling.
	 */
	public static int getRegistrationType(RegistrationActivity act) {

		return act.registrationType;
	}

	public static Bitmap getPhotoBitmap(RegistrationActivity act) {

		return act.photoBitmap;
	}

	public static ImageView getPhotoImage(RegistrationActivity act) {

		return act.photoImage;
	}

}
