/*
 * Slide-to-answer SeekBar. When the finger lifts, progress above the threshold posts message 1 and
 * anything else posts message 2, each to SlideAnswerHandler after interval ms. The default SeekBar
 * drag handling still runs. The static getters expose the range, step, interval and listener to
 * code outside the class.
 */
package com.prinevel.accessplatform.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import unnamed.AnswerListener;
import unnamed.SlideAnswerHandler;

/**
 * 滑动响应SeekBar
 */
public class SlideAnswer extends SeekBar {

	/**
	 * Progress must be above this on release to post message 1; the default is 45 within the 0 to
	 * 100 range.
	 */
	private int threshold = 45; 	// 控件滑动的最低值
	private int interval = 10;		// 滑动的间隔
	private int step = 4;
	private int minValue = 0;
	private int maxValue = 100;
	private AnswerListener listener;
	public static int getMaxValue(SlideAnswer answer) { return answer.maxValue; }
	public static int getMinValue(SlideAnswer answer) { return answer.minValue; }
	public static int getStep(SlideAnswer answer) { return answer.step; }
	public static int getInterval(SlideAnswer answer) { return answer.interval; }
	public static AnswerListener getListener(SlideAnswer answer) { return answer.listener; }
	
	public Handler handler = new SlideAnswerHandler(this);

	public SlideAnswer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SlideAnswer(Context context) {
		super(context);
	}
	
	/**
	 * 滑动点UP时移动滑动点的位置，利用handler分段缓慢移动。
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch(action) {
			// The comparison is strict, so releasing at 45 posts message 2 and releasing at 46
			// posts message 1.
			case MotionEvent.ACTION_UP: {
				// 滑动块自动滑动
				if (getProgress() > threshold) {
					Message message = Message.obtain();
					message.what = 1;
					handler.sendMessageDelayed(message, interval);	// interval时间后执行
				} else {
					Message message = Message.obtain();
					message.what = 2;
					handler.sendMessageDelayed(message, interval);
				}
				break;
			}
		}
		// Every event, including the drag itself, still reaches SeekBar's own handling.
		return super.onTouchEvent(event);
	}
		
	// ========================================
	//             监听 & 状态
	// ----------------------------------------
	
	public void setOnAnswerListener(AnswerListener listener) {
		this.listener = listener;
	}
	
	public void setInterval(int interval) {
		this.interval = interval;
	}
	
	public void setSuccessValues(int threshold) {
		// Values outside 1 to getMax()-1 are ignored and the old threshold stays; with max 100, 99
		// is accepted and 100 is not.
		if (threshold > 0 && threshold < getMax()) {
			this.threshold = threshold;
		}
	}
}
