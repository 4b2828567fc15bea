package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

/**
 * Loads images (a resource id written as digits, or a URL) on a pool of threads into ImageViews, keeping them in a
 * memory cache. A dispatcher thread hands the newest waiting task to the pool whenever a slot is free; ImageLoadTask
 * frees the slot and posts the result to mainHandler.
 */
public final class ImageLoader2 {

	public enum Type {
		LIFO
	}

	private static ImageLoader2 instance;

	Handler mainHandler = new ImageLoadHandler(this);
	Semaphore poolSlots;
	private ExecutorService pool;
	private LinkedBlockingDeque<Runnable> tasks = new LinkedBlockingDeque<Runnable>();
	private BitmapLruCache cache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
	private Resources resources;

	private ImageLoader2(int threadCount) {
		pool = Executors.newFixedThreadPool(threadCount);
		poolSlots = new Semaphore(threadCount);
		new Thread() {
			@Override
			public void run() {
				try {
					while (true) {
						poolSlots.acquire();
						pool.execute(tasks.takeLast());
					}
				} catch (InterruptedException e) {
				}
			}
		}.start();
	}

	public static synchronized ImageLoader2 getInstance(int threadCount, Type type) {
		if (instance == null) {
			instance = new ImageLoader2(threadCount);
		}
		return instance;
	}

	public void loadImage(String url, ImageView imageView) {
		resources = imageView.getResources();
		imageView.setTag(url);
		Bitmap bitmap = (Bitmap) cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			tasks.addLast(new ImageLoadTask(this, imageView, url));
		}
	}

	/** The size to decode for the view: its own, or the screen's before it is laid out. */
	static ImageSize access$400(ImageLoader2 loader, ImageView imageView) {
		ImageSize size = new ImageSize(loader, (byte) 0);
		DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
		size.width = imageView.getWidth() > 0 ? imageView.getWidth() : metrics.widthPixels;
		size.height = imageView.getHeight() > 0 ? imageView.getHeight() : metrics.heightPixels;
		return size;
	}

	static Bitmap access$000(ImageLoader2 loader, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(loader.resources, resId, options);
		options.inSampleSize = sampleSize(options, width, height);
		return BitmapFactory.decodeResource(loader.resources, resId, options);
	}

	static Bitmap access$200(ImageLoader2 loader, String url, int width, int height) {
		try (InputStream in = new URL(url).openStream()) {
			byte[] data = in.readAllBytes();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = sampleSize(options, width, height);
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	static void access$600(ImageLoader2 loader, String url, Bitmap bitmap) {
		if (bitmap != null && loader.cache.get(url) == null) {
			loader.cache.put(url, bitmap);
		}
	}

	static Bitmap access$100(ImageLoader2 loader, String url) {
		return (Bitmap) loader.cache.get(url);
	}

	/** Also ends the bounds-only pass of options. */
	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		options.inJustDecodeBounds = false;
		return Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
	}
}
