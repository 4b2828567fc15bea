/*
 * Handles a pick from the area list, the first of three cascading choices. The ridgepole and room
 * lists are emptied, their texts go back to the hints and their indexes to -1. Only then are the
 * chosen area's label and index stored and level-1 options requested from the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.AuthenticationActivity;

public final class FirstLevelPickListener implements DialogInterface.OnClickListener {

    private AuthenticationActivity activity;

    public FirstLevelPickListener(AuthenticationActivity activity) {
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
        AuthenticationActivity.getRidgepoles(activity).clear();
        AuthenticationActivity.getRooms(activity).clear();
        AuthenticationActivity.getRidgepoleText(activity).setText(ResourceIds.ridgepoleHint);
        AuthenticationActivity.getRoomText(activity).setText(ResourceIds.roomHint);
        AuthenticationActivity.setRidgePoleIndex(activity, -1);
        AuthenticationActivity.setRoomIndex(activity, -1);
        // which is the tapped row and must lie within the areas list, or get throws.
        AuthenticationActivity.getAreaText(activity).setText(AuthenticationActivity.getAreas(activity).get(which).label);
        AuthenticationActivity.setAreaIndex(activity, which);
        activity.loadOptions(1);
        dialog.dismiss();
    }

}
