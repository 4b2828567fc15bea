/*
 * Dialog button listener that opens the authentication screen from the stored context and then
 * dismisses the dialog, whichever button index is reported.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.prinevel.wceplatform.activity.AuthenticationActivity;

public final class AuthDialogListener implements DialogInterface.OnClickListener {
		
		private final Context context;
		
		public AuthDialogListener(Context context) {
			this.context = context;
		}
		
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// The context should be an Activity, because starting an activity from another kind of
			// context needs FLAG_ACTIVITY_NEW_TASK, which is not added here.
			Intent intent = new Intent(context, AuthenticationActivity.class);
			context.startActivity(intent);
			dialog.dismiss();
		}
}
