package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫描界面的消息处理：预览帧在解码线程解码，结果回到主线程交给界面，解不出则取下一帧
 */
public final class CaptureHandler extends Handler {
	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;
	private final QrCaptureView host;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;

	public CaptureHandler(QrCaptureView host, Vector decodeFormats, String characterSet) {
		this.host = host;
		Hashtable hints = new Hashtable();
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats != null ? decodeFormats : Collections.singleton(BarcodeFormat.QR_CODE));
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				decode((byte[]) message.obj, message.arg1, message.arg2);
			}
		};
		CameraManager.getInstance().startPreview();
		CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
		host.restartPreview();
	}

	// 在解码线程运行
	private void decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			obtainMessage(DECODE_SUCCEEDED, new DecodeResult(result.getText())).sendToTarget();
		} catch (ReaderException e) {
			sendEmptyMessage(DECODE_FAILED);
		} finally {
			reader.reset();
		}
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == DECODE_SUCCEEDED) {
			host.handleDecodeResult((DecodeResult) message.obj);
		} else if (message.what == DECODE_FAILED) {
			CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
		}
	}

	public void quitSynchronously() {
		CameraManager.getInstance().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
