/*
 * Form screen for registering or updating a remind record: name, sex, registrant and guardian
 * phones, illness record, birthday and up to three reminder times. onCreate binds the views and
 * reads the user session; an authenticated user gets the first stored RemindRegister loaded into
 * the form, anyone else a blank one. Date and time pickers report through listeners built with
 * this activity, and the static accessors expose its private fields to code holding such a
 * reference. Submitting validates the form, then posts either an update or a new registration,
 * with a progress dialog shown while it runs.
 */
package com.fenlevel.smarthomehelper.safenessbell;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.activity.SPActivity;
import com.fenlevel.smarthomehelper.application.Application;

import java.util.Calendar;

import unnamed.BirthdayDateSetListener;
import unnamed.DialogUtils;
import unnamed.HttpRequester;
import unnamed.Logger2;
import unnamed.RemindModifyCallback;
import unnamed.RemindRegister;
import unnamed.RemindRegisterCallback;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.SafenessTimeSetListener;
import unnamed.ServerUrls2;
import unnamed.SystemUtils;
import unnamed.User;

public class HandleSafenessRemindActivity extends SPActivity implements OnClickListener{

	private TextView btnBack;
	private EditText txtName;
	private RadioButton optFemale;
	private EditText txtPhone;
	private EditText txtMaPhone;
	private EditText txtIllRecord;
	private TextView txtBirthday;
	private TextView txtTime1;
	private TextView txtTime2;
	private TextView txtTime3;

	private RemindRegister remindRegister;
	private Button btnSubmit;
	private TextView txtTime1Clear;
	private TextView txtTime2Clear;
	private TextView txtTime3Clear;

	private User userSession;
	/**
	 * Holds the view id of the time slot whose picker was opened last, set just before
	 * showTimePicker; it starts at 1 until then.
	 */
	private int selectedTimeId = 1;
	private Dialog progressDialog;
	private LinearLayout titlebar;
	private Application application5;
	/**
	 * Birthday and times start empty, which the isEmpty checks read as not chosen; a time slot is
	 * cleared by resetting it to an empty string.
	 */
	private String birthday = "";
	private String time1 = "";
	private String time2 = "";
	private String time3 = "";
	
	private TimePickerDialog.OnTimeSetListener timeListener;
	private DatePickerDialog.OnDateSetListener birthdayListener;

	/**
	 * These static accessors give outside code that holds an activity reference read and write
	 * access to the private fields below.
	 */
	public static TextView getBirthdayView(HandleSafenessRemindActivity activity) {
		return activity.txtBirthday;
	}

	public static void setBirthday(HandleSafenessRemindActivity activity, String birthday) {
		activity.birthday = birthday;
	}

	public static String getBirthday(HandleSafenessRemindActivity activity) {
		return activity.birthday;
	}

	public static void setTime1(HandleSafenessRemindActivity activity, String time1) {
		activity.time1 = time1;
	}

	public static int getSelectedTimeId(HandleSafenessRemindActivity activity) {
		return activity.selectedTimeId;
	}

	public static void setTime2(HandleSafenessRemindActivity activity, String time2) {
		activity.time2 = time2;
	}

	public static TextView getTime1View(HandleSafenessRemindActivity activity) {
		return activity.txtTime1;
	}

	public static void setTime3(HandleSafenessRemindActivity activity, String time3) {
		activity.time3 = time3;
	}

	public static String getTime1(HandleSafenessRemindActivity activity) {
		return activity.time1;
	}

	public static TextView getTime2View(HandleSafenessRemindActivity activity) {
		return activity.txtTime2;
	}

	public static String getTime2(HandleSafenessRemindActivity activity) {
		return activity.time2;
	}

	public static TextView getTime3View(HandleSafenessRemindActivity activity) {
		return activity.txtTime3;
	}

	public static String getTime3(HandleSafenessRemindActivity activity) {
		return activity.time3;
	}

	public static Dialog getProgressDialog(HandleSafenessRemindActivity activity) {
		return activity.progressDialog;
	}

	public static User getUserSession(HandleSafenessRemindActivity activity) {
		return activity.userSession;
	}

	public static Application getHostApplication(HandleSafenessRemindActivity activity) {
		return activity.application5;
	}

	@Override
	protected final void beforeSuperCreate()
	{
		// Android only accepts a window feature request before content is set, so this must run
		// ahead of onCreate's setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.beforeSuperCreate();
	}

	@Override
	public void onBackPressed()
	{
		// Back opens the bell screen explicitly and finishes this form rather than relying on the
		// default back behaviour.
		Intent intent = new Intent(HandleSafenessRemindActivity.this,
				SafenessBellActivity.class);
		startActivity(intent);
		HandleSafenessRemindActivity.this.finish();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId()) { 
		// Clicks from any other view land here and do nothing.
		default:			return;
		// The title bar layout carries this id, so tapping anywhere on it goes back to the bell
		// screen.
		case R.id.title_back:  
			startActivity(new Intent(this,SafenessBellActivity.class));
			finish();
			break;
		case R.id.tv_handlesafeness_birthday: 
			String[] birthday_ymd = null ;
			// With no birthday chosen yet, the picker opens on today's date.
			if(DialogUtils.isEmpty(this.birthday)){
				Calendar cal = Calendar.getInstance();
				new DatePickerDialog(this, this.birthdayListener, cal.get(Calendar.YEAR),
						cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
						.show();
			}else{
				// Only the date before the first space is used. For example, "1950-03-07 00:00:00"
				// passes 1950, 2 (March, counted from 0) and 07 to the picker.
				birthday_ymd = this.birthday.split(" ")[0].split("-");
				
				new DatePickerDialog(this, 
						this.birthdayListener, 
						Integer.valueOf(birthday_ymd[0]), 
						Integer.valueOf(birthday_ymd[1]) - 1,
						Integer.valueOf(birthday_ymd[2]))
						.show();
			}
			break;
		case R.id.tv_handlesafeness_time1:
			// Each time slot records its own id before opening the shared picker; injectHour is
			// only the starting hour for an empty slot (6, 12 or 18), and the title merely states
			// the range.
			selectedTimeId = R.id.tv_handlesafeness_time1;
			showTimePicker(this.time1,"时间①选择范围:06-12点", 6);
			break;
		case R.id.tv_handlesafeness_time1_clear:
			// Clearing resets the stored time to empty, so submit treats the slot as unset, and
			// restores the label without a time.
			this.time1 = "";
			txtTime1.setText(getText(R.string.safeness_time1));
			break;
		case R.id.tv_handlesafeness_time2: 
			selectedTimeId = R.id.tv_handlesafeness_time2;
			showTimePicker(this.time2,"时间②选择范围:12-18点", 12);
			break;
		case R.id.tv_handlesafeness_time2_clear:
			this.time2 = "";
			txtTime2.setText(getText(R.string.safeness_time2));
			break;
		case R.id.tv_handlesafeness_time3: 
			selectedTimeId = R.id.tv_handlesafeness_time3;
			showTimePicker(this.time3,"时间③选择范围:18-24点", 18);
			break;
		case R.id.tv_handlesafeness_time3_clear: 
			this.time3 = "";
			txtTime3.setText(getText(R.string.safeness_time3));
			break;
		case R.id.btn_handlesafeness_submit: 
			// Checks run in a fixed order (name, registrant phone, guardian phone, illness record,
			// birthday, at least one time), and the first failure shows its toast and leaves valid
			// false. Values are copied into remindRegister as they pass, so a failed submit leaves
			// the earlier fields already written.
			boolean valid = false;
			remindRegister.setName(txtName.getText().toString());
			
			if (DialogUtils.isEmpty(remindRegister.getName())) {
				ResourceIds.showToast(this, "请填写提醒姓名", Toast.LENGTH_SHORT);
			} else {
				valid = true;
				
				// Sex is "1" when the female option is checked and "0" otherwise, matching how
				// onCreate restores it.
				String sex = optFemale.isChecked() ? "1" : "0";
				remindRegister.setSex(sex);

				remindRegister.setRegisterPhone(txtPhone.getText().toString());
				if (DialogUtils.isEmpty(remindRegister.getRegisterPhone())) {
					ResourceIds.showToast(this, "请填写提醒手机号码", Toast.LENGTH_SHORT);
					valid = false;
				} else {
					remindRegister.setTelephone(txtMaPhone.getText()
							.toString());
					if (DialogUtils.isEmpty(remindRegister.getTelephone())) {
						ResourceIds.showToast(this, "请填写监护人手机号码", Toast.LENGTH_SHORT);
						valid = false;
					} else {
						remindRegister.setIllRecord(txtIllRecord.getText()
								.toString());
						if (DialogUtils.isEmpty(remindRegister.getIllRecord())) {
							ResourceIds.showToast(this, "请填写提醒人病史", Toast.LENGTH_SHORT);
							valid = false;
						} else if (DialogUtils.isEmpty(this.birthday)) {
							ResourceIds.showToast(this, "请选择出生年月", Toast.LENGTH_SHORT);
							valid = false;
						} else {
							remindRegister.setBirthday(this.birthday);
							if ((DialogUtils
									.isEmpty(this.time1))
									&& (DialogUtils.isEmpty(this.time2))
									&& (DialogUtils
											.isEmpty(this.time3))) {
								ResourceIds.showToast(this, "至少设置一个提醒时间", Toast.LENGTH_SHORT);
								valid = false;
							} else {
								// All three slots are copied, so unset ones are sent as empty
								// strings.
								remindRegister.setTime1(this.time1);
								remindRegister.setTime2(this.time2);
								remindRegister.setTime3(this.time3);
							}
						}
					}
				}
			}
			if(valid){
				// The same authentication test that chose prefilling in onCreate picks the request
				// here: an update that includes the record id, or a new registration that includes
				// user and community data from the session.
				if (userSession.getAuthenticated()) {
					RemindRegister register = remindRegister;

					// Without a device serial the request is never sent; the serial is read again
					// below as a parameter.
					if (SystemUtils.getImei(this) == null) {
						ResourceIds.showToast(getApplicationContext(),
								"手机序列号获取失败，无法获取平安钟信息，如有安全管理软件拦截，请撤销拦截",
								Toast.LENGTH_LONG);
						return;
					}

					HttpRequester requester = new HttpRequester();
					RequestParams params = new RequestParams();
					// The numeric id is sent as its decimal string.
					params.put("remindRegister.id",
							new StringBuilder(String.valueOf(register
									.getRid())).toString());
					params.put("remindRegister.name", register.getName());
					params.put("remindRegister.birthday",
							register.getBirthday());
					params.put("remindRegister.sex", register.getSex());
					params.put("remindRegister.registerPhone",
							register.getRegisterPhone());
					params.put("remindRegister.serial",
							SystemUtils.getImei(this));
					params.put("remindRegister.telephone",
							register.getTelephone());
					params.put("remindRegister.illRecord",
							register.getIllRecord());
					params.put("remindRegister.time1",
							register.getTime1());
					params.put("remindRegister.time2",
							register.getTime2());
					params.put("remindRegister.time3",
							register.getTime3());
					
					
					String url = ServerUrls2
							.getUpdateRemindRegisterUrl();
					
					Logger2.log(getClass(),params.toString());

					// The dialog is kept in a field, reachable through getProgressDialog, while
					// the request is out.
					this.progressDialog = DialogUtils.showProgress(this, "正在修改");

					// The callback gets this activity and the same register object that supplied
					// the parameters.
					requester.send(url, params,
							new RemindModifyCallback(this,
									register));
				} else {
					RemindRegister register = remindRegister;

					if (SystemUtils.getImei(this) == null) {
						// A duration of 0 is Toast.LENGTH_SHORT, shorter than the LENGTH_LONG used
						// for the same message in the update branch.
						ResourceIds.showToast(getApplicationContext(),
								"手机序列号获取失败，无法获取平安钟信息，如有安全管理软件拦截，请撤销拦截",
								0);
						return;
					}

					HttpRequester requester = new HttpRequester();
					RequestParams params = new RequestParams();
					
					params.put("remindRegister.name", register.getName());
					params.put("remindRegister.birthday",
							register.getBirthday());
					params.put("remindRegister.sex", register.getSex());
					params.put("remindRegister.registerPhone",
							register.getRegisterPhone());
					params.put("remindRegister.serial",
							SystemUtils.getImei(this));
					params.put("remindRegister.telephone",
							register.getTelephone());
					params.put("remindRegister.illRecord",
							register.getIllRecord());
					params.put("remindRegister.time1",
							register.getTime1());
					params.put("remindRegister.time2",
							register.getTime2());
					params.put("remindRegister.time3",
							register.getTime3());
					params.put("remindRegister.user",
							userSession.getUser());
					params.put("remindRegister.community",
							userSession.getCommunity());
					params.put("remindRegister.communityName",
							userSession.getCommunityName());
					String url = ServerUrls2
							.getSaveRemindRegisterUrl();
					
					// Logs the full URL with the parameters appended after a question mark.
					Logger2.log(getClass(),new StringBuilder(String.valueOf(url)).append("?")
								.append(params.toString()).toString());

					this.progressDialog = DialogUtils.showProgress(this, "正在注册");

					requester.send(url, params,
							new RemindRegisterCallback(this,
									register));
				}
			}
		break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle){
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_handle_safeness_remind);
		titlebar = (LinearLayout) findViewById(R.id.title_back);
		btnBack = (TextView) findViewById(R.id.tv_handlesafeness_title);
		txtName = (EditText) findViewById(R.id.et_handlesafeness_name);
		optFemale = (RadioButton) findViewById(R.id.rb_handlesafeness_female);
		txtPhone = (EditText) findViewById(R.id.et_handlesafeness_phone);
		txtMaPhone = (EditText) findViewById(R.id.et_handlesafeness_maPhone);
		txtIllRecord = (EditText) findViewById(R.id.et_handlesafeness_illRecord);
		txtBirthday = (TextView) findViewById(R.id.tv_handlesafeness_birthday);
		txtTime1 = (TextView) findViewById(R.id.tv_handlesafeness_time1);
		txtTime2 = (TextView) findViewById(R.id.tv_handlesafeness_time2);
		txtTime3 = (TextView) findViewById(R.id.tv_handlesafeness_time3);
		txtTime1Clear = (TextView) findViewById(R.id.tv_handlesafeness_time1_clear);
		txtTime2Clear = (TextView) findViewById(R.id.tv_handlesafeness_time2_clear);
		txtTime3Clear = (TextView) findViewById(R.id.tv_handlesafeness_time3_clear);
		btnSubmit = (Button) findViewById(R.id.btn_handlesafeness_submit);
		
		this.application5 = ((Application) getApplication());
		// getUserSession may fall back to the first stored User row when no session has been set.
		this.userSession = this.application5.getUserSession();
		
		if (this.userSession.getAuthenticated()) {
			// An authenticated user's existing record is read back from the local database to
			// prefill the form.
			this.remindRegister = ((RemindRegister) this.application5
					.queryFirst(RemindRegister.class));
			
			Logger2.log(getClass(),remindRegister.toString());
			
			btnBack.setText(getText(R.string.safeness_title_update));
			
			txtName.setText(this.remindRegister.getName());
			if ("1".equals(this.remindRegister.getSex())) {
				optFemale.setChecked(true);
			}
			txtPhone.setText(this.remindRegister.getRegisterPhone());
			txtMaPhone.setText(this.remindRegister.getTelephone());
			txtIllRecord.setText(this.remindRegister.getIllRecord());
			// Only the date before the first space is shown, while the full birthday string is
			// kept in the field below.
			txtBirthday.setText("出生年月　："
					+ this.remindRegister.getBirthday().split(" ")[0]);
			txtTime1.setText(getText(R.string.safeness_time1)
					+ this.remindRegister.getTime1());
			txtTime2.setText(getText(R.string.safeness_time2)
					+ this.remindRegister.getTime2());
			txtTime3.setText(getText(R.string.safeness_time3)
					+ this.remindRegister.getTime3());

			// Loading the stored values into the fields makes prefilled times count as set, so an
			// update can be submitted without reopening any picker.
			this.birthday = this.remindRegister.getBirthday();
			this.time1 = this.remindRegister.getTime1();
			this.time2 = this.remindRegister.getTime2();
			this.time3 = this.remindRegister.getTime3();
		} else {
			this.remindRegister = new RemindRegister();
		}

		this.titlebar.setOnClickListener(this);
		this.btnSubmit.setOnClickListener(this);

		this.txtBirthday.setOnClickListener(this);

		this.txtTime1.setOnClickListener(this);
		this.txtTime1Clear.setOnClickListener(this);
		this.txtTime2.setOnClickListener(this);
		this.txtTime2Clear.setOnClickListener(this);
		this.txtTime3.setOnClickListener(this);
		this.txtTime3Clear.setOnClickListener(this);
		
		// The listeners are created at the end of onCreate, before any click can open a picker
		// that uses them.
		this.birthdayListener = new BirthdayDateSetListener(this);
		this.timeListener = new SafenessTimeSetListener(this);
	}
	
	private void showTimePicker(String time,String title,int injectHour){
		// An empty slot opens at injectHour:00 in 24-hour mode; a stored value such as "07:30" is
		// split on the colon and opens at 7 and 30.
		if(DialogUtils.isEmpty(time)){
			TimePickerDialog tpDialog = new TimePickerDialog(this, this.timeListener, injectHour, 0, true);
			tpDialog.setTitle(title);
			tpDialog.show();
		}else{
			String[] time1_hm = time.split(":");
			TimePickerDialog tpDialog = new TimePickerDialog(this, this.timeListener, Integer.valueOf(time1_hm[0]), Integer.valueOf(time1_hm[1]), true);
			tpDialog.setTitle(title);
			tpDialog.show();
		}
	}
}
