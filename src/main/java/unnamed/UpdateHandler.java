package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Message 2: the new APK has been downloaded; opens it to install it.
 */
final class UpdateHandler extends Handler {
	private AppUpdater appUpdater;
	private UpdateChecker checker;

	UpdateHandler(AppUpdater appUpdater) {
		this.appUpdater = appUpdater;
	}

	UpdateHandler(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			Context context = checker != null ? checker.context : appUpdater.context;
			File apk = checker != null ? new File(checker.installDir, checker.apkFileName)
					: new File(appUpdater.versionInfo, appUpdater.savePath);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
