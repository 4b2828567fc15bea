/*
 * Reloads the list fragment: it clears the shared history list and the fragment's row maps, reruns
 * loadRecords, and notifies the adapter.
 */
package unnamed;

public class RefreshHelper {
    final RepairListFragment owner;

    RefreshHelper(final RepairListFragment repairListFragment) {
        owner = repairListFragment;
    }

    /* reload the records and refresh the list */
    public void reloadData() {
        System.out.println("onResponse");

        if (RepairListFragment.historyRecords != null) {
            RepairListFragment.historyRecords.clear();
        }

        if (owner.data != null) {
            owner.data.clear();
        }
        // Clearing first keeps loadRecords from appending duplicates of rows already shown.
        owner.loadRecords();
        System.out.println("data----------------->" + owner.data);

        owner.adapter.notifyDataSetChanged();
    }
}
