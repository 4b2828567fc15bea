/*
 * When the popup dialog is confirmed, this stops the notification alert, sets showing, disables
 * the keyguard and clears AppInitializer.enabled. It then opens the video player activity, tagged
 * with the origin tag, and finishes the popup.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.prinevel.accessplatform.activity.PopupDialogActivity;
import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class PopupConfirmListener implements DialogInterface.OnClickListener {
    private PopupDialogActivity activity;

    public PopupConfirmListener(PopupDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PopupDialogActivity.getNotificationAlert(this.activity).stopAlert();
        PopupDialogActivity.setShowing(this.activity, true);
        ((KeyguardManager)this.activity.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("").disableKeyguard();
        AppInitializer.enabled = false;
        Intent intent = new Intent(this.activity, VideoPlayerActivity.class);
        intent.putExtra("INTENT_ACTION", PopupDialogActivity.originTag);
        // Camera URLs are passed only when both are set; if either one is null, neither extra is
        // added.
        if(PopupDialogActivity.getFrontCameraUrl(this.activity) != null && PopupDialogActivity.getPanoramicCameraUrl(this.activity) != null) {
            intent.putExtra("url_front_camera", PopupDialogActivity.getFrontCameraUrl(this.activity));
            intent.putExtra("url_panoramic_camera", PopupDialogActivity.getPanoramicCameraUrl(this.activity));
        }

        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
