package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class DoorOpenCallback implements ResultCallback {
    private VideoPlayerActivity activity;

    public DoorOpenCallback(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Resources are released before the toast, and buttons stay disabled after success.
     */
    @Override public final void onSuccess(final String jsonObj) {
        this.activity.releaseResources();
        ToastUtil2.makeText(this.activity, "开门成功!").show();
        VideoPlayerActivity.setOperatable(this.activity, false);
    }

    /**
     * Buttons are re-enabled so the user can retry.
     */
    @Override public final void onFailure(final String error_msg) {
        ToastUtil2.makeText(this.activity, "开门失败，请重试!").show();
        VideoPlayerActivity.setOperatable(this.activity, true);
    }
}
