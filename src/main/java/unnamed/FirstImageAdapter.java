/*
 * List adapter that builds each row through BaseListAdapter and then wires the last imageCount+1
 * bound views to a shared click listener, tagged with the row position. It also loads the item's
 * "image" value into the row's image view. The click listener is also cast to the Activity handed
 * to ImageLoader, so it must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

public final class FirstImageAdapter extends BaseListAdapter {

    public FirstImageAdapter(Context context, List list, int i, String from[], int to[], View.OnClickListener listener, int count) {
        super(context, list, i, from, to);
        clickListener = listener;
        imageCount = count;
    	imageLoader = new ImageLoader(context);
    }

    private int imageCount;
    private View.OnClickListener clickListener;
    private ImageLoader imageLoader;
    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        View row = super.getView(i, view, parent);
        View views[] = (View[])super.rowViews.get(row);
        AppUtils.logInfo(getClass(), (new StringBuilder()).append(views.length - imageCount - 1).toString());
        // For example, with 8 bound views and imageCount 3, j runs from 4 to 7, so four views get
        // the listener; an imageCount above views.length - 1 gives a negative start index and
        // throws.
        for(int j = views.length - imageCount - 1; j < views.length; j++) {
            // The tag carries the row position for the shared listener.
            views[j].setTag(Integer.valueOf(i));
            views[j].setOnClickListener(clickListener);
        }

        ImageView image = (ImageView)row.findViewById(ResourceIds.firstListImage);
        // Each item is a Map; its "image" entry is passed to the loader as a string.
        Map map = (Map)getItem(i);
        imageLoader.load((String)map.get("image"), (Activity)clickListener, image);
        return row;
    }
}
