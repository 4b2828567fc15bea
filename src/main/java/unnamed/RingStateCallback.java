/*
 * Handles the reply to a ring-state query by hiding the activity's progress dialog and showing the
 * reported state in the status view. On failure it shows an error dialog whose two buttons both
 * just close it.
 */
package unnamed;

import com.prinevel.accessplatform.activity.ConfigurationActivity;

/**
 * 获取铃声状态
 */
public final class RingStateCallback implements SocketListener {

	/**
	 * 配置界面
	 */
	private ConfigurationActivity activity;

	public RingStateCallback(ConfigurationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(String content) {
		Logger.log("ConfigurationActivity", "-------get---content----->" + content).print();
		AppUtils.dismissDialog(ConfigurationActivity.getProgressDialog(this.activity));//进度消失
		// Only the exact replies "0,on." and "0,off." change the text. Any other reply, such as
		// "0,on" without the dot, leaves the text unchanged, though the progress dialog is already
		// gone.
		if (content != null && (!"".equals(content))) {
			if ("0,on.".equals(content)) {// 铃声开启
				ConfigurationActivity.getStatusView(this.activity).setText("开启");// 设置文字
			}
			if ("0,off.".equals(content)) {// 铃声关闭
				ConfigurationActivity.getStatusView(this.activity).setText("关闭");// 设置文字
			}
		}
	}

	@Override
	public final void onError(Throwable ce) {
		AppUtils.dismissDialog(ConfigurationActivity.getProgressDialog(this.activity));//进度消失
		Logger.log("ConfigurationActivity", "AccessPlatform : get ring state is failed").print();
		DialogBuilder builder = new DialogBuilder(this.activity);
		builder.title = "获取铃声状态失败";
		builder.message = "错误";
		builder.setNegativeButton("取消", new RingReadErrorCancelListener(this));
		builder.setPositiveButton("确定", new RingReadErrorConfirmListener(this));
		builder.create().show();
	}
}
