package com.prinevel.businessframework.activity;

import android.app.Activity;

/**
 * Only a constructor-parameter type here; it has no members.
 */
public abstract class AppActivity extends Activity {
}
