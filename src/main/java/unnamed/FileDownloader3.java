/*
 * Starts downloads on a worker thread and relays their results to the stored callback through a
 * main-thread handler. An existing non-empty file is reported as success at once, on the calling
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public final class FileDownloader3{
	int timeoutSeconds = 10;
	DownloadCallback callback;
	Handler handler = new MainHandler(this, Looper.getMainLooper());
	
	/**
	 * A null callback keeps the previously stored one. Because the field is shared, results of
	 * earlier pending downloads go to whichever callback is stored when they arrive.
	 */
	public final void download(String urlstr, String dir, String fileName,  DownloadCallback callback){
		if(callback!=null){
			this.callback = callback;
		}
		File file = new File(dir, fileName);
		if(file.exists() && file.length()>0){
			this.callback.onSuccess(dir+"/"+fileName);
		}else{
			DownloadThread2 downloadThread = new DownloadThread2(this, urlstr, dir, fileName);
			downloadThread.start();
		}
	}
}
