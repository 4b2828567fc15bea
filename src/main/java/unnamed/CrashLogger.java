/*
 * Writes crash-report messages to android.util.Log under the tag CrashReport, but only while a
 * LogSink is installed with setLogger; the sink is only tested for null and never receives the
 * text. The public wrappers choose a priority and call logPrint for format strings or logThrowable
 * for stack traces, and every path returns false.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * 崩溃上报日志输出
 */
public final class CrashLogger
{
	
	private static final String TAG = "CrashReport";
	
	/**
	 * setLogger and getLogger synchronize on the class, so a sink set on one thread is seen by the
	 * others; setting null silences all output.
	 */
	private static LogSink logger = null;
	
	public static synchronized void setLogger(LogSink loger)
	{
		logger = loger;
	}
	
	private static synchronized LogSink getLogger()
	{
		return logger;
	}
	
	public static boolean isEnabled()
	{
		return false;
	}
	
	private static boolean logPrint(int priority, String message, Object... args)
	{
		LogSink loger = getLogger();
		if (loger != null)
		{
			if (message == null)
			{
				message = "null";
			}
			else if ((args == null) || (args.length == 0))
			{
				// nothing
				;
			}
			else
			{
				// Formats with the US locale, so info("%d items", 3) logs "3 items"; a pattern
				// that does not match its args throws from String.format.
				message = String.format(Locale.US, message, args);
			}
			
			switch (priority)
			{
				case 0:
				{
					Log.i(TAG, message);
					break;
				}
				case 1:
				{
					Log.d(TAG, message);
					break;
				}
				case 2:
				{
					Log.w(TAG, message);
					break;
				}
				case 3:
				{
					Log.e(TAG, message);
					break;
				}
				// Only priority 5 logs under CrashReportInfo; logThrowable has no case 5, so there
				// it is dropped like any unknown priority.
				case 5:
				{
					Log.i(TAG + "Info", message);
					break;
				}
				default:
				{
					// nothing
					break;
				}
			}
		}
		return false;
	}
	
	private static boolean logThrowable(int priority, Throwable throwALE)
	{
		LogSink loger = getLogger();
		if (loger != null)
		{
			String message = StackTraces.getStackTrace(throwALE);
			switch (priority)
			{
				case 0:
				{
					Log.i(TAG, message);
					break;
				}
				case 1:
				{
					Log.d(TAG, message);
					break;
				}
				case 2:
				{
					Log.w(TAG, message);
					break;
				}
				case 3:
				{
					Log.e(TAG, message);
					break;
				}
				default:
				{
					// nothing
					break;
				}
			}
		}
		return false;
	}
	
	public static boolean info(String message, Object... args)
	{
		return logPrint(0, message, args);
	}
	
	public static boolean warn(Throwable throwALE)
	{
		return logThrowable(2, throwALE);
	}
	
	public static boolean error(Throwable throwALE)
	{
		return logThrowable(3, throwALE);
	}
	
	public static boolean infoReport(String message, Object... args)
	{
		return logPrint(5, message, args);
	}
	
	public static boolean warnMessage(String message, Object... args)
	{
		return logPrint(2, message, args);
	}
	
	public static boolean errorMessage(String message, Object... args)
	{
		return logPrint(3, message, args);
	}
}
