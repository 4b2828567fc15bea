package unnamed;

import com.fenlevel.smarthomehelper.activity.BindInformationActivity;

public final class ActivityHelper {

	public ActivityHelper(BindInformationActivity activity) {
	}

}
