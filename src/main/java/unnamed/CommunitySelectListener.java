/*
 * Handles a pick from the community chooser: the clicked index becomes the selected index, the
 * entry's id is stored as text as the school info id, and then user info is requested. The index
 * must lie within the shared community list.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * 选择学校
 */
public final class CommunitySelectListener implements DialogInterface.OnClickListener {

    private MainActivity activity;

    public CommunitySelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.setSelectedIndex(activity, which);
        MainActivity.setSchoolInfoId(activity, ((CodeMessage) MainActivity.getCommunities(activity).get(which)).code + "");
        activity.requestUserInfo();
    }
}
