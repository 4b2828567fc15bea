/*
 * Adapter that binds rows through BaseListAdapter and, for items with a non-blank "image" entry,
 * loads that image. For those items it also attaches the shared click listener and tags the image
 * view with the row position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

public final class PhotoGridAdapter extends BaseListAdapter {

    public PhotoGridAdapter(Context context, List list, int i, String from[], int to[], View.OnClickListener listener) {
        super(context, list, i, from, to);
        imageLoader = new ImageLoader(context);
        imageClickListener = listener;
    }
    
    private ImageLoader imageLoader;
    private View.OnClickListener imageClickListener;
    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        view = super.getView(i, view, parent);
        Map map = (Map)getItem(i);
        if(!AppUtils.isBlank((String)map.get("image"))) {
            ImageView imagview = (ImageView)view.findViewById(ResourceIds.itemImage);
            // No Activity is passed to the loader here, unlike the two list adapters that cast
            // their listener.
            imageLoader.load((String)map.get("image"), null, imagview);
            imagview.setOnClickListener(imageClickListener);
            // The tag holds the position, so one listener can serve every row.
            imagview.setTag(Integer.valueOf(i));
            AppUtils.logInfo(getClass(), "image=" + (String)map.get("image"));
        }
        return view;
    }
}
