package unnamed;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Test support. start: the stores get the context as the app's start gives it (SPApplication.onCreate,
 * AppInitializer.init). forget: the next test starts as a new process, with no singleton still holding
 * this test's database.
 */
public final class Stores {
	public static void start(Context context) {
		SessionManager.init(context);
		StorageManager.init(context);
		UserInfoStore.init(context);
	}

	public static void forget() {
		try {
			for (Class c : new Class[] { CacheManager.class, SessionManager.class, StorageManager.class,
					UserInfoStore.class }) {
				Field f = c.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
