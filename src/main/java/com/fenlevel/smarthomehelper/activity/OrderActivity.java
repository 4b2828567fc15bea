/*
 * Order page for one item from FoodStoreActivity.foodCates, chosen by the "cateId" extra, showing
 * its image, name and unit price. The add and reduce controls change the quantity through
 * setQuantity, which also recomputes and shows the total price. Submitting only shows a
 * confirmation toast; no request is made here.
 */
package com.fenlevel.smarthomehelper.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;

import unnamed.ProductItem;
import unnamed.ToastUtil;

public class OrderActivity extends SPActivity implements View.OnClickListener {
    /**
     * quantity starts at 1 and never drops below 1, because setQuantity ignores values that are
     * zero or less.
     */
    private int cateId, quantity = 1;      //quantity表示选择食物的数量
    /**
     * Stays 0 and is not displayed until the first add or reduce click.
     */
    private float totalPrice = 0;
    private ImageView cateImage;
    private TextView cateNameView;
    private TextView catePriceView;
    private TextView reduceView;
    private TextView quantityView;
    private TextView addView;
    private TextView totalPriceView;
    private Button submitButton;
    private ProductItem category;

    @Override
    public final void beforeSuperCreate() {
        // Runs the base hook first, then asks for a window without a title before the content view
        // is set.
        super.beforeSuperCreate();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Accepts only positive counts, e.g. with quantity 1 a reduce click passes 0 and nothing
     * changes. For a price of 12.5, quantity 3 gives 37.5 and shows "X3" and "￥37.5"; the float
     * product is shown as Java prints it.
     */
    private void setQuantity(int saveType) {
        if (saveType > 0) {
            this.quantity = saveType;
            totalPrice = category.price * quantity;
            quantityView.setText("X" + quantity);
            this.totalPriceView.setText("￥" + totalPrice);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_reduce:   //减少
                setQuantity(quantity - 1);
                break;
            case R.id.tv_order_add:		 //增加
                setQuantity(quantity + 1);
                break;
            case R.id.btn_order_submit:
                // Only a toast is shown; quantity and total are not sent anywhere.
                ToastUtil.show(getApplicationContext(), "提交成功，等待送餐！", Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        cateImage = (ImageView) findViewById(R.id.iv_order_cateImage);
        cateNameView = (TextView) findViewById(R.id.tv_order_cateName);
        catePriceView = (TextView) findViewById(R.id.tv_cate_price);
        reduceView = (TextView) findViewById(R.id.tv_order_reduce);
        quantityView = (TextView) findViewById(R.id.tv_order_total);
        addView = (TextView) findViewById(R.id.tv_order_add);
        totalPriceView = (TextView) findViewById(R.id.tv_order_totalPrice);
        submitButton = (Button) findViewById(R.id.btn_order_submit);
        // A missing extra falls back to 0, which is then used as the lookup key into foodCates.
        cateId = getIntent().getIntExtra("cateId", 0);
        category = (ProductItem) FoodStoreActivity.foodCates.get(cateId);
        cateImage.setImageResource(category.imageId);
        cateNameView.setText(category.name);
        catePriceView.setText("￥" + category.price);
        addView.setOnClickListener(this);
        reduceView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }
}
