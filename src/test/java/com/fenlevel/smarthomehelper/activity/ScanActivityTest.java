package com.fenlevel.smarthomehelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.SurfaceView;

import com.fenlevel.smarthomehelper.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Backend;
import unnamed.QrPreview;
import unnamed.ResourceIds;

/**
 * The home tab's scan with Robolectric's camera: a door code opens the door and borrows its bike on the stand-in;
 * other text is only shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
	@Rule
	public final Backend backend = new Backend();
	private ScanActivity scan;

	@Before
	public void openScanner() throws Exception {
		Host.login("zhangsan01", "0", 0);
		shadowOf((WifiManager) Host.app().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
		MainActivity main = Host.main();
		main.findViewById(R.id.homeTab_sweep).performClick();
		scan = Host.next(main, ScanActivity.class);
		QrPreview.open((SurfaceView) scan.findViewById(R.id.preview_view));
	}


	@Test
	public void doorCodeOpensTheDoorAndBorrowsTheBike() throws Exception {
		Backend.row("user", "faceCardNum", "00003434333333");
		QrPreview.show("http://www.example/gzyzinfo?sd=smart&pw=12345678&id=7&tp=1&pl=B01");
		assertTrue(scan.isFinishing());
		SweepResultActivity result = Host.next(scan, SweepResultActivity.class);

		result.findViewById(R.id.rl_scan_wifi).performClick();
		assertEquals("url:http://10.1.0.11:8001/publicOpen/device=7", ShadowToast.getTextOfLatestToast()); // no card key shown
		Backend.idleUntil(() -> "返回成功的开门信息 :0".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("7", Backend.server.store.find("door", "card", "00003434333333").get("device"));

		result.findViewById(R.id.rl_scan_bike).performClick();
		Backend.idleUntil(() -> "借车成功:B01".equals(ShadowToast.getTextOfLatestToast()));
		result.findViewById(R.id.rl_scan_bike).performClick();
		Backend.idleUntil(() -> "借车失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("借车失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doorCodeWithoutParametersStillOpensTheResultScreen() throws Exception {
		QrPreview.show("http://www.example/gzyzinfo");
		SweepResultActivity result = Host.next(scan, SweepResultActivity.class);
		assertTrue(result.findViewById(R.id.rl_scan_wifi).isShown());
	}

	@Test
	public void otherTextIsShown() throws Exception {
		QrPreview.show("hello");
		assertEquals("扫到内容为：hello",
				((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialogMessage)).getText().toString());
		Host.confirm();
		assertTrue(scan.isFinishing());
	}
}
