/*
 * Handles taps on notice rows. A row tagged true is marked read, its action key and value go to
 * the activity, and its detail layout opens as an accordion where only one stays open. The title
 * and time text of a tapped row take the read colours, except when it toggles the row that is
 * already open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevel.accessplatform.activity.NoticeActivity;

public final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    private NoticeActivity activity;

    public NoticeItemClickListener(NoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The plain view tag is a Boolean; a row tagged false goes straight to recolouring.
        if(((Boolean)view.getTag()).booleanValue()) {
            view.findViewById(ResourceIds.noticeItemLayout).setBackgroundResource(ResourceIds.noticeReadBackground);
            this.activity.handleNoticeAction(view.getTag(ResourceIds.noticeActionKeyTag).toString(), view.getTag(ResourceIds.noticeActionValueTag).toString());
            LinearLayout layout = (LinearLayout)view.findViewById(ResourceIds.noticeDetailLayout);
            // Tapping the row that is already open toggles its detail between shown and hidden (8
            // is View.GONE). It then returns before recolouring.
            if(layout == NoticeActivity.getFooterView(this.activity)) {
                if(NoticeActivity.getFooterView(this.activity).getVisibility() == 8) {
                    NoticeActivity.getFooterView(this.activity).setVisibility(View.VISIBLE);
                }
                else {
                    NoticeActivity.getFooterView(this.activity).setVisibility(View.GONE);
                }
                return;
            }
            else {
                // Hides the detail that was open before, if any, and makes this row's detail the
                // tracked one.
                if(NoticeActivity.getFooterView(this.activity) != null) {
                    NoticeActivity.getFooterView(this.activity).setVisibility(View.GONE);
                }

                layout.setVisibility(View.VISIBLE);
                NoticeActivity.setFooterView(this.activity, layout);
            }
        }

        ((TextView)view.findViewById(ResourceIds.noticeTitleText)).setTextColor(this.activity.getResources().getColor(ResourceIds.noticeTitleReadColor));
        ((TextView)view.findViewById(ResourceIds.noticeTimeText)).setTextColor(this.activity.getResources().getColor(ResourceIds.noticeTimeReadColor));
    }
}
