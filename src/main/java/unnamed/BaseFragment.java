package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类: 子类在onCreateView(LayoutInflater)中创建视图
 */
public abstract class BaseFragment extends Fragment {

	protected FragmentActivity activity;
	protected FragmentActivity t;
	protected Context context;
	protected Class tagClass = getClass();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
		this.t = this.activity;
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateView(inflater);
	}

	public abstract View onCreateView(LayoutInflater inflater);

	public Context b() {
		return context;
	}

	public Context getHostContext() {
		return context;
	}
}
