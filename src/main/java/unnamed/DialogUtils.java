package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * 对话框、字符串校验与日志的工具类
 */
public final class DialogUtils {

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	public static boolean isBlank(String str) {
		return AppUtils.isBlank(str);
	}

	// 全是数字
	public static boolean isNumeric(String str) {
		return str.matches("[0-9]+");
	}

	public static boolean isEmail(String str) {
		return Patterns.EMAIL_ADDRESS.matcher(str).matches();
	}

	public static boolean isValidEmail(String str) {
		return isEmail(str);
	}

	// 手机号：1 开头的 11 位数字
	public static boolean isMobileNumber(String str) {
		return str.matches("1[0-9]{10}");
	}

	// 电话号码：手机号，或带区号的固定电话，如 010-12345678
	public static boolean isPhoneNumber(String str) {
		return isMobileNumber(str) || str.matches("0[0-9]{2,3}-?[0-9]{7,8}");
	}

	public static boolean isValidPhone(String str) {
		return isPhoneNumber(str);
	}

	// IPv4 地址：四段 0-255
	public static boolean isValidIp(String str) {
		return str.matches("((25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])");
	}

	// 端口：1-65535
	public static boolean isValidPort(String str) {
		if (!isNumeric(str) || str.length() > 5) {
			return false;
		}
		int port = Integer.parseInt(str);
		return port >= 1 && port <= 65535;
	}

	// 请求等待框，不可取消，由回调关闭
	public static Dialog showProgressDialog(Activity activity, String msg) {
		return AppUtils.showLoadingDialog(activity, msg, false);
	}

	public static Dialog showProgress(Activity activity, String msg) {
		return showProgressDialog(activity, msg);
	}

	public static void dismissDialog(Dialog dialog) {
		AppUtils.dismissDialog(dialog);
	}

	public static void dismiss(Dialog dialog) {
		dismissDialog(dialog);
	}

	public static void showSingleChoice(Activity activity, int titleId, String[] items, int checkedItem,
			DialogInterface.OnClickListener listener) {
		AppUtils.showSingleChoiceDialog(activity, titleId, items, checkedItem, listener);
	}

	// 会话的 online 即校园认证（房间）状态：未认证时询问是否跳转认证界面，"否"只关闭对话框
	public static void showCertificationPrompt(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("该用户未进行个人信息认证，是否跳转认证？").setCancelable(false)
				.setPositiveButton("是", new AuthDialogListener(activity)).setNegativeButton("否", null).create().show();
	}

	public static void showLoginPrompt(Activity activity) {
		showCertificationPrompt(activity);
	}

	public static void handleNotLoggedIn(Activity activity) {
		showCertificationPrompt(activity);
	}

	public static void logInfo(Class tag, String msg) {
		AppUtils.logInfo(tag, msg);
	}

	public static void log(Class tag, String msg) {
		logInfo(tag, msg);
	}
}
