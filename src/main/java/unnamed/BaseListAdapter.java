package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * SimpleAdapter, 子类可取到数据、上下文和每行绑定的视图(rowViews: 行 -> to中各id的视图)
 */
public class BaseListAdapter extends SimpleAdapter {

	protected Map rowViews = new WeakHashMap();
	protected List data;
	protected Context context;
	private int[] to;

	public BaseListAdapter(Context context, List data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		this.data = data;
		this.to = to;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		if (!rowViews.containsKey(row)) {
			View[] views = new View[to.length];
			for (int i = 0; i < to.length; i++) {
				views[i] = row.findViewById(to[i]);
			}
			rowViews.put(row, views);
		}
		return row;
	}
}
