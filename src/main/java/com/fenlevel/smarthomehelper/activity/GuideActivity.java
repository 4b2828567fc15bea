/*
 * Guide screen of three full-size image pages in a ViewPager, with a row of dots from the layout
 * that act both as page indicators and as page buttons. The image set depends on orientation and
 * is swapped onto the existing pages when the configuration changes. currentPage records the
 * selected dot. Page changes and dot clicks both go through selectDot, which moves the disabled
 * (selected) state from the old dot to the new one. Pressing back returns result 288, which
 * InitActivity treats as a signal to finish when it comes back for request code 293.
 */
package com.fenlevel.smarthomehelper.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlevel.smarthomehelper.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideAdapter;
import unnamed.OnPageChangeListener;

/**
 * 起始页部分
 */
public class GuideActivity extends SPActivity implements View.OnClickListener,OnPageChangeListener {

	/**
	 * 当前的引导界面背景图片id
	 */
	private int[] guideImages;
	/**
	 * ViewPager对象
	 */
	private ViewPager viewPager;
	/**
	 * 显示滑动点的父节点
	 */
	private LinearLayout dotLayout;
	/**
	 * 保存ViewPager中每页界面对象的列表
	 */
	private List pageViews;
	/**
	 * 滑动点列表
	 */
	private ImageView dotViews[];
	/**
	 * 当前页序号
	 */
	private int currentPage;
	
	/**
	 * 按图片资源列表设置各页面的背景图片<br />
	 * views的数量不能少于images的长度
	 * 
	 * @param views 页面对象集
	 * @param images 图片列表
	 */
	private static void setPageBackgrounds(List views, int[] images)
	{
		// Only images.length views are touched. Both image sets have three entries, matching the
		// three pages built in onCreate.
		for (int i = 0; i < images.length; ++i) {
			((View) views.get(i)).setBackgroundResource(images[i]);
		}
	}

	/**
	 * 初始化滑动点。
	 */
	private void initDots()
	{
		// dotLayout must hold at least guideImages.length ImageView children, or the cast or the
		// setEnabled calls fail.
		dotViews = new ImageView[guideImages.length];
		for (int i = 0; i < guideImages.length; i++) {
			// 获取滑动点 ImageView对象
			dotViews[i] = (ImageView) dotLayout.getChildAt(i);
			// 值为true表示未选中；false表示当前页
			dotViews[i].setEnabled(true);
			// 添加点击监听器
			dotViews[i].setOnClickListener(this);
			// 为滑动点设置标签
			dotViews[i].setTag(i);
		}

		// The first dot starts selected, matching the pager's initial item 0.
		currentPage = 0;
		dotViews[currentPage].setEnabled(false);
	}

	/**
	 * 设置当前页。
	 * 
	 * @param position 当前页序号
	 */
	private void selectDot(int position)
	{
		// The early return on the same position matters: without it the new dot would be disabled
		// and then re-enabled, leaving no dot selected. Example: with currentPage 0, position 2
		// disables dot 2, enables dot 0 and sets currentPage to 2.
		if (position < 0 || position > guideImages.length - 1 || currentPage == position) {
			return;
		}

		dotViews[position].setEnabled(false);
		dotViews[currentPage].setEnabled(true);

		currentPage = position;
	}

	@Override
	protected final void beforeSuperCreate()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public final void onPageSelected(int position)
	{
		selectDot(position);
	}

	@Override
	public final void onPageScrolled(int position, float offset)
	{
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	/**
	 * 返回键：设置结果码后结束该界面
	 */
	@Override
	public void onBackPressed()
	{
		// setResult must run before finish so the caller receives 288.
		this.setResult(288);

		this.finish();

		super.onBackPressed();
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v)
	{
		// The tag is the dot index set in initDots. If the page change has already run selectDot
		// for it, the call below returns early because currentPage equals position.
		int position = (Integer) v.getTag();

		// 跳转到点击的页
		if (position >= 0 && position < guideImages.length) {
			viewPager.setCurrentItem(position);
			
		}
		
		// 设置当前页的状态
		selectDot(position);
	}


	/**
	 * 自适应横竖屏
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Only landscape and portrait swap the images; any other orientation value keeps the
		// current set.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			guideImages = new int[]{R.drawable.landscape_guide1, R.drawable.landscape_guide2, R.drawable.landscape_guide3};
			setPageBackgrounds(pageViews, guideImages);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			guideImages = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
			setPageBackgrounds(pageViews, guideImages);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		dotLayout = (LinearLayout) findViewById(R.id.ll_guide_dot);

		//修改当前图片资源
		int i = this.getResources().getConfiguration().orientation;
		// Here, any orientation that is not landscape gets the portrait set.
		if (i == Configuration.ORIENTATION_LANDSCAPE) {
			guideImages = new int[]{R.drawable.landscape_guide1, R.drawable.landscape_guide2, R.drawable.landscape_guide3};
		} else {
			guideImages = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
		}

		// 定义View列表
		pageViews = new ArrayList();

		// 页面布局参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);

		//添加图片
		for (int j = 0; j < guideImages.length; ++j) {
			// One ImageView is made per image, and all of them share the same fill-parent layout
			// params object.
			ImageView imgView = new ImageView(this);
			imgView.setLayoutParams(params);
			imgView.setBackgroundResource(guideImages[j]);
			pageViews.add(imgView);
		}

		GuideAdapter pagerAdapter = new GuideAdapter(pageViews,this);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// initDots must follow the guideImages assignment, since it sizes dotViews from it.
		initDots();
	}
	
}
