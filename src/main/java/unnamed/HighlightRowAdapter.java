/*
 * List adapter that restyles each row after BaseListAdapter binds it. Position 0 gets red text, a
 * hidden marker and the highlight background on its first bound view. Every other row gets grey
 * text, a visible marker and the normal background. Both branches set every property, because a
 * reused row view would otherwise keep the style of the row it last showed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class HighlightRowAdapter extends BaseListAdapter {

    public HighlightRowAdapter(Context context, List list, int i, String from[], int to[]) {
        super(context, list, i, from, to);
    }

    // 第一行文字标红并使用突出背景，其余行为灰色
    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        View row = super.getView(i, view, parent);
        View views[] = (View[])super.rowViews.get(row);
        // The marker and the three text views are looked up by id on every bind; a layout without
        // one of them makes the calls below throw.
        View marker = row.findViewById(ResourceIds.rowMarker);
        TextView primaryView = (TextView)row.findViewById(ResourceIds.primaryText);
        TextView secondaryView = (TextView)row.findViewById(ResourceIds.secondaryText);
        TextView tertiaryView = (TextView)row.findViewById(ResourceIds.tertiaryText);
        // 0xffff0000 is opaque red and 0xff999999 is opaque grey in ARGB.
        if(i == 0) {
            // The casts assume every bound view in the row is a TextView.
            for(int j = 0; j < views.length; j++)
                ((TextView)views[j]).setTextColor(0xffff0000);

            marker.setVisibility(View.INVISIBLE);
            ((TextView)views[0]).setBackgroundResource(ResourceIds.highlightBackground);
            primaryView.setTextColor(0xffff0000);
            secondaryView.setTextColor(0xffff0000);
            tertiaryView.setTextColor(0xffff0000);
        } else {
            for(int k = 0; k < views.length; k++)
                ((TextView)views[k]).setTextColor(0xff999999);

            marker.setVisibility(View.VISIBLE);
            ((TextView)views[0]).setBackgroundResource(ResourceIds.normalBackground);
            primaryView.setTextColor(0xff999999);
            secondaryView.setTextColor(0xff999999);
            tertiaryView.setTextColor(0xff999999);
        }
        return row;
    }
}
