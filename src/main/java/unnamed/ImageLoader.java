package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

/**
 * Fetches pictures through HttpClient: load shows one in an ImageView (a local file too), download saves one to dir/name and tells
 * the callback the path.
 */
public class ImageLoader {
	private HttpClient client = new HttpClient();

	public ImageLoader() {
	}

	public ImageLoader(Context context) {
	}

	public void load(String url, Activity activity, final ImageView imageView) {
		// a draft's photo is a file on this device, or none
		if (url == null || !url.startsWith("http")) {
			imageView.setImageBitmap(url == null ? null : BitmapFactory.decodeFile(url));
			return;
		}
		client.get(url, new BinaryHttpResponseHandler() {
			@Override
			public void onSuccess(byte[] data) {
				imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
			}
		});
	}

	public void download(String url, String dir, String name, final DownloadCallback callback) {
		new File(dir).mkdirs();
		client.get(url, new FileAsyncHttpResponseHandler(new File(dir, name)) {
			@Override
			public void onSuccess(File file) {
				callback.onSuccess(file.getPath());
			}

			@Override
			public void onFailure(Throwable error, File file) {
				callback.onFailure();
			}
		});
	}
}
