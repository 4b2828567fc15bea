package unnamed;

/**
 * The second photo has no view in the row, so nothing is updated.
 */
final class NoopLoadCallback implements LoadCallback {
	NoopLoadCallback(VisitRecordAdapter adapter) {
	}

	@Override
	public final void onLoaded(String localPath) {
	}
}
