// Stand-in for a Bugly device-info type (com.tencent.bugly:crashreport internals): only CrashConfig's field type.
package com.tencent.bugly.crashreport.common.info;

public class a {
}
