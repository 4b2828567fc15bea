/*
 * Tree adapter that renders each TreeNode as an icon and a label, reusing row views through an
 * ImageTextViewHolder stored as the view tag. A node's position field is used directly as the
 * drawable resource id for its icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public final class ImageTextListAdapter extends TreeAdapter {

    public ImageTextListAdapter(ListView listView, Context context, List list, int i)
        throws IllegalAccessException {
        super(listView, context, list, 0);
    }

    @Override
    public final View getNodeView(TreeNode node, View view, ViewGroup parent) {
        ImageTextViewHolder holder;
        // The first use of a row view inflates the layout and caches its children; a reused view
        // takes the holder from its tag, which avoids repeated findViewById calls.
        if(view == null) {
            // Passing false for attachToRoot leaves adding the view to the list itself.
            view = inflater.inflate(ResourceIds.treeItemLayout, parent, false);
            holder = new ImageTextViewHolder(this, (byte)0);
            holder.icon = (ImageView)view.findViewById(ResourceIds.itemImage);
            holder.label = (TextView)view.findViewById(ResourceIds.itemLabel);
            view.setTag(holder);
        } else {
            holder = (ImageTextViewHolder)view.getTag();
        }
        // -1 表示该节点没有图标
        if(node.position == -1)
            holder.icon.setVisibility(View.INVISIBLE);
        else {
            // Visibility is reset on every bind because a reused row may have been hidden for a
            // node without an icon.
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.position);
        }
        holder.label.setText(node.name);
        return view;
    }
}
