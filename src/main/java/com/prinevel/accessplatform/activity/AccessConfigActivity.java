/*
 * Lets the user view and edit the access-control server IP and port, kept as strings under
 * access_ip and access_port in the "setting" preferences. onCreate fills the two fields from those
 * keys, or from ServerUrls.baseUrl when either key is empty. The save button writes both fields
 * back and closes the screen, and the back layout closes it without saving.
 */
package com.prinevel.accessplatform.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ResourceIds;
import unnamed.ServerUrls;

/**
 * 门禁设置界面
 * 		用于设置门禁服务器IP地址与端口
 */
public class AccessConfigActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout backLayout;	//返回按钮
	private EditText ipEdit;	//ip输入框
	private EditText portEdit;	//端口输入框
	private Button saveButton;	//保存按钮

	@Override
	protected final void hideTitleBar() {
		/*设置标题栏隐藏*/
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == ResourceIds.back_layout) {	//返回按钮单击事件
			this.finish();
		}else if(v.getId() == ResourceIds.save_button) {	//保存按钮单击事件
			/*获取输入框中的内容*/
			String access_ip = ipEdit.getText().toString();
			String access_port = portEdit.getText().toString();
			
			/*将新的服务器地址存入XML*/
			SharedPreferences setting = this.getSharedPreferences("setting", Context.MODE_APPEND);
			SharedPreferences.Editor editor = setting.edit();
			editor.putString("access_ip", access_ip);
			editor.putString("access_port", access_port);
			// commit writes synchronously, so both values are stored before finish returns to the
			// previous screen. Input is not checked. If an empty field is saved, the next visit
			// sees an empty key and falls back to the baseUrl defaults for both fields.
			editor.commit();
			
			this.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(ResourceIds.activity_access_config);	//设置布局文件
		
		/*获取页面上的控件*/
		backLayout = (LinearLayout) this.findViewById(ResourceIds.back_layout);
		
		ipEdit = (EditText) this.findViewById(ResourceIds.ip_edit);
		portEdit = (EditText) this.findViewById(ResourceIds.port_edit);
		
		saveButton = (Button) this.findViewById(ResourceIds.save_button);
		
		/*从XML中读取门禁服务器地址*/
		String access_ip = "";
		String access_port = "";
		
		SharedPreferences setting = this.getSharedPreferences("setting", Context.MODE_APPEND);
		access_ip = setting.getString("access_ip", "");
		access_port = setting.getString("access_port", "");
		
		// Both keys must be non-empty. A single saved value on its own is ignored, and the
		// defaults replace both fields.
		if(!access_ip.isEmpty() && !access_port.isEmpty()) {	//若XML中有门禁服务器地址,则显示出来
			/*在editText中显示地址*/
			ipEdit.setText(access_ip);
			portEdit.setText(access_port);
		}else {	//否则显示默认的HTTP地址
			// The port is the text between the last ':' and the last '/', and the IP is the text
			// from index 7 up to the last ':'. For example, if the last ':' is at index 20 and the
			// last '/' at 25, the port is characters 21 to 24 and the IP is characters 7 to 19.
			// substring throws if the last '/' comes before the last ':'.
			int portMax = ServerUrls.baseUrl.lastIndexOf(":");
			int portMin = ServerUrls.baseUrl.lastIndexOf("/");
			access_port = ServerUrls.baseUrl.substring(portMax+1, portMin);
			access_ip = ServerUrls.baseUrl.substring(7,portMax);
			
			ipEdit.setText(access_ip);
			portEdit.setText(access_port);
		}
		
		backLayout.setOnClickListener(this);	//给控件设置监听
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
