/*
 * Runs a two-way audio call with a peer whose address and ports are typed into the form. Pressing
 * the call button validates the inputs, then starts an AudioPlaybackReceiver on the receive port
 * and an IntercomAudioSender toward the send address, each on its own thread; pressing it again
 * hangs up. getManager ends the call by interrupting both threads and releasing both workers, and
 * onDestroy calls it too.
 */
package com.prinevel.accessplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.AudioPlaybackReceiver;
import unnamed.DialogUtils;
import unnamed.IntercomAudioSender;
import unnamed.Logger;
import unnamed.ResourceIds;
import unnamed.ToastUtil2;

public class OneKeyHelpActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backButton;
	private EditText etSendIp;
	private EditText etSendPort;
	private EditText etReceivePort;
	private Button btnCall;

	private AudioPlaybackReceiver receiver;
	private IntercomAudioSender sender;

	private Thread receiverThread;
	private Thread senderThread;
	/**
	 * Always false in this screen; passed to the receiver and written to the log.
	 */
	private boolean isHandsFree;
	/**
	 * Chooses what the call button does next: true means the next press hangs up.
	 */
	private boolean isCalling = false;

	@Override
	protected final void hideTitleBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onClick(View v) {
		int key = v.getId();
		if (key == ResourceIds.back_button) {
			this.finish();
		} else if (key == ResourceIds.call_button) {
			if (isCalling) {
				getManager();
				isCalling = false;
				btnCall.setText("call");
				btnCall.setBackgroundColor(Color.parseColor("#54C935"));
			} else {
				String sendIp = etSendIp.getText().toString();
				// Each field is checked in turn, and the first bad one shows a toast and returns,
				// so no thread starts on partial input.
				if (TextUtils.isEmpty(sendIp) || !DialogUtils.isValidIp(sendIp)) {
					ToastUtil2.makeText(getApplicationContext(), "请输入正确sendIP").show();
					return;
				}

				String sendPortStr = etSendPort.getText().toString();
				if (TextUtils.isEmpty(sendPortStr) || !DialogUtils.isValidPort(sendPortStr)) {
					ToastUtil2.makeText(getApplicationContext(), "请输入正确sendPort").show();
					return;
				}

				String receiverPortStr = etReceivePort.getText().toString();
				if (TextUtils.isEmpty(receiverPortStr) || !DialogUtils.isValidPort(receiverPortStr)) {
					ToastUtil2.makeText(getApplicationContext(), "请输入正确receiverPort").show();
					return;
				}

				// Parsed only after isValidPort has accepted the text.
				int sendPort = Integer.valueOf(sendPortStr);
				int receiverPort = Integer.valueOf(receiverPortStr);
				isHandsFree = false;

				Logger.log(
						"OneKeyHelpActivity",
						"sendIP=" + sendIp + " sendPort=" + sendPort + " receiverPort=" + receiverPort
								+ " isHandfree=" + isHandsFree).print();

				receiver = new AudioPlaybackReceiver(receiverPort, this.getApplicationContext(), isHandsFree);
				// The sender is also given the receive port.
				sender = new IntercomAudioSender(sendIp, sendPort, receiverPort);
				receiverThread = new Thread(receiver);
				senderThread = new Thread(sender);
				receiverThread.start();
				senderThread.start();

				isCalling = true;
				btnCall.setText("hang up");
				btnCall.setBackgroundColor(Color.parseColor("#DD3615"));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(ResourceIds.layout_one_key_help);

		backButton = (LinearLayout) this.findViewById(ResourceIds.back_button);
		etSendIp = (EditText) this.findViewById(ResourceIds.send_ip_edit);
		etSendPort = (EditText) this.findViewById(ResourceIds.send_port_edit);
		etReceivePort = (EditText) this.findViewById(ResourceIds.receive_port_edit);
		btnCall = (Button) this.findViewById(ResourceIds.call_button);

		backButton.setOnClickListener(this);
		btnCall.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getManager();
	}

	/**
	 * Each thread field is cleared before interrupt, so a second call, such as onDestroy after a
	 * hang-up, finds null and does nothing. Each worker is released only when its thread field was
	 * set.
	 */
	private void getManager() {
		if (receiverThread != null) {
			Thread dummy = receiverThread;
			receiverThread = null;
			dummy.interrupt();
			if (receiver != null) {
				receiver.release();
				receiver = null;
			}
		}

		if (senderThread != null) {
			Thread dummy = senderThread;
			senderThread = null;
			dummy.interrupt();
			if (sender != null) {
				sender.release();
				sender = null;
			}
		}
	}

}
