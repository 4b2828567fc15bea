/*
 * Callbacks SocketClient makes on the main looper with a reply or an error.
 */
package unnamed;

public interface SocketListener {
    void onReceive(final String response);

    void onError(final Throwable error);
}
