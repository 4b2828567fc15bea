/*
 * Downloads a count file from ServerUrls.getNumFileUrl() into num.txt under the activity's
 * server-address directory. It then reports through the activity's handler: 24 after the file is
 * written, or 32 when external storage is not mounted or the URL or any I/O fails. It does
 * blocking network I/O, so run it off the main thread.
 */
package unnamed;

import android.os.Environment;

import com.prinevel.accessplatform.activity.AccessPlatformActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 来访记录下载，下载到本地txt文件中
 */
public final class VisitRecordDownloader implements Runnable {

	private AccessPlatformActivity activity;

	public VisitRecordDownloader(AccessPlatformActivity activity2) {
		this.activity = activity2;
	}

	@Override
    public final void run() {
		Logger.log("AccessActivity", "启动下载来访记录数量文件").print();
		// 启动下载来访记录数量文件
		URL visitingRecordNumURL = null;
		try {
			//下载前判断是否存在SD
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			visitingRecordNumURL = new URL(ServerUrls.getNumFileUrl());//获取来访信息地址
			Logger.log("AccessActivity", "---getVisitingRecordNumURL---" + ServerUrls.getNumFileUrl()).print();
			HttpURLConnection conn = (HttpURLConnection) visitingRecordNumURL
					.openConnection();
			try {
			// Asks the server for the raw body, so the bytes copied to num.txt are the file itself
			// and not a compressed encoding.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();
			InputStream is = conn.getInputStream();
			try {
			// Holding AccessPlatformActivity.lock keeps other code that takes the same lock from
			// touching the directory or file while it is being written.
			synchronized (AccessPlatformActivity.lock) {
				File file = new File(AccessPlatformActivity.getServerAddress(this.activity));// 文件保存目录
				if (!file.exists()) {
					// mkdir creates one level only; if a parent is missing it returns false, the
					// FileOutputStream below throws, and the run ends with code 32.
					file.mkdir();
				}
				File filsNum = new File(
						AccessPlatformActivity.getServerAddress(this.activity), "num.txt");// 来访记录数量文件位置
				FileOutputStream fos = new FileOutputStream(filsNum);// 文件输出流
				try {
				byte[] buf = new byte[1024];
				int ch;
				while ((ch = is.read(buf)) > 0) {// 循环读取
					fos.write(buf, 0, ch);
				}
				fos.flush();
				} finally {
					fos.close();
				}
				AccessPlatformActivity.getHandler(this.activity).sendEmptyMessage(24);// 发送下载成功消息
			}
			} finally {
				try { is.close(); } catch (IOException ignored) { }
			}
			} finally {
				conn.disconnect();
			}
			}else{
				AccessPlatformActivity.getHandler(this.activity).sendEmptyMessage(32);
			}
		} catch (MalformedURLException e) {
			AccessPlatformActivity.getHandler(this.activity).sendEmptyMessage(32);
			e.printStackTrace();
		} catch (IOException e) {
			AccessPlatformActivity.getHandler(this.activity).sendEmptyMessage(32);
			e.printStackTrace();
		}
	}

}
