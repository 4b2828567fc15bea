package unnamed;

import android.util.Log;

/**
 * 异常堆栈转字符串
 */
public final class StackTraces {

	public static String getStackTrace(Throwable t) {
		return Log.getStackTraceString(t);
	}
}
