/*
 * Handles the reply to a request that turns the device ringtone on or off, with enable telling
 * which was asked. Both paths first dismiss the progress dialog. Only the exact reply "0,set OK."
 * counts as success, which updates the status text and shows a success toast. Any other non-empty
 * reply, or an error, shows the failure toast for the requested direction.
 */
package unnamed;

import com.prinevel.accessplatform.activity.ConfigurationActivity;

public final class RingStateCallback2 implements SocketListener {
	private ConfigurationActivity activity;
	private final boolean enable;

	public RingStateCallback2(ConfigurationActivity activity, boolean enable) {
		this.activity = activity;
		this.enable = enable;
	}

	@Override
	public final void onReceive(String content) {
		AppUtils.dismissDialog(ConfigurationActivity.getProgressDialog(this.activity));
		Logger.info("ConfigurationActivity", "-------change--content----->" + content);
		// A null or empty reply shows nothing beyond closing the dialog.
		if(content != null && !"".equals(content)) {
			if("0,set OK.".equals(content)) {
				if(this.enable) {
					ConfigurationActivity.getStatusView(this.activity).setText("开启");
					ToastUtil2.makeText(ConfigurationActivity.getHostContext(this.activity), "打开室内机铃声成功").show();
				} else {
					ConfigurationActivity.getStatusView(this.activity).setText("关闭");
					ToastUtil2.makeText(ConfigurationActivity.getHostContext(this.activity), "关闭室内机铃声成功").show();
				}
			} else if(this.enable) {
				ToastUtil2.makeText(ConfigurationActivity.getHostContext(this.activity), "打开室内机铃声失败").show();
			} else {
				ToastUtil2.makeText(ConfigurationActivity.getHostContext(this.activity), "关闭室内机铃声失败").show();
			}
		}

	}

	@Override
	public final void onError(Throwable error) {
		// The dialog is closed before the failure toast, just as in onReceive.
		AppUtils.dismissDialog(ConfigurationActivity.getProgressDialog(this.activity));
		Logger.info("ConfigurationActivity", "AccessPlatform : change RingState is failed!!").send();
		if(this.enable) {
			ToastUtil2.makeText(ConfigurationActivity.getHostContext(this.activity), "打开室内机铃声失败").show();
		} else {
			ToastUtil2.makeText(ConfigurationActivity.getHostContext(this.activity), "关闭室内机铃声失败").show();
		}

	}
}
