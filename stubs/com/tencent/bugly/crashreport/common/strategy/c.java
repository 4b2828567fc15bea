// Stand-in for a Bugly strategy type (com.tencent.bugly:crashreport internals): only CrashConfig's field type.
package com.tencent.bugly.crashreport.common.strategy;

public class c {
}
