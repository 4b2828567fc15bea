/*
 * Lists stored PreventMode schedules (time range, weekday bitmask, on/off switch) from the local
 * database and keeps the shared static preventModes list and the adapter's data rows in the same
 * order. New and edited schedules come back from SettingPreventModeTime: result 10 inserts and
 * result 20 saves through saveModeSwitch. handleModeAction also has action 3, which first saves
 * and then runs a type-2 query. Every action ends with getManager reloading from the database and
 * refreshing the adapter. The listener classes use selectedIndex and popupWindow through static
 * accessors.
 */
package com.prinevel.accessplatform.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseListAdapter;
import unnamed.DataQuery;
import unnamed.DbSession;
import unnamed.Logger;
import unnamed.PreventMode;
import unnamed.PreventModeConfirmListener;
import unnamed.PreventModeItemClickListener;
import unnamed.PreventModeLongClickListener;
import unnamed.QueryFactory;
import unnamed.ResourceIds;
import unnamed.StorageManager;
import unnamed.SwitchListAdapter;

public class SettingPreventMode extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private LinearLayout backLayout;
    private RelativeLayout addLayout;

    /**
     * Shared static list filled only by getManager; row i of the list view and preventModes.get(i)
     * are the same schedule because data is built in this order.
     */
    public static List preventModes = new ArrayList();
    private PopupWindow popupWindow;
    private BaseListAdapter adapter;
    private List data;
    /**
     * keys and resIds are parallel: the "timeBuckets" value goes into timeBucketsText and
     * "weekCycle" into weekCycleText.
     */
    private String[] keys = { "timeBuckets", "weekCycle" };

    /**
     * One bit per weekday, Sunday = 1 through Saturday = 64, in the same order as weekDays.
     */
    private int[] weekNumbers = { 1, 2, 4, 8, 16, 32, 64 };

    private int[] resIds = { ResourceIds.timeBucketsText, ResourceIds.weekCycleText };
    /**
     * -1 means no row is chosen; only the static accessors read or change it.
     */
    private int selectedIndex = -1;

    public SettingPreventMode() {
        int[] weekIds = { ResourceIds.sundayText, ResourceIds.mondayText, ResourceIds.tuesdayText,
                ResourceIds.wednesdayText, ResourceIds.thursdayText, ResourceIds.fridayText,
                ResourceIds.saturdayText };
    }

    @Override
    protected final void hideTitleBar() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static int getSelectedIndex(SettingPreventMode settingPreventMode) {
        return settingPreventMode.selectedIndex;
    }

    public static void setSelectedIndex(SettingPreventMode settingPreventMode,
                                        int selectedIndex) {
        settingPreventMode.selectedIndex = selectedIndex;
    }

    public static PopupWindow getPopupWindow(SettingPreventMode settingPreventMode) {
        return settingPreventMode.popupWindow;
    }


    private String[] weekDays = { "日", "一", "二", "三", "四", "五", "六" };

    private String formatWeekCycle(PreventMode preventMode) {
        String daysConfig = "";
        int weekCycle = preventMode.getWeekCycle();

        for (int i = 0; i < weekNumbers.length; i++) {
            if ((weekNumbers[i] & weekCycle) == weekNumbers[i]) {
                daysConfig += weekDays[i] + "　";
            }
        }
        daysConfig = daysConfig.length() > 0 ? daysConfig.substring(0,
                daysConfig.length() - 1) : daysConfig;
        return daysConfig;
    }

    /**
     * Returns false when there is no session, no PreventMode table, or the session is closed;
     * otherwise it returns the result of the type-3 query with the mode as entity and every
     * condition argument null. closeSession is called even when openSession returned null.
     */
    private static boolean saveModeSwitch(PreventMode preventMode) {
        boolean b = false;
        StorageManager storageManager = StorageManager.getInstance();
        DbSession session = storageManager.getSessionManager()
                .openSession();
        if (session != null) {
            if (session.hasTable(PreventMode.class)) {
                if (session.isOpen()) {

                    DataQuery support = QueryFactory
                            .getInstance()
                            .create(3);
                    support.setEntity(preventMode);

                    support.setCondition(false, null, null, null, null, null);
                    b = session.execute(support);

                }

            }
        }
        storageManager.getSessionManager().closeSession(
                session);
        return b;
    }


    /**
     * If openSession returns null, preventModes stays empty and the list shows no rows. The table
     * is created on first load if it is missing.
     */
    private void getManager() {

        SettingPreventMode.preventModes.clear();
        StorageManager storageManager = StorageManager
                .getInstance();
        // objects aliases the static list, so adding to it fills preventModes.
        List objects = preventModes;
        DbSession session = storageManager.getSessionManager().openSession();

        if (session != null) {
            if (!session.hasTable(PreventMode.class)) {
                session.createTable(PreventMode.class);
            }

            List list = session.query(
                    PreventMode.class, false, null, null, null, null, null);

            for (Object object : list) {
                objects.add(object);
            }

        }

        storageManager.getSessionManager().closeSession(
                session);

        // data is the adapter's own list, so it is cleared and refilled in place for
        // notifyDataSetChanged to take effect.
        data.clear();

        Map map = null;
        for (Object object : preventModes) {
            PreventMode preventMode = (PreventMode) object;
            map = new HashMap();

            // Numbers are not zero-padded: hours 8 and 17 with minutes 5 and 0 give "8:5 - 17:0".
            String timeBucket = preventMode.getBeginHour() + ":" + preventMode.getBeginMinute() + " - "
                    + preventMode.getEndHour() + ":" + preventMode.getEndMinute();
            map.put("timeBuckets", timeBucket);
            map.put("weekCycle",
                    formatWeekCycle(preventMode));
            // Stored under "switch", which is not one of the keys bound to text views.
            map.put("switch",
                    preventMode.getSwitchEnabled());

            data.add(map);
        }
        Log.i("SettingPreventMode", "data.size()-->" + data.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Action 1 inserts, 2 saves through saveModeSwitch, and 3 saves and then runs a type-2 query
     * on the same entity. Other codes only reload.
     */
    public final void handleModeAction(int action, PreventMode preventMode) {

        switch (action) {
            case 1:
                StorageManager storageManager = StorageManager.getInstance();
                DbSession session = storageManager.getSessionManager()
                        .openSession();

                if (session != null) {
                    if (session.hasTable(PreventMode.class)) {

                        // The insert is skipped when the table is absent; getManager, run from
                        // onCreate, creates it.
                        session.insert(preventMode);

                    }
                }
                storageManager.getSessionManager().closeSession(session);
                break;

            case 2:
                SettingPreventMode.saveModeSwitch(preventMode);
                break;

            case 3:
                SettingPreventMode.saveModeSwitch(preventMode);

                storageManager = StorageManager.getInstance();
                session = storageManager.getSessionManager()
                        .openSession();

                if (session != null) {
                    if (session.hasTable(PreventMode.class)) {
                        if (session.isOpen()) {
                            DataQuery support = QueryFactory
                                    .getInstance()
                                    .create(2);
                            support.setEntity(preventMode);
                            session.execute(support);
                        }

                    }
                }
                storageManager.getSessionManager().closeSession(session);
                break;
        }
        // Reloads after every action so preventModes, data and the list view match the database.
        getManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked. Codes other than 10 and 20, such as a cancel where data may
        // be null, do nothing.
        switch (resultCode) {
            case 10:
                Object object = data.getSerializableExtra("PREVENT");
                handleModeAction(1, (PreventMode) object);
                break;
            case 20:

                object = data.getSerializableExtra("PREVENT");
                handleModeAction(2, (PreventMode) object);
                break;
        }
    }

    public final void showDeletePopup(View anchor) {

        // The popup is built lazily on first use and then reused for later rows.
        if (popupWindow == null) {
            final TextView container = new TextView(this);
            container.setText("删除");
            container.setGravity(Gravity.CENTER);
            container.setTextSize(25);
            container.setTextColor(getResources().getColor(ResourceIds.deleteTextColor));
            container.setBackgroundResource(ResourceIds.deletePopupBackground);
            container.setOnClickListener(new PreventModeConfirmListener(this));

            popupWindow = new PopupWindow(container);
            popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // With focusable and outside-touchable set, taps outside dismiss the popup; the
            // background drawable is what lets PopupWindow handle those touches.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        }

        int[] rawXY = new int[2];
        anchor.getLocationOnScreen(rawXY);

        Logger.create("SettingPreventMode", "SettingPreventMode"
                + " - popupWindow.getHeight : " + popupWindow.getHeight()).print();

        // The content is measured first because its width is unknown until laid out. The popup's
        // left edge then sits that width left of the anchor, for example anchor x 600 and width
        // 150 give x 450.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAtLocation(anchor, Gravity.TOP, rawXY[0]
                - popupWindow.getContentView().getMeasuredWidth(), rawXY[1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingPreventMode.this.getApplication();

        this.setContentView(ResourceIds.settingPreventModeLayout);

        addLayout = (RelativeLayout) this.findViewById(ResourceIds.addPreventLayout);
        listView = (ListView) this.findViewById(ResourceIds.preventListView);
        backLayout = (LinearLayout) this.findViewById(ResourceIds.preventBackLayout);

        // data must exist before the adapter and getManager use it.
        data = new ArrayList();
        adapter = new SwitchListAdapter(this, data, ResourceIds.preventItemLayout,
                keys, resIds, this);
        listView.setAdapter(adapter);

        addLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        listView.setOnItemLongClickListener(new PreventModeLongClickListener(this));

        listView.setOnItemClickListener(new PreventModeItemClickListener(this));

        getManager();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds.addPreventLayout) {
            startActivityForResult(
                    new Intent(this, SettingPreventModeTime.class), 0);
        } else if (id == ResourceIds.preventSwitch) {
            // The switch view's tag must hold the Integer row index into preventModes.
            int index = (Integer) v.getTag();
            PreventMode preventMode = (PreventMode) preventModes
                    .get(index);
            boolean switchMode = !preventMode.getSwitchEnabled();
            // The new state flips the switch image and the object, and is then saved with action
            // 2, which also reloads the list.
            v.setBackgroundResource(switchMode ? ResourceIds.switchOn
                    : ResourceIds.switchOff);
            preventMode.setSwitchEnabled(switchMode);
            handleModeAction(2, preventMode);
        } else if (id == ResourceIds.preventBackLayout) {
            SettingPreventMode.this.finish();
        }

    }

}
