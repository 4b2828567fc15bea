/*
 * Food store screen backed by two static lists that are built once when the class is initialized:
 * store entries from typeData and dish entries from cateData. Each dish is also added to the item
 * list of the store that its last column points to. onCreate shows all dishes in an XListView with
 * pull refresh and pull load turned off, and builds a three-image banner pager with one indicator
 * dot per image. onPageSelected keeps the highlighted dot in step with the banner, and clicking a
 * dish cell opens the details screen with that dish's id.
 */
package com.fenlevel.smarthomehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valredex.view.XListView;
import com.fenlevel.smarthomehelper.R;
import com.valredex.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.FoodStoreBannerAdapter;
import unnamed.ItemList;
import unnamed.OnPageChangeListener;
import unnamed.ProductGridAdapter;
import unnamed.ProductItem;

public class FoodStoreActivity extends SPActivity implements View.OnClickListener, OnPageChangeListener {
	/**
	 * Shared with FoodStoreCateDetailsActivity, which reads both lists by index. Reading either
	 * field initializes this class and so runs the static block first.
	 */
	public static List					foodTypes	=	new ArrayList();

	public static List				foodCates	=	new ArrayList();

	/**
	 * 套餐类型列表
	 */
	private static final String[][] typeData	=	{
		{"0", "非凡煮功", "2130837564"},
		{"1", "恒旺连锁 隆江猪脚饭", "2130837570"},
		{"2", "回味湘江木桶饭", "2130837569"},
		{"3", "老家头排骨饭", "2130837578"},
		{"4", "麦乐香鸡扒饭", "2130837574"}
	};
	
	/**
	 * 套餐列表
	 */
	private static final String[][] cateData=	{
		{"0", "肥牛饭", 		"2130837565", "18","0"},
		{"1", "黄焖鸡饭", 		"2130837566", "15","0"},
		{"2", "麻辣烫", 		"2130837567", "15","0"},
		{"3", "排骨饭", 		"2130837568", "16","0"},
		{"4", "白切鸡", 		"2130837571", "10","1"},
		{"5", "烧鸭饭", 		"2130837572", "10","1"},
		{"6", "猪脚饭", 		"2130837573", "10","1"},
		{"7", "豆角炒肉饭", 	"2130837563", "15","2"},
		{"8", "香菇炒肉饭", 	"2130837581", "15","2"},
		{"9", "排骨饭", 		"2130837579", "15","3"},
		{"10","排骨米饭", 		"2130837580","20","3"},
		{"11","鸡扒饭", 		"2130837575", "10","4"},
		{"12","卤肉饭", 		"2130837576", "12","4"},
		{"13","猪扒饭", 		"2130837577", "10","4"}
	};

	static{
		// Stores must be built before dishes, because the second loop adds each dish into
		// foodTypes by index. The third column is parsed into count, which the details screen
		// passes to setImageResource.
		for(int i=0;i<typeData.length;i++){
			ItemList foodType	=	new ItemList();
			
			// 解析序号，结果不保存
			Integer.valueOf(typeData[i][0]).intValue();
			foodType.title	=	typeData[i][1];
			foodType.count	=	Integer.valueOf(typeData[i][2]);
			
			foodTypes.add(foodType);
		}
		for(int i=0; i<cateData.length; i++){
			ProductItem foodCate	=	new ProductItem();
			
			// A dish's id equals its row index, which is what lets foodCates.get(cateId) find it.
			// Its state column must be a valid foodTypes index (0 to 4), or the lookup below
			// throws. For example, row 9 has state 3, so it joins the item list of the fourth
			// store.
			foodCate.id			=	Integer.valueOf(cateData[i][0]);
			foodCate.name		=	cateData[i][1];
			foodCate.imageId	=	Integer.valueOf(cateData[i][2]);
			foodCate.price		=	Float.valueOf(cateData[i][3]);
			foodCate.state		=	Integer.valueOf(cateData[i][4]);
			
			foodCates.add(foodCate);
			//将套餐也加入相应的套餐列表中
			((ItemList)foodTypes.get(foodCate.state)).getItems().add(foodCate);
		}
	}

	private ProductGridAdapter		adapter;
	private XListView				listView;
	private View[]					bannerViews;
	private ImageView[]				pointViews;
	private int[] bannerImages;

	@Override
	protected final void beforeSuperCreate() {
		super.beforeSuperCreate();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public final void onPageSelected(int position) {
		// Positions are folded into the banner count. With three banners the pager starts at 300,
		// which maps to 0 and matches the dot chosen in onCreate; position 301 highlights the
		// second dot.
		position %= bannerViews.length;

		for (int i = 0; i < pointViews.length; i++) {
			if (i == position) {
				pointViews[i].setBackgroundResource(R.drawable.banner_point_chose);
			} else {
				pointViews[i].setBackgroundResource(R.drawable.banner_point);
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float offset) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	public static View[] getBannerViews(FoodStoreActivity activity) {
		return activity.bannerViews;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_store);
		listView	=	(XListView)this.findViewById(R.id.lv_foodStore_result);

		adapter		=	new ProductGridAdapter(this,foodCates);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		bannerImages	=	new int[]{R.drawable.food_store_longjiangzhujiaofan_baiqiejifan,
				R.drawable.food_store_longjiangzhujiaofan_shaoyafan,
				R.drawable.food_store_longjiangzhujiaofan_zhujiaofan};

		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
		pointViews = new ImageView[bannerImages.length];
		// Each dot is a square of default_margin pixels with the same margin on every side, and
		// only the first starts in the chosen state.
		for (int i = 0; i < pointViews.length; i++) {
			ImageView imageView = new ImageView(this);

			int size = getResources().getDimensionPixelSize(R.dimen.default_margin);
			LinearLayout.LayoutParams lp;

			lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size, size, size, size);

			imageView.setLayoutParams(lp);

			pointViews[i] = imageView;
			if (i == 0) {
				pointViews[i].setBackgroundResource(R.drawable.banner_point_chose);
			} else {
				pointViews[i].setBackgroundResource(R.drawable.banner_point);
			}
			viewGroup.addView(imageView);
		}

		bannerViews	=	new View[bannerImages.length];
		for (int i = 0; i < bannerViews.length; i++) {
			View view	=	new View(this);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			bannerViews[i]=	view;
			view.setBackgroundResource(bannerImages[i]);
		}

		CustomViewPager viewPager = (CustomViewPager)findViewById(R.id.cvp_foodStore_banner);
		viewPager.setAdapter(new FoodStoreBannerAdapter(this));
		viewPager.setOnPageChangeListener(this);

		// 100 times the banner count is a multiple of it, so onPageSelected folds this start
		// position to the first banner.
		viewPager.setCurrentItem(100 * bannerViews.length);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_foodStore_cateLeft:
		case R.id.ll_foodStore_cateRight:
			// The tag must be an Integer dish id. A view without one would fail on the unboxing
			// cast.
			int cateId	=	(Integer)v.getTag();
			Intent intent	=	new Intent(getApplicationContext(), FoodStoreCateDetailsActivity.class);
			intent.putExtra("cateId", cateId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
