package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinevel.accessplatform.activity.PhotoViewActivity;

import java.util.List;

public final class PhotoPagerAdapter extends BasePagerAdapter {
    private PhotoViewActivity activity;
    private List views;
    private List bitmaps;

    public PhotoPagerAdapter(PhotoViewActivity activity, List views, List bitmaps) {
        super();
        this.activity = activity;
        this.views = views;
        this.bitmaps = bitmaps;
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView((View)this.views.get(position), 0);
        ImageView imageView = ((ImageView)((View)PhotoViewActivity.getPageViews(this.activity).get(position)).findViewById(ResourceIds.photoImage));
        // The bitmap list may be shorter than the views or hold nulls or recycled bitmaps; such a
        // page is shown without an image.
        if(this.bitmaps.size() > position && this.bitmaps.get(position) != null
                && !((Bitmap)this.bitmaps.get(position)).isRecycled()) {
            imageView.setImageBitmap((Bitmap)this.bitmaps.get(position));
        }

        return this.views.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // A non-null bitmap at the destroyed position is detached from its view and recycled here.
        container.removeView((View)this.views.get(position));
        if(this.bitmaps.size() > position && this.bitmaps.get(position) != null) {
            ((ImageView)((View)PhotoViewActivity.getPageViews(this.activity).get(position)).findViewById(ResourceIds.photoImage)).setImageBitmap(null);
            ((Bitmap)this.bitmaps.get(position)).recycle();
        }
    }
}
