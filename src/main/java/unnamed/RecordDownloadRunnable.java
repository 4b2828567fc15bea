/*
 * Downloads the record file from the server into record.txt in the activity's record directory,
 * then signals the activity's handler. It sends 34 after a full copy, and 36 when storage is not
 * mounted or any URL or I/O error occurs. It uses the same lock and target file as
 * RecordDownloadTask.
 */
package unnamed;

import android.os.Environment;

import com.prinevel.accessplatform.activity.AccessPlatformActivity;
import com.prinevel.accessplatform.activity.VisitingRecordsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class RecordDownloadRunnable implements Runnable {
	private VisitingRecordsActivity activity;

	public RecordDownloadRunnable(VisitingRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// "mounted" is Environment.MEDIA_MOUNTED; without external storage, no request is
			// made.
			if(Environment.getExternalStorageState().equals("mounted")) {
				URL url = new URL(ServerUrls.getRecordFileUrl());
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				// Asking for identity encoding keeps the body uncompressed, so the stream's bytes
				// are written as they arrive.
				conn.setRequestProperty("Accept-Encoding", "identity");
				// The 5000 ms limit covers only connecting; no read timeout is set here.
				conn.setConnectTimeout(5000);
				conn.connect();
				InputStream is = conn.getInputStream();
				try {
				// The shared lock stops this and RecordDownloadTask from writing record.txt at the
				// same time.
				synchronized(AccessPlatformActivity.lock) {
					File file1 = new File(VisitingRecordsActivity.getRecordDir(activity));
					if(!file1.exists()) {
						file1.mkdirs();
					}

					File file2 = new File(VisitingRecordsActivity.getRecordDir(activity), "record.txt");
					// FileOutputStream truncates an existing record.txt, so the file holds only
					// this download.
					FileOutputStream fos = new FileOutputStream(file2);
					try {
					byte[] buffer = new byte[1024];

					while(true) {
						int bytesRead = is.read(buffer);
						// read returns -1 at end of stream, which ends the copy.
						if(bytesRead <= 0) {
							fos.flush();
							fos.close();
							break;
						}

						fos.write(buffer, 0, bytesRead);
					}
					} finally {
						fos.close();
					}
				}
				} finally {
					is.close();
				}

				// Reached only when no exception was thrown; VisitingRecordsMessageHandler reloads
				// the records on both 34 and 36.
				VisitingRecordsActivity.getHandler(activity).sendEmptyMessage(34);
			} else {
				VisitingRecordsActivity.getHandler(activity).sendEmptyMessage(36);
			}
		} catch (MalformedURLException e) {
			VisitingRecordsActivity.getHandler(activity).sendEmptyMessage(36);
			e.printStackTrace();
		} catch (IOException e) {
			VisitingRecordsActivity.getHandler(activity).sendEmptyMessage(36);
			e.printStackTrace();
		}

	}
}
