/*
 * Downloads the update apk on a background thread into a folder on external storage and reports
 * progress through the shared UpdateChecker. It checks that storage is mounted, builds the URL
 * from ServerUrls2, and records installDir and apkFileName on the updater. It then streams the
 * response into the file in 1024-byte chunks. Each chunk refreshes updater.progress and
 * progressBar. The end of the stream sends message 2 to updater.handler, and updater.cancelled,
 * set from the UI thread, stops the loop early. When storage is unmounted nothing is fetched, but
 * the progress dialog is still dismissed, as it is after a finished, cancelled or I/O-failed
 * download.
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

final class ApkDownloadThread2 extends Thread {

    private UpdateChecker updater;

    private ApkDownloadThread2(UpdateChecker updater) {
        super();
        this.updater = updater;
    }

    /**
     * Public entry point used by UpdateConfirmListener; the byte argument is ignored and
     * construction goes through the private constructor.
     */
    ApkDownloadThread2(UpdateChecker updater, byte marker) {
        this(updater);
    }

    @Override
    public final void run() {
        try {
            //	判断SD卡是否已挂载
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // 获得存储卡的路径
                String sdpath = Environment.getExternalStorageDirectory() + "/";
                // installDir is published on the updater before the request, so the folder name is
                // known even if the connection later fails.
                updater.installDir = sdpath + "SmartHomeHelper";

                // 创建URL
                String downloadUrl = ServerUrls2.getDownloadClientUrl() + "?fileName=SmartHomeHelper.apk";
                URL url = new URL(downloadUrl);
                // 创建连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 要求服务器不压缩传输
                conn.setRequestProperty("Accept-Encoding", "identity");
                // The identity encoding requested above keeps the body uncompressed, so
                // getContentLength matches the bytes the loop counts.
                conn.connect();

                updater.apkFileName = "SmartHomeHelper.apk";

                // 创建输入流
                InputStream is = conn.getInputStream();
                FileOutputStream fos = null;
                try {

                File file = new File(updater.installDir);
                // 判断文件目录是否存在
                if (!file.exists()) {
                    // mkdir creates only this last folder, directly under the storage root taken
                    // above.
                    file.mkdir();
                }
                File apkFile = new File(updater.installDir, updater.apkFileName);
                fos = new FileOutputStream(apkFile);
                int count = 0;
                // Progress is count over this length as a percentage, e.g. length 2048 and one
                // 1024-byte read give 50.
                int length = conn.getContentLength();
                // 缓存
                byte buf[] = new byte[1024];
                // 写入到文件中
                int ch = 0;
                do {
                    ch = is.read(buf);
                    count += ch;
                    // 计算进度条位置
                    updater.progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    updater.progressBar.setProgress(updater.progress);
                    // A read of zero or less means the stream is done: message 2 goes out before
                    // any write, and the loop exits.
                    if (ch <= 0) {
                        // 下载完成
                        updater.handler.sendEmptyMessage(2);
                        break;
                    }
                    fos.write(buf, 0, ch);
                    // Cancellation is checked only after a chunk is written, so a cancelled
                    // download leaves a partial file behind.
                    if (updater.cancelled) {
                        // 取消下载
                        break;
                    }
                } while (true);
                } finally {
                    // Nested finally makes the input stream close even when closing the file
                    // stream throws.
                    try {
                        if (fos != null) {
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
        // 取消下载对话框显示
        updater.progressDialog.dismiss();
    }
}
