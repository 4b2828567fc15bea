/*
 * Runs on FileDownloader's pool and issues a GET for the URL. On HTTP 200 it copies the body into
 * folder/fileName on external storage in 1024-byte chunks. The outcome goes to the given handler
 * as message 2 with the saved path, or as message 3 with an Exception. Message 3 covers a non-200
 * status, unmounted storage, a bad URL, or an I/O error during connect or copy.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {
	private FileDownloader downloader;
	private final String url;
	private final String folder;
	private final String fileName;
	private final Handler handler;

	DownloadTask(FileDownloader downloader, final String url, final String folder,
			final String fileName, final Handler handler) {
		this.downloader = downloader;
		this.url = url;
		this.folder = folder;
		this.fileName = fileName;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			URL url = new URL(this.url);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			// The downloader's timeout is in seconds, so the default 10 becomes 10000 ms. It
			// bounds only connection setup.
			connection.setConnectTimeout(this.downloader.timeoutSeconds * 1000);
			if (connection.getResponseCode() == 200) {
				InputStream inputStream = connection.getInputStream();
				boolean writeSuccess = false;
				try {
				// "mounted" is the value of Environment.MEDIA_MOUNTED. In any other state no file
				// is written and writeSuccess stays false.
				if (Environment.getExternalStorageState().equals("mounted")) {
					File path = new File(this.folder);
					if (!path.exists()) {
						// mkdirs creates the last level together with any missing parent levels.
						path.mkdirs();
					}

					File file = new File(path, this.fileName);
					FileOutputStream fileOutputStream = new FileOutputStream(
							file);
					byte[] bytes = new byte[1024];
					try {

					while (true) {
						int length = inputStream.read(bytes);
						// read returns -1 only at end of stream, so writeSuccess is set only after
						// the whole body has been copied.
						if (length == -1) {
							fileOutputStream.flush();
							fileOutputStream.close();
							inputStream.close();
							writeSuccess = true;
							break;
						}

						fileOutputStream.write(bytes, 0, length);
					}
					} finally {
						fileOutputStream.close();
					}
				}
				} finally {
					inputStream.close();
					connection.disconnect();
				}

				if (writeSuccess) {
					Message message = Message.obtain();
					// The path is rebuilt by joining with "/": folder "dl" and name "a.bin" give
					// "dl/a.bin".
					message.obj = this.folder + "/" + this.fileName;
					message.what = 2;
					this.handler.sendMessage(message);
				} else {
					Message message = Message.obtain();
					message.obj = new Exception(
							"Environment.getExternalStorageState() Error");
					message.what = 3;
					this.handler.sendMessage(message);
				}
			} else {
				Message message = Message.obtain();
				message.obj = new Exception(
						"the connection.getResponseCode is not 200");
				message.what = 3;
				this.handler.sendMessage(message);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Message message = Message.obtain();
			message.obj = e;
			message.what = 3;
			this.handler.sendMessage(message);
		} catch (IOException e) {
			e.printStackTrace();
			Message message = Message.obtain();
			message.obj = e;
			message.what = 3;
			this.handler.sendMessage(message);
		}
	}
}
