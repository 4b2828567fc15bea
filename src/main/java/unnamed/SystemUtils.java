/*
 * Static helpers for the device id, optional JSON strings and alarms that fire AlarmReceiver
 * broadcasts. setAlarm2 and cancelAlarm2 manage one alarm under request code 10 and mirror its
 * trigger time in the setting preferences, with -1 written after a cancel. scheduleAlarms manages
 * up to three daily repeating alarms under request codes 0 to 2, so it never touches the
 * request-code-10 alarm.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.fenlevel.smarthomehelper.receiver.AlarmReceiver;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemUtils {

	/**
	 * 获取设备序列号imei
	 * 
	 * @param ct
	 *            上下文
	 */
	public static String getImei(Context ct) {
		TelephonyManager telephonyManager = (TelephonyManager) ct
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The id is logged and returned as the telephony service gives it, which can be null.
		String imei = telephonyManager.getDeviceId();
		Logger2.log(SystemUtils.class, "imei=" + imei);
		return imei;

	}

	public static String optJsonString(JSONObject object, String name)
			throws JSONException {
		// Unlike JSONObject.optString, a missing key yields null rather than an empty string; for
		// a present key, any JSONException from getString is passed on.
		boolean containName = object.has(name);
		String result;
		if (containName) {
			result = object.getString(name);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * 取消闹钟
	 */
	public static void cancelAlarm2(Activity ct, int requestCode) {
		Logger2.log(SystemUtils.class, "cancelAlarm()-->requestCode=10");
		// The argument is overwritten, so every call targets the request-code-10 alarm whatever
		// the caller passes.
		requestCode = 10;
		// PendingIntent matching ignores extras, so this intent, which has no count, still finds
		// the one setAlarm2 registered.
		Intent intent = new Intent(ct, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ct,
				requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) ct
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pendingIntent);

		SharedPreferences sharedPreferences = ct.getSharedPreferences(
				"setting", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// -1 is the value this preference holds once the alarm is cancelled.
		editor.putLong("temp_alarm_time", -1L);
		editor.commit();

	}

	/**
	 * 设置闹钟
	 * 
	 * @param triggerAtTime
	 *            执行的绝对值时间,毫秒数运算处理
	 */
	public static void setAlarm2(Activity context, int requestCode,
			long triggerAtTime, int count) {
		Logger2.log(SystemUtils.class, "setAlarm()--》requestCode-->10"
				+ "  ,count-->" + count);
		// As in cancelAlarm2, the caller's request code is replaced with 10, so both methods
		// address the same alarm.
		requestCode = 10;
		Intent intent = new Intent(context, AlarmReceiver.class);
		// FLAG_UPDATE_CURRENT below replaces the extras of an existing matching PendingIntent, so
		// the receiver sees this count.
		intent.putExtra("count", count);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Setting an alarm for a PendingIntent that already has one replaces it, so only the
		// latest trigger time stays. RTC_WAKEUP reads triggerAtTime as wall-clock milliseconds and
		// wakes the device.
		am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"setting", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong("temp_alarm_time", triggerAtTime);
		editor.commit();
	}

	public static void scheduleAlarms(Activity ct,
			RemindRegister remindRegisterObj) {

		String isOpen = remindRegisterObj.getState();

		// state must be non-null; only "1" schedules anything.
		if (isOpen.equals("1")) {

			PendingIntent pIntent = null;
			// All configured alarm times
			String alarms[] = new String[] { remindRegisterObj.getTime1(),
					remindRegisterObj.getTime2(), remindRegisterObj.getTime3() };

			// Cancel all possible alarm in order to avoid duplicate alarms for
			// same day
			for (int i = 0; i < alarms.length; i++) {
				// Request codes 0, 1 and 2 are cancelled even for empty slots, so a time removed
				// since the last call stops firing.
				pIntent = PendingIntent.getBroadcast(ct, i, new Intent(ct,
						AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
				((AlarmManager) ct.getSystemService(Context.ALARM_SERVICE))
						.cancel(pIntent);
			}

			for (int i = 0; i < alarms.length; i++) {

				// Only times split into exactly three colon-separated parts are scheduled, for
				// example 07:30:00. Each part must parse as an integer or Integer.valueOf throws
				// NumberFormatException.
				if (alarms[i] == null
						|| alarms[i].split(":").length != 3) {
					continue;
				}

				Intent aIntent = new Intent(ct, AlarmReceiver.class);
				aIntent.putExtra("count", 1);
				aIntent.putExtra("safenessTime", alarms[i]);

				// Request code i pairs this alarm with the one cancelled above for the same slot.
				pIntent = PendingIntent.getBroadcast(ct, i, aIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				long now = System.currentTimeMillis();
				long target = now;
				String alarm[] = alarms[i].split(":");

				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				// Switching the zone after setting the instant makes the hour, minute and second
				// below count in GMT+8, whatever the device's zone.
				calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));

				// Set the alarm's time according to the alarms
				calendar.set(Calendar.HOUR_OF_DAY,
						Integer.valueOf(alarm[0]));
				calendar.set(Calendar.MINUTE, Integer.valueOf(alarm[1]));
				calendar.set(Calendar.SECOND, Integer.valueOf(alarm[2]));
				calendar.set(Calendar.MILLISECOND, 0);

				target = calendar.getTimeInMillis();

				// If the alarm is behind current time, advances one day
				if (now > target) {
					calendar.add(Calendar.DATE, 1);
					target = calendar.getTimeInMillis();
				}

				AlarmManager alarmManager = ((AlarmManager) ct
						.getSystemService(Context.ALARM_SERVICE));

				// The alarm repeats every day from target, and every firing from this path carries
				// a count extra of 1.
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, target,
						AlarmManager.INTERVAL_DAY, pIntent);

			}
		} else {
			Logger2.log(SystemUtils.class, "平安钟功能没有开启");

		}

	}

}
