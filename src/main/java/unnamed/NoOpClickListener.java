/*
 * Dialog button listener that ignores the InitService it receives and does nothing when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.prinevel.accessplatform.service.InitService;

/**
 * 不做任何操作的点击监听器
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(InitService initService) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
