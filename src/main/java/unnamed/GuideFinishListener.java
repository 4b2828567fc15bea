/*
 * Ends the first-run guide: it stores false under "firstinstall" in the private preferences file
 * of the same name, sets result code 256 on the adapter's activity and finishes it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class GuideFinishListener implements View.OnClickListener {

    private GuideAdapter adapter;

    GuideFinishListener(GuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences sp = adapter.activity.getSharedPreferences(
                "firstinstall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("firstinstall", false);
        // commit writes synchronously, so the flag is saved before the activity finishes.
        editor.commit();
        adapter.activity.setResult(256);
        adapter.activity.finish();
    }

}
