/*
 * Measures each cached bitmap by its pixel storage in bytes, for MemoryCache's size accounting.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapLruCache extends MemoryCache {
	BitmapLruCache(ImageLoader2 outer, int memoryCacheSize) {
		super(memoryCacheSize);
	}

	@Override
	protected final int sizeOf(Object paramK, Object paramV) {
		Bitmap localBitmap = (Bitmap) paramV;
		// Row bytes times height: a 100×50 ARGB_8888 bitmap has 400 row bytes, which gives 20000.
		return localBitmap.getRowBytes() * localBitmap.getHeight();
	}
}
