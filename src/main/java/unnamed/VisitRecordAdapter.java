/*
 * Adapter for the visiting-records list that shows each row's visit time, first photo and audio
 * icon from the local cache. It also downloads missing files for the visible rows. It listens to
 * its own ListView's scrolling: the first scroll report with visible rows, and each return to
 * idle, start downloads through FileDownloader. Any other scroll state shuts the downloader down.
 * Download callbacks find the row views again by the file-name tags that getView sets.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public final class VisitRecordAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	/**
	 * Last values reported by onScroll, used again when scrolling stops.
	 */
	private int firstVisibleItem;
	private int visibleItemCount;
	/**
	 * True at construction and after setRefreshed, so the next onScroll with visible rows loads
	 * images once.
	 */
	private boolean pendingAutoLoad = true;
	private List data;
	private View.OnClickListener clickListener;
	ListView listView;
	Context context;
	private FileDownloader imageLoader;
	LocalImageStore imageCache;

	public VisitRecordAdapter(Context context, List data, View.OnClickListener clickListener, ListView listView) {
		this.data = data;
		this.clickListener = clickListener;
		this.listView = listView;
		this.context = context;
		// The adapter registers itself, so the list's scroll events drive downloading.
		this.listView.setOnScrollListener(this);
		this.imageLoader = new FileDownloader();
		this.imageCache = new LocalImageStore();
	}

	// Downloads the photos and audio of the visible rows that are not cached yet.
	private void showImages(int firstVisible, int count) {
		Logger.info("showImage", "firstVisibleItem=" + firstVisible).send();
		Logger.info("showImage", "visibleItemCount=" + count).send();
		Logger.info("showImage", "data.size()=" + data.size()).send();

		try {
			String cacheDir = LocalImageStore.getAppDir();

			// The loop covers rows firstVisible to firstVisible + count - 2; for example, first 3
			// and count 5 give rows 3 to 6.
			for(int i = firstVisible; i < firstVisible + count - 1; ++i) {
				// String.valueOf turns a missing entry into the text "null", which is still
				// sanitized and checked.
				String firstPath = String.valueOf(((Map) data.get(i)).get("firstPhotoPath"));
				String secondPath = String.valueOf(((Map) data.get(i)).get("secondPhotoPath"));
				if(!imageCache.fileExists(LocalImageStore.sanitizeName(firstPath))) {
					imageLoader.download(firstPath, cacheDir, LocalImageStore.sanitizeName(firstPath), new PhotoLoadCallback(this));
				}

				if(!imageCache.fileExists(LocalImageStore.sanitizeName(secondPath))) {
					// The second photo is fetched only to fill the cache; its callback does
					// nothing.
					imageLoader.download(secondPath, cacheDir, LocalImageStore.sanitizeName(secondPath), new NoopLoadCallback(this));
				}

				String audioPath = String.valueOf(((Map) data.get(i)).get("audioPath"));
				String audioTag = LocalImageStore.sanitizeName(audioPath);
				if(!imageCache.fileExists(audioTag)) {
					imageLoader.download(audioPath, cacheDir, audioTag, new AudioPlaceholderCallback(this));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void cancelLoading() {
		// Uses the same shutdown that onScrollStateChanged calls while the list scrolls.
		imageLoader.shutdown();
	}

	public final void setRefreshed(boolean enabled) {
		// Whatever value is passed, the next onScroll with visible rows loads images again.
		pendingAutoLoad = true;
	}

	@Override
	public final int getCount() {
		return data.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and given the click listener; recycled rows reuse the holder
		// stored in their tag.
		if(convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(ResourceIds.visitRecordItem, (ViewGroup)null);
			holder.photoView = (ImageView)convertView.findViewById(ResourceIds.visitPhotoImage);
			holder.timeView = (TextView)convertView.findViewById(ResourceIds.visitTimeText);
			holder.audioView = (ImageView)convertView.findViewById(ResourceIds.visitAudioImage);
			holder.photoView.setOnClickListener(clickListener);
			holder.audioView.setOnClickListener(clickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// Keyed position tags let the shared click listener find the row without disturbing the
		// plain tags set below.
		holder.photoView.setTag(ResourceIds.tagPhotoPosition, position);
		holder.audioView.setTag(ResourceIds.tagAudioPosition, position);
		String visitTime = (String) ((Map) data.get(position)).get("visitTime");
		if(visitTime != null) {
			holder.timeView.setText(visitTime);
		}

		String firstPhotoPath = (String) ((Map) data.get(position)).get("firstPhotoPath");
		if(firstPhotoPath != null) {
			// PhotoLoadCallback finds this plain tag with findViewWithTag once the file arrives.
			holder.photoView.setTag(LocalImageStore.sanitizeName(firstPhotoPath));
			if(imageCache.fileExists(LocalImageStore.sanitizeName(firstPhotoPath))) {
				holder.photoView.setImageBitmap(imageCache.loadBitmap(LocalImageStore.sanitizeName(firstPhotoPath)));
			} else {
				holder.photoView.setImageDrawable(context.getResources().getDrawable(ResourceIds.defaultPhoto));
			}
		}

		String audioPath = (String) ((Map) data.get(position)).get("audioPath");
		if(audioPath != null) {
			// Removing every non-word character, e.g. turning "rec/a-1.amr" into "reca1amr", gives
			// both the tag and the cache name; AudioPlaceholderCallback finds the view by this
			// tag.
			holder.audioView.setTag(audioPath.replaceAll("[^\\w]", ""));
			if(imageCache.fileExists(audioPath.replaceAll("[^\\w]", ""))) {
				holder.audioView.setImageDrawable(context.getResources().getDrawable(ResourceIds.audioDownloaded));
			} else {
				holder.audioView.setImageDrawable(context.getResources().getDrawable(ResourceIds.audioNotDownloaded));
			}
		}

		return convertView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		// visibleItemCount can be 0 before layout, so the load waits for a report that has rows.
		if(pendingAutoLoad && visibleItemCount > 0) {
			showImages(this.firstVisibleItem, this.visibleItemCount);
			pendingAutoLoad = false;
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is AbsListView's SCROLL_STATE_IDLE.
		if(scrollState == 0) {
			// For example, first 10 and count 6 load only when data holds at least 15 rows.
			if(this.firstVisibleItem + this.visibleItemCount - 1 <= data.size()) {
				showImages(this.firstVisibleItem, this.visibleItemCount);
			}
		} else {
			// Touch scrolling and flinging stop pending downloads; files for the new visible rows
			// are requested once the list goes idle.
			imageLoader.shutdown();
		}

	}
}
