/*
 * On choosing a registration type it stores which + 1, shows the chosen label, and dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.maintenanceplatform.activity.RegistActivity;

/**
 * 选择注册类型的响应
 *
 */
public final class RoleSelectListener implements DialogInterface.OnClickListener {

    private RegistActivity activity;

    public RoleSelectListener(final RegistActivity registActivity) {
        activity = registActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // 注册类型从1开始计数
        RegistActivity.setRegistType(activity, which + 1);
        // The label uses the zero-based index: picking the first item sets type 1 and shows
        // getRegistTypes(activity)[0].
        RegistActivity.getTypeText(activity).setText(RegistActivity.getRegistTypes(activity)[which]);
        dialog.dismiss();
    }
}
