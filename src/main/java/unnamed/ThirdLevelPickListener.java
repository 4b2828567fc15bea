/*
 * Handles a pick from the room list, the last cascading choice. which must index the rooms list;
 * its label becomes the room text and which becomes the room index. No lists are reset and nothing
 * more is loaded.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.AuthenticationActivity;

public final class ThirdLevelPickListener implements DialogInterface.OnClickListener {

    private AuthenticationActivity activity;

    public ThirdLevelPickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogUtil.logInfo(getClass(), "which-->" + which);
        AuthenticationActivity.getRoomText(activity).setText(AuthenticationActivity.getRooms(activity).get(which).label);
        AuthenticationActivity.setRoomIndex(activity, which);
        dialog.dismiss();
    }

}
