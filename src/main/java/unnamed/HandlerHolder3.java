/*
 * Wraps an Android Handler so that each createSender call builds a new MessageSender bound to this
 * holder.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder3
{
	public HandlerHolder3(Handler handler)
	{
		this.handler = handler;
	}

	public final MessageSender createSender()
	{
		return new MessageSender(this);
	}

	/**
	 * Package-private, so classes in this package, such as MessageSender, can reach the wrapped
	 * Handler.
	 */
	Handler handler;
}
