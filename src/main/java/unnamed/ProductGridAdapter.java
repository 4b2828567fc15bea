/*
 * Lays products out two per row: row n shows item 2n on the left and item 2n+1 on the right. Rows
 * reuse their views through a ProductViewHolder stored as the row tag, and images load through
 * ImageLoader2 with 3 threads in LIFO order. Each half's tag carries the product id, and clicks go
 * to the Context, which must implement View.OnClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.view.RoundImageView;
import unnamed.ImageLoader2.Type;

import java.util.List;

public final class ProductGridAdapter extends BaseAdapter {

    private Context context;

    private List items;

    private ImageLoader2 imageLoader;

    public ProductGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        imageLoader = ImageLoader2.getInstance(3, Type.LIFO);
    }

    // 每行显示两个商品
    @Override
    public final int getCount() {
        // Row count rounds up: 5 items give ceil(2.5) = 3 rows, and 0 items give 0.
        return (int) Math.ceil(items.size() / 2f);
    }

    @Override
    public final Object getItem(int position) {
        // No item object is exposed; the product is identified by the id set as the tag of the
        // clicked half.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        ProductViewHolder holder = null;
        // A fresh row is inflated and its views cached in a holder; a recycled row reuses the
        // holder found in its tag.
        if (v == null) {
            holder = new ProductViewHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.food_store_item, null);
            holder.leftLayout = (LinearLayout) v.findViewById(R.id.ll_foodStore_cateLeft);
            holder.leftIcon = (RoundImageView) v.findViewById(R.id.riv_foodStore_cateLeft_icon);
            holder.leftName = (TextView) v.findViewById(R.id.tv_foodStore_cateLeft_name);
            holder.leftPrice = (TextView) v.findViewById(R.id.tv_foodStore_cateLeft_price);
            holder.rightLayout = (LinearLayout) v.findViewById(R.id.ll_foodStore_cateRight);
            holder.rightIcon = (RoundImageView) v.findViewById(R.id.riv_foodStore_cateRight_icon);
            holder.rightName = (TextView) v.findViewById(R.id.tv_foodStore_cateRight_name);
            holder.rightPrice = (TextView) v.findViewById(R.id.tv_foodStore_cateRight_price);
            v.setTag(holder);
        } else {
            holder = (ProductViewHolder) v.getTag();
        }
        // The image id is turned into a string, which is the key the loader receives.
        imageLoader.loadImage(((ProductItem) items.get(position * 2)).imageId + "", holder.leftIcon);
        holder.leftName.setText(((ProductItem) items.get(position * 2)).name);
        // The float price is printed after the yen sign, e.g. 12.5 shows as "￥12.5".
        holder.leftPrice.setText("￥" + ((ProductItem) items.get(position * 2)).price);
        holder.leftLayout.setOnClickListener((View.OnClickListener) context);
        holder.leftLayout.setTag(((ProductItem) items.get(position * 2)).id);
        // With 5 items, row 2 has 2*2+1 = 5, which is not below 5, so its right half is hidden.
        if (position * 2 + 1 < items.size()) {
            // Visibility is restored because a recycled row may come from a row whose right half
            // was hidden.
            holder.rightLayout.setVisibility(View.VISIBLE);
            imageLoader.loadImage(((ProductItem) items.get(position * 2 + 1)).imageId + "", holder.rightIcon);
            holder.rightName.setText(((ProductItem) items.get(position * 2 + 1)).name);
            holder.rightPrice.setText("￥" + ((ProductItem) items.get(position * 2 + 1)).price);
            holder.rightLayout.setOnClickListener((View.OnClickListener) context);
            holder.rightLayout.setTag(((ProductItem) items.get(position * 2 + 1)).id);
        } else {
            // INVISIBLE rather than GONE keeps the empty space, so the lone left item keeps its
            // half-width.
            holder.rightLayout.setVisibility(View.INVISIBLE);
        }
        return v;
    }

}
