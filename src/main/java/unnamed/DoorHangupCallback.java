package unnamed;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class DoorHangupCallback implements ResultCallback {
    private VideoPlayerActivity activity;

    public DoorHangupCallback(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Resources are released before the toast, and buttons stay disabled after success.
     */
    @Override public final void onSuccess(final String jsonObj) {
        this.activity.releaseResources();
        ToastUtil2.makeText(this.activity, "挂断成功!").show();
        VideoPlayerActivity.setOperatable(this.activity, false);
    }

    /**
     * Buttons are re-enabled so the user can retry.
     */
    @Override public final void onFailure(final String error_msg) {
        ToastUtil2.makeText(this.activity, "挂断失败，请重试!").show();
        VideoPlayerActivity.setOperatable(this.activity, true);
    }
}
