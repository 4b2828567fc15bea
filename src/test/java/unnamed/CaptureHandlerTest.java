package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceView;

import com.prinevel.maintenanceplatform.activity.ScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The maintenance scan screen with Robolectric's camera: preview frames go through CameraManager and CaptureHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureHandlerTest {
	private static final String CODE = "12,area1,3,ridge3,45,pump";
	private ActivityController<ScanActivity> controller;

	@Before
	public void openScanScreen() {
		controller = Robolectric.buildActivity(ScanActivity.class).setup();
		QrPreview.open((SurfaceView) controller.get().findViewById(ResourceIds.preview_view));
	}

	@After
	public void closeScanScreen() {
		controller.pause().stop().destroy();
	}

	@Test
	public void unreadableFrameAsksForTheNextThenAQrFrameReturnsScanInfo() throws Exception {
		QrPreview.show(null);
		assertFalse(controller.get().isFinishing());
		// a frame is only taken when one was requested
		QrPreview.show(CODE);
		assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
		assertEquals(CODE, shadowOf(controller.get()).getResultIntent().getStringExtra("scanInfo"));
	}
}
