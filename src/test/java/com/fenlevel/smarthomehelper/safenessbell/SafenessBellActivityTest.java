package com.fenlevel.smarthomehelper.safenessbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Backend.idleUntil;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.activity.LoginActivity;
import com.fenlevel.smarthomehelper.application.Application;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import unnamed.Backend;
import unnamed.RemindRegister;
import unnamed.User;

/**
 * The safeness bell against the back-end stand-in: a login that finds the phone's registration schedules it; ring,
 * report safe, fetch and modify the registration, and the reminder registration form.
 */
@RunWith(RobolectricTestRunner.class)
public class SafenessBellActivityTest {
	private static final String IMEI = "860000000000001";
	@Rule
	public final Backend backend = new Backend();
	private Application app;

	@Before
	public void phone() {
		app = (Application) RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
	}

	/** A logged-in card user, as the login stores him; registered ones also get the login's RemindRegister. */
	private void logIn(boolean registered) {
		User user = new User();
		user.setUserName("zhang");
		user.setUser("card1");
		user.setCommunity("c1");
		user.setCommunityName("幸福小区");
		if (registered) {
			user.setAuthenticated(true);
			RemindRegister bell = new RemindRegister();
			bell.setSerial(IMEI);
			bell.setName("张三");
			bell.setRoom("301");
			bell.setTime1("00:00:00");
			bell.setTime2("23:59:59");
			bell.setTime3("23:59:59");
			bell.setState("1");
			app.saveObject(RemindRegister.class, bell);
		}
		app.saveObject(User.class, user);
	}

	/** The phone's registration as the back office holds it. */
	private Map<String, String> onServer(String state) {
		return Backend.row("remindRegister", "name", "张三", "birthday", "1950-03-07 00:00:00", "sex", "1", "registerPhone",
				"13800000001", "serial", IMEI, "telephone", "13800000002", "illRecord", "高血压", "areaName", "A区",
				"ridgepoleName", "1栋", "room", "301", "time1", "08:00:00", "time2", "14:00:00", "time3", "20:00:00",
				"createTime", "2016-01-01", "user", "card1", "state", state);
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void loginWithThePhonesRegistrationSchedulesTheBellThatOpensIt() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8")); // the phone is where the back office's times are kept
		try {
			Backend.row("user", "userName", "zhang", "password", "Abc12345!", "name", "张三", "flag", "1");
			Thread.sleep(1000 - System.currentTimeMillis() % 1000);
			String ring = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis() + 5000);
			onServer("1").put("time1", ring);
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(R.id.ed_login_userName)).setText("zhang");
			((EditText) login.findViewById(R.id.ed_login_password)).setText("Abc12345!");
			login.findViewById(R.id.btn_login_loginBtn).performClick();
			idleUntil(login::isFinishing);

			assertEquals(3, alarms().getScheduledAlarms().size()); // the day's three rings
			ShadowAlarmManager.ScheduledAlarm first = alarms().getScheduledAlarms().stream()
					.filter(a -> ring.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("safenessTime")))
					.findFirst().get();
			Thread.sleep(Math.max(0, first.triggerAtTime - System.currentTimeMillis()));
			first.operation.send();
			shadowOf(Looper.getMainLooper()).idle();
			Intent bell = shadowOf(app).getNextStartedActivity();
			assertEquals(SafenessBellActivity.class.getName(), bell.getComponent().getClassName());
			assertEquals(ring, bell.getStringExtra("safenessTime"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void ringsThenReportsSafe() throws Exception {
		logIn(true);
		onServer("1");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
				new ShadowMediaPlayer.MediaInfo(30000, 0));
		Intent ring = new Intent(app, SafenessBellActivity.class).putExtra("count", 1); // as AlarmReceiver opens it
		SafenessBellActivity bell = Robolectric.buildActivity(SafenessBellActivity.class, ring).setup().get();

		assertTrue(text(bell, R.id.tv_safeness_info).startsWith("第1次响铃"));
		assertTrue(SafenessBellActivity.getAlarm(bell).player.isPlaying());
		ShadowAlarmManager.ScheduledAlarm again = alarms().getNextScheduledAlarm();
		assertEquals(2, shadowOf(again.operation).getSavedIntent().getIntExtra("count", 0));
		assertTrue(again.triggerAtTime - System.currentTimeMillis() > 4 * 60 * 1000);

		bell.findViewById(R.id.ll_call_safeness).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(SafenessBellActivity.getAlarm(bell).player); // the ringing stopped
		idleUntil(() -> "平安消息已送达".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> record = Backend.server.store.table("remindRecord").get(0);
		assertEquals(IMEI, record.get("serial"));
		assertEquals("张三", record.get("name"));
		assertEquals("301", record.get("room"));
		assertEquals("card1", record.get("user"));
		assertEquals("幸福小区", record.get("communityName"));
		assertTrue(alarms().getScheduledAlarms().isEmpty()); // no repeat ring
		assertEquals("下次响铃时间：\n　23:59:59", text(bell, R.id.tv_safeness_info));
	}

	@Test
	public void fetchesRegistrationThenModifiesIt() throws Exception {
		logIn(true);
		Map<String, String> row = onServer("1");
		SafenessBellActivity bell = Robolectric.buildActivity(SafenessBellActivity.class).setup().get();
		bell.findViewById(R.id.iv_safeness_handleSafeness).performClick();

		idleUntil(() -> shadowOf(bell).peekNextStartedActivity() != null);
		Intent next = shadowOf(bell).getNextStartedActivity();
		assertEquals(HandleSafenessRemindActivity.class.getName(), next.getComponent().getClassName());
		RemindRegister saved = (RemindRegister) app.queryFirst(RemindRegister.class);
		assertEquals(Integer.parseInt(row.get("id")), saved.getRid());
		assertEquals("1950-03-07 00:00:00", saved.getBirthday());
		List<ShadowAlarmManager.ScheduledAlarm> daily = alarms().getScheduledAlarms();
		assertEquals(3, daily.size());
		SimpleDateFormat gmt8 = new SimpleDateFormat("HH:mm:ss");
		gmt8.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		for (ShadowAlarmManager.ScheduledAlarm alarm : daily) {
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
			assertEquals(gmt8.format(alarm.triggerAtTime), shadowOf(alarm.operation).getSavedIntent().getStringExtra("safenessTime"));
		}

		HandleSafenessRemindActivity edit = Robolectric.buildActivity(HandleSafenessRemindActivity.class, next).setup().get();
		assertEquals("修改登记", text(edit, R.id.tv_handlesafeness_title));
		assertEquals("张三", text(edit, R.id.et_handlesafeness_name));
		assertTrue(((RadioButton) edit.findViewById(R.id.rb_handlesafeness_female)).isChecked());
		edit.findViewById(R.id.tv_handlesafeness_birthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, picker.getDatePicker().getMonth()); // March
		picker.dismiss();
		edit.findViewById(R.id.tv_handlesafeness_time2_clear).performClick();
		edit.findViewById(R.id.btn_handlesafeness_submit).performClick();
		idleUntil(edit::isFinishing);
		assertEquals(10, shadowOf(edit).getResultCode());
		assertEquals("", row.get("time2"));
		assertEquals("1", row.get("sex"));
		assertEquals(2, alarms().getScheduledAlarms().size());
	}

	@Test
	public void registersThisPhone() throws Exception {
		logIn(false);
		SafenessBellActivity bell = Robolectric.buildActivity(SafenessBellActivity.class).setup().get();
		assertEquals("平安钟功能尚未开启", text(bell, R.id.tv_safeness_info));
		bell.findViewById(R.id.iv_safeness_handleSafeness).performClick();
		Intent next = shadowOf(bell).getNextStartedActivityForResult().intent;

		HandleSafenessRemindActivity form = Robolectric.buildActivity(HandleSafenessRemindActivity.class, next).setup().get();
		((EditText) form.findViewById(R.id.et_handlesafeness_name)).setText("李四");
		((RadioButton) form.findViewById(R.id.rb_handlesafeness_female)).setChecked(true);
		((EditText) form.findViewById(R.id.et_handlesafeness_phone)).setText("13800000003");
		((EditText) form.findViewById(R.id.et_handlesafeness_maPhone)).setText("13800000004");
		((EditText) form.findViewById(R.id.et_handlesafeness_illRecord)).setText("无");
		form.findViewById(R.id.tv_handlesafeness_birthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(1950, 2, 7);
		ok(date);
		form.findViewById(R.id.btn_handlesafeness_submit).performClick();
		assertEquals("至少设置一个提醒时间", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.tv_handlesafeness_time1).performClick();
		pickTime(13, 0); // outside 06-12: refused
		assertEquals(getString(R.string.safeness_time1), text(form, R.id.tv_handlesafeness_time1));
		form.findViewById(R.id.tv_handlesafeness_time1).performClick();
		pickTime(8, 30);
		form.findViewById(R.id.btn_handlesafeness_submit).performClick();

		idleUntil(form::isFinishing);
		assertEquals(10, shadowOf(form).getResultCode());
		Map<String, String> row = Backend.server.store.find("remindRegister", "serial", IMEI);
		assertEquals("李四", row.get("name"));
		assertEquals("1", row.get("sex"));
		assertEquals("1950-03-07", row.get("birthday"));
		assertEquals("08:30:00", row.get("time1"));
		assertEquals("card1", row.get("user"));
		assertTrue(((User) app.queryFirst(User.class)).getAuthenticated());
		assertEquals("08:30:00", ((RemindRegister) app.queryFirst(RemindRegister.class)).getTime1());

		shadowOf(bell).receiveResult(next, 10, shadowOf(form).getResultIntent()); // back on the bell, not yet enabled
		bell.findViewById(R.id.ll_call_safeness).performClick();
		idleUntil(() -> "平安消息已送达".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String getString(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static void pickTime(int hour, int minute) {
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(hour, minute);
		ok(time);
	}

	private static void ok(android.app.AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void serverRefusals() throws Exception {
		logIn(false);
		onServer("2"); // this phone is registered already, waiting for the back office
		HandleSafenessRemindActivity form = Robolectric.buildActivity(HandleSafenessRemindActivity.class).setup().get();
		for (int id : new int[] {R.id.et_handlesafeness_name, R.id.et_handlesafeness_phone, R.id.et_handlesafeness_maPhone,
				R.id.et_handlesafeness_illRecord}) {
			((EditText) form.findViewById(id)).setText("1");
		}
		form.findViewById(R.id.tv_handlesafeness_birthday).performClick();
		ok((DatePickerDialog) ShadowDialog.getLatestDialog());
		form.findViewById(R.id.tv_handlesafeness_time3).performClick();
		pickTime(19, 0);
		form.findViewById(R.id.btn_handlesafeness_submit).performClick();
		idleUntil(() -> "该设备已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertEquals(1, Backend.server.store.table("remindRegister").size());

		logIn(true); // the login says registered, but the back office has dropped the phone
		Backend.server.store.table("remindRegister").clear();
		SafenessBellActivity bell = Robolectric.buildActivity(SafenessBellActivity.class).setup().get();
		bell.findViewById(R.id.iv_safeness_handleSafeness).performClick();
		idleUntil(() -> "该手机还未设置启用或停用的提醒注册信息".equals(ShadowToast.getTextOfLatestToast()));
		bell.findViewById(R.id.ll_call_safeness).performClick();
		idleUntil(() -> "系统异常，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Backend.server.store.table("remindRecord").isEmpty());
	}
}
