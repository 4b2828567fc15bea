/*
 * Click handler that forwards every click to updateViews on the FeedBackActivity it was given;
 * which view was clicked is ignored.
 */
package unnamed;

import android.view.View;

import com.fenlevel.smarthomehelper.activity.FeedBackActivity;

public final class FeedBackClickListener implements View.OnClickListener {

    private FeedBackActivity activity;

    public FeedBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.updateViews();
    }
}
