/*
 * Builds a shop tab with five category buttons and an endlessly scrolling banner. onCreateView
 * inflates the layout and wires every button to the host activity as its click listener. It then
 * makes one indicator dot and one background view per banner drawable, hands the fragment to an
 * InfinitePagerAdapter, and starts the pager at a large multiple of the banner count.
 * onPageSelected maps any pager position back to a banner index by modulo to highlight the
 * matching dot. The other overrides log the callback name and defer to BaseFragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlevel.smarthomehelper.R;
import com.valredex.view.CustomViewPager;
import com.fenlevel.smarthomehelper.view.SquareButton;

public final class ShopTabFragment extends BaseFragment implements
		OnPageChangeListener {
	private CustomViewPager bannerPager;
	private SquareButton foodButton;
	private SquareButton shopButton;
	private SquareButton beautyButton;
	private SquareButton entertainmentButton;
	private SquareButton expressButton;
	/**
	 * Banner drawables in display order; their count sets how many dots and banner views are made
	 * and is the modulo base in onPageSelected.
	 */
	private int[] bannerResIds;
	/**
	 * Indicator dots, indexed the same way as bannerResIds.
	 */
	private ImageView[] pointViews;
	View[] bannerViews;

	@Override
	public final View onCreateView(LayoutInflater inflater) {
		// On Android's runtime, frames 0 and 1 belong to the stack-walking calls, so frame 2 names
		// the method running this line, here onCreateView.
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		// With a null parent, the root's own layout params are not applied until the fragment's
		// container adds the view.
		View rootView = View
				.inflate(this.activity, R.layout.fragment_main_tab_shop, null);
		// This is still inside onCreateView, so the same name is logged again.
		String methodName2 = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName2);

		this.bannerPager = (CustomViewPager) rootView
				.findViewById(R.id.cvp_shopTab_banner);

		this.foodButton = (SquareButton) rootView
				.findViewById(R.id.rb_shopTab_food);
		// The host activity must implement View.OnClickListener or this cast throws
		// ClassCastException; the activity then receives the clicks of all five buttons.
		this.foodButton.setOnClickListener((View.OnClickListener) this.activity);

		this.shopButton = (SquareButton) rootView
				.findViewById(R.id.rb_shopTab_shop);
		this.shopButton.setOnClickListener((View.OnClickListener) this.activity);

		this.beautyButton = (SquareButton) rootView
				.findViewById(R.id.rb_shopTab_beauty);
		this.beautyButton.setOnClickListener((View.OnClickListener) this.activity);

		this.entertainmentButton = (SquareButton) rootView
				.findViewById(R.id.rb_shopTab_entertainment);
		this.entertainmentButton.setOnClickListener((View.OnClickListener) this.activity);

		this.expressButton = (SquareButton) rootView
				.findViewById(R.id.rb_shopTab_express);
		this.expressButton.setOnClickListener((View.OnClickListener) this.activity);

		this.bannerResIds = new int[] { R.drawable.banner0,
				R.drawable.banner1, R.drawable.banner2 };

		ViewGroup viewGroup = (ViewGroup) rootView
				.findViewById(R.id.viewGroup);
		// One dot per banner, so dot i always stands for banner i.
		this.pointViews = new ImageView[this.bannerResIds.length];
		for (int i = 0; i < this.pointViews.length; i++) {
			ImageView localImageView = new ImageView(this.activity);
			// The same pixel size is used for the dot's width, height and all four margins; with 8
			// px, each dot is 8×8 and neighbours sit 16 px apart, since both facing margins count.
			int default_margin = this.getResources().getDimensionPixelSize(
					R.dimen.default_margin);
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
					default_margin, default_margin);
			localLayoutParams.setMargins(default_margin, default_margin,
					default_margin, default_margin);
			localImageView.setLayoutParams(localLayoutParams);
			this.pointViews[i] = localImageView;
			// Only dot 0 starts selected, matching the start position, which maps to banner 0.
			if (i == 0)
				this.pointViews[i]
						.setBackgroundResource(R.drawable.banner_point_chose);
			else
				this.pointViews[i]
						.setBackgroundResource(R.drawable.banner_point);
			// The LinearLayout params assume the viewGroup container is a LinearLayout.
			viewGroup.addView(localImageView);

		}
		this.bannerViews = new View[this.bannerResIds.length];
		for (int i = 0; i < this.bannerViews.length; i++) {
			// Each banner is a plain View showing its drawable as its background.
			View bannerView = new View(this.activity);
			ViewGroup.LayoutParams p= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			bannerView.setLayoutParams(p);
			this.bannerViews[i] = bannerView;
			bannerView.setBackgroundResource(this.bannerResIds[i]);
		}
		// This must come after bannerViews is filled, since the adapter is given this fragment.
		bannerPager.setAdapter(new InfinitePagerAdapter(this));
		bannerPager.setOnPageChangeListener(this);
		// With three banners this is position 300; 300 % 3 is 0, so the first banner and the dot
		// selected above line up.
		this.bannerPager.setCurrentItem(100 * this.bannerViews.length);

		return rootView;
	}

	@Override
	public final void onPageSelected(int arg0) {
		// Example: position 301 gives 301 % 3 = 1, which highlights the second dot. bannerViews
		// must be non-empty or the modulo throws ArithmeticException.
		int i = arg0 % this.bannerViews.length;
		// 设置图片滚动指示器背景
		for (int j = 0; j < pointViews.length; j++) {
			if (j == i) {
				pointViews[j].setBackgroundResource(R.drawable.banner_point_chose);
			} else {
				pointViews[j].setBackgroundResource(R.drawable.banner_point);
			}
		}
	}

	/**
	 * Required by OnPageChangeListener; scroll progress is not used.
	 */
	@Override
	public final void onPageScrolled(int paramInt, float paramFloat) {
	}

	@Override
	public final void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public final void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		// Logs a fixed text instead of reading the stack, then lets BaseFragment handle the
		// result.
		Logger2.log(tagClass, "onActivityResult");
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}

	@Override
	public final void onAttach(Activity paramActivity) {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		super.onAttach(paramActivity);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public final void onHiddenChanged(boolean hidden) {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		super.onHiddenChanged(hidden);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The only lifecycle override here that does not log.
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		// Logs a fixed name rather than looking it up on the stack.
		Logger2.log(tagClass, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		// Logs through getClass() rather than tagClass, and adds frame 0's class name and the
		// visibility flag.
		String className = Thread.currentThread().getStackTrace()[0]
				.getClassName();
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(getClass(), className + "  " + methodName
				+ "  isVisibleToUser=" + isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		// Nothing is added to outState here, so this override does not keep the pager position.
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onStart() {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		super.onStart();
	}

	@Override
	public final void onResume() {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		super.onResume();
	}

	@Override
	public final void onPause() {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		super.onPause();
	}

	@Override
	public final void onStop() {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		super.onStop();
	}

	@Override
	public final void onDestroyView() {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		// The fields still reference the old views after this; the next onCreateView replaces all
		// of them.
		super.onDestroyView();
	}

	@Override
	public final void onDestroy() {
		String methodName = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		Logger2.log(tagClass, methodName);
		super.onDestroy();
	}

}
