package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity管理对象：各模块的 Activity 创建时注册到这里的列表中
 */
public final class ActivityTracker {
	private static ActivityTracker instance;
	private List activities = new LinkedList();
	private Activity currentActivity;

	public static synchronized ActivityTracker getInstance() {
		if (instance == null) {
			instance = new ActivityTracker();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		for (Iterator it = activities.iterator(); it.hasNext();) {
			if (((WeakReference) it.next()).get() == null) {
				it.remove();
			}
		}
		activities.add(new WeakReference(activity));
	}

	public void register(Activity activity) {
		addActivity(activity);
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public void bindActivity(Activity activity) {
		setCurrentActivity(activity);
	}

	public void attach(Activity activity) {
		setCurrentActivity(activity);
	}

	public void apply(Activity activity) {
		new ThemeApplier().apply(activity);
	}
}
