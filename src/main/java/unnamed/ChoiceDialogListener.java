/*
 * Records the registration type picked from a list dialog on the RegistActivity and shows that
 * type's label in the type text view, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.wceplatform.activity.RegistActivity;

/**
 * 选择注册类型对话框单击事件处理类
 */
public final class ChoiceDialogListener implements DialogInterface.OnClickListener {

    /**
     * RegistActivity对象
     */
    private RegistActivity registActivity;

    /**
     * 初始化成员字段
     * 
     * @param context
     *            RegistActivity对象
     */
    public ChoiceDialogListener(final RegistActivity context) {
        this.registActivity = context;
    }

    /**
     * The list position is zero-based while the stored type is one-based: picking the first item
     * (which 0) stores type 1 and shows registTypes[0].
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // 选择注册类型
        RegistActivity.setRegistType(registActivity, which + 1);
        RegistActivity.getTypeText(registActivity).setText(RegistActivity.getRegistTypes(registActivity)[which]);
        dialog.dismiss();
    }

}
