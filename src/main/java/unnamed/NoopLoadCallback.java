/*
 * Download callback for the second photo that ignores the result, so nothing on screen changes
 * when it arrives.
 */
package unnamed;

final class NoopLoadCallback implements DownloadCallback {
	NoopLoadCallback(VisitRecordAdapter adapter) {
	}

	@Override
	public final void onLoaded(String localPath) {
	}
}
