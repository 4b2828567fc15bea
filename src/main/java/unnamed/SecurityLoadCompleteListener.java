package unnamed;

import android.media.SoundPool;

import com.prinevel.accessplatform.activity.SecurityActivity;

public final class SecurityLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    private SecurityActivity activity;
    private int pendingLoads;

    public SecurityLoadCompleteListener(final SecurityActivity activity) {
        this.activity = activity;
        // One pending load for each stream id.
        this.pendingLoads = SecurityActivity.getStreamIds(activity).length;
    }

    @Override
    public final void onLoadComplete(final SoundPool soundPool, final int streams, final int status) {
        Logger.create("SecurityActivity", "SecurityActivity - onLoadComplete:" + streams + "," + status).info();
        this.pendingLoads--;
        if (this.pendingLoads <= 0) {
            SecurityActivity.refreshGuard(this.activity);
        }
    }
}
