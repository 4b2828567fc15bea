/*
 * Hosts two repair pages in a CustomViewPager with scrolling turned off, so pages change through
 * the two tab views. The activity also serves as the click listener for list item views. A view's
 * Integer tag gives its index into the static lists RepairOrderFragment.orderList and
 * RepairListFragment.historyRecords, and the selected entry opens a detail or registration screen.
 * A delete click removes the saved ConfigEntry row from the session's database, then tells the
 * list to reload through RepairListFragment.refreshHelper. The fragment list is exposed through
 * getFragments.
 */
package com.prinevel.maintenanceplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valredex.view.CustomViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigEntry;
import unnamed.DbSession;
import unnamed.PageChangeListener;
import android.support.v4.app.FragmentManager;
import unnamed.RefreshHelper;
import unnamed.RepairListFragment;
import unnamed.RepairOrderFragment;
import unnamed.RepairPagerAdapter;
import unnamed.ResourceIds;
import unnamed.SessionManager;

public class MainTabRepair extends MaintenancePlatformFragmentActivity implements
		View.OnClickListener {

	private CustomViewPager viewPager;

	private TextView firstTab, secondTab;
	private RefreshHelper currentFragment;
	private RepairPagerAdapter pagerAdapter;

	private FragmentManager fragmentManager;
	/**
	 * Filled in insertion order: RepairOrderFragment, then RepairListFragment.
	 */
	private List fragments = null;

	@Override
	protected final void configureWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutMainTabRepair);

		viewPager = (CustomViewPager) findViewById(ResourceIds.idViewPager);
		firstTab = (TextView) findViewById(ResourceIds.idFirstTab);
		secondTab = (TextView) findViewById(ResourceIds.idSecondTab);

		SessionManager.getInstance().getCurrentUser();

		new ArrayList();

		fragmentManager = getSupportFragmentManager();
		fragments = new ArrayList();
		fragments.add(new RepairOrderFragment());
		fragments.add(new RepairListFragment());
		pagerAdapter = new RepairPagerAdapter(this, fragmentManager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCanScroll(false);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		// Page 0 is shown first, matching the first tab.
		viewPager.setCurrentItem(0);

		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == ResourceIds.idFirstTab) {
			// The selected tab gets its selected background and white text, and the other tab's
			// background goes back to normal.
			firstTab.setBackgroundResource(ResourceIds.drawableFirstTabSelected);
			firstTab.setTextColor(Color.WHITE);
			viewPager.setCurrentItem(0);
			secondTab.setBackgroundResource(ResourceIds.drawableSecondTabNormal);
		} else if (i == ResourceIds.idSecondTab) {
			secondTab.setBackgroundResource(ResourceIds.drawableSecondTabSelected);
			secondTab.setTextColor(Color.WHITE);
			viewPager.setCurrentItem(1);
			firstTab.setBackgroundResource(ResourceIds.drawableFirstTabNormal);
		} else if (i == ResourceIds.idRepairOrderItem) {
			// The view's tag must be an Integer index into orderList. A missing tag throws
			// NullPointerException on unboxing.
			int position = (Integer) v.getTag();
			Intent intent = new Intent(this, RepairHistoryRecordDetailActivity.class);
			intent.putExtra("repairOrder",
					(Serializable) RepairOrderFragment.orderList.get(position));
			startActivity(intent);
		} else if (i == ResourceIds.idSavedOrderItem) {
			int position2 = (Integer) v.getTag();
			Intent intent2 = new Intent(this, RegistrationRepairActivity.class);
			// Opens registration with the saved record and isNeedFill true, so that screen
			// receives the stored data.
			intent2.putExtra("repairOrder_save",
					(Serializable) RepairListFragment.historyRecords.get(position2));
			intent2.putExtra("isNeedFill", true);
			startActivity(intent2);
		} else if (i == ResourceIds.idDeleteSavedOrder) {
			int position3 = (Integer) v.getTag();
			// Builds the delete condition from the record's id; for example, id 5 gives "_id=5".
			String whereClause = "_id="
					+ ((ConfigEntry) RepairListFragment.historyRecords
							.get(position3)).getId();
			SessionManager sessionManager = SessionManager.getInstance();
			if (whereClause != null && !"".equals(whereClause)) {
				DbSession cacheStore = sessionManager.getCacheManager()
						.getDbSession();
				// The delete runs only when a DbSession exists and already has a ConfigEntry
				// table.
				if (cacheStore != null && cacheStore.hasTable(ConfigEntry.class)) {
					cacheStore.deleteWhere(ConfigEntry.class, whereClause).booleanValue();
				}
			}
			// The reload runs even when no row was deleted.
			currentFragment = RepairListFragment.refreshHelper;
			currentFragment.reloadData();
		}
	}

	public static List getFragments(MainTabRepair mainTabActivity) {
		return mainTabActivity.fragments;
	}
}
