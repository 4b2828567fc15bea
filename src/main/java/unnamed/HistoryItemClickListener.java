/*
 * Opens the detail screen for a tapped row of the history list and passes the matching record and
 * the list's record type as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prinevel.wceplatform.activity.HistoryDetailActivity;
import com.prinevel.wceplatform.activity.HistoryRecordDetailActivity;

import java.io.Serializable;

/**
 * ListView行单击事件处理类
 */
public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * HistoryDetailActivity对象
     */
    private HistoryDetailActivity historyActivity;

    /**
     * 初始化成员字段
     * 
     * @param context
     *           HistoryDetailActivity对象
     */
    public HistoryItemClickListener(final HistoryDetailActivity context) {
        this.historyActivity = context;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int index,
            final long id) {
        Intent intent = new Intent(historyActivity.getApplicationContext(),
                HistoryRecordDetailActivity.class);
        // The row position is one ahead of the record list: position 1 sends record 0 and position
        // 3 sends record 2. The cast lets putExtra carry the record as a Serializable extra.
        intent.putExtra("historyRecord", (Serializable) HistoryDetailActivity.getRecords(historyActivity)
                .get(index - 1)); // 此处的index需要减去1
        // The receiving screen has to read this extra under this exact key spelling.
        intent.putExtra("registratoinType", HistoryDetailActivity.getRecordType(historyActivity));
        historyActivity.startActivity(intent);
    }

}
