/*
 * Listens to a dashboard animation: each progress step makes the action button and guard layout
 * unclickable and posts code 17. The finish makes both clickable again and posts 19.
 * SecurityHandler's switch shows those codes as disarming in progress and disarming succeeded.
 */
package unnamed;

import com.prinevel.accessplatform.activity.SecurityActivity;

final class Angle45Callback implements AnimationListener
{
	
	private SecurityHandler handler;
	
	Angle45Callback(SecurityHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
    public final void onFinished()
	{
		System.out.println("45is over!!!");
		
		// 启用按钮
		SecurityActivity.getActionButton(this.handler.activity).setClickable(true);
		SecurityActivity.getGuardLayout(this.handler.activity).setClickable(true);
		SecurityActivity.getHandler(this.handler.activity).sendEmptyMessage(19);
	}
	
	@Override
    public final void onProgress(int angel)
	{
		System.out.println("angel is:" + angel);
		
		// 禁用按钮
		SecurityActivity.getActionButton(this.handler.activity).setClickable(false);
		SecurityActivity.getGuardLayout(this.handler.activity).setClickable(false);
		SecurityActivity.getHandler(this.handler.activity).sendEmptyMessage(17);
	}
}
