/*
 * Click handler that only finishes the photo viewer activity, so it acts as a close button for any
 * view it is attached to.
 */
package unnamed;

import android.view.View;

import com.prinevel.accessplatform.activity.PhotoViewActivity;

public final class PhotoCloseListener implements View.OnClickListener {
    private PhotoViewActivity activity;

    public PhotoCloseListener(PhotoViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
