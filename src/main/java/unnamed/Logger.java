package unnamed;

import android.util.Log;

/**
 * 日志条目：静态方法建一条日志，再由调用的方法定级别写出
 */
public final class Logger {
	private String tag;
	private String msg;

	private Logger(String tag, String msg) {
		this.tag = tag;
		this.msg = msg;
	}

	public static Logger create(String tag, String msg) {
		return new Logger(tag, msg);
	}

	public static Logger info(String tag, String msg) {
		return create(tag, msg);
	}

	public static Logger log(String tag, String msg) {
		return create(tag, msg);
	}

	public static Logger obtain(String tag, String msg) {
		return create(tag, msg);
	}

	public void info() {
		Log.i(tag, msg);
	}

	public void debug() {
		Log.d(tag, msg);
	}

	public void warn() {
		Log.w(tag, msg);
	}

	public void error() {
		Log.e(tag, msg);
	}

	public void e() {
		error();
	}

	// 不带级别的名字按 info 写出
	public void print() {
		info();
	}

	public void send() {
		info();
	}

	public void write() {
		info();
	}

	public void log() {
		info();
	}
}
