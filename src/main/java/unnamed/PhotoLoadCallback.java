/*
 * When a first photo finishes downloading, this finds the row image tagged with its file name and
 * shows the bitmap loaded from the local cache.
 */
package unnamed;

import android.widget.ImageView;

final class PhotoLoadCallback implements DownloadCallback {
	private VisitRecordAdapter adapter;

	PhotoLoadCallback(VisitRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onLoaded(String localPath) {
		if(localPath != null) {
			String[] array = localPath.split("/");
			// For example, "/cache/abc123" gives "abc123", which getView sets as the photo view's
			// tag from the sanitized photo path.
			String fileName = array[array.length - 1];
			ImageView imageview = (ImageView) adapter.listView.findViewWithTag(fileName);
			if(imageview != null) {
				imageview.setImageBitmap(adapter.imageCache.loadBitmap(fileName));
			}
		}

	}
}
