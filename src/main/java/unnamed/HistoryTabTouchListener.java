/*
 * Gives a history tab a pressed look while it is touched. On press it paints the tab, finds the
 * tab's title text and anchor view, stores them in the activity and highlights them. Release or
 * cancel restores the normal colors through those stored views. Returning false leaves the event
 * unconsumed, so the view's own touch and click handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prinevel.wceplatform.activity.HistoryActivity;

public final class HistoryTabTouchListener implements View.OnTouchListener {

    private HistoryActivity activity;

    public HistoryTabTouchListener(HistoryActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(activity.getResources().getColor(ResourceIds.tabPressedColor));
            // The views are saved in the activity because the up and cancel branches read them
            // back from there. Those branches therefore depend on a preceding down event.
            HistoryActivity.setTitleText(activity, (TextView) view.findViewById(ResourceIds.tabTitleText));
            HistoryActivity.setAnchorView(activity, view.findViewById(ResourceIds.tabAnchorView));
            HistoryActivity.getTitleText(activity).setTextColor(activity.getResources().getColor(android.R.color.white));
            HistoryActivity.getAnchorView(activity).setBackgroundResource(ResourceIds.anchorPressedBackground);
        } else if (action == MotionEvent.ACTION_UP) {
            view.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            HistoryActivity.getTitleText(activity).setTextColor(activity.getResources().getColor(ResourceIds.tabTitleColor));
            HistoryActivity.getAnchorView(activity).setBackgroundResource(ResourceIds.anchorNormalBackground);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            HistoryActivity.getTitleText(activity).setTextColor(activity.getResources().getColor(ResourceIds.tabTitleColor));
            HistoryActivity.getAnchorView(activity).setBackgroundResource(ResourceIds.anchorNormalBackground);
        }
        return false;
    }

}
