/*
 * Opens or closes the video screen from MonitorService. stop broadcasts the
 * Finish_VideoPlayActivity action. play does nothing while AppConfig.currentCall is empty.
 * Otherwise it starts VideoPlayerActivity, or PopupDialogActivity when AppInitializer.enabled is
 * true, attaching both camera URLs only when neither is null.
 */
package unnamed;

import android.content.Intent;

import com.prinevel.accessplatform.activity.PopupDialogActivity;
import com.prinevel.accessplatform.activity.VideoPlayerActivity;
import com.prinevel.accessplatform.service.MonitorService;

/**
 * 打开视频界面或关闭视频界面
 */
public final class VideoLauncher {
    public final MonitorService service;

    public VideoLauncher(MonitorService monitorService) {
        this.service = monitorService;
    }

    public final void stop() {
        this.service.sendBroadcast(new Intent("Finish_VideoPlayActivity"));
    }

    public final void play(String frontCameraUrl, String panoramicCameraUrl) {
        // A null currentCall also passes this check, since only the empty string is excluded.
        if (!"".equals(AppConfig.currentCall)) {
            if (!AppInitializer.enabled) {
                Intent intent = new Intent(this.service, VideoPlayerActivity.class);
                intent.addFlags(268435456);
                if (frontCameraUrl != null && panoramicCameraUrl != null) {
                    intent.putExtra("url_front_camera", frontCameraUrl);
                    intent.putExtra("url_panoramic_camera", panoramicCameraUrl);
                }
                this.service.startActivity(intent);
                // Returns here, so the popup branch below runs only when AppInitializer.enabled is
                // true.
                return;
            }
            Intent popupIntent = new Intent(this.service, PopupDialogActivity.class);
            popupIntent.addFlags(268435456);
            if (frontCameraUrl != null && panoramicCameraUrl != null) {
                popupIntent.putExtra("url_front_camera", frontCameraUrl);
                popupIntent.putExtra("url_panoramic_camera", panoramicCameraUrl);
            }
            this.service.startActivity(popupIntent);
        }
    }
}
