/*
 * On a dialog click, shows a progress dialog and asks the RegistrationActivity to load the
 * previous month's reading for its current registration type.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.RegistrationActivity;

/**
 * 上月读数获取
 */
public final class LastMonthReadingListener implements DialogInterface.OnClickListener {

    /**
     * RegistrationActivity对象
     */
    private RegistrationActivity registrationActivity;

    /**
     * 初始化成员
     * 
     * @param context
     *            RegistrationActivity对象
     */
    public LastMonthReadingListener(final RegistrationActivity context) {
        super();
        this.registrationActivity = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The dialog is stored on the activity because callbacks such as ReadingInfoCallback and
        // SubmitCallback dismiss it through getProgressDialog.
        RegistrationActivity.setProgressDialog(registrationActivity, ProgressDialog.show(registrationActivity, null,
                "正在获取上月读数..."));
        registrationActivity.loadUpReadRecord(RegistrationActivity.getRegistrationType(registrationActivity));
    }

}
