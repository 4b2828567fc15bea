package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * A file saved by ImageLoader.download from the back-end stand-in (reached as the JVM's HTTP proxy), and a request to a
 * port where nothing listens; both answer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void downloadOfAFileTheServerHolds() throws Exception {
		byte[] apk = "PK apk bytes".getBytes("UTF-8");
		Backend.server.store.publish("SmartHomeHelper.apk", "3", apk);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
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
		Backend.idleUntil(() -> saved[0] != null);
		assertArrayEquals(apk, Files.readAllBytes(new File(saved[0]).toPath()));
	}

	@Test
	public void nothingListeningReachesTheFailureMethod() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		final Throwable[] error = new Throwable[1];
		final boolean[] onMain = new boolean[1];
		new HttpClient().post("http://127.0.0.1:" + port + "/login_sysUserLogin.do", new RequestParams(), new ResponseCallback() {
			@Override
			public void onError(Throwable e) {
				error[0] = e;
				onMain[0] = Looper.myLooper() == Looper.getMainLooper();
			}
		});
		Backend.idleUntil(() -> error[0] != null);
		assertTrue(onMain[0]);
		assertTrue(error[0] instanceof java.net.ConnectException);
	}
}
