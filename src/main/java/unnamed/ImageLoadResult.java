/*
 * Carries a bitmap, its target ImageView and its URL from a loader thread to the main handler; the
 * byte constructor only delegates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageLoadResult {
	Bitmap bitmap;
	ImageView imageView;
	String url;

	private ImageLoadResult(ImageLoader2 paramImageLoader) {
	}

	ImageLoadResult(ImageLoader2 paramImageLoader, byte paramByte) {
		this(paramImageLoader);
	}
}
