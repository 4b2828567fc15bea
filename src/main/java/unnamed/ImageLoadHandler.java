/*
 * Applies a loaded bitmap on the handler's thread, but only if the ImageView's tag still equals
 * the URL it was loaded for.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageLoadHandler extends Handler {
	ImageLoadHandler(ImageLoader2 imageLoader) {

	}

	@Override
	public final void handleMessage(Message msg) {
		ImageLoadResult result = (ImageLoadResult) msg.obj;
		ImageView imageView = result.imageView;
		Bitmap bitmap = result.bitmap;
		String url = result.url;
		// A view reused for another URL carries a different tag, so a late result is dropped; the
		// tag must be non-null or toString throws.
		if (imageView.getTag().toString().equals(url)){
			imageView.setImageBitmap(bitmap);
		}
	}

}
