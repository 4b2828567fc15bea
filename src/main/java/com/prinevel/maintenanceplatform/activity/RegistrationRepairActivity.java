/*
 * Collects a repair order. The user picks an area, then a building (ridgepole) in that area, then
 * a facility, or fills all three from one scanned code, and types room, phone, contact and
 * description, with an optional camera photo. HTTP callbacks fill the shared area and building
 * lists. Each selection index is -1 for "not chosen" and -2 for "taken from the scan", and submit
 * reads either the lists or scanInfo to match. The photo goes camera file → downscaled decode →
 * JPEG of about 100 KB or less in compressedFile, which submit uploads and the offline save
 * stores.
 */
package com.prinevel.maintenanceplatform.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.DbSession;
import unnamed.HttpClient;
import unnamed.DialogUtils;
import unnamed.RequestParams;
import unnamed.SessionManager;
import unnamed.AnnotatedItem;
import unnamed.ConfigEntry;
import unnamed.UserInfo;
import unnamed.ParcelableResult;
import unnamed.RegistrationRepairHandler;
import unnamed.RepairSubmitCallback;
import unnamed.CategoryListCallback;
import unnamed.FacilityTreeCallback;
import unnamed.CategorySelectListener;
import unnamed.DetailSelectListener;
import unnamed.RepairImagePaths;
import unnamed.ResourceIds;

/**
 * 填写报修登记页面。
 */
public class RegistrationRepairActivity extends MaintenancePlatformActivity
		implements View.OnClickListener {
	private RelativeLayout areaLayout, ridgepoleLayout, facilityLayout;
	private TextView areaText, ridgepoleText, facilityText, saveText;
	private EditText roomEdit, phoneEdit, contactEdit, describeEdit;
	private ImageView photoView;
	private Button submitButton;
	/**
	 * Handler bound to this activity; message 1 is sent when the cached facility data is fresh
	 * enough to reuse.
	 */
	private Handler handler = new RegistrationRepairHandler(this);
	/**
	 * Full-size camera output, named by createTimeStamp with no extension; deleted once the
	 * compressed copy has been written.
	 */
	private File photoFile;
	/**
	 * JPEG copy written by saveBitmap; submit attaches it as "file" and the offline save stores
	 * its path.
	 */
	private File compressedFile;
	/**
	 * Six fields from a scanned code, ids at even indexes and names at odd ones; read only when
	 * the selection indexes are -2.
	 */
	private String[] scanInfo;
	private UserInfo userInfo;
	/**
	 * Set from the "isNeedFill" extra; when true, onCreate prefills the form from
	 * savedRepairOrder.
	 */
	private boolean needFill = false;
	/**
	 * Each is -1 until chosen, then an index into areas or ridgepoles or a key into facilityMap; a
	 * valid scan sets all three to -2. Submit rejects -1 and reads scanInfo for -2.
	 */
	private int selectedAreaIndex = -1, selectedRidgepoleIndex = -1,
			selectedFacility = -1;
	private String photoDir = Environment.getExternalStorageDirectory()
			.getPath() + RepairImagePaths.repairImagePath;
	private String roomNumber, phone, contactName, describe;
	private List<ParcelableResult> areas, ridgepoles;
	private List<AnnotatedItem> facilities;
	/**
	 * Looks up items by id, so a facility id returned from the picker resolves to its name;
	 * addFacility and getPlatformHelper keep it in step with facilities.
	 */
	private Map<Integer, AnnotatedItem> facilityMap;
	private boolean offlineMode;
	private ConfigEntry savedRepairOrder;
	private Bitmap photoBitmap;
	/**
	 * Milliseconds of the last facility list fetch; it starts at 0, so the first facility click
	 * always requests the list.
	 */
	private long facilityFetchTime;
	private ProgressDialog progressDialog;

	/**
	 * Empties both facility collections together so the list and the id map always agree.
	 */
	public final void getPlatformHelper() {
		// clear facilities
		this.facilities.clear();
		this.facilityMap.clear();
	}

	/**
	 * Re-encodes as JPEG, lowering quality by 10 on each pass until the encoded size is at most
	 * 100 KB in whole kilobytes, then decodes the bytes back into a bitmap.
	 */
	private static Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
		int quality = 100;
		// Integer division means 102,500 bytes counts as 100 KB and ends the loop. The first pass
		// re-encodes at quality 100 before dropping to 90, so a large image is tried at 100, 100,
		// 90, 80 and so on.
		while (os.toByteArray().length / 1024 > 100) {
			os.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
			quality -= 10;
		}
		Bitmap compressedBitmap = BitmapFactory.decodeStream(
				new ByteArrayInputStream(os.toByteArray()), null, null);
		return compressedBitmap;
	}

	/**
	 * Mode 0 requests the areas of the user's community. Mode 1 requests the buildings of the area
	 * at selectedAreaIndex, which must already be 0 or more. The mode is passed to
	 * CategoryListCallback along with the request.
	 */
	public final void loadOptions(int loadMode) {
		HttpClient requester = new HttpClient();
		RequestParams params = new RequestParams();

		String url = "";

		if (loadMode == 0) {// load all area
			// The community id sent is userInfo.getRole(), the same value submit sends as
			// maintainOrder.community.
			params.put("community.id",
					userInfo.getRole() + "");
			AppUtils.logInfo(getClass(), "choise_area="
					+ selectedAreaIndex + ",choise_ridgepole="
					+ selectedRidgepoleIndex);
			url = "http://maintenance.example:9082/RepairService/query_getArea.do";
		} else if (loadMode == 1) {// load all ridepole under the district
			AppUtils.logInfo(getClass(), "strs_area-->"
					+ areas.toString());
			AppUtils.logInfo(getClass(), "choise_area="
					+ selectedAreaIndex + ",choise_ridgepole="
					+ selectedRidgepoleIndex);
			// Buildings are requested by the area's code, not by its list index.
			params.put("maintainOrder.area", areas
					.get(selectedAreaIndex).getCode()
					+ "");
			url = "http://maintenance.example:9082/RepairService/query_getridgepole.do";
		}

		AppUtils.logInfo(getClass(),
				"params.toString()-->" + params.toString());
		requester.post(url, params,
				new CategoryListCallback(this,
						loadMode));
	}

	/**
	 * save facilities
	 */
	public final void addFacility(AnnotatedItem item) {
		// Adds to both collections at once; onActivityResult and submit find the chosen facility
		// through facilityMap.
		facilities.add(item);
		facilityMap.put(item.getId(), item);
	}

	/**
	 * parse the scan information, separate by ","
	 * 
	 * @param info
	 * @return array
	 */
	private static String[] parseScanInfo(String info) {
		if (TextUtils.isEmpty(info)) {// the empty or null
			return null;
		}
		// Accepts only exactly six parts whose even positions (0, 2, 4) are numeric. For example,
		// "3,East,12,B2,7,Lift" yields area 3/East, building 12/B2 and facility 7/Lift, while five
		// parts or a non-numeric id return null.
		String[] results = info.split(",");
		if (results.length == 6) {
			for (int index = 0; index < results.length; index += 2) {
				if (!DialogUtils.isNumeric(results[index])) {// if not id
					return null;
				}
			}
			return results;
		}
		return null;// scanInfo error
	}

	/**
	 * extract data to string array
	 * 
	 * @param data
	 * @return
	 */
	private static String[] extractNames(List<ParcelableResult> data) {
		// Keeps list order, so the index a choice dialog returns is also the index into the source
		// list.
		String[] nameArray = new String[data.size()];
		for (int index = 0; index < data.size(); index++) {
			nameArray[index] = data.get(index).getMessage();
		}
		return nameArray;
	}

	@Override
	protected final void configureWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// set no title
	}

	/**
	 * save bitmap as jpeg file in the photo directory
	 * 
	 * @param mBitmap
	 * @return result
	 */
	private boolean saveBitmap(Bitmap mBitmap) {
		FileOutputStream outStream = null;
		try {
			// Each call makes a new timestamped .jpg and replaces compressedFile, so only the
			// latest photo is uploaded or saved.
			compressedFile = new File(photoDir + "/" + createTimeStamp()
					+ ".jpg");
			outStream = new FileOutputStream(compressedFile.getPath());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 第二个参数是压缩的质量，填入100则为不压缩
		boolean saved = mBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
				outStream);
		// Closes the stream whether or not compress succeeded; the method returns compress's
		// result.
		if (outStream != null) {
			try {
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return saved;
	}

	/**
	 * create the time stamp of when pictures be taken
	 * 
	 * @return
	 */
	private static String createTimeStamp() {
		// Joins the fields without zero padding, and HOUR is the 12-hour value (0–11), so minute 5
		// and second 7 become "57".
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.YEAR) + ""
				+ (cal.get(Calendar.MONTH) + 1) + "" + cal.get(Calendar.DATE)
				+ cal.get(Calendar.HOUR) + "" + cal.get(Calendar.MINUTE) + ""
				+ cal.get(Calendar.SECOND);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppUtils.logInfo(getClass(), "onActivityResult(),requestCode-->"
				+ requestCode);
		// Code 16 is the camera request started in onClick; the image is in photoFile because its
		// Uri was passed as EXTRA_OUTPUT.
		if (requestCode == 16
				&& resultCode == RESULT_OK) {
			if (photoFile != null && photoFile.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The on-screen preview is decoded at half width and half height; it is separate
				// from the upload copy built below.
				options.inSampleSize = 2;
				Bitmap bitmapPreview = BitmapFactory.decodeFile(
						photoFile.getPath(), options);
				photoBitmap = bitmapPreview;
				photoView.setImageBitmap(bitmapPreview);
				AppUtils.logInfo(getClass(), "file-->" + photoFile);

				// compress photo.
				String filePath = photoFile.getPath();
				Bitmap bitmap;
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// This first decode reads only the dimensions into opts and allocates no pixels.
				opts.inJustDecodeBounds = true;
				bitmap = BitmapFactory.decodeFile(filePath, opts);
				int sampleSize = 1;
				int bitmapHeight = opts.outHeight;
				int bitmapWidth = opts.outWidth;

				// Aims for about 480x800. For height 2448 and width 3264, hs = round(3.06) = 3 and
				// ws = round(6.8) = 7, and the smaller value, 3, is used. A result of 0 (height
				// 300 gives hs 0) is treated by BitmapFactory as 1.
				if (bitmapHeight > 800 || bitmapWidth > 480) {
					int hs = Math.round((float) bitmapHeight / (float) 800);
					int ws = Math.round((float) bitmapWidth / (float) 480);
					sampleSize = hs >= ws ? ws : hs;
				}
				opts.inSampleSize = sampleSize;
				opts.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(filePath, opts);
				// Downscaled decode, then JPEG of about 100 KB or less, then written to
				// compressedFile.
				bitmap = compressBitmap(bitmap);
				saveBitmap(bitmap);
				AppUtils.logInfo(getClass(), "compressFile-->" + compressedFile);
				AppUtils.logInfo(getClass(),
						"compressFile.exists()-->"
								+ compressedFile.exists());

				// Only the compressed copy stays on storage.
				photoFile.delete();

				AppUtils.logInfo(getClass(), "file-->" + photoFile);
			}
		} else if (requestCode == 32) {
			// choose or scan the facility
			if (data != null) {
				// The facility picker returns the clicked leaf's id under "facility"; without one,
				// the -1 default leaves the facility unchosen.
				selectedFacility = data.getIntExtra("facility", -1);
				AppUtils.logInfo(getClass(), "choise_facility-->"
						+ selectedFacility);
				// The id is a key into facilityMap, so the label shows that facility's name.
				if (selectedFacility >= 0) {
					facilityText.setText(getText(ResourceIds.facilityLabel) + "："
							+ facilityMap.get(selectedFacility).getName());
				}
			}
		} else if (requestCode == 48) {
			// scan the platform
			if (data == null) {
				return;
			}
			String scanInfo = data.getStringExtra("scanInfo");
			AppUtils.logInfo(getClass(), "scanInfo-->" + scanInfo);
			String[] info;
			// On a valid scan all three selections switch to -2 together; submit then sends ids
			// from scanInfo[0], [2] and [4] and names from [1], [3] and [5].
			if ((info = parseScanInfo(scanInfo)) != null) {
				this.scanInfo = info;
				selectedAreaIndex = -2;
				selectedRidgepoleIndex = -2;
				selectedFacility = -2;
				areaText.setText(info[1]);
				ridgepoleText.setText(info[3]);
				facilityText.setText(info[5]);
			} else {
				ResourceIds.showToast(getApplicationContext(),
						"二维码信息有误！", Toast.LENGTH_SHORT);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// "isNotNet" selects offline mode; "isNeedFill" asks for a prefill from the serialized
		// "repairOrder_save" entry.
		Intent intent = getIntent();
		offlineMode = intent.getBooleanExtra("isNotNet", false);
		needFill = intent.getBooleanExtra("isNeedFill", false);
		savedRepairOrder = (ConfigEntry) intent
				.getSerializableExtra("repairOrder_save");

		setContentView(ResourceIds.activityRegistrationRepair);

		areaLayout = (RelativeLayout) findViewById(ResourceIds.areaLayout);
		areaText = (TextView) findViewById(ResourceIds.areaText);
		ridgepoleLayout = (RelativeLayout) findViewById(ResourceIds.ridgepoleLayout);
		ridgepoleText = (TextView) findViewById(ResourceIds.ridgepoleText);
		facilityLayout = (RelativeLayout) findViewById(ResourceIds.facilityLayout);
		facilityText = (TextView) findViewById(ResourceIds.facilityText);
		roomEdit = (EditText) findViewById(ResourceIds.roomEdit);
		phoneEdit = (EditText) findViewById(ResourceIds.phoneEdit);
		contactEdit = (EditText) findViewById(ResourceIds.contactEdit);
		describeEdit = (EditText) findViewById(ResourceIds.describeEdit);
		photoView = (ImageView) findViewById(ResourceIds.photoView);
		submitButton = (Button) findViewById(ResourceIds.submitButton);
		saveText = (TextView) findViewById(ResourceIds.saveText);

		saveText.setOnClickListener(this);

		userInfo = SessionManager.getInstance().getCurrentUser();

		// The lists and the map are created before loadOptions(0) runs and before any click can
		// read them.
		areas = new ArrayList<ParcelableResult>();

		ridgepoles = new ArrayList<ParcelableResult>();

		facilities = new ArrayList<AnnotatedItem>();

		facilityMap = new HashMap<Integer, AnnotatedItem>();

		// when online, load areas, prefill the contact and set click listeners
		if (!offlineMode) {
			// Online only: the area request, the contact prefill from the user, and listeners for
			// the pickers and submit. Offline, only a photo can be taken; saveText works in both
			// modes.
			loadOptions(0);// load areas
			phoneEdit.setText(userInfo.getAddress());
			contactEdit.setText(userInfo.getTelephone());
			areaLayout.setOnClickListener(this);
			ridgepoleLayout.setOnClickListener(this);
			facilityLayout.setOnClickListener(this);
			photoView.setOnClickListener(this);
			submitButton.setOnClickListener(this);
		} else {
			photoView.setOnClickListener(this);
		}

		// If saved information required when submit fails, fill
		if (needFill) {
			// ConfigEntry fields map key→room, value→phone, kind→contact, note→description and
			// extra→photo path, the same mapping the save branch writes.
			savedRepairOrder.getVersion();
			if (savedRepairOrder.getKey() != null)
				roomEdit.setText(savedRepairOrder.getKey());
			if (savedRepairOrder.getValue() != null)
				phoneEdit.setText(savedRepairOrder.getValue());
			if (savedRepairOrder.getKind() != null)
				contactEdit.setText(savedRepairOrder.getKind());
			if (savedRepairOrder.getNote() != null)
				describeEdit.setText(savedRepairOrder.getNote());
			if (savedRepairOrder.getExtra() != null) {
				// Show the photo
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				Bitmap bitmapPreview = BitmapFactory.decodeFile(
						savedRepairOrder.getExtra(), options);
				photoBitmap = bitmapPreview;
				photoView.setImageBitmap(bitmapPreview);
			}
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.areaLayout) {
			// choose area
			AppUtils.showSingleChoiceDialog(
					RegistrationRepairActivity.this,
					ResourceIds.chooseAreaTitle, extractNames(areas),
					selectedAreaIndex, new CategorySelectListener(
					RegistrationRepairActivity.this));
		} else if (id == ResourceIds.ridgepoleLayout) {
			// choose ridgepole
			AppUtils.showSingleChoiceDialog(
					RegistrationRepairActivity.this,
					ResourceIds.chooseRidgepoleTitle, extractNames(ridgepoles),
					selectedRidgepoleIndex, new DetailSelectListener(
							RegistrationRepairActivity.this));
		} else if (id == ResourceIds.facilityLayout) {
			// choose facility
			long currentTime = System.currentTimeMillis();
			AppUtils.logInfo(getClass(),
					"currentTime - getFacilityTime-->"
							+ (currentTime - facilityFetchTime));
			// Cached facility data is reused for up to 10 minutes (600,000 ms); older data is
			// fetched again behind a progress dialog.
			if (currentTime - facilityFetchTime <= 1000 * 60 * 10) {
				// the data is still fresh, use it
				handler.sendEmptyMessage(1);
				return;
			}
			// the data is too old, update it
			progressDialog = ProgressDialog.show(
					RegistrationRepairActivity.this, null,
					"正在加载设备清单...");
			HttpClient requester = new HttpClient();
			RequestParams params = new RequestParams();
			params.put("community.id", userInfo.getRole() + "");
			String url = "http://maintenance.example:9082/RepairService/query_facilityConfigList.do";
			AppUtils.logInfo(getClass(),
					"params.toString()-->" + params.toString());
			requester.post(url, params, new FacilityTreeCallback(
					RegistrationRepairActivity.this));
		} else if (id == ResourceIds.photoView) {
			// take photo
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// the photo path
				File dir = new File(photoDir);
				// Each tap makes a new timestamped file; an existing file with that name is
				// deleted and recreated empty for the camera to write into.
				photoFile = new File(photoDir, createTimeStamp());
				AppUtils.logInfo(getClass(), photoFile.getAbsolutePath());

				// try to create the file
				try {
					if (!dir.exists()) {
						dir.mkdirs();
						AppUtils.logInfo(getClass(), " 创建文件夹");
					}
					if (photoFile.exists()) {
						photoFile.renameTo(photoFile);
						boolean ifDeleted = photoFile.delete();
						AppUtils.logInfo(getClass(),
								"file.delete()-->" + ifDeleted);
					}
					photoFile.createNewFile();
					AppUtils.logInfo(getClass(), " 创建文件");
				} catch (IOException e) {
					e.printStackTrace();
					ResourceIds.showToast(getApplicationContext(), "照片创建失败!",
							Toast.LENGTH_LONG);
					return;
				}

				// start camera
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The camera writes the full-size image to photoFile, and the result comes back to
				// onActivityResult with code 16.
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));// image path
				startActivityForResult(intent, 16);
			} else {
				ResourceIds.showToast(getApplicationContext(),
						"sdcard无效或没有插入!", Toast.LENGTH_SHORT);
			}

		} else if (id == ResourceIds.submitButton) {
			// check the options before submit
			boolean ifSubmit = true;
			// Checks run in form order and stop at the first failure, which shows a toast and, for
			// text fields, moves the focus there. A scanned selection (-2) passes.
			if (selectedAreaIndex == -1) {
				ifSubmit = false;
				ResourceIds.showToast(getApplicationContext(),
						"未选择报修区域", Toast.LENGTH_SHORT);
			} else if (selectedRidgepoleIndex == -1) {
				ifSubmit = false;
				ResourceIds.showToast(getApplicationContext(),
						"未选择报修楼栋", Toast.LENGTH_SHORT);
			} else if (selectedFacility == -1) {
				ifSubmit = false;
				ResourceIds.showToast(getApplicationContext(),
						"未选择报修设备", Toast.LENGTH_SHORT);
			} else {
				// get the string
				roomNumber = roomEdit.getText().toString().trim();
				if (roomNumber.trim().length() == 0) {
					ifSubmit = false;
					ResourceIds.showToast(getApplicationContext(),
							"未填写详细房号", Toast.LENGTH_SHORT);
					roomEdit.setFocusable(true); // 中间步骤
					roomEdit.setFocusableInTouchMode(true); // 获得焦点
					roomEdit.requestFocus(); // 请求焦点
				} else {
					phone = phoneEdit.getText().toString().trim();
					if (phone.trim().length() == 0) {
						ifSubmit = false;
						ResourceIds.showToast(getApplicationContext(),
								"未填写联系电话", Toast.LENGTH_SHORT);
						phoneEdit.setFocusable(true); // 中间步骤
						phoneEdit.setFocusableInTouchMode(true); // 获得焦点
						phoneEdit.requestFocus(); // 请求焦点
					} else {
						contactName = contactEdit.getText().toString()
								.trim();
						if (contactName.trim().length() == 0) {
							ifSubmit = false;
							ResourceIds.showToast(getApplicationContext(),
									"未填写联系人", Toast.LENGTH_SHORT);
							contactEdit.setFocusable(true); // 中间步骤
							contactEdit.setFocusableInTouchMode(true); // 获得焦点
							contactEdit.requestFocus(); // 请求焦点
						} else {
							// The description is sent untrimmed; only the emptiness check trims
							// it.
							describe = describeEdit.getText().toString();
							if (describe.trim().length() == 0) {
								ifSubmit = false;
								ResourceIds.showToast(getApplicationContext(),
										"未填写故障描述", Toast.LENGTH_SHORT);
								describeEdit.setFocusable(true); // 中间步骤
								describeEdit
										.setFocusableInTouchMode(true); // 获得焦点
								describeEdit.requestFocus(); // 请求焦点
							}
						} // contact name
					} // contact phone
				} // above detailed room number
			} // above facility

			// the checking is complete
			// if all optional is ok, submit the repair order
			if (ifSubmit) {
				progressDialog = ProgressDialog.show(
						RegistrationRepairActivity.this, null,
						"正在提交报修登记...");
				HttpClient requester = new HttpClient();
				RequestParams params = new RequestParams();
				// The photo is optional; without one no "file" part is sent.
				if (compressedFile != null) {
					try {
						params.put("file", compressedFile);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				params.put("maintainOrder.community", userInfo
						.getRole());
				// The community name is taken from getAvatar.
				params.put("maintainOrder.communityName",
						userInfo.getAvatar());
				// -2 means the scan supplied the value; otherwise the stored indexes point into
				// areas, ridgepoles and facilityMap.
				if (selectedAreaIndex == -2) {
					params.put("maintainOrder.area", scanInfo[0]);
					params.put("maintainOrder.areaName", scanInfo[1]);
				} else {
					params.put("maintainOrder.area", areas.get(
							selectedAreaIndex).getCode()
							+ "");
					params.put("maintainOrder.areaName", areas.get(
							selectedAreaIndex).getMessage());
				}
				if (selectedRidgepoleIndex == -2) {
					params.put("maintainOrder.ridgepole", scanInfo[2]);
					params.put("maintainOrder.ridgepoleName", scanInfo[3]);
				} else {
					params.put("maintainOrder.ridgepole", ridgepoles.get(
							selectedRidgepoleIndex).getCode()
							+ "");
					params.put("maintainOrder.ridgepoleName", ridgepoles
							.get(selectedRidgepoleIndex).getMessage());
				}
				if (selectedFacility == -2) {
					params.put("maintainOrder.facilityConfig",
							scanInfo[4]);
					params.put("maintainOrder.facilityName", scanInfo[5]);
				} else {
					params.put("maintainOrder.facilityConfig", facilityMap
							.get(selectedFacility).getId()
							+ "");
					params.put("maintainOrder.facilityName", facilityMap
							.get(selectedFacility).getName());
				}
				params.put("maintainOrder.specificNum", roomNumber);
				params.put("maintainOrder.user", userInfo
						.getUserId()
						+ "");
				params.put("maintainOrder.name", contactName);
				params.put("maintainOrder.tel", phone);
				params.put("maintainOrder.describe", describe);
				AppUtils.logInfo(getClass(),
						"params-->" + params.toString());
				String url = "http://maintenance.example:9082/RepairService/business_maintainOrderSave.do";
				AppUtils.logInfo(getClass(),
						"url-->" + url);
				requester.post(url, params, new RepairSubmitCallback(
						RegistrationRepairActivity.this));
			}
		} else if (id == ResourceIds.scanText) {
			// Code 48; onActivityResult parses the returned "scanInfo".
			startActivityForResult(new Intent(this, ScanActivity.class), 48);
		} else if (id == ResourceIds.saveText) {
			// Offline save stores the trimmed text fields and any compressed photo path as a
			// ConfigEntry in the local cache, then closes the screen. The area, building and
			// facility selections are not stored.
			ConfigEntry repairOrder_save = new ConfigEntry();
			String roomNumber = roomEdit.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			String contactName = contactEdit.getText().toString().trim();
			String describe = describeEdit.getText().toString().trim();

			if (roomNumber != null)
				repairOrder_save.setKey(roomNumber);
			if (phone != null)
				repairOrder_save.setValue(phone);
			if (contactName != null)
				repairOrder_save.setKind(contactName);
			if (describe != null)
				repairOrder_save.setNote(describe);
			if (compressedFile != null)
				repairOrder_save.setExtra(compressedFile.getAbsolutePath());
			SessionManager sessionManager = SessionManager.getInstance();
			if (repairOrder_save != null
					&& !"".equals(repairOrder_save)) {
				DbSession dbSession = sessionManager.getCacheManager()
						.openSession();
				if (dbSession != null) {
					// The table is created on the first save.
					if (!dbSession.isTableExist(ConfigEntry.class))
						dbSession.createTable(ConfigEntry.class);
					dbSession.save(repairOrder_save);
				}
				sessionManager.getCacheManager().closeSession(dbSession);
			}
			Toast.makeText(RegistrationRepairActivity.this,
					"保存成功，可到有网络地方进入查看", Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	/**
	 * These static accessors take the activity as a parameter and expose its private fields.
	 */
	public static Handler getHandler(RegistrationRepairActivity activity) {
		return activity.handler;
	}

	public static TextView getRidgepoleText(
			RegistrationRepairActivity activity) {
		return activity.ridgepoleText;
	}

	public static TextView getAreaText(
			RegistrationRepairActivity activity) {
		return activity.areaText;
	}

	public static List<ParcelableResult> getAreas(
			RegistrationRepairActivity activity) {
		return activity.areas;
	}

	public static List<ParcelableResult> getRidgepoles(
			RegistrationRepairActivity activity) {
		return activity.ridgepoles;
	}

	public static void setSelectedAreaIndex(
			RegistrationRepairActivity activity, int index) {
		activity.selectedAreaIndex = index;
	}

	public static ProgressDialog getProgressDialog(
			RegistrationRepairActivity activity) {
		return activity.progressDialog;
	}

	public static void setSelectedRidgepoleIndex(
			RegistrationRepairActivity activity, int index) {
		activity.selectedRidgepoleIndex = index;
	}

	public static List<AnnotatedItem> getFacilities(
			RegistrationRepairActivity activity) {
		return activity.facilities;
	}

	/**
	 * Sets the time that onClick compares against the 10-minute freshness window.
	 */
	public static void setFacilityFetchTime(
			RegistrationRepairActivity activity, long time) {
		activity.facilityFetchTime = time;
	}
}
