/*
 * Lets the logged-in user attach a card number and a room number to their account. onCreate fills
 * the name and registration-type fields from the application's user session. onClick either closes
 * the screen or, once both inputs are non-empty, shows a progress dialog and posts the user's
 * profile plus the two values to the community save URL with a BindResponseCallback. The entered
 * values, the dialog, the user and the application are kept in fields and exposed through static
 * getters, so code outside the activity can reach them after the request is sent.
 */
package com.fenlevel.smarthomehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.application.Application;

import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.BindResponseCallback;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.Logger2;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.ServerUrls2;
import unnamed.User;

public class BindInformationActivity extends SPActivity implements View.OnClickListener {
	private LinearLayout mBack;
	private EditText userName, type, cardNum, roomNum;
	private Button submit;
	private User user;
	private String cardNumber, room;

	private Application application;

	private Dialog loadingDialog;

	public BindInformationActivity() {
		new ActivityHelper(this);
	}
	
	@Override
	protected final void beforeSuperCreate() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.btn_submit:
			// Both values are trimmed, so input of only spaces counts as empty in the checks
			// below. They are saved to fields rather than locals so the static getters can return
			// them later.
			cardNumber = cardNum.getText().toString().trim();
			room = roomNum.getText().toString().trim();
			// The card number is checked before the room number. If both are empty, only the card
			// prompt shows and focus moves to the card field. No request is sent until both checks
			// pass.
			if (DialogUtils.isEmpty(cardNumber)) {
				ResourceIds.showToast(getApplicationContext(), "请输入卡号！",Toast.LENGTH_SHORT);
				AppUtils.focusEditText(cardNum);
			} else if (DialogUtils.isEmpty(room)) {
				ResourceIds.showToast(getApplicationContext(), "请输入房号！",Toast.LENGTH_SHORT);
				AppUtils.focusEditText(roomNum);
			} else {
				// Each valid submit replaces loadingDialog with a new progress dialog.
				loadingDialog = DialogUtils.showProgressDialog(this, "请等待");
				HttpClient httpClient 	=	new HttpClient();
				RequestParams params	=	new RequestParams();
				// User fields go under the sysUser. prefix, and the numeric id is turned into a
				// string by concatenation. The two typed values are sent as faceCardNum and room.
				params.put("sysUser.id", user.getUid() + "");
				params.put("sysUser.userName", user.getUserName());
				params.put("sysUser.name", user.getName());
				params.put("sysUser.telephone", user.getTelephone());
				params.put("sysUser.email", user.getEmail());
				params.put("sysUser.registTypeStr", user.getRegistType());
				params.put("sysUser.createTime", user.getCreateTime());
				params.put("faceCardNum", cardNumber);
				params.put("room", room);
				Logger2.info("BindInformationActivity", "sysUser.id="+user.getUid() );
				Logger2.info("BindInformationActivity", "sysUser.userName="+user.getUserName()  );
				Logger2.info("BindInformationActivity", "sysUser.name="+user.getName()  );
				Logger2.info("BindInformationActivity", "sysUser.telephone="+user.getTelephone()    );
				Logger2.info("BindInformationActivity", "sysUser.email="+user.getEmail()  );
				Logger2.info("BindInformationActivity", "sysUser.registTypeStr="+user.getRegistType()  );
				Logger2.info("BindInformationActivity", "sysUser.createTime="+user.getCreateTime() );
				Logger2.info("BindInformationActivity", "faceCardNum="+cardNumber   );
				Logger2.info("BindInformationActivity", "room="+room   );
				String url	=	ServerUrls2.getSaveCommunityUrl();
				Logger2.info("BindInformationActivity", "url="+url);
				// The result of the request is handled by the BindResponseCallback built with this
				// activity, not in this method.
				httpClient.post(url, params, new BindResponseCallback(this));
			}
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (Application) getApplication();
		setContentView(R.layout.activity_bind_information);
		userName = (EditText) findViewById(R.id.et_userName);
		type = (EditText) findViewById(R.id.et_type);
		cardNum = (EditText) findViewById(R.id.et_cardNum);
		roomNum = (EditText) findViewById(R.id.et_roomNum);
		mBack = (LinearLayout) findViewById(R.id.title_back);
		submit = (Button) findViewById(R.id.btn_submit);

		// The session user must be non-null here, because it is dereferenced at once and again on
		// every submit.
		user = application.getUserSession();

		userName.setText(user.getUserName());
		type.setText(user.getRegistType());

		mBack.setOnClickListener(this);
		submit.setOnClickListener(this);

		AppUtils.setHintWithSize(getApplicationContext(), cardNum, "请输入卡号");
		AppUtils.setHintWithSize(getApplicationContext(), roomNum, "请输入房间号");
	}

	/**
	 * Static accessors for private state, each taking the activity as an explicit argument.
	 */
	public static Dialog getLoadingDialog(BindInformationActivity activity) {
		return activity.loadingDialog;
	}

	public static User getUser(BindInformationActivity activity) {
		return activity.user;
	}

	public static String getRoomNum(BindInformationActivity activity) {
		return activity.room;
	}

	public static String getCardNum(BindInformationActivity activity) {
		return activity.cardNumber;
	}

	public static Application getAppInstance(BindInformationActivity activity) {
		return activity.application;
	}

	
}
