/*
 * Holds a visit-record row's photo, time and audio views so recycled rows skip findViewById; the
 * adapter argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView photoView;
	TextView timeView;
	ImageView audioView;

	ViewHolder(VisitRecordAdapter adapter) {
	}
}
