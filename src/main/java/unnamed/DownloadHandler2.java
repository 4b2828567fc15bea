/*
 * Runs DownloadThread results on the looper it was built with. Code 2 passes a non-null saved path
 * to the downloader's listener, code 3 calls onFailure, and other codes are ignored; the exception
 * a failure message carries is never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DownloadHandler2 extends Handler {
	private FileDownloader2 downloader;

	DownloadHandler2(FileDownloader2 downloader, Looper looperType) {
		super(looperType);
		this.downloader = downloader;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			String fileSavePath = (String) msg.obj;

			if (fileSavePath != null && downloader.listener != null) {
				downloader.listener.onSuccess(fileSavePath);
			}

			break;
		case 3:

			if (downloader.listener != null) {
				downloader.listener.onFailure();
			}

			break;

		}
	}

}
