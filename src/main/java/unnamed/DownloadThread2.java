/*
 * Downloads one URL to a file on a background thread and reports the outcome to the downloader's
 * handler, which runs on the main thread. A 200 reply with external storage mounted is streamed to
 * dir/fileName and posted as message 2 with the full path. Every other outcome is posted as
 * message 3 with an exception: a non-200 code, unmounted storage, a malformed URL or any I/O
 * error.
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

final class DownloadThread2 extends Thread{
	private FileDownloader3 parent;
	private final String urlstr;
	private final String dir;
	private final String fileName;
	DownloadThread2(FileDownloader3 parent, String urlstr, String dir, String fileName){
		this.parent = parent;
		this.urlstr = urlstr;
		this.dir = dir;
		this.fileName = fileName;
	}
	public void run() {
		URL url;
		try {
			url = new URL(urlstr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Only the connect phase is bounded here; the downloader's default of 10 seconds
			// becomes 10000 ms.
			conn.setConnectTimeout(parent.timeoutSeconds*1000);
			if (conn.getResponseCode() == 200) {
				boolean success = false;
				InputStream in = conn.getInputStream();
				try {
				// The body is written only when external storage is mounted; otherwise success
				// stays false and the failure branch below reports it.
				String dirPath = Environment.getExternalStorageState();
				if (dirPath.equals(android.os.Environment.MEDIA_MOUNTED)) {
					File dirFile = new File(dir);
					if (!dirFile.exists()) {
						dirFile.mkdirs();
					}
					File file = new File(dirFile, fileName);
					// An existing file is kept by createNewFile, and the FileOutputStream below
					// truncates it, so an earlier partial file is overwritten.
					file.createNewFile();
					FileOutputStream fOut = new FileOutputStream(file);
					try {
					// Copies in 1024-byte chunks until read returns -1 at end of stream.
					byte[] buff = new byte[1024];
					while(true) {
						int len = in.read(buff);
						if(len!=-1) {
							fOut.write(buff,0,len);
						}else {
							break;
						};
					};
					fOut.flush();
					fOut.close();
					in.close();
					success = true;
					} finally {
						fOut.close();
					}
				}
				} finally {
					// The stream and connection are released on every path, including when writing
					// throws, before any result is posted.
					in.close();
					conn.disconnect();
				}
				if(success){
					Message msg = Message.obtain();
					// The path is built the same way FileDownloader3 builds it for its
					// existing-file check.
					msg.obj = dir+"/"+fileName;
					msg.what = 2;
					parent.handler.sendMessage(msg);
				}else{
					Message msg = Message.obtain();
					Log.e("DownloadFile", "Environment.getExternalStorageState() Error");
					msg.obj = new Exception("Environment.getExternalStorageState() Error");
					msg.what = 3;
					parent.handler.sendMessage(msg);
				}
			} else{
				Message msg = Message.obtain();
				Log.e("DownloadFile", "the connection.getResponseCode is not 200");
				msg.obj = new Exception("the connection.getResponseCode is not 200");
				msg.what = 3;
				parent.handler.sendMessage(msg);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.obj = e;
			msg.what = 3;
			parent.handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.obj = e;
			msg.what = 3;
			parent.handler.sendMessage(msg);
		}
	};

}
