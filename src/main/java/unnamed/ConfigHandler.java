/*
 * Turns ring messages into activity calls on the handler's thread: code 6 switches the ring off,
 * code 7 switches it on, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prinevel.accessplatform.activity.ConfigurationActivity;

/**
 * 声音设置
 */
public final class ConfigHandler extends Handler {

	/**
	 * 配置界面
	 */
	private ConfigurationActivity activity;

	public ConfigHandler(ConfigurationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 6:
				ConfigurationActivity.toggleRing(this.activity, false);
				break;
			case 7:
				ConfigurationActivity.toggleRing(this.activity, true);
				break;
		}
	}

}
