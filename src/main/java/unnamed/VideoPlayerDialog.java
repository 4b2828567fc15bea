/*
 * Dialog controller whose title says a voice call is starting and whose button text is empty.
 * refresh hides both buttons after the base refresh, and either button action only dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.prinevel.accessplatform.activity.VideoPlayerActivity;

public final class VideoPlayerDialog extends BaseDialogController {
    public VideoPlayerDialog(VideoPlayerActivity videoPlayerActivity) {
    }

    @Override
    protected final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    protected final void onConfirm(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    protected final String getButtonText() {
        return "";
    }

    @Override
    protected final String getTitleText() {
        return "语音通话开启中，请稍后";
    }

    @Override
    public final void refresh() {
        // The base refresh runs first, so hiding the buttons is applied last.
        super.refresh();
        this.cancelButton.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.GONE);
    }
}
