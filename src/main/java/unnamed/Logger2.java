package unnamed;

import android.util.Log;

/**
 * 日志工具类，tag 可为字符串或类
 */
public final class Logger2 {

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(Class tag, String msg) {
		AppUtils.logInfo(tag, msg);
	}

	public static void log(String tag, String msg) {
		info(tag, msg);
	}

	public static void log(Class tag, String msg) {
		info(tag, msg);
	}
}
