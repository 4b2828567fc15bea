/*
 * Handler subclass for UserInfoAuthenticationActivity; its implicit super call binds it to the
 * Looper of the thread that constructs it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prinevel.wceplatform.activity.UserInfoAuthenticationActivity;

public final class UserInfoAuthenticationHandler extends Handler
{
	public UserInfoAuthenticationHandler(UserInfoAuthenticationActivity activity)
	{

	}

	@Override
	public final void handleMessage(Message message)
	{
	}
}
