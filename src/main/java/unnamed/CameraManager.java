package unnamed;

import android.app.Application;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 摄像头管理：打开、预览，并把预览帧交给解码线程
 */
public final class CameraManager {
	private static CameraManager cameraManager;
	Camera camera;
	private Handler previewHandler;
	private int previewMessage;

	/** 每次请求只交出一帧，交出后等下一次请求 */
	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (previewHandler != null) {
				Camera.Size size = camera.getParameters().getPreviewSize();
				previewHandler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
				previewHandler = null;
			}
		}
	};

	public static void init(Application application) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	void stopPreview() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
		}
		previewHandler = null;
	}

	/** 下一帧预览以 (message, 宽, 高, 数据) 发给 handler */
	void requestPreviewFrame(Handler handler, int message) {
		if (camera != null) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}
}
