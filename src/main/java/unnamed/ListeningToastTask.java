/*
 * Posted to the UI handler to show a voice state toast using the owning activity's application
 * context.
 */
package unnamed;

/**
 * 提示语音状态为接听
 */
final class ListeningToastTask implements Runnable {
    private VoiceStateHandler cx;

    ListeningToastTask(VoiceStateHandler voiceStateHandler) {
        this.cx = voiceStateHandler;
    }

    @Override
    public final void run() {
        ToastUtil2.makeText(this.cx.owner.activity.getApplicationContext(), "语音状态：接听").show();
    }
}
