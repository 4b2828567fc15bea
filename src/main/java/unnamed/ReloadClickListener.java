/*
 * Dialog button handler that starts a new community list load on the main screen; it does not
 * dismiss the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlevel.smarthomehelper.activity.MainActivity;

/**
 * ClassName: ReloadClickListener<br/>
 * 学校未读取到重新读取
 */
public final class ReloadClickListener implements DialogInterface.OnClickListener {

    private MainActivity activity;

    public ReloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadCommunityList();
    }
}
