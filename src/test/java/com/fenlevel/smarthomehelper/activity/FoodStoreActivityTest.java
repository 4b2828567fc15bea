package com.fenlevel.smarthomehelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Backend;

/**
 * The shop tab's food store: the meals two to a row, a meal's details, its order, and its store's meals.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodStoreActivityTest {
	@Rule
	public final Backend backend = new Backend();
	private FoodStoreActivity store;

	@Before
	public void openStore() throws Exception {
		Host.login("zhangsan01", "0", 0);
		MainActivity main = Host.main();
		main.findViewById(R.id.ll_mainTab_shop).performClick();
		main.findViewById(R.id.rb_shopTab_food).performClick();
		store = Host.next(main, FoodStoreActivity.class);
	}


	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The meal on the left or right of the list's row (below the list's header). */
	private static View meal(android.app.Activity screen, int listId, int row, int side) {
		ListView list = (ListView) screen.findViewById(listId);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(1 + row).findViewById(side);
	}

	@Test
	public void mealDetailsThenOrder() {
		View first = meal(store, R.id.lv_foodStore_result, 0, R.id.ll_foodStore_cateLeft);
		assertEquals("肥牛饭", ((TextView) first.findViewById(R.id.tv_foodStore_cateLeft_name)).getText().toString());
		first.performClick();
		FoodStoreCateDetailsActivity details = Host.next(store, FoodStoreCateDetailsActivity.class);
		assertEquals("非凡煮功", text(details, R.id.tv_foodStoreCateDetails_storeName));
		assertEquals("￥18.0", text(details, R.id.tv_foodStoreCateDetails_cateprice));

		details.findViewById(R.id.btn_cate_quickOrdering).performClick();
		OrderActivity order = Host.next(details, OrderActivity.class);
		order.findViewById(R.id.tv_order_add).performClick();
		assertEquals("X2", text(order, R.id.tv_order_total));
		assertEquals("￥36.0", text(order, R.id.tv_order_totalPrice));
		order.findViewById(R.id.btn_order_submit).performClick();
		assertEquals("提交成功，等待送餐！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeListsItsMeals() {
		meal(store, R.id.lv_foodStore_result, 0, R.id.ll_foodStore_cateRight).performClick();
		FoodStoreCateDetailsActivity details = Host.next(store, FoodStoreCateDetailsActivity.class);
		assertEquals("黄焖鸡饭", text(details, R.id.tv_foodStoreCateDetails_cateName));
		details.findViewById(R.id.iv_foodStoreCateDetails_storeImage).performClick();
		assertTrue(details.isFinishing());
		StoreDetailsActivity shop = Host.next(details, StoreDetailsActivity.class);
		View last = meal(shop, R.id.lv_storeDetails_result, 1, R.id.ll_foodStore_cateLeft);
		assertEquals("麻辣烫", ((TextView) last.findViewById(R.id.tv_foodStore_cateLeft_name)).getText().toString());
		last.performClick();
		assertEquals("麻辣烫", text(Host.next(shop, FoodStoreCateDetailsActivity.class), R.id.tv_foodStoreCateDetails_cateName));
	}
}
