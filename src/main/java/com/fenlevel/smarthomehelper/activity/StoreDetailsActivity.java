/*
 * Shows the products of one store in a list whose pull-to-refresh and load-more are turned off.
 * The store is looked up by the storeId extra in the static foodTypes collection of
 * FoodStoreActivity. Clicking either category view opens that category's detail screen and closes
 * this one.
 */
package com.fenlevel.smarthomehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valredex.view.XListView;
import com.fenlevel.smarthomehelper.R;

import unnamed.ItemList;
import unnamed.ProductGridAdapter;

public class StoreDetailsActivity extends SPActivity implements View.OnClickListener {
    private ProductGridAdapter adapter;
    private XListView listView;
    private ItemList store;
    private int storeId;

    @Override
    protected final void beforeSuperCreate() {
        // Runs the parent hook first, then drops the title bar before any content is set.
        super.beforeSuperCreate();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        switch (id) {
            case R.id.ll_foodStore_cateLeft:
            case R.id.ll_foodStore_cateRight:
                // The clicked view's tag must hold an Integer category id; unboxing a null tag
                // throws.
                int cateId = (Integer) v.getTag();
                intent = new Intent(getApplicationContext(), FoodStoreCateDetailsActivity.class);
                intent.putExtra("cateId", cateId);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        listView = (XListView) findViewById(R.id.lv_storeDetails_result);
        findViewById(R.id.tv_storeDetails_title);
        findViewById(R.id.iv_storeDetail_storeImage);
        // A missing extra gives 0, which selects the entry stored under index 0.
        storeId = getIntent().getIntExtra("storeId", 0);
        store = (ItemList) FoodStoreActivity.foodTypes.get(storeId);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        // Requires the lookup above to find a store; a missing entry makes getItems throw.
        adapter = new ProductGridAdapter(this, store.getItems());
        listView.setAdapter(adapter);
    }
}
