/*
 * List adapter that draws each row's toggle background from the row map's "switch" value. It
 * attaches the shared click listener and tags the toggle with its row position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public final class SwitchListAdapter extends BaseListAdapter {
	private View.OnClickListener listener;

	public SwitchListAdapter(Context context , List data, int resource,
							 String[] from, int[] to, View.OnClickListener listener) {
		super(context, data, resource, from, to);
		this.listener = listener;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		Map map = (Map) this.data.get(position);
		TextView toggle = (TextView) view.findViewById(ResourceIds.switchToggle);
		// The "switch" value must be a Boolean; if it is missing, unboxing throws
		// NullPointerException.
		toggle.setBackgroundResource(((Boolean)map.get("switch")).booleanValue() ? ResourceIds.switchOnBackground : ResourceIds.switchOffBackground);
		// The position tag lets one shared listener tell which row's toggle was clicked.
		toggle.setTag(position);
		if(this.listener != null) {
			toggle.setOnClickListener(this.listener);
		}

		return view;
	}
}
