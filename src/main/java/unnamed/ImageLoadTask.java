/*
 * Runs one image load on a worker thread. It sizes the target view, decodes a resource when the
 * URL is numeric or fetches it otherwise, and stores the bitmap. It then posts an ImageLoadResult
 * to the owner's main handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

final class ImageLoadTask implements Runnable {
	private final ImageView imageView;
	private final String url;
	private ImageLoader2 owner;

	ImageLoadTask(ImageLoader2 imageloader, ImageView view, String url) {
		owner = imageloader;
		imageView = view;
		this.url = url;
	}

	@Override
	public final void run() {
		// 计算图片的显示尺寸
		ImageSize imageSize = ImageLoader2.access$400(owner, imageView);
		int width = imageSize.width;
		int height = imageSize.height;

		Bitmap bitmap;
		if (DialogUtils.isNumeric(url)) {// 本地图片
			int resId = Integer.valueOf(url);
			bitmap = ImageLoader2.access$000(owner, resId, width, height);
		} else {// 网络图片
			bitmap = ImageLoader2.access$200(owner, url, width, height);
		}

		ImageLoader2.access$600(owner, url, bitmap); // 保存图片

		// 向主线程发送图片加载结果
		ImageLoadResult loadResult = new ImageLoadResult(owner, (byte) 0);
		// The bitmap sent is read back through access$100 by URL rather than taken from the local
		// variable.
		loadResult.bitmap = ImageLoader2.access$100(owner, url);
		loadResult.imageView = imageView;
		loadResult.url = url;
		Message message = Message.obtain();
		message.obj = loadResult;
		owner.mainHandler.sendMessage(message);

		// This runs last, after the message is posted, so the slot stays taken for the whole load.
		owner.poolSlots.release(); // 释放一个线程池资源
	}
}
