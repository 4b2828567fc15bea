// Stand-in for a Bugly crash-module type (com.tencent.bugly:crashreport internals): only CrashConfig's field type.
package com.tencent.bugly.crashreport.crash;

public class b {
}
