/*
 * Holds nothing: the constructor accepts the Application and discards it.
 */
package unnamed;

import com.fenlevel.smarthomehelper.application.Application;

public final class ApplicationHolder {

    public ApplicationHolder(Application mApplicaiton) {
    }

}
