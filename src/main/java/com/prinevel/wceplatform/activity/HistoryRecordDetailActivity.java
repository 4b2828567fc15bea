/*
 * Shows one history record, passed in as a serialized HouseAuthInfo, with a title and labels for
 * its type, and downloads the record's photo to external storage through FileDownloader3. The
 * image URL and the local file name are both built from the stored user's token, port and camera
 * URL, plus the record's getIdType and a segment for the type. HistoryRecordImageCallback receives
 * this activity, and the photo field is reached through the static accessors. Tapping the image
 * opens it in a near full-screen dialog once photo is set, and onDestroy recycles the bitmap.
 */
package com.prinevel.wceplatform.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ConnectionConfig;
import unnamed.DialogUtils;
import unnamed.FileDownloader3;
import unnamed.HistoryRecordImageCallback;
import unnamed.HouseAuthInfo;
import unnamed.ResourceIds;
import unnamed.UserInfoStore;

/**
 * The history record detail view controller.
 *
 */
public class HistoryRecordDetailActivity extends BaseActivity implements View.OnClickListener {

	private HouseAuthInfo record;
	private TextView schoolNameText;
	private TextView roomNumText;
	private TextView registerTimeText;
	private TextView ownerText;
	private TextView upReadNumText;
	private TextView readNumText;
	private TextView titleText;
	private ImageView photoView;
	private Dialog photoDialog;
	private ConnectionConfig userInfo;
	private Bitmap photo;
	
	private int screenWidth;
	private int screenHeight;
	private int registrationType = 1;
	
	public static ImageView getPhotoView(HistoryRecordDetailActivity activity) {
		return activity.photoView;
	}
	public static Bitmap getPhoto(HistoryRecordDetailActivity activity) {
		return activity.photo;
	}
	public static void setPhoto(HistoryRecordDetailActivity activity, Bitmap newPhoto) {
		activity.photo = newPhoto;
	}
	
	
	@Override
	protected final void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutHistoryRecordDetail);
		
		titleText = (TextView)findViewById(ResourceIds.idRecordTitleText);
		schoolNameText = (TextView)findViewById(ResourceIds.idRecordSchoolName);
		roomNumText = (TextView)findViewById(ResourceIds.idRecordRoomNum);
		registerTimeText = (TextView)findViewById(ResourceIds.idRecordRegisterTime);
		upReadNumText = (TextView)findViewById(ResourceIds.idRecordUpReadNum);
		readNumText = (TextView)findViewById(ResourceIds.idRecordReadNum);
		ownerText = (TextView)findViewById(ResourceIds.idRecordOwner);
		photoView = (ImageView)findViewById(ResourceIds.idRecordPhoto);
	
		userInfo = UserInfoStore.getInstance().getUserInfo();
		Intent intent = getIntent();
		// The intent must carry "historyRecord"; without it, record is null and the calls below
		// throw.
		record = (HouseAuthInfo)intent.getSerializableExtra("historyRecord");
		registrationType = intent.getIntExtra( "registratoinType", 1);
		if (registrationType == 1) {
			// The title is the getRidgepole value, a full-width space, then the type name; types
			// outside 1..3 leave the title untouched.
			titleText.setText(record.getRidgepole() + "　" + getResources().getString(ResourceIds.stringWater));	
		} else if (registrationType == 2) {
			titleText.setText(record.getRidgepole() + "　" + getResources().getString(ResourceIds.stringGas));
		} else if (registrationType == 3) {
			titleText.setText(record.getRidgepole() + "　" + getResources().getString(ResourceIds.stringElectricity));
		}
		// The getters feed the labels in the same order HistoryDetailActivity uses for its list
		// rows, so a row and its detail screen show the same values.
		schoolNameText.setText(userInfo.getPanoramicUrl());
		roomNumText.setText(record.getArea());
		registerTimeText.setText(record.getRidgepole());
		upReadNumText.setText(record.getRoomNum());
		readNumText.setText(record.getHouseOwner());
		ownerText.setText(record.getIdNum());
		
		String saveRootPath = Environment.getExternalStorageDirectory() + "/Wcehelper/image";
		DialogUtils.log(this.getClass(), "SDCard-->" + saveRootPath);
		// For type 2 the path is the picture base, then the token, "/", the port directly followed
		// by the camera URL, "/gasRecord/", and then getIdType; an unknown type leaves that middle
		// segment empty.
		String urlPath = "http://service.example:9080/WGEService/wcePic/" + userInfo.getToken() + "/" + userInfo.getPort() + userInfo.getCameraUrl()
				+ ((registrationType == 1)?"/waterRecord/":((registrationType == 2)?"/gasRecord/":((registrationType == 3)?"/electricityRecord/":"")))
				+ record.getIdType();
		DialogUtils.log(this.getClass(), "urlPath-->" + urlPath);
		// The file name joins the same parts with no separators and ends with a type suffix, for
		// example "combustion" for type 2.
		String saveFileName = String.valueOf(userInfo.getToken()) + userInfo.getPort()
					+ userInfo.getCameraUrl() + record.getIdType() 
					+ ((registrationType == 1)?"water":((registrationType == 2)?"combustion":((registrationType == 3)?"electricity":"")));
		DialogUtils.log(this.getClass(), "saveFileName-->" + saveFileName);
		FileDownloader3 fileDownloader = new FileDownloader3();
		fileDownloader.download(urlPath, saveRootPath, saveFileName, new HistoryRecordImageCallback(this));
		
		photoView.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Recycling frees the bitmap's pixel memory right away, and clearing the field means later
		// reads see null instead of a recycled bitmap.
		if (photo != null) {
			photo.recycle();
			photo = null;
		}
		super.onDestroy();
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.idRecordPhoto) {
	        DialogUtils.log(this.getClass(), String.valueOf(photo == null));
	        // A tap does nothing until photo has been set.
	        if (photo != null) {
	            Display display = getWindowManager().getDefaultDisplay(); 
	            screenWidth = display.getWidth();
	            screenHeight = display.getHeight();
	            photoDialog = new Dialog(HistoryRecordDetailActivity.this, ResourceIds.stylePhotoDialog);
	            View view = View.inflate(HistoryRecordDetailActivity.this.getApplicationContext(), 
	            		ResourceIds.layoutPhotoDialog, null);
	            // This local ImageView shadows the field, so the bitmap is read as this.photo.
	            ImageView photo = (ImageView)view.findViewById(ResourceIds.idDialogPhoto);
	            photo.setImageBitmap(this.photo);
	            photoDialog.setContentView(view);
	            photoDialog.show();
	            
	            // The size is applied after show(); on a 1080 × 1920 display, for example, the
	            // dialog becomes 1080 wide and (int)(1920 × 0.95) = 1824 tall.
	            WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
	            lp.width = screenWidth;
	            lp.height = (int)(screenHeight * 0.95);
	            photoDialog.getWindow().setAttributes(lp);
	        }
		}
	}
	
}
