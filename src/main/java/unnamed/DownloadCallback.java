package unnamed;

/**
 * Told on the main thread where a downloaded file was saved, or that it failed. Callers call onSuccess and
 * onFailure; implementors answer under other names, which these defaults call.
 */
public interface DownloadCallback {

	default void onSuccess(String path) {
		onDownloadSuccess(path);
		onFileDownloaded(path);
		onLoaded(path);
	}

	default void onFailure() {
		onDownloadFail();
		onDownloadFailed();
	}

	default void onDownloadSuccess(String path) {
	}

	default void onFileDownloaded(String path) {
	}

	default void onLoaded(String path) {
	}

	default void onDownloadFail() {
	}

	default void onDownloadFailed() {
	}
}
