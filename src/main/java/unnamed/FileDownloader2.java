/*
 * Starts downloads and reports results to a DownloadCallback. A non-empty file already at
 * dirPath/fileName is reported at once on the calling thread. Otherwise a DownloadThread fetches
 * the file, and DownloadHandler2, bound to the main looper, delivers the result on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 文件工具...
 * 
 * 
 */
public final class FileDownloader2 {

	// 超时时间
	int timeoutSeconds = 10;
	// 消息队列管理对象
	Handler handler;

	// 下载回调
	DownloadCallback listener;

	public FileDownloader2() {
		// 为了确保消息的接受工作总是在主线程
		handler = new DownloadHandler2(this, Looper.getMainLooper());
	}

	public void download(String urlStr, String dirPath, String fileName,
			DownloadCallback listener) {
		// A null listener keeps the one from an earlier call.
		if (listener != null)
			this.listener = listener;
		File mediaFile = new File(dirPath, fileName);
		if (mediaFile.exists() && mediaFile.length() > 0) {
			this.listener.onSuccess(new StringBuilder().append(dirPath)
					.append("/").append(fileName).toString());
		} else {
			new DownloadThread(this, urlStr, dirPath, fileName).start();
		}
	}

}
