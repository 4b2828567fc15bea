/*
 * Callback for a connection result, with the code ConnectHandler received.
 */
package unnamed;

public abstract interface WifiConnectListener {
	public abstract void onConnectResult(boolean isSuccess, int msgCode);
}
