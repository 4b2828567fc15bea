package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.BinaryHttpResponseHandler;

/**
 * Fetches pictures: load shows one in an ImageView through HttpClient (a local file too); download is FileDownloader2's,
 * which saves one to dir/name and tells the callback the path.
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

	public void download(String url, String dir, String name, DownloadCallback callback) {
		new FileDownloader2().download(url, dir, name, callback);
	}
}
