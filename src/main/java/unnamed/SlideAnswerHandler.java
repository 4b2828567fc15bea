/*
 * Animates a SlideAnswer's progress by re-sending its own message. Message 1 steps progress up,
 * and message 2 steps it down. Each is queued again on the slider's handler after the slider's
 * interval until the maximum or minimum is reached. Other what codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prinevel.accessplatform.view.SlideAnswer;

public final class SlideAnswerHandler extends Handler {
    private SlideAnswer slider;

    public SlideAnswerHandler(SlideAnswer slideAnswer) {
        this.slider = slideAnswer;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (this.slider.getProgress() < SlideAnswer.getMaxValue(this.slider)) {
                    // Example: progress 90 with step 5 and maximum 100 moves to 95 and then to
                    // 100. At 100 no further message is queued.
                    this.slider.setProgress(this.slider.getProgress() + SlideAnswer.getStep(this.slider));
                    Message next = Message.obtain();
                    next.what = 1;
                    this.slider.handler.sendMessageDelayed(next, SlideAnswer.getInterval(this.slider));
                } else if (this.slider.getProgress() == SlideAnswer.getMaxValue(this.slider) && SlideAnswer.getListener(this.slider) != null) {
                    SlideAnswer.getListener(this.slider);
                }
            }
            break;
            case 2: {
                if (this.slider.getProgress() > SlideAnswer.getMinValue(this.slider)) {
                    this.slider.setProgress(this.slider.getProgress() - SlideAnswer.getStep(this.slider));
                    Message next = Message.obtain();
                    next.what = 2;
                    this.slider.handler.sendMessageDelayed(next, SlideAnswer.getInterval(this.slider));
                }
            }
            break;
        }
    }
}
