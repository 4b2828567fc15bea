/*
 * Drives the arm/disarm screen from message codes on the handler's thread. Codes 0 and 1 send the
 * guard command off or on, 2 and 3 mark the guard state, and 4 and 5 are the two toggle paths,
 * each branching on the activity's current state. Codes 12 to 15 and 16 to 19 set the status text
 * for the two directions. The animation callbacks post 13/15 and 17/19 back here as they run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prinevel.accessplatform.activity.SecurityActivity;

/**
 * 布撤防状态Handler
 */
public final class SecurityHandler extends Handler {

	/**
	 * 布撤防界面
	 */
	SecurityActivity activity;

	public SecurityHandler(SecurityActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:

				SecurityActivity.sendGuardCommand(activity, false);
				break;
			case 1:

				SecurityActivity.sendGuardCommand(activity, true);
				break;
			case 2:

				SecurityActivity.markGuardOn(activity, true);

				break;
			case 3:

				SecurityActivity.markGuardOff(activity, true);
				break;
			// With state 1 this sends no command: it posts 12, which is handled on a later loop
			// pass, and shows a prompt. With state 2 it sends the off command and animates the
			// dashboard to 310 with Angle45Callback. Any other state does nothing.
			case 4:

				switch (SecurityActivity.getState(activity)) {
					case 1:

						SecurityActivity.getHandler(activity).sendEmptyMessage(12);

						DialogBuilder dialogBuilderbu = new DialogBuilder(activity);
						dialogBuilderbu.title = "检测为布防状态";
						dialogBuilderbu.message = "提示";
						dialogBuilderbu.setNegativeButton("取消", new SecurityCancelListener(this));
						dialogBuilderbu.setPositiveButton("确定", new SecurityConfirmListener(this));
						dialogBuilderbu.create().show();
						break;
					case 2:

						SecurityActivity.sendGuardCommand(activity, false);

						SecurityActivity.getDashboard(activity).startAnimation(new Angle45Callback(this), 310, 2);
						SecurityActivity.getActionButton(activity).setBackgroundResource(ResourceIds.backgroundRed);// 按钮变为红色
						break;

					default:
						break;
				}
				break;
			// Mirror of case 4: state 1 sends the on command and animates to 45 with
			// Angle315Callback, while state 2 posts 16 and shows a prompt. Any other state does
			// nothing.
			case 5:
				switch (SecurityActivity.getState(activity)) {
					case 1:

						SecurityActivity.sendGuardCommand(activity, true);

						SecurityActivity.getDashboard(activity).startAnimation(new Angle315Callback(this), 45, 1);

						SecurityActivity.getActionButton(activity).setBackgroundResource(ResourceIds.backgroundGreen);// 按钮变为绿色
						break;
					case 2:

						SecurityActivity.getHandler(activity).sendEmptyMessage(16);

						DialogBuilder dialogBuilderbuc = new DialogBuilder(activity);
						dialogBuilderbuc.title = "检测为撤防状态";
						dialogBuilderbuc.message = "提示";
						dialogBuilderbuc.setNegativeButton("取消", new SecurityEnableConfirmListener(this));
						dialogBuilderbuc.setPositiveButton("确定", new SecurityEnableConfirmListenerAlt(this));
						dialogBuilderbuc.create().show();
						break;

					default:
						break;
				}
				break;
			case 6:
				SecurityActivity.showStatusError(activity);
				break;
			case 12:// 改变文字
				SecurityActivity.setStatusText(activity, "布防");
				break;
			case 13:
				SecurityActivity.setStatusText(activity, "布防中...");
				break;
			// Only the failure and success codes play a sound, each with its own sound id.
			case 14:
				SecurityActivity.setStatusText(activity, "布防失败");
				activity.playSound(2, 0);
				break;
			case 15:
				SecurityActivity.setStatusText(activity, "布防成功");
				activity.playSound(1, 0);
				break;

			case 16:
				SecurityActivity.setStatusText(activity, "撤防");
				break;
			case 17:
				SecurityActivity.setStatusText(activity, "撤防中...");
				break;
			case 18:
				SecurityActivity.setStatusText(activity, "撤防失败");
				activity.playSound(4, 0);
				break;
			case 19:
				SecurityActivity.setStatusText(activity, "撤防成功");
				activity.playSound(3, 0);
				break;
		}
	}
}
