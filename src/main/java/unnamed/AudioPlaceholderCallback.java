/*
 * When an audio file finishes downloading, this swaps the audio icon of the matching visit-record
 * row to the downloaded drawable. A null path is ignored.
 */
package unnamed;

import android.widget.ImageView;

final class AudioPlaceholderCallback implements DownloadCallback {
	private VisitRecordAdapter adapter;

	AudioPlaceholderCallback(VisitRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onLoaded(String localPath) {
		if(localPath != null) {
			String[] array = localPath.split("/");
			// The last path segment, e.g. "abc123" from "/cache/abc123", is matched against the
			// tag getView gave the row's audio view.
			String fileName = array[array.length - 1];
			ImageView imageview = (ImageView) adapter.listView.findViewWithTag(fileName);
			if(imageview != null) {
				imageview.setImageDrawable(this.adapter.context.getResources().getDrawable(ResourceIds.audioDownloaded));
			}
		}

	}
}
