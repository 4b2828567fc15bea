/*
 * View holder that takes an AppActivity but keeps nothing, and whose refresh does nothing.
 */
package unnamed;

import com.prinevel.businessframework.activity.AppActivity;

public final class DefaultBusinessTask extends BaseViewHolder {
    public DefaultBusinessTask(AppActivity appActivity) {
    }

    @Override
    public final void refresh() {
    }
}
