/*
 * Process-wide singleton that brings up the app's background pieces in one init call. The call
 * starts InitService, clears AppState.instance and then calls AppState.getInstance(), and
 * registers a ScreenBroadcastReceiver for screen and unlock events. It then applies any locale
 * saved under the "set_locale" preference and finally initializes StorageManager. The initialized
 * flag is written only from init's override argument or from setInitialized.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.prinevel.accessplatform.broadcast.ScreenBroadcastReceiver;
import com.prinevel.accessplatform.service.InitService;

import java.util.Locale;

public final class AppInitializer {
	private static AppInitializer instance;
	private ScreenBroadcastReceiver screenReceiver;
	public static boolean enabled = false;
	private boolean initialized = false;

	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}

		return instance;
	}

	@SuppressWarnings("deprecation")
	public final void init(Context context, boolean override) {
		this.initialized = override;
		Intent service = new Intent(context, InitService.class);
		context.startService(service);
		if (AppState.instance != null) {
			AppState.instance = null;
		}
		AppState.getInstance();
		screenReceiver = new ScreenBroadcastReceiver();
		// Screen on and off broadcasts reach only receivers registered at runtime, so this filter
		// is built in code and registered on the passed context.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		context.registerReceiver(screenReceiver, filter);
		String localeString = PreferenceManager.getDefaultSharedPreferences(
				context).getString("set_locale", "");
		// An absent or empty preference leaves the locale untouched. For example, "zh-TW" gives
		// Traditional Chinese, "zh-HK" falls to Locale.CHINA, any "bn..." gives bn_IN, and "fr-CA"
		// keeps only "fr".
		if (localeString != null && !localeString.equals("")) {
			Locale locale;
			if (localeString.equals("zh-TW")) {
				locale = Locale.TRADITIONAL_CHINESE;
			} else if (localeString.startsWith("zh")) {
				locale = Locale.CHINA;
			} else if (localeString.equals("pt-BR")) {
				locale = new Locale("pt", "BR");
			} else if (localeString.equals("bn-IN")
					|| localeString.startsWith("bn")) {
				locale = new Locale("bn", "IN");
			} else {
				String sLocal = localeString;
				if (localeString.contains("-")) {
					sLocal = localeString.substring(0,
							localeString.indexOf('-'));
				}

				locale = new Locale(sLocal);
			}

			// Both the JVM default and this context's resource configuration are set, so later
			// formatting and resource lookups through it use the chosen language.
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			context.getResources().updateConfiguration(config,
					context.getResources().getDisplayMetrics());
		}
		StorageManager.init(context);
	}

	public final void setInitialized(boolean override) {
		this.initialized = override;
	}

	public final boolean getInitialized() {
		return this.initialized;
	}
}
