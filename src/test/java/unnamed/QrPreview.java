package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * Test support for the scan screens with Robolectric's camera: open tells the screen its preview surface is there (the
 * camera opens), show gives the camera a preview frame and lets the decode thread and then the main thread answer.
 */
public final class QrPreview {

	public static void open(SurfaceView preview) {
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
	}

	/** A frame (NV21) whose luminance is white, with the QR code of text in the middle (none for null). */
	public static void show(String text) throws Exception {
		Camera camera = CameraManager.getInstance().camera;
		Camera.Size size = camera.getParameters().getPreviewSize();
		byte[] data = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(data, (byte) 255);
		if (text != null) {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.height; x++) {
					if (matrix.get(x, y)) {
						data[y * size.width + (size.width - size.height) / 2 + x] = 0;
					}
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
}
