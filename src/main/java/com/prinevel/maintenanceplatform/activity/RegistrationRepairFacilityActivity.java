/*
 * Shows the facility tree passed in the "facilities" extra and returns a picked leaf's id.
 * onCreate sets RESULT_OK with an empty intent, so leaving without a pick still reports success
 * with no id. A leaf click adds "facility" to that intent and finishes; clicks on other nodes do
 * nothing.
 */
package com.prinevel.maintenanceplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import java.util.List;

import unnamed.ImageTextListAdapter;
import unnamed.TreeNode;
import unnamed.TreeAdapter;
import unnamed.NodeClickListener;
import unnamed.ResourceIds;

/**
 * 选择报修设备页面。
 */
public class RegistrationRepairFacilityActivity extends
		MaintenancePlatformActivity implements NodeClickListener {
	private List facilities;
	private ListView facilityList;
	private Intent resultIntent;
	private TreeAdapter adapter;

	@Override
	protected final void configureWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// set no title
	}

	@Override
	public final void onNodeClick(TreeNode node) {
		if (node.isLeaf()) {
			// The caller resolves this id through its facilityMap.
			resultIntent.putExtra("facility", node.id);
			setResult(RESULT_OK, resultIntent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.activityRegistrationRepairFacility);
		facilityList = (ListView) findViewById(ResourceIds.facilityListView);
		Intent intent = getIntent();
		facilities = (List) intent
				.getSerializableExtra("facilities");

		// If building the adapter throws, the error is only printed and the list has no adapter.
		try {
			adapter = new ImageTextListAdapter(facilityList, this,
					facilities, 0);
			adapter.setOnNodeClickListener(this);
			facilityList.setAdapter(adapter);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		resultIntent = new Intent();
		setResult(RESULT_OK, resultIntent);
	}
}
