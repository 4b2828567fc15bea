/*
 * Handles a pick from the ridgepole list, the second cascading choice. The room list is emptied,
 * its text reset to the hint and its index set to -1, while the chosen area stays. The ridgepole
 * label and index are then stored and level-2 options requested.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.AuthenticationActivity;

public final class SecondLevelPickListener implements DialogInterface.OnClickListener {

    private AuthenticationActivity activity;

    public SecondLevelPickListener(AuthenticationActivity activity) {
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
        AuthenticationActivity.getRooms(activity).clear();
        AuthenticationActivity.getRoomText(activity).setText(ResourceIds.roomHint);
        AuthenticationActivity.setRoomIndex(activity, -1);
        AuthenticationActivity.getRidgepoleText(activity).setText(AuthenticationActivity.getRidgepoles(activity).get(which).label);
        AuthenticationActivity.setRidgePoleIndex(activity, which);
        activity.loadOptions(2);
        dialog.dismiss();
    }

}
