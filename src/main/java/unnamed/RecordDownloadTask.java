/*
 * AsyncTask that downloads the record file into record.txt on a background thread. Back on the UI
 * thread, it ends the list's refresh state and refreshes the records only if the download
 * completed. downloadRecord returns "ok" after a full copy, and null when storage is not mounted
 * or an error is thrown. onPostExecute branches on that string.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.prinevel.accessplatform.activity.AccessPlatformActivity;
import com.prinevel.accessplatform.activity.VisitingRecordsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class RecordDownloadTask extends AsyncTask {
	private VisitingRecordsActivity activity;

	public RecordDownloadTask(VisitingRecordsActivity activity) {
		this.activity = activity;
	}

	private String downloadRecord() {
		try {
			// Unmounted storage goes straight to the null return.
			if(Environment.getExternalStorageState().equals("mounted")) {
				String ownPath = ServerUrls.getRecordFileUrl();
				URL url = new URL(ownPath);
				String str = this.getClass().getSimpleName();
				Log.i(str, "url = " + url);
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				// Unlike RecordDownloadRunnable, no connect timeout is set here.
				conn.setRequestProperty("Accept-Encoding", "identity");
				conn.connect();
				// Holding AccessPlatformActivity.lock makes this and RecordDownloadRunnable write
				// record.txt one at a time; the lock stays held for the whole network read.
				synchronized(AccessPlatformActivity.lock) {
					InputStream is = conn.getInputStream();
					try {
					File dirFile = new File(VisitingRecordsActivity.getRecordDir(this.activity));
					if(!dirFile.exists()) {
						dirFile.mkdirs();
					}

					File recordPath = new File(VisitingRecordsActivity.getRecordDir(this.activity), "record.txt");
					FileOutputStream fos = new FileOutputStream(recordPath);
					try {
					byte[] buffer = new byte[1024];
					while(true) {
						int bytesRead = is.read(buffer);
						if(bytesRead <= 0) {
							fos.flush();
							fos.close();
							// The finally blocks still run after this return, closing the file
							// stream again and then the input stream.
							return "ok";
						}
						fos.write(buffer, 0, bytesRead);
					}
					} finally {
						fos.close();
					}
					} finally {
						is.close();
					}

				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A null result makes onPostExecute skip the refresh.
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.downloadRecord();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String msg = (String) result;
		// The refresh state is cleared whether or not the download succeeded.
		VisitingRecordsActivity.setRefreshing(this.activity, false);
		VisitingRecordsActivity.getRecordList(this.activity).stopRefresh();
		if("ok".equals(msg)) {
			VisitingRecordsActivity.refreshRecords(this.activity);
		}

	}
}
