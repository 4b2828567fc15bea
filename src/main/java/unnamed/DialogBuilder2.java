/*
 * Plain holder of dialog settings; gravity starts at -1 and the theme at the default dialog theme
 * until a caller assigns other values.
 */
package unnamed;

import android.content.Context;

public final class DialogBuilder2 {
    //构造dialog的上下文参数
    public Context context;

    //dialog外容器的主题资源
    public int themeRes = ResourceIds.dialogTheme;

    //控制dialog里显示的内容
    public BaseDialogController controller;

    public int gravity = -1;

    public DialogBuilder2(final Context context) {
        this.context = context;
    }
}
