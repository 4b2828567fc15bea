/*
 * Holds the application id as a mutable public static string that any code can read or replace.
 */
package unnamed;

/**
 * 应用程序的常量定义
 */
public final class AppConstants {
    public static String appId = "YOUR_APP_ID";
}
