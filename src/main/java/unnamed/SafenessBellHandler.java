/*
 * Handler for the bell screen that serves two message codes. Code 2 stops and releases the
 * activity's alarm player if it is playing, cancels its timer and redraws the bell. Code 10 drives
 * a once-per-second countdown by reposting itself and decrementing the activity's countdown until
 * it reaches zero, then redraws the bell.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

public final class SafenessBellHandler extends Handler {

	private SafenessBellActivity activity;
	
	// construct
	public SafenessBellHandler(SafenessBellActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            //停止响铃
            case 2: {
            	AlertHelper alarm = SafenessBellActivity.getAlarm(activity);
            	// The player is released only while playing; a stopped but non-null player is left
            	// as is.
            	if (alarm.player != null && alarm.player.isPlaying()) {
            		alarm.player.stop();
            		alarm.player.reset();
            		alarm.player.release();
            		alarm.player = null;
            	}
            	if (alarm.timer != null) {
            		alarm.timer.cancel();
            		alarm.timer = null;
            	}
                //重置页面显示；
                SafenessBellActivity.refreshBell(activity, SafenessBellActivity.getBell(activity));
                break;
            }
            //倒计时消息
            case 10:
            	
            	if(SafenessBellActivity.getCountdown(activity) <= 0){
            		//倒计时结束
            		//重置页面显示；
                    SafenessBellActivity.refreshBell(activity, SafenessBellActivity.getBell(activity));
            	}else{
            		SafenessBellActivity.getTipView(activity).setText("下次响铃时间：" + "\n" + "　"+ SafenessBellActivity.formatDuration(SafenessBellActivity.getCountdown(activity)));
               	    
            		// Removing pending 10s first keeps a single tick chain, so a duplicate code 10
            		// cannot make the countdown run faster.
            		SafenessBellActivity.getHandler(activity).removeMessages(10);
            		SafenessBellActivity.getHandler(activity).sendEmptyMessageDelayed(10, 1000);
            		// Example: countdown 3 shows 3, 2 and 1 on successive ticks one second apart,
            		// and the tick that finds 0 resets the bell view.
            		SafenessBellActivity.setCountdown(activity, SafenessBellActivity.getCountdown(activity) - 1);// 将剩余时间减1
            	}
            	
                break;
            default:
        }
        super.handleMessage(msg);
    }
}
