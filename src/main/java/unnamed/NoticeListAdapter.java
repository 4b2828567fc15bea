package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public final class NoticeListAdapter extends BaseListAdapter {

	public NoticeListAdapter(Context context , List data, int resource,
							 String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	/**
	 * Rows with a non-empty timeTag are day headers; other rows show a notice.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		Map map = (Map) this.data.get(position);
		Object timeTag = map.get("timeTag");
		LinearLayout day = (LinearLayout) view.findViewById(ResourceIds.noticeDayLayout);
		LinearLayout content = (LinearLayout) view.findViewById(ResourceIds.noticeContentLayout);
		if(timeTag != null && timeTag.toString().length() > 0) {
			// The unkeyed tag is false on header rows and true on notice rows, so code reading it
			// can tell them apart.
			view.setTag(Boolean.valueOf(false));
			Logger.info("NoticeAdapter", "object.toString() " + position + "-->" + timeTag.toString()).send();
			((TextView) view.findViewById(ResourceIds.noticeDayText)).setText(timeTag.toString());
			day.setVisibility(View.VISIBLE);
			content.setVisibility(View.GONE);
		} else {
			view.setTag(Boolean.valueOf(true));
			day.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
			// Id and type tags are set only on notice rows.
			view.setTag(ResourceIds.tagNoticeId, map.get("id"));
			view.setTag(ResourceIds.tagNoticeType, map.get("type"));
			// Every notice row must carry a non-null Boolean "isRead", or unboxing throws.
			if(((Boolean) map.get("isRead")).booleanValue()) {
				(view.findViewById(ResourceIds.noticeItemLayout)).setBackgroundResource(ResourceIds.noticeReadBackground);
			} else {
				((TextView)view.findViewById(ResourceIds.noticeTitleText)).setTextColor(this.context.getResources().getColor(ResourceIds.noticeUnreadColor));
				((TextView)view.findViewById(ResourceIds.noticeBodyText)).setTextColor(this.context.getResources().getColor(ResourceIds.noticeUnreadColor));
			}
		}

		return view;
	}
}
