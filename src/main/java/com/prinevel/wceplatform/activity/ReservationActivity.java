/*
 * Collects a repair request (type, contact name, phone, address and fault description) and posts
 * it to the server. onCreate binds the views and reads the session from UserInfoStore. It routes
 * clicks from the submit button and the type row into onClick. The type row opens a single-choice
 * dialog with a ReservationTypeClickListener built on this activity; the static setMaintainType,
 * getTypeNames and getTitleView accessors let other classes change the chosen type and its label.
 * Submit checks each input in a fixed order and builds the request, handled by
 * ReservationCallback, only when all checks pass.
 */
package com.prinevel.wceplatform.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.HttpClient;
import unnamed.ConnectionConfig;
import unnamed.ReservationCallback;
import unnamed.ReservationTypeClickListener;
import unnamed.UserInfoStore;
import unnamed.RequestParams;
import unnamed.ToastUtil;
import unnamed.ResourceIds;

public class ReservationActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout reservationTypeLayout; // 报修类型控制布局
	private TextView titleView; // 报修类型名称数据TextView
	private EditText contactNameInput; // 联系人
	private EditText contactPhoneInput; // 联系方式
	private EditText addressInput; // 维修地址
	private EditText describeInput; // 故障描述
	private Button submitButton; // 提交报修信息，进行网络请求
	/**
	 * Read once in onCreate. Its port, token and panoramic URL values are sent as the
	 * maintain.user, maintain.schoolInfo and maintain.schoolName request fields.
	 */
	private ConnectionConfig userSession; // Session对象
	private int maintainType = -1; // 已选择的报修类型，-1表示未选择
	private String contactName = ""; // 联系人名
	private String contactPhone = ""; // 联系电话
	private String contactAddress = ""; // 维修地址
	private String describeText = ""; // 故障描述
	private String[] typeNames = new String[] { "水", "煤", "电" }; // 报修类型名称数据

	/**
	 * 设置窗口，去除标题。
	 */
	@Override
	protected final void setupWindow() {
		// 无标题模式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 点击监听处理
	 */
	@Override
	public void onClick(View v) {
		// Ends true only when every check below passed; any failure leaves it false, so no request
		// is sent.
		boolean validate = false;
		int id = v.getId();
		if (id == ResourceIds.reservationSubmit) {
			// 检查是否已选择维修类型，否则提示并返回
			validate = true;
			// Checks run in the order type, contact, phone, address, description. The first
			// failing check shows a toast, takes focus and skips the rest, so each tap reports at
			// most one problem.
			if (maintainType < 0) {
				validate = false;
				// 未选择维修类型，提示并返回
				ToastUtil.show2(getApplicationContext(), "未选择维修类型", Toast.LENGTH_SHORT);
			} else {
				// 检查联系人编辑框数据
				contactName = contactNameInput.getText().toString();
				// Emptiness is tested on the trimmed text, so "  " counts as missing, but the
				// untrimmed text is what gets sent.
				if (contactName.trim().length() == 0) {
					validate = false;
					ToastUtil.show2(getApplicationContext(), "未填写联系人", Toast.LENGTH_SHORT);
					// The field is made focusable, also in touch mode, before requestFocus, so the
					// focus request can take effect on a touch screen.
					contactNameInput.setFocusable(true);
					contactNameInput.setFocusableInTouchMode(true);
					contactNameInput.requestFocus();
				} else {
					// 检查联系电话编辑框数据
					contactPhone = contactPhoneInput.getText().toString();
					if (contactPhone.trim().length() == 0) {
						validate = false;
						// A duration of 0 equals Toast.LENGTH_SHORT, so these toasts last as long
						// as the first two.
						ToastUtil.show2(getApplicationContext(), "未填写联系电话",
								0);
						contactPhoneInput.setFocusable(true);
						contactPhoneInput.setFocusableInTouchMode(true);
						contactPhoneInput.requestFocus();
					} else {
						// 检查维修地址编辑框数据
						contactAddress = addressInput.getText().toString();
						if (contactAddress.trim().length() == 0) {
							validate = false;
							ToastUtil.show2(getApplicationContext(), "未填写维修地址",
									0);
							addressInput.setFocusable(true);
							addressInput.setFocusableInTouchMode(true);
							addressInput.requestFocus();
						} else {
							// 检查故障描述编辑框数据
							describeText = describeInput.getText().toString();
							if (describeText.trim().length() == 0) {
								validate = false;
								ToastUtil.show2(getApplicationContext(),
										"未填写故障描述", 0);
								describeInput.setFocusable(true);
								describeInput.setFocusableInTouchMode(true);
								describeInput.requestFocus();
							} else {
								// 全部检查完毕，有效
								validate = true;
							}
						}
					}
				}
			}

			if (validate) {
				// 构建网络请求参数
				HttpClient client = new HttpClient();
				RequestParams params = new RequestParams();
				// The type number is sent as a decimal string, so 2 becomes "2"; every field of
				// this form post is a string.
				params.put("maintain.type", maintainType + "");
				params.put("maintain.name", contactName);
				params.put("maintain.tel", contactPhone);
				params.put("maintain.address", contactAddress);
				params.put("maintain.describe", describeText);
				params.put("maintain.user", userSession.getPort() + "");
				params.put("maintain.schoolInfo", userSession.getToken());
				params.put("maintain.schoolName", userSession.getPanoramicUrl());
				// 发送网络请求
				client.post("http://service.example:9080/WGEService/business_maintainSave.do", params,
						new ReservationCallback(this));
			}
		} else if (id == ResourceIds.reservationType) {
			// The preselected item is maintainType - 1 when maintainType is above 0, otherwise the
			// first item. For example, 2 preselects index 1 ("煤"), while both -1 (nothing chosen
			// yet) and 0 preselect index 0. Cancel closes the dialog and leaves the current choice
			// unchanged.
			new AlertDialog.Builder(ReservationActivity.this)
					.setTitle("选择维修类型")
					.setSingleChoiceItems(
							typeNames,
							maintainType > 0 ? maintainType - 1 : 0,
							new ReservationTypeClickListener(this))
					.setNegativeButton("取消", null).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutReservation);
		// 获取布局及控件对象
		reservationTypeLayout = (RelativeLayout) findViewById(ResourceIds.reservationType);
		titleView = (TextView) findViewById(ResourceIds.reservationTypeName);
		contactNameInput = (EditText) findViewById(ResourceIds.reservationContactName);
		contactPhoneInput = (EditText) findViewById(ResourceIds.reservationContactPhone);
		addressInput = (EditText) findViewById(ResourceIds.reservationAddress);
		describeInput = (EditText) findViewById(ResourceIds.reservationDescribe);
		submitButton = (Button) findViewById(ResourceIds.reservationSubmit);
		// 获取用户Session对象
		userSession = UserInfoStore.getInstance().getUserInfo();
		// 添加点击监听器
		submitButton.setOnClickListener(this);
		// Both registered views share onClick, which tells them apart by view id.
		reservationTypeLayout.setOnClickListener(this);
	}

	public static TextView getTitleView(ReservationActivity activity) {
		return activity.titleView;
	}

	/**
	 * Any stored value of 0 or more lets submission get past the type check in onClick.
	 */
	public static void setMaintainType(ReservationActivity activity, int i) {
		activity.maintainType = i;
	}

	public static String[] getTypeNames(ReservationActivity activity) {
		return activity.typeNames;
	}
}
