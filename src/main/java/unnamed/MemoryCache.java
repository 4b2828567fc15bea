package unnamed;

import android.util.LruCache;

/**
 * android.util.LruCache; subclasses give each entry's size in sizeOf.
 */
public class MemoryCache extends LruCache<Object, Object> {

	public MemoryCache(int maxSize) {
		super(maxSize);
	}
}
