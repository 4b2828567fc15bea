/*
 * Contract a QR scanning screen offers to its decoding code: viewfinder, handler, result delivery,
 * preview restart, and the Activity-style finish, startActivity and setResult calls, which an
 * Activity already supplies.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

import com.valredex.qrcode.ViewfinderView;

public abstract interface QrCaptureView
{
	public abstract ViewfinderView getPlatformHelper();

	public abstract Handler getHandler();

	public abstract void handleDecodeResult(DecodeResult decodeResult);

	public abstract void finish();

	public abstract void restartPreview();

	public abstract void startActivity(Intent intent);

	public abstract void setResult(int resultCode, Intent data);
}
