/*
 * A vertical slide container that moves a SlideYEdgeLayout child up or down by offset[1] of a
 * SlideYState, in front of two full-size background layers. Touches reach the children until
 * setInterceptTouchEventHandle opens the state. Then onInterceptTouchEvent claims the gesture and
 * records the touch point, and onTouchEvent moves both offsets while keeping each more than margin
 * away from its edges. On release, an offset[1] past half the height animates out, showing the top
 * layer for downward slides and the bottom layer for upward ones. Smaller offsets animate back to
 * zero. While isMoving is true, dispatchTouchEvent drops every event.
 */
package com.valredex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.InterceptTouchHandler;
import unnamed.Logger;
import unnamed.SlideAnimator;
import unnamed.SlideYCollapseCallback;
import unnamed.SlideYEdgeLayout;
import unnamed.SlideYExpandCallback;
import unnamed.SlideYResetCallback;
import unnamed.SlideYState;

public class SlideBoxY extends FrameLayout implements InterceptTouchHandler {

	public SlideBoxY(Context context) {
		super(context);
		initViews();
	}

	public SlideBoxY(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private SlideYState touchState;
	private SlideAnimator animator;

	public static SlideYState getTouchState(SlideBoxY box) {
		return box.touchState;
	}

	private SlideYEdgeLayout slideView;
	private FrameLayout topLayer;
	private FrameLayout bottomLayer;

	/**
	 * margin bounds drags and the out position, and duration is scaled by the share of height
	 * minus margin still to travel.
	 */
	private int margin = 120;
	private int duration = 600;

	public static int getMargin(SlideBoxY box) {
		return box.margin;
	}

	public static SlideYEdgeLayout getSlideView(SlideBoxY box) {
		return box.slideView;
	}

	private void initViews() {
		this.touchState = new SlideYState(this, (byte) 0);
		this.animator = new SlideAnimator(this);
		this.setClickable(true);
		this.topLayer = new FrameLayout(this.getContext());
		this.bottomLayer = new FrameLayout(this.getContext());
		this.slideView = new SlideYEdgeLayout(this, this.getContext());
		this.slideView.setClickable(false);
		this.addView(this.topLayer);
		this.addView(this.bottomLayer);
		// FrameLayout draws later children on top, so the slide view covers both layers.
		this.addView(this.slideView);
	}

	public final void resetPosition() {
		if (!this.touchState.isMoving) {
			this.touchState.isMoving = true;
			// For example, height 1000 and offset[1] 300 give a factor of 300/880 and a duration
			// of 204, with -300 passed as the fourth setRange argument.
			float factor = Math.abs((float) (-this.touchState.offset[1])
					/ (float) (this.getHeight() - this.margin));
			SlideAnimator animator = this.animator.setRange(0.0F, 0.0F, 0.0F,
					(float) (-this.touchState.offset[1]));
			animator.duration = (int) (factor * (float) this.duration);
			animator.target = this.slideView;
			animator.callback = new SlideYResetCallback(this);
			animator.start();
		}
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if (!this.touchState.isMoving) {
			// Down, up and cancel each close the state, so interception lasts only until the
			// gesture ends or a new one starts.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				this.touchState.isOpen = false;
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				this.touchState.isOpen = false;
			} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
				this.touchState.isOpen = false;
			}
			handled = super.dispatchTouchEvent(ev);
		}
		return handled;
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Logger.create("listbox-dispatchTouchEvent", "onIntercepTouchEvent").print();
		boolean returnValue = false;
		// Returning true sends the rest of the gesture to onTouchEvent. Resetting the touch point
		// makes the first move measure from here.
		if (this.touchState.isOpen) {
			float x = ev.getX();
			float y = ev.getY();
			this.touchState.setTouchPoint(x, y);
			returnValue = true;
		}
		return returnValue;
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int[] offset = this.touchState.offset;
		// The slide view overhangs the box by 100 px above and below and is shifted by offset[1].
		// With height 1000 and offset -200, it spans -300 to 900.
		this.slideView.layout(0, offset[1] - 100, right - left, offset[1]
				+ (bottom - top + 100));
		this.topLayer.layout(0, 0, right - left, bottom - top);
		this.bottomLayer.layout(0, 0, right - left, bottom - top);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			float xTouch = event.getX();
			float yTouch = event.getY();
			this.touchState.setTouchPoint(xTouch, yTouch);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			SlideYState state = this.touchState;
			SlideBoxY box = state.box;
			int boxHeight = box.getHeight();
			float factor;

			if (state.offset[1] > 0) {
				// Half the height uses integer division. With height 1000 and offset 600, the
				// translation is 280, the factor is 280/880, the duration is 190, and the top
				// layer shows.
				if (state.offset[1] > boxHeight / 2) {
					SlideBoxY sBox = state.box;
					if (!sBox.touchState.isMoving) {
						sBox.touchState.isMoving = true;
						sBox.topLayer.setVisibility(View.VISIBLE);
						sBox.bottomLayer.setVisibility(View.GONE);
						factor = Math
								.abs(((float) sBox.getHeight()
										- (float) sBox.margin - (float) sBox.touchState.offset[1])
										/ (float) (sBox.getHeight() - sBox.margin));
						SlideAnimator animator = sBox.animator.setRange(0.0F,
								0.0F, 0.0F,
								(float) sBox.getHeight()
										- (float) sBox.margin
										- (float) sBox.touchState.offset[1]);
						animator.duration = (int) (factor * sBox.duration);
						animator.target = sBox.slideView;
						animator.callback = new SlideYExpandCallback(sBox);
						animator.start();
					}
				} else {
					state.box.resetPosition();
				}
			} else if (state.offset[1] < 0) {
				// Upward slides mirror this. Offsets down to -height/2 reset, and anything beyond
				// animates toward -(height - margin) with the bottom layer shown.
				if (state.offset[1] > -boxHeight / 2) {
					state.box.resetPosition();
				} else {
					SlideBoxY sBox = state.box;
					if (!sBox.touchState.isMoving) {
						sBox.touchState.isMoving = true;
						sBox.topLayer.setVisibility(View.GONE);
						sBox.bottomLayer.setVisibility(View.VISIBLE);
						factor = Math
								.abs(((float) (-sBox.getHeight())
										+ (float) sBox.margin - (float) sBox.touchState.offset[1])
										/ (float) (sBox.getHeight() - sBox.margin));
						SlideAnimator animator = sBox.animator.setRange(0.0F,
								0.0F, 0.0F,
								(float) (-sBox.getHeight()) + (float) sBox.margin
										- (float) sBox.touchState.offset[1]);
						animator.duration = (int) (factor * sBox.duration);
						animator.target = sBox.slideView;
						animator.callback = new SlideYCollapseCallback(sBox);
						animator.start();
					}
				}
			} else {
				// A zero vertical offset needs no animation, and the horizontal offset is cleared
				// along with it.
				state.offset[0] = 0;
				state.offset[1] = 0;
			}
			state.box.requestLayout();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			SlideYState sState = this.touchState;
			float xTouch = event.getX();
			float yTouch = event.getY();
			// Deltas are truncated to int and measured from the last stored touch point.
			int dx = (int) (xTouch - sState.touchPoint[0]);
			int dy = (int) (yTouch - sState.touchPoint[1]);
			int sWidth;
			int sHeight;
			if (dx != 0) {
				sWidth = sState.box.getWidth();
				// offset[0] is bounded the same way as offset[1], though onLayout here positions
				// the view by offset[1] only.
				if (-sWidth + sState.box.margin < sState.offset[0] + dx
						&& sState.offset[0] + dx < sState.box.getWidth()
								- sState.box.margin) {
					int[] offset = sState.offset;
					offset[0] += dx;
					sState.box.requestLayout();
				}
				sState.touchPoint[0] = xTouch;
			}
			if (dy != 0) {
				sHeight = sState.box.getHeight();
				// The bounds are exclusive. With height 1000, offset[1] must stay between -880 and
				// 880, so offset 870 with dy 20 is refused.
				if (-sHeight + sState.box.margin < sState.offset[1] + dy
						&& sState.offset[1] + dy < sState.box.getHeight()
								- sState.box.margin) {
					int[] offset = sState.offset;
					offset[1] += dy;
					sState.box.requestLayout();
				}
				// The touch point advances even when a step is refused, so the refused distance is
				// dropped rather than saved up.
				sState.touchPoint[1] = yTouch;
			}
			break;
		}
		}
		return super.onTouchEvent(event);
	}

	public void setCriticalCoordinate(int index, float[] coordinates, Object obj) {
	}

	public void setInterceptTouchEventHandle(boolean isSetHandle, String handleType) {
		// Only isOpen changes here, and handleType does not affect it.
		if (isSetHandle) {
			this.touchState.isOpen = true;
		} else {
			this.touchState.isOpen = false;
		}
	}
}
