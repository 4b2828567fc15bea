/*
 * Shows one dish chosen by the cateId extra: its image, name and price. The store it belongs to is
 * looked up through the dish's state value in FoodStoreActivity's shared lists. The order button
 * forwards the same cateId to OrderActivity, and tapping the store image opens
 * StoreDetailsActivity for that store and closes this screen.
 */
package com.fenlevel.smarthomehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.view.RoundImageView;

import unnamed.ItemList;
import unnamed.Logger2;
import unnamed.ProductItem;

public class FoodStoreCateDetailsActivity extends SPActivity implements View.OnClickListener{

	private Button	orderButton;
	private View	cateImageView;
	private RoundImageView storeImageView;
	private TextView	storeNameView;
	private TextView	cateNameView;
	private TextView	priceView;
	
	//下面几个属性用于保存当前套餐的相关信息
	private int cateId;
	private ProductItem			foodCate;
	private ItemList			foodType;
	
	@Override
	protected final void beforeSuperCreate() {
		super.beforeSuperCreate();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_cate_quickOrdering:
			Intent toOrderIntent	= 	new Intent(getApplicationContext(), OrderActivity.class);
			toOrderIntent.putExtra("cateId", cateId); 
			startActivity(toOrderIntent);
			break;
		case R.id.iv_foodStoreCateDetails_storeImage:
			Intent mIntent = new Intent(getApplicationContext(),StoreDetailsActivity.class);
			// The store id passed on is the dish's state value, the same index used for foodTypes
			// in onCreate. Finishing afterwards keeps this screen out of the back stack.
			mIntent.putExtra("storeId", foodCate.state);
			startActivity(mIntent);
			
			finish();
			
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_store_cate_details);

		orderButton		=	(Button)findViewById(R.id.btn_cate_quickOrdering);
		cateImageView	=	(Button)findViewById(R.id.view_foodStoreCateDetails_cateImage);
		storeImageView	=	(RoundImageView)findViewById(R.id.iv_foodStoreCateDetails_storeImage);
		storeNameView	=	(TextView)findViewById(R.id.tv_foodStoreCateDetails_storeName);
		cateNameView	=	(TextView)findViewById(R.id.tv_foodStoreCateDetails_cateName);
		priceView		=	(TextView)findViewById(R.id.tv_foodStoreCateDetails_cateprice);
		
		//获取intent中传来的数据
		Intent	intent	=	getIntent();
		// A missing extra gives 0, the first dish. A value outside 0 to 13 would make the get
		// below throw.
		cateId		=	intent.getIntExtra("cateId", 0);   
		Logger2.info(getClass(), "FoodStoreActivity.cates="+(FoodStoreActivity.foodCates==null));
		// Reading FoodStoreActivity.foodCates loads that class if needed, so the static lists are
		// filled even if the store screen was never opened.
		foodCate	=	(ProductItem)FoodStoreActivity.foodCates.get(cateId);
		foodType	=	(ItemList)FoodStoreActivity.foodTypes.get(foodCate.state);
		
		cateImageView.setBackgroundResource(foodCate.imageId);
		storeImageView.setImageResource(foodType.count);
		storeNameView.setText(foodType.title);
		cateNameView.setText(foodCate.name);
		// The float price is appended as text, so 18 from the table shows as ￥18.0.
		priceView.setText("￥"+foodCate.price);
		
		orderButton.setOnClickListener(this);
		storeImageView.setOnClickListener(this);
	}
}
