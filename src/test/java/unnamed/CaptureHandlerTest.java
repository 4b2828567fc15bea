package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prinevel.maintenanceplatform.activity.ScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The maintenance scan screen with Robolectric's camera: preview frames go through CameraManager and CaptureHandler.
 * The host Application is not in the build on this branch (it needs the local database), hence the plain one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptureHandlerTest {
	private static final String CODE = "12,area1,3,ridge3,45,pump";
	private ActivityController<ScanActivity> controller;
	private ShadowCamera camera;
	private int width;
	private int height;

	@Before
	public void openScanScreen() {
		controller = Robolectric.buildActivity(ScanActivity.class).setup();
		SurfaceView preview = (SurfaceView) controller.get().findViewById(ResourceIds.preview_view);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		Camera opened = CameraManager.getInstance().camera;
		camera = shadowOf(opened);
		Camera.Size size = opened.getParameters().getPreviewSize();
		width = size.width;
		height = size.height;
	}

	@After
	public void closeScanScreen() {
		controller.pause().stop().destroy();
	}

	@Test
	public void qrFrameReturnsScanInfo() throws Exception {
		camera.invokePreviewCallback(frame(CODE));
		settle();
		assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
		assertEquals(CODE, shadowOf(controller.get()).getResultIntent().getStringExtra("scanInfo"));
	}

	@Test
	public void unreadableFrameAsksForTheNext() throws Exception {
		camera.invokePreviewCallback(frame(null));
		settle();
		assertFalse(controller.get().isFinishing());
		// a frame is only taken when one was requested
		camera.invokePreviewCallback(frame(CODE));
		settle();
		assertEquals(CODE, shadowOf(controller.get()).getResultIntent().getStringExtra("scanInfo"));
	}

	/** A preview frame (NV21) whose luminance is white, with the QR code of text in the middle, if any. */
	private byte[] frame(String text) throws Exception {
		byte[] data = new byte[width * height * 3 / 2];
		Arrays.fill(data, (byte) 255);
		if (text != null) {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < height; x++) {
					if (matrix.get(x, y)) {
						data[y * width + (width - height) / 2 + x] = 0;
					}
				}
			}
		}
		return data;
	}

	/** Lets the decode thread finish, then the main thread take its answer. */
	private static void settle() {
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
				shadowOf(looper).idle();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
