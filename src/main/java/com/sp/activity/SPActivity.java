/*
 * Alternative base activity that, after the platform onCreate, registers itself with the shared
 * ActivityTracker through addActivity and then bindActivity. Unlike BaseActivity, it requests no
 * window features.
 */
package com.sp.activity;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ActivityTracker;

/**
 * Activity基类
 */
public abstract class SPActivity extends Activity {

    /**
     * Activity创建事件回调,在该事件中获取Activity管理对象并将自身注册给它
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**获取Activity管理对象*/
        ActivityTracker manager = ActivityTracker.getInstance();
        /**将自身注册给Activity管理对象*/
        manager.addActivity(this);
        manager.bindActivity(this);
    }

}
