/*
 * Settings screen centred on the platform ring. On creation it shows a loading dialog and sends
 * "10,get ring status." through SocketClient with a RingStateCallback. Tapping the status text
 * sends the same query with a RingStateChecker. toggleRing sends "9,set ring on" or "9,set ring
 * off" with a RingStateCallback2. These callback classes get this activity, and the static getters
 * expose its handler, context, dialog and status view. The ring button only flips a local icon and
 * ringState and sends nothing.
 */
package com.prinevel.accessplatform.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.ConfigHandler;
import unnamed.RingStateCallback;
import unnamed.RingStateCallback2;
import unnamed.RingStateChecker;
import unnamed.ResourceIds;
import unnamed.SocketClient;

/**
 * 系统设置页面，该页面存放多项用户系统设置内容
 */
public class ConfigurationActivity extends BaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{

	private Context context;
	
	/**
	 * Built during construction on the main thread, so ConfigHandler processes its messages there.
	 */
	private Handler handler = new ConfigHandler(this);
	
	public static Handler getHandler(ConfigurationActivity config) {
		return config.handler;
	}
	
	public static Context getHostContext(ConfigurationActivity config) {
		return config.context;
	}
	
	/*"响铃"按钮*/
	private Button ringButton;
	/*响铃按钮状态(取值1或2)*/
	private int ringState = 1;
	/*加载框*/
	private Dialog progressDialog;
	public static Dialog getProgressDialog(ConfigurationActivity config) {
		return config.progressDialog;
	}
	
	/**
	 * Replaces progressDialog with a new loading dialog before sending, so getProgressDialog
	 * returns the one for this request. It needs context, which is set in onCreate.
	 */
	public static void toggleRing(ConfigurationActivity config, boolean ringState) {
		config.progressDialog = AppUtils.showLoadingDialog(config.context, "请稍等", true);
		SocketClient socketClient = new SocketClient();
		String cmd = "";
		if(ringState) {
			cmd = "9,set ring on";		
		}else{
			cmd = "9,set ring off";
		}
		socketClient.connect (cmd, new RingStateCallback2(config, ringState));
	}
	
	private LinearLayout backLayout;	//返回按钮
	/*"内容显示"文本*/
	private TextView statusText;
	public static TextView getStatusView(ConfigurationActivity config) {
		return config.statusText;
	}
	
	/*铃声设置*/
	public String ringSetting;

	@Override
	public void onClick(View v) {
		if (v.getId() == ringButton.getId()) {//铃声小喇叭按钮单击监听
			System.out.println("---->in ");
			// ringState 1 shows ring_on; a tap switches to ring_off and 2, and the next tap
			// switches back. Any other value leaves the button unchanged.
			if(ringState == 1){
				ringButton.setBackgroundResource(ResourceIds.ring_off);
				ringState = 2;
			}else if (ringState == 2) {
				ringButton.setBackgroundResource(ResourceIds.ring_on);
				ringState = 1;
			}
		}else if(v.getId() == backLayout.getId()){
			this.finish();
		}else if(v.getId() == ResourceIds.ring_status_text){
			//开启平台报警,需要询问当前状态再进行切换
			ringSetting = statusText.getText().toString().trim();
			SocketClient socketClient = new SocketClient();
			socketClient.connect ("10,get ring status.",new RingStateChecker(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(ResourceIds.activity_configuration);
		
		this.findViewById(ResourceIds.system_silence_layout);
		this.findViewById(ResourceIds.silence_voice_layout);
		this.findViewById(ResourceIds.alarm_ringtone_layout);
		
		ringButton = (Button) this.findViewById(ResourceIds.ring_button);		//铃声状态显示按钮
		
		backLayout = (LinearLayout) this.findViewById(ResourceIds.config_back_layout);
		
		statusText = (TextView) this.findViewById(ResourceIds.ring_status_text);
		
		//给控件设置监听
		ringButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		statusText.setOnClickListener(this);	
		
		// context must be set before the loading dialog below, and toggleRing reads it later.
		context = this;
		progressDialog = AppUtils.showLoadingDialog(context, "请稍等", true);
		SocketClient socketClient = new SocketClient();
		socketClient.connect ("10,get ring status.",new RingStateCallback(this));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
