/*
 * Accepts a BusinessActivity at construction but keeps no state and defines no behaviour.
 */
package unnamed;

import com.prinevel.businessframework.activity.BusinessActivity;

public final class BusinessPresenter {
    public BusinessPresenter(BusinessActivity businessActivity) {
    }
}
