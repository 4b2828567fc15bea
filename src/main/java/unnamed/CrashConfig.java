/*
 * Bundles a context, three crash-report library objects and a crash callback into one holder, so
 * they travel together as a single argument. The fields are public and mutable, so any code that
 * holds the object can replace them.
 */
package unnamed;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 异常配置信息
 */
public final class CrashConfig
{
	
	/**
	 * 上下文
	 */
	public Context context;
	/**
	 * 异常捕获模块
	 */
	public com.tencent.bugly.crashreport.crash.b crashModule;
	/**
	 * 异常策略
	 */
	public com.tencent.bugly.crashreport.common.strategy.c strategy;
	/**
	 * 设备信息
	 */
	public com.tencent.bugly.crashreport.common.info.a deviceInfo;
	/**
	 * 异常回调
	 */
	public CrashReport.CrashHandleCallback crashCallback;
	
	public CrashConfig(Context context, com.tencent.bugly.crashreport.crash.b crashModule,
			com.tencent.bugly.crashreport.common.strategy.c strategy,
			com.tencent.bugly.crashreport.common.info.a deviceInfo, CrashReport.CrashHandleCallback crashCallback)
	{
		// Stores each argument as given, with no null checks.
		this.context = context;
		this.crashModule = crashModule;
		this.strategy = strategy;
		this.deviceInfo = deviceInfo;
		this.crashCallback = crashCallback;
	}
}
