package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * Test support, as a @Rule or @ClassRule: the back-end stand-in in this JVM, reached as its HTTP proxy; afterwards
 * surefire's dead port is put back and the stores forgotten (Stores.forget). Replies come on the main looper: idleUntil.
 */
public final class Backend extends ExternalResource {
	public static BackendServer server;
	private static String proxyPort;

	@Override
	protected void before() throws Throwable {
		server = new BackendServer();
		proxyPort = System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
		System.setProperty("http.proxyHost", "127.0.0.1");
	}

	@Override
	protected void after() {
		server.stop();
		System.setProperty("http.proxyPort", proxyPort);
		Stores.forget();
	}

	/** Runs the main looper until done; fails after 10 s. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** A row the stand-in holds: field, value, field, value... */
	public static Map<String, String> row(String table, String... pairs) {
		Map<String, String> row = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put(pairs[i], pairs[i + 1]);
		}
		return server.store.insert(table, row);
	}
}
