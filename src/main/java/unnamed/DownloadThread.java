/*
 * Worker thread that fetches one URL with an HTTP GET and writes the body to dirPath/fileName on
 * external storage. Each outcome it handles ends in one message to the owning FileDownloader2's
 * handler: code 2 with the saved path, or code 3 with an exception. The listener callbacks
 * therefore run on the handler's thread, not here.
 */
package unnamed;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {
	private FileDownloader2 downloader;
	private final String url;
	private final String dirPath;
	private final String fileName;

	DownloadThread(FileDownloader2 downloader, String url, String dirPath,
			String fileName) {
		super();
		this.downloader = downloader;
		this.url = url;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	/*
	 * @param 输入流
	 * 
	 * @param 存储位置
	 * 
	 * @param 文件名称 将输入流写入文件
	 */
	private boolean writeStreamToFile(InputStream stream, final String dirPath,
			final String fileName) throws IOException {
		// Returns false without touching the stream when external storage is not mounted, and the
		// caller then closes the stream itself. It returns true only after the whole stream is
		// copied.
		boolean dowloadSuccess = false;
		// 如果已经挂载外部存储
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File path = new File(dirPath);

			File file;
			// 创建目录
			if (!path.exists()) {
				path.mkdirs();
			}

			file = new File(path, fileName);

			// createNewFile leaves an existing file in place, and FileOutputStream then truncates
			// it, so an old partial file is overwritten.
			file.createNewFile();
			FileOutputStream output = null;
			try {
				output = new FileOutputStream(file);
				// Copies in 1024-byte chunks, writing only the count each read returned, since the
				// last chunk is usually shorter.
				byte buffer[] = new byte[1024];
				int read;
				// 只要没读完
				while ((read = stream.read(buffer)) != -1) {
					// 写入本次实际读取的字节
					output.write(buffer, 0, read);
				}
				output.flush();
			} finally {
				// The nested finally closes the input stream even when closing the output stream
				// throws.
				try {
					if (output != null) {
						output.close();
					}
				} finally {
					stream.close();
				}
			}
			dowloadSuccess = true;
		}
		return dowloadSuccess;
	}

	@Override
	public void run() {
		try {
			URL mediaUrl = new URL(url);
			InputStream inputStream = null;
			HttpURLConnection connection = (HttpURLConnection) mediaUrl
					.openConnection();
			// timeoutSeconds becomes a connect timeout in milliseconds; the default of 10 gives
			// 10000. A timeout surfaces as an IOException, handled below.
			connection.setRequestMethod("GET");

			// 超时时间，单位为毫秒
			connection.setConnectTimeout(downloader.timeoutSeconds * 1000);
			// 超时拋出IO异常

			if (connection.getResponseCode() == 200) {
				inputStream = connection.getInputStream();

				boolean success = writeStreamToFile(inputStream, dirPath,
						fileName);

				Message msg;
				if (success) {
					msg = Message.obtain();
					// The path is joined with "/": "dir" and "a.jpg" give "dir/a.jpg", the same
					// form FileDownloader2 reports for a cached file.
					msg.obj = new StringBuilder().append(dirPath).append("/")
							.append(fileName).toString();
					msg.what = 2;
					downloader.handler.sendMessage(msg);
				} else {
					try {
						inputStream.close();
					} finally {
						connection.disconnect();
					}
					msg = Message.obtain();
					Log.e("DownloadFile", "Environment.getExternalStorageState() Error");
					msg.obj = new Exception(
							"Environment.getExternalStorageState() Error");
					msg.what = 3;
					downloader.handler.sendMessage(msg);
				}

			} else {

				Message msg = Message.obtain();

				Log.e("DownloadFile",
						"the connection.getResponseCode is not 200");

				msg.obj = new Exception(
						"the connection.getResponseCode is not 200");
				msg.what = 3;
				downloader.handler.sendMessage(msg);
			}
		}
		// 使用URL的方法打开失败
		catch (MalformedURLException e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.obj = e;
			msg.what = 3;
			downloader.handler.sendMessage(msg);
		}// 网络有问题
		catch (IOException e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.obj = e;
			msg.what = 3;
			downloader.handler.sendMessage(msg);
		}

	}

}
