/*
 * Runs each download as a DownloadTask on a lazily created pool of four threads. Its result goes
 * through a DownloadHandler bound to the main looper. shutdown() interrupts running tasks via
 * shutdownNow and drops the pool, so the next download builds a new one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloader {
	private ExecutorService executor;
	int timeoutSeconds;

	public FileDownloader() {
		this.executor = null;
		this.timeoutSeconds = 10;
	}

	private ExecutorService getExecutor() {
		if (this.executor == null) {
			synchronized (ExecutorService.class) {
				if (this.executor == null) {
					this.executor = Executors
							.newFixedThreadPool(4);
				}
			}
		}

		return this.executor;
	}

	public final synchronized void shutdown() {
		if (this.executor != null) {
			this.executor.shutdownNow();
			this.executor = null;
		}
	}

	public final void download(String url, String path, String fileName, DownloadCallback listener) {
		Handler handler = new DownloadHandler(this, Looper.getMainLooper(), listener);
		Runnable runnable = new DownloadTask(this, url, path, fileName, handler);
		ExecutorService executorService = getExecutor();
		executorService.execute(runnable);
	}
}
