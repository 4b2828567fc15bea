package com.fenlevel.smarthomehelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenlevel.smarthomehelper.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.CameraManager;
import unnamed.ResourceIds;

/**
 * The home tab's scan with Robolectric's camera: a door code opens the door and borrows its bike on the stand-in;
 * other text is only shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
	private ScanActivity scan;

	@Before
	public void openScanner() throws Exception {
		Host.startServer();
		Host.login("zhangsan01", "0", 0);
		shadowOf((WifiManager) Host.app().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Host.app(), MainActivity.class)).setup().get();
		main.findViewById(R.id.homeTab_sweep).performClick();
		scan = Host.next(main, ScanActivity.class);
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
	}

	@After
	public void stop() throws Exception {
		Host.stopServer();
	}

	/** A preview frame (NV21): white, with the QR code of text in the middle; then the decoder's answer. */
	private void show(String text) throws Exception {
		java.lang.reflect.Field opened = CameraManager.class.getDeclaredField("camera");
		opened.setAccessible(true);
		Camera camera = (Camera) opened.get(CameraManager.getInstance());
		Camera.Size size = camera.getParameters().getPreviewSize();
		byte[] data = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(data, (byte) 255);
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.height; x++) {
				if (matrix.get(x, y)) {
					data[y * size.width + (size.width - size.height) / 2 + x] = 0;
				}
			}
		}
		shadowOf(camera).invokePreviewCallback(data);
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
				shadowOf(looper).idle();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void doorCodeOpensTheDoorAndBorrowsTheBike() throws Exception {
		Map<String, String> cardHolder = new HashMap<>();
		cardHolder.put("faceCardNum", "00003434333333");
		Host.server.store.insert("user", cardHolder);
		show("http://www.example/gzyzinfo?sd=smart&pw=12345678&id=7&tp=1&pl=B01");
		assertTrue(scan.isFinishing());
		SweepResultActivity result = Host.next(scan, SweepResultActivity.class);

		result.findViewById(R.id.rl_scan_wifi).performClick();
		Host.idleUntil(() -> "返回成功的开门信息 :0".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("7", Host.server.store.find("door", "card", "00003434333333").get("device"));

		result.findViewById(R.id.rl_scan_bike).performClick();
		Host.idleUntil(() -> "借车成功:B01".equals(ShadowToast.getTextOfLatestToast()));
		result.findViewById(R.id.rl_scan_bike).performClick();
		Host.idleUntil(() -> "借车失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("借车失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherTextIsShown() throws Exception {
		show("hello");
		assertEquals("扫到内容为：hello",
				((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialogMessage)).getText().toString());
		Host.confirm();
		assertTrue(scan.isFinishing());
	}
}
