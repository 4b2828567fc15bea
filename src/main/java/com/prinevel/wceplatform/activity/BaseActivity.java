/*
 * Base for the app's activities: it runs a window-setup hook before the framework's onCreate, then
 * registers each activity with the shared ActivityTracker.
 */
package com.prinevel.wceplatform.activity;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ActivityTracker;

public abstract class BaseActivity extends Activity {
  
  private ActivityTracker helper;
  
  /**
   * Looks up the tracker singleton once and caches it.
   */
  private ActivityTracker getHelper() {
	  if (helper == null) {
		  helper = ActivityTracker.getInstance();
	  }
	  return helper;
  }
  
  // Called before the content is created, e.g. to request window features.
  protected void setupWindow() {
	  
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This must precede super.onCreate and the subclasses' setContentView, because a window
    // feature cannot be requested once content exists.
    setupWindow();
    super.onCreate(savedInstanceState);
	getHelper().register(this);
    getHelper().attach(this);
  }
  
  
}
