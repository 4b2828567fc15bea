package unnamed;

/**
 * 日志工具类
 */
public final class LogUtil {

	public static void logInfo(Class tag, String msg) {
		AppUtils.logInfo(tag, msg);
	}
}
