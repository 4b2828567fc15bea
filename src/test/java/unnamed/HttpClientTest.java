package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * Real requests through HttpClient and HttpRequester to the back-end stand-in (reached as the JVM's HTTP proxy), and
 * to a port where nothing listens.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
	private static BackendServer server;
	private static String proxyPort;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new BackendServer();
		proxyPort = System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
		System.setProperty("http.proxyHost", "127.0.0.1");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.setProperty("http.proxyPort", proxyPort);
	}

	/** Keeps what reached it under the names the subclasses use, and whether it ran on the main looper. */
	static class Reply extends ResponseCallback {
		String body;
		Throwable error;
		boolean onMain;

		@Override
		public void onResponse(String content) {
			body = content;
			onMain = Looper.myLooper() == Looper.getMainLooper();
		}

		@Override
		public void onError(Throwable e) {
			error = e;
			onMain = Looper.myLooper() == Looper.getMainLooper();
		}
	}

	/** Runs the main looper until the callback (posted from the client's pool thread) has run. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Reply await(Reply reply) throws InterruptedException {
		idleUntil(() -> reply.body != null || reply.error != null);
		assertTrue(reply.onMain);
		return reply;
	}

	private static RequestParams params(String... pairs) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		return params;
	}

	@Test
	public void registerThenLogInAndWrongPassword() throws Exception {
		RequestParams user = params("sysUser.userName", "zhangsan01", "sysUser.password", "Abc12345!", "sysUser.name", "张三",
				"sysUser.telephone", "13800000001", "sysUser.email", "zs@example.com", "sysUser.registType", "1");
		Reply registered = new Reply();
		new HttpClient().post(ServerUrls2.getSaveUserUrl(), user, registered);
		assertEquals("0", await(registered).body);
		Reply again = new Reply();
		new HttpClient().post(ServerUrls2.getSaveUserUrl(), user, again);
		assertEquals("2", await(again).body);

		Reply login = new Reply();
		new HttpRequester().post(ServerUrls2.getLoginUrl(),
				params("sysUser.userName", "zhangsan01", "sysUser.password", "Abc12345!"), login);
		String json = await(login).body;
		assertTrue(json, json.contains("\"userName\":\"zhangsan01\"") && json.contains("\"name\":\"张三\"")
				&& json.contains("\"flag\":\"1\""));

		Reply wrong = new Reply();
		new HttpRequester().post(ServerUrls2.getLoginUrl(),
				params("sysUser.userName", "zhangsan01", "sysUser.password", "wrong"), wrong);
		assertEquals("2", await(wrong).body);
	}

	@Test
	public void versionAndDownloadOfThePublishedApk() throws Exception {
		byte[] apk = "PK apk bytes".getBytes("UTF-8");
		server.store.publish("SmartHomeHelper.apk", "3", apk);
		Reply version = new Reply();
		new HttpClient().get(ServerUrls2.getDownloadVersionUrl(), params("fileName", "SmartHomeHelper.apk"), version);
		assertEquals("3", await(version).body);

		File dir = Files.createTempDirectory("download").toFile();
		final String[] saved = new String[1];
		new ImageLoader().download(ServerUrls2.getDownloadClientUrl() + "?fileName=SmartHomeHelper.apk", dir.getPath(),
				"SmartHomeHelper.apk", new DownloadCallback() {
					@Override
					public void onLoaded(String path) {
						assertEquals(Looper.getMainLooper(), Looper.myLooper());
						saved[0] = path;
					}
				});
		idleUntil(() -> saved[0] != null);
		assertArrayEquals(apk, Files.readAllBytes(new File(saved[0]).toPath()));
	}

	@Test
	public void nothingListeningReachesTheFailureMethod() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Reply reply = new Reply();
		new HttpClient().post("http://127.0.0.1:" + port + "/login_sysUserLogin.do", new RequestParams(), reply);
		assertTrue(await(reply).error instanceof java.net.ConnectException);
	}
}
