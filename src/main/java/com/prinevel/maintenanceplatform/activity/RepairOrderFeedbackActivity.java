/*
 * Shows the completion feedback form for a repair order and sends touches on its three option text
 * views to one shared listener. onCreate sets the layout, looks up the views and attaches the
 * listener, which is given this activity.
 */
package com.prinevel.maintenanceplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.RepairOrderFeedbackTouchListener;
import unnamed.ResourceIds;

/**报修通知  完成反馈界面
 */
public class RepairOrderFeedbackActivity extends MaintenancePlatformActivity {

	
	 /**
	  * A single instance is attached to all three text views, so one object receives every touch
	  * on them.
	  */
	 private View.OnTouchListener touchListener;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.activity_repairorder_feedback);

		findViewById(ResourceIds.commit_orderfeedback);
		firstTextView = (TextView) findViewById(ResourceIds.first);
		secondTextView = (TextView) findViewById(ResourceIds.second);
		thirdTextView = (TextView) findViewById(ResourceIds.third);
		findViewById(ResourceIds.back);
		findViewById(ResourceIds.title_holder_left);
		findViewById(ResourceIds.select_third_feedback);
		findViewById(ResourceIds.select_second_feedback);
		touchListener = new RepairOrderFeedbackTouchListener(this);
		firstTextView.setOnTouchListener(touchListener);
		secondTextView.setOnTouchListener(touchListener);
		thirdTextView.setOnTouchListener(touchListener);
	}

	private TextView firstTextView;
	private TextView secondTextView;
	private TextView thirdTextView;
}
