/*
 * Shows and changes the guard state by sending text commands through SocketClient: "11,set guard
 * on/off" and "12,get guard status.". Replies are handed to callback classes, while
 * SecurityHandler and the listeners reach this activity's fields through static accessors. On
 * creation six sound samples are loaded into a SoundPool, and playSound plays one by key 1 to 6 at
 * the current music volume ratio. The title layout closes the screen, and the refresh layout spins
 * an icon and queries the status again.
 */
package com.prinevel.accessplatform.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinevel.accessplatform.view.DashboardView;

import java.util.HashMap;

import unnamed.DialogBuilder;
import unnamed.ResourceIds;
import unnamed.SecurityCheckCallback;
import unnamed.SecurityDismissListener;
import unnamed.SecurityDismissListenerAlt;
import unnamed.SecurityHandler;
import unnamed.SecurityInitCallback;
import unnamed.SecurityLoadCompleteListener;
import unnamed.SecurityProtectionCallback;
import unnamed.SecurityToggleClickListener;
import unnamed.SocketClient;

public class SecurityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * markGuardOn and markGuardOff set these to true; nothing in this class sets them back to
     * false.
     */
    private boolean guardOn = false;
    private boolean guardOff = false;
    public boolean active = true;

    /**
     * Starts at 1 and is read and written only through getState and setState.
     */
    private int state = 1;
    private TextView statusText;
    private ImageView statusIcon;
    private Animation animation;
    private DashboardView dashboard;

    private Button actionButton;
    private LinearLayout titleLayout;
    private RelativeLayout guardLayout;

    private SoundPool soundPool;
    /**
     * Maps keys 1 to 6 (boxed Integers) to the sample ids returned by SoundPool.load.
     */
    private HashMap soundIds;
    /**
     * Holds the same six sample ids at positions 0 to 5; despite the name these are load results,
     * not ids returned by play.
     */
    private int[] streamIds = new int[6];

    private Handler handler = new SecurityHandler(this);

    public static int getState(SecurityActivity activity) {
        return activity.state;
    }

    public static void setState(SecurityActivity activity, int state) {
        activity.state = state;
    }

    public static void setStatusText(SecurityActivity activity, String text) {
        activity.statusText.setText(text);
    }

    /**
     * The reply goes to SecurityProtectionCallback together with the requested direction. The
     * return value is whatever guardOn or guardOff holds once connect returns.
     */
    public static boolean sendGuardCommand(SecurityActivity activity, boolean on) {
        new SocketClient().connect(on ? "11,set guard on" : "11,set guard off",
                new SecurityProtectionCallback(activity, on));
        return on ? activity.guardOn : activity.guardOff;
    }

    public static Handler getHandler(SecurityActivity activity) {
        return activity.handler;
    }

    /**
     * The result argument is not read, so the flag only ever becomes true.
     */
    public static void markGuardOn(SecurityActivity activity, boolean result) {
        activity.guardOn = true;
    }

    public static DashboardView getDashboard(SecurityActivity activity) {
        return activity.dashboard;
    }

    private void getManager() {
        // Same request as refreshGuard, but the reply goes to SecurityCheckCallback instead
        // of SecurityInitCallback.
        new SocketClient().connect("12,get guard status.", new SecurityCheckCallback(this));
    }

    public static void markGuardOff(SecurityActivity activity, boolean result) {
        activity.guardOff = true;
    }

    public static Button getActionButton(SecurityActivity activity) {
        return activity.actionButton;
    }

    public static RelativeLayout getGuardLayout(SecurityActivity activity) {
        return activity.guardLayout;
    }

    /**
     * Builds an error dialog whose cancel and confirm buttons each get their own dismiss listener.
     */
    public static void showStatusError(SecurityActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.message = "获取状态失败";
        builder.title = "错误";
        builder.setNegativeButton("取消", new SecurityDismissListener(activity));
        builder.setPositiveButton("确定", new SecurityDismissListenerAlt(activity));
        builder.create().show();
    }

    public static void refreshGuard(SecurityActivity activity) {
        new SocketClient().connect("12,get guard status.", new SecurityInitCallback(activity));
    }

    public static int[] getStreamIds(SecurityActivity activity) {
        return activity.streamIds;
    }

    /**
     * Public route to the private getManager, so the reply reaches SecurityCheckCallback rather
     * than SecurityInitCallback.
     */
    public static void refreshGuardStatus(SecurityActivity activity) {
        activity.getManager();
    }

    public final void playSound(int index, int loopCount) {
        // Scales playback by the current music volume, for example current 5 and max 15 give a
        // rate of about 0.333 on both channels.
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volumeRate = currentVolume / maxVolume;

        // index must be 1 to 6, otherwise get returns null and unboxing throws. The arguments are
        // priority 1, loop 0 and rate 1.0, so the sound plays once whatever loopCount holds.
        soundPool.play((Integer) soundIds.get(index), volumeRate,
                volumeRate,
                1,
                0,
                1.0f
        );

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIds.securityLayout);

        actionButton = (Button) this.findViewById(ResourceIds.guardSwitchButton);
        dashboard = (DashboardView) this.findViewById(ResourceIds.guardDashboard);
        titleLayout = (LinearLayout) this.findViewById(ResourceIds.securityBackLayout);

        guardLayout = (RelativeLayout) this.findViewById(ResourceIds.securityRefreshLayout);

        statusText = (TextView) this.findViewById(ResourceIds.guardStatusText);
        statusIcon = (ImageView) this.findViewById(ResourceIds.refreshIcon);
        actionButton.setOnClickListener(new SecurityToggleClickListener(this));
        titleLayout.setOnClickListener(this);
        guardLayout.setOnClickListener(this);
        // Allows up to six simultaneous streams on the music stream.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 2);
        // The listener is set before the loads start, so it sees completion for every sample;
        // loading is asynchronous and playing too early may stay silent.
        soundPool.setOnLoadCompleteListener(new SecurityLoadCompleteListener(this));
        soundIds = new HashMap();

        // Each sample is stored twice: at position n-1 in streamIds and under key n in soundIds.
        streamIds[0] = soundPool.load(this.getApplicationContext(), ResourceIds.guardSound1, 1);
        soundIds.put(1, streamIds[0]);

        streamIds[1] = soundPool.load(this.getApplicationContext(), ResourceIds.guardSound2, 1);
        soundIds.put(2, streamIds[1]);

        streamIds[2] = soundPool.load(this.getApplicationContext(), ResourceIds.guardSound3, 1);
        soundIds.put(3, streamIds[2]);

        streamIds[3] = soundPool.load(this.getApplicationContext(), ResourceIds.guardSound4, 1);
        soundIds.put(4, streamIds[3]);

        streamIds[4] = soundPool.load(this.getApplicationContext(), ResourceIds.guardSound5, 1);
        soundIds.put(5, streamIds[4]);

        streamIds[5] = soundPool.load(this.getApplicationContext(), ResourceIds.guardSound6, 1);
        soundIds.put(6, streamIds[5]);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.securityBackLayout) {
            this.finish();
        } else if (id == ResourceIds.securityRefreshLayout) {
            // The refresh icon spins while the status request is in flight; getManager sends
            // "12,get guard status." again.
            animation = AnimationUtils.loadAnimation(this, ResourceIds.refreshAnimation);
            statusIcon.startAnimation(animation);
            getManager();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing frees all six samples, so playSound must not run after destroy.
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

}
