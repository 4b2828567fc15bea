/*
 * Runnable that keeps a HandlerHolder2 reference but does nothing when run.
 */
package unnamed;

public final class HandlerRunnable implements Runnable {

	private HandlerHolder2 holder;

	public HandlerRunnable(final HandlerHolder2 holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
	}
}
