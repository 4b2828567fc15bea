/*
 * Runnable that holds a HandlerHolder; running it only copies the holder into a local and does
 * nothing else.
 */
package unnamed;

/**
 * Handler处理器的Task
 */
public final class HandlerHolderTask implements Runnable {
    private HandlerHolder holder;

    public HandlerHolderTask(HandlerHolder handlerHolder) {
        this.holder = handlerHolder;
    }

    @Override
    public final void run() {
        HandlerHolder handlerHolder = this.holder;
    }
}
