/*
 * Shows the status trace of one repair order as a pull-to-refresh list. onCreateView finds the
 * views; onActivityCreated builds the lists and adapter and starts the first load. onRefresh2 asks
 * RepairHistoryRecordDetailActivity for the trace list with an OperateRecordListCallback, which
 * fills items, calls bindItems to turn them into row maps and calls onLoadFinished. onCreateView
 * must run before onActivityCreated, which uses its views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordDetailActivity;
import com.valredex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 操作记录
 */
public final class OperateRecordFragment extends BaseFragment implements XListViewListener {

    private XListView listView;
    private TextView orderNumberText;
    /**
     * emptyView, statusLayout and items are package-visible so OperateRecordListCallback can
     * switch views and fill the list.
     */
    TextView emptyView;
    private ProgressBar progressBar;
    LinearLayout statusLayout;
    private RepairOrder repairOrder;
    List items;
    private List dataList;
    private BaseListAdapter adapter;
    private boolean loading = false;

    /**
     * keys and viewIds are paired by index: the value stored under keys[i] in each row map belongs
     * to the view viewIds[i].
     */
    private String[] keys = {
            "number", "stateName", "operator", "describe", "operateTime"
    };

    private int[] viewIds = {
            ResourceIds.number_text, ResourceIds.state_name_text, ResourceIds.operator_text, ResourceIds.describe_text, ResourceIds.operate_time_text
    };

    /**
     * Rows get descending numbers, so 3 items are numbered "3", "2", "1". An empty items list
     * yields an empty list view.
     */
    public final void bindItems() {
        dataList.clear();

        for (int i = 0; i < items.size(); i++) {
            TraceItem traceItem = (TraceItem) items.get(i);
            Map map = new HashMap();

            map.put(keys[0], items.size() - i + "");
            map.put(keys[1], traceItem.stateName);
            map.put(keys[2], traceItem.operator);
            map.put(keys[3], traceItem.describe);
            map.put(keys[4], traceItem.operateTime);
            dataList.add(map);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(ResourceIds.operate_record_fragment, null);

        listView = (XListView) view.findViewById(ResourceIds.list_view);
        orderNumberText = (TextView) view.findViewById(ResourceIds.order_number_text);
        emptyView = (TextView) view.findViewById(ResourceIds.empty_text);
        progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_bar);
        statusLayout = (LinearLayout) view.findViewById(ResourceIds.status_layout);
        return view;
    }

    public void showOnly(View view) {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        items = new ArrayList();
        dataList = new ArrayList();
        repairOrder = ((RepairHistoryRecordDetailActivity) t).getRepairOrder();
        orderNumberText.setText("维修订单号：" + repairOrder.getId());
        adapter = new HighlightRowAdapter(t, dataList, ResourceIds.operate_record_list_item, keys, viewIds);
        listView.setAdapter(adapter);
        // Load-more is switched off, and onLoadMore2 does nothing.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        onRefresh2();
        listView.setXListViewListener(this);

    }

    @Override
    public void onRefresh2() {
        // The loading flag drops pulls made while a query is in flight. Only onLoadFinished resets
        // it, and both callback paths call it.
        if (loading)
            return;
        loading = true;
        ((RepairHistoryRecordDetailActivity) t).queryMaintainTraceList(new OperateRecordListCallback(this));

    }

    @Override
    public void onLoadMore2() {

    }

    public void onLoadFinished() {
        loading = false;
        listView.stopRefresh();
    }

}
