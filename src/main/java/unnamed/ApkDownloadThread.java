/*
 * Background thread that downloads an APK over HTTP into a download folder on external storage and
 * reports through fields of the AppUpdater that owns it. It sets owner.versionInfo to the folder
 * path and owner.savePath to the file name. For each chunk it pushes a percentage into
 * owner.progressBar. It sends message 2 to owner.handler when the stream ends and stops early once
 * owner.cancelled becomes true. After the loop ends or an I/O error is caught, the owner's
 * updateDialog is dismissed.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadThread extends Thread {

    private AppUpdater owner;

    @Override
    public final void run() {
        try {
        	// The download runs only when external storage is mounted; otherwise nothing is
        	// written, but the dialog is still dismissed at the end.
        	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        		String sdcardPath = Environment.getExternalStorageDirectory() + "/";
        		owner.versionInfo = sdcardPath + "download";
        		String apkurl = "http://repair.example:9082/RepairService/RepairService/query_downloadPhoneCilent.do" + "?fileName=RepairHelper.apk";
        		URL url = new URL(apkurl);
        		
        		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        		// Asking for identity encoding keeps the server from compressing the body, so the
        		// bytes read line up with getContentLength, which the percentage divides by.
        		conn.setRequestProperty("Accept-Encoding", "identity");
        		conn.connect();
        		owner.savePath = "RepairHelper.apk";
        		InputStream is = conn.getInputStream();
        		// The nested finally blocks close the file first and then the network stream, even
        		// when a read or write throws.
        		try {
        		File file = new File(owner.versionInfo);
        		// mkdir creates only the last folder level, which is enough here because the
        		// parent is the external storage root.
        		if(!file.exists())
        			file.mkdir();        			
        		File apkFile = new File(owner.versionInfo, owner.savePath);
        		FileOutputStream fos = new FileOutputStream(apkFile);
        		try {
        		int contentLength = conn.getContentLength();
        		byte buffer[] = new byte[1024];
        		int total = 0;

        		do {
        			int read = is.read(buffer);
        			total += read;
        			// The percentage is bytes so far over the reported length; for example, 51200
        			// of 204800 bytes gives 25.
        			owner.currentProgress = (int)((float)total / contentLength * 100F);
        			owner.progressBar.setProgress(owner.currentProgress);
        			if(read <= 0) {
        				// 读取结束，通知下载完成
        				owner.handler.sendEmptyMessage(2);
        				break;
        			}
        			fos.write(buffer, 0, read);
        		} while(!owner.cancelled);
        		} finally {
        			fos.close();
        		}
        		} finally {
        			is.close();
        		}
        	} else {
                System.out.println("22222");
            }
        	
        }
        catch(MalformedURLException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        // This sits after both catch blocks, so the dialog closes after a finished download, a
        // cancellation or a caught I/O failure.
        owner.updateDialog.dismiss();
    }

    private ApkDownloadThread(AppUpdater appUpdater) {
        owner = appUpdater;
    }

    /**
     * The byte argument only selects this constructor; the owner is the AppUpdater whose fields
     * the thread reads and writes.
     */
    ApkDownloadThread(AppUpdater appUpdater, byte marker) {
        this(appUpdater);
    }

}
