/*
 * Compares the ring state reported by the device with the activity's ringSetting text. When the
 * device says on but the setting is 关闭, or off but 开启, it shows a prompt whose two buttons both
 * set the status view to the device state. Otherwise it posts code 6 for on or 7 for off to the
 * activity's handler. A failed check shows an error dialog.
 */
package unnamed;

import com.prinevel.accessplatform.activity.ConfigurationActivity;

/**
 * 检测铃声状态
 */
public final class RingStateChecker implements SocketListener
{
	
	final ConfigurationActivity activity;
	
	public RingStateChecker(ConfigurationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(String content)
	{
		if (content != null && (!"".equals(content)))
		{
			if ("0,on.".equals(content))
			{
				// ringSetting must be non-null here, since equals is called on it. For example,
				// the reply "0,on." with setting 关闭 opens the prompt, while setting 开启 posts 6.
				if (activity.ringSetting.equals("关闭"))
				{
					DialogBuilder builder = new DialogBuilder(this.activity);
					builder.title = "检测铃声为开启状态";
					builder.message = "提示";
					builder.setNegativeButton("取消",
							new RingEnableCancelListener(this));
					builder.setPositiveButton("确定",
							new RingEnableConfirmListener(this));
					builder.create().show();
				}
				else
				{
					ConfigurationActivity.getHandler(activity).sendEmptyMessage(6);
				}
			}
			if ("0,off.".equals(content))
			{
				if (activity.ringSetting.equals("开启"))
				{
					DialogBuilder builder = new DialogBuilder(
							this.activity);
					builder.title = "检测铃声为关闭状态";
					builder.message = "提示";
					builder.setNegativeButton("取消",
							new RingDisableCancelListener(this));
					builder.setPositiveButton("确定",
							new RingDisableConfirmListener(this));
					builder.create().show();
				}
				else
				{
					ConfigurationActivity.getHandler(activity).sendEmptyMessage(7);
				}
			}
		}
	}
	
	@Override
	public final void onError(Throwable ce)
	{
		Logger.log("ConfigurationActivity",
				"AccessPlatform : check RingState is failed!!").print();
		// 获取失败提示
		DialogBuilder builder = new DialogBuilder(this.activity);
		builder.title = "获取铃声状态失败";
		builder.message = "错误";
		builder.setNegativeButton("取消", new RingCheckErrorCancelListener(
				this));
		builder.setPositiveButton("确定", new DismissDialogListener(this));
		builder.create().show();
	}
}
