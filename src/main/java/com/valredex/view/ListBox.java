/*
 * ListView that sorts each gesture by what the finger does soon after touching down, and passes
 * horizontal swipes and edge pulls to an InterceptTouchHandler. dispatchTouchEvent stores the down
 * time and point in the shared GestureState and marks the gesture as a slide. onTouchEvent then
 * counts consecutive moves past the top or bottom edge. Whenever the list gives a gesture away, it
 * clears its pressed and selector state.
 */
package com.valredex.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import unnamed.GestureState;
import unnamed.InterceptTouchHandler;
import unnamed.Logger;

@SuppressLint("ClickableViewAccessibility")
@TargetApi(12)
public class ListBox extends ListView										//扩展的列表
{
	/**
	 * These values are written to gestureState.state, and 0 means no gesture has been sorted yet.
	 */
	private static final int TOUCH_LONGCLICK_STATE = 1;
	private static final int TOUCH_HORI_SLIDE = 2;
	private static final int TOUCH_VERTICAL_SLIDE = 3;
	private static final int TOUCH_DOWN_EXCEED = 4;
	private static final int TOUCH_UP_EXCEED = 5;

	private long lastTouchTime = 0;
	private ViewConfiguration viewConfiguration = null;
	private GestureState gestureState = null;

	/**
	 * Counts consecutive moves toward the edge, and any move the other way resets it to 0.
	 */
	private int pullDownCount = 0;											//拉时移动方向标志
	private int pullUpCount = 0;
	
	private float lastTouchY = 0;
	private InterceptTouchHandler interceptListener = null;					//拦截事件的监听

	public ListBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.viewConfiguration = ViewConfiguration.get(context);
		this.gestureState = new GestureState(this);
	}

	public void setInterceptTouchEventListener(InterceptTouchHandler interceptListener)
	{
		this.interceptListener = interceptListener;
	}
	
	/**
	 * Also clears the downward count, so a refresh pull has to build up again.
	 */
	public void setVerticalSlideState()											//提前将状态设为垂直拖动
	{
		pullDownCount = 0;
		gestureState.state = TOUCH_VERTICAL_SLIDE;
	}

	private void resetPressState()
	{
		cancelLongPress();
		this.setPressed(false);
		this.getSelector().setState(StateSet.NOTHING);
	}
	
	@Override	
	public boolean dispatchTouchEvent(MotionEvent ev)					//提交至onTouchEvent
	{
		boolean flag = false;
		long currentTime = 0L;

		if(ev.getAction() == MotionEvent.ACTION_DOWN)					// actionDown,重置
		{	
			lastTouchTime = System.currentTimeMillis();
			gestureState.state = 0;
			gestureState.downPosition[0] = ev.getX();
			gestureState.downPosition[1] = ev.getY();
		}
		else
		{
			currentTime = System.currentTimeMillis();
			// Once the global action key timeout has passed since the down, no new slide is marked
			// and events go straight through.
			boolean flag1 = ((currentTime - lastTouchTime) >= ViewConfiguration.getGlobalActionKeyTimeout());
			if(!flag1)
			{
				if(gestureState.canDetectSlide()
						&& Math.abs(ev.getY() - gestureState.downPosition[1]) > viewConfiguration.getScaledTouchSlop()
						&& currentTime - lastTouchTime < ViewConfiguration.getGlobalActionKeyTimeout())
					gestureState.state = TOUCH_VERTICAL_SLIDE;
				// This test runs after the vertical one, so a move past the slop on both axes can
				// end up marked horizontal.
				if(gestureState.canDetectSlide()
						&& Math.abs(ev.getX() - gestureState.downPosition[0]) > viewConfiguration.getScaledTouchSlop()
						&& currentTime - lastTouchTime < ViewConfiguration.getGlobalActionKeyTimeout())
					gestureState.state = TOUCH_HORI_SLIDE;

				// The listener receives a horizontal slide. The state moves to the long-click
				// value, press feedback is cleared, and returning false keeps the event from
				// reaching the list.
				if(gestureState.state == TOUCH_HORI_SLIDE && interceptListener != null)
				{
					interceptListener.setInterceptTouchEventHandle(true, "intecept_fast_slide_horizontal");
					gestureState.state = TOUCH_LONGCLICK_STATE;
					//try to reset the press-state of ListBox views.
					//try to cancel the selector(color) of listbox.
					resetPressState();
					return false;
				}
				else if(gestureState.state == TOUCH_VERTICAL_SLIDE)
					flag = true;
			} 
			
			// A vertical slide is a scroll, so the row under the finger loses its pressed look.
			if(flag)
				resetPressState();
		}
		
		return super.dispatchTouchEvent(ev);
	}
		
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch(ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				lastTouchY = ev.getY();
			break;
			
			case MotionEvent.ACTION_MOVE:
				if(this.getChildCount() == 0)										//列表为空时没有可判断的子项
				{
					lastTouchY = ev.getY();
					break;
				}

				Logger.create("listbox-ontouch", this.pullDownCount +","+getFirstVisiblePosition()+","+this.getChildAt(0).getTop()).print();
				
				// Top edge means the first item is shown with its top not above the list. A down
				// at Y 100 followed by moves to 110 and 125 raises the count to 2, which triggers
				// a refresh.
				if(getFirstVisiblePosition() == 0 && this.getChildAt(0).getTop() >= 0)		//向下拉
				{
					if(ev.getY() > lastTouchY)
						pullDownCount++;
					else
						pullDownCount = 0;

					if(pullDownCount > 1)
					{
						Logger.create("listbox-ontouch", "////////listbox-ontouch : " + pullDownCount).print();
						
						gestureState.state = TOUCH_DOWN_EXCEED;
						resetPressState();

						if(interceptListener != null)
						{
							interceptListener.setCriticalCoordinate(1, new float[]{ev.getX(), ev.getY()}, null);
							interceptListener.setInterceptTouchEventHandle(true, "refresh");
						}
					}
				}
				else if(this.getLastVisiblePosition() == this.getCount()-1
						&& this.getChildAt(this.getChildCount()-1).getBottom() <= this.getHeight())	//向上拉
				{
					if(ev.getY() < lastTouchY)
						pullUpCount++;
					else
						pullUpCount = 0;

					if(pullUpCount > 1)
					{
						if(interceptListener != null)
						{
							interceptListener.setInterceptTouchEventHandle(true, "load");
							interceptListener.setCriticalCoordinate(1, new float[]{ev.getX(), ev.getY()}, null);
						}

						gestureState.state = TOUCH_UP_EXCEED;
						resetPressState();
					}
				}

				// This is updated on every move, so each count compares against the previous event
				// rather than the down point.
				lastTouchY = ev.getY();
			break;
			
			case MotionEvent.ACTION_UP:
			break;
		}		
		
		return super.onTouchEvent(ev);
	}
}
