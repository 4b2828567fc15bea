/*
 * Animates a SlideAnswer's progress in fixed steps: message 1 moves it up and message 2 moves it
 * down, each step reposting the same code through the slider's handler after the slider's interval
 * until the bound is reached.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.prinevel.accessplatform.view.SlideAnswer;

public final class SlideProgressHandler extends Handler
{
  private SlideAnswer slider;

  public SlideProgressHandler(SlideAnswer paramSlideAnswer)
  {
    this.slider = paramSlideAnswer;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // step the progress forward until the upper bound is reached
    case 1:
      // Example: progress 0, max 100, step 25 takes four reposted steps, one per interval, before
      // this test fails and the chain stops.
      if (this.slider.getProgress() < SlideAnswer.getMaxValue(this.slider))
      {
        this.slider.setProgress(this.slider.getProgress() + SlideAnswer.getStep(this.slider));
        // Each step obtains a fresh pooled Message, since a sent message cannot be reused.
        Message localMessage2 = Message.obtain();
        localMessage2.what = 1;
        this.slider.handler.sendMessageDelayed(localMessage2, SlideAnswer.getInterval(this.slider));
        break;
      }
      if ((this.slider.getProgress() == SlideAnswer.getMaxValue(this.slider)) && (SlideAnswer.getListener(this.slider) != null))
        SlideAnswer.getListener(this.slider);
      break;
    // step the progress back while above the lower bound
    case 2:
      if (this.slider.getProgress() > SlideAnswer.getMinValue(this.slider))
      {
        this.slider.setProgress(this.slider.getProgress() - SlideAnswer.getStep(this.slider));
        Message localMessage1 = Message.obtain();
        localMessage1.what = 2;
        this.slider.handler.sendMessageDelayed(localMessage1, SlideAnswer.getInterval(this.slider));
      }
      break;
    default:
      break;
    }
  }
}
