/*
 * Fragment that shows configuration entries from the session's cache database as list rows.
 * onCreateView builds fresh lists, fills them with loadRecords, attaches an adapter over the row
 * maps, disables pull refresh and load more, and publishes a static RefreshHelper through which
 * other code reloads it. Each entry is kept twice: as the raw ConfigEntry in historyRecords and as
 * a map keyed by column name in data.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valredex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RepairListFragment extends BaseFragment implements
        View.OnClickListener, XListViewListener {

    private XListView listView;
    BaseListAdapter adapter;
    /*
     * list for storing history records
     */
    public static List historyRecords = null;
    ArrayList data = null;
    private DbSession dbSession = null;

    // refresh helper object
    public static RefreshHelper refreshHelper;

    /**
     * Paired by index with columnIds for the adapter; loadRecords fills name, telephone, facility,
     * dectibe, image and detail, but never delete.
     */
    private String[] columnNames = new String[]{"name", "telephone",
            "facility", "dectibe", "image", "delete", "detail"};
    private int[] columnIds = new int[]{ResourceIds.itemNameId, ResourceIds.itemTelephoneId,
            ResourceIds.itemFacilityId, ResourceIds.itemDescribeId, ResourceIds.itemImageId, ResourceIds.itemDeleteId,
            ResourceIds.itemDetailId};

    /**
     * Appends without clearing, so callers must empty both lists first, as RefreshHelper does.
     * With no session or no ConfigEntry table, nothing is added.
     */
    final void loadRecords() {

        dbSession = SessionManager.getInstance().getCacheManager().getSession();

        if (dbSession != null) {

            /*
             * load configuration entries from data base
             */
            if (dbSession.hasTable(ConfigEntry.class)) {
                List<ConfigEntry> allRecords = dbSession.query(
                        ConfigEntry.class, false, null, null, null, null, null);

                for (int i = 0; i < allRecords.size(); i++) {

                    historyRecords.add(allRecords.get(i));

                    ConfigEntry r = allRecords.get(i);

                    Map<String, String> map = new HashMap<String, String>();

                    map.put(columnNames[0], r.getKind());
                    map.put(columnNames[1], r.getValue());
                    map.put(columnNames[2], r.getNote());
                    map.put(columnNames[3], r.getKey());

                    String extra = r.getExtra();

                    if ("".equals(extra)) {
                        map.put("image", "");

                    } else {

                        map.put("image", extra);
                    }
                    map.put("detail", "查看详情");

                    data.add(map);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater) {

        final View view = View.inflate(context, ResourceIds.repairListLayout, null);

        // Both lists are created before loadRecords, which adds to them without null checks.
        historyRecords = new ArrayList();

        data = new ArrayList();

        loadRecords();

        listView = (XListView) view.findViewById(ResourceIds.repairListViewId);

        listView.setXListViewListener(this);

        // The hosting context is cast to View.OnClickListener, so a host that doesn't implement it
        // throws ClassCastException here.
        adapter = new SecondImageAdapter(context, data, ResourceIds.repairListItemLayout,
                columnNames, columnIds, (View.OnClickListener) context, 5);

        listView.setAdapter(adapter);

        listView.setPullRefreshEnable(false);

        listView.setPullLoadEnable(false);

        refreshHelper = new RefreshHelper(this);

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onClick(View v) {
    }


    @Override
    public final void onRefresh2() {

    }

    @Override
    public final void onLoadMore2() {

    }

}
