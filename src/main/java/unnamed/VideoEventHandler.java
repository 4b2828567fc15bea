package unnamed;

import android.os.Message;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class VideoEventHandler implements MessageListener {
    private VideoPlayerActivity activity;

    public VideoEventHandler(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessage(final Message msg) {
        // Only events 260, 266 and 12288 clear the switching state. Other events are ignored.
        int eventNum = msg.getData().getInt("event");
        switch (eventNum) {
            case 260:
            case 266:
            case 12288:
                VideoPlayerActivity.setChanging(this.activity, false);
                break;
        }
    }
}
