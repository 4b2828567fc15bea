/*
 * A horizontal slide container that moves a SlideEdgeLayout child left or right by offset[0] of a
 * SlideBoxState, in front of two full-size background layers. Touches reach the children until
 * setInterceptTouchEventHandle opens the state. Then onInterceptTouchEvent takes the gesture and
 * records the touch point, and onTouchEvent moves the offset while keeping it more than margin
 * away from either edge. On release, an offset past half the width animates out, showing the start
 * layer for rightward slides and the end layer for leftward ones. Smaller offsets animate back to
 * zero. While isMoving is true, dispatchTouchEvent drops every event.
 */
package com.valredex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.InterceptTouchHandler;
import unnamed.Logger;
import unnamed.SlideAnimator2;
import unnamed.SlideBoxLeftAction;
import unnamed.SlideBoxResetAction;
import unnamed.SlideBoxRightAction;
import unnamed.SlideBoxState;
import unnamed.SlideEdgeLayout;

@SuppressLint("ClickableViewAccessibility")
public class SlideBox extends FrameLayout implements InterceptTouchHandler {

	public static SlideEdgeLayout getSlideView(SlideBox box) {
		return box.slideView;
	}

	private SlideBoxState touchState;
	private SlideAnimator2 animator;
	private SlideEdgeLayout slideView;
	private FrameLayout startLayer;
	private FrameLayout endLayer;

	/**
	 * margin bounds drags and the out position, and duration is scaled by the share of width minus
	 * margin still to travel.
	 */
	private int margin = 120;
	private int duration = 600;

	public static int getMargin(SlideBox box) {
		return box.margin;
	}

	public SlideBox(Context context) {
		super(context);
		initViews();
	}

	public SlideBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public static SlideBoxState getTouchState(SlideBox box) {
		return box.touchState;
	}

	private void initViews() {
		this.touchState = new SlideBoxState(this, (byte) 0);
		this.animator = new SlideAnimator2(this);
		this.setClickable(true);
		this.startLayer = new FrameLayout(this.getContext());
		this.endLayer = new FrameLayout(this.getContext());
		this.slideView = new SlideEdgeLayout(this, this.getContext());
		this.slideView.setClickable(false);
		this.addView(this.startLayer);
		this.addView(this.endLayer);
		// FrameLayout draws later children on top, so the slide view covers both layers.
		this.addView(this.slideView);
	}

	public final void resetPosition() {
		if (!this.touchState.isMoving) {
			this.touchState.isMoving = true;
			// For example, width 1000 and offset[0] -300 give a factor of 300/880 and a duration
			// of 204, and 300 is passed as the second setTranslation argument.
			float factor = Math.abs((float) (-this.touchState.offset[0])
					/ (float) (this.getWidth() - this.margin));
			SlideAnimator2 animator = this.animator.setTranslation(0.0F, -1
					* this.touchState.offset[0], 0F, 0.0F);
			animator.duration = (int) (factor * (float) this.duration);
			animator.target = this.slideView;
			animator.endAction = new SlideBoxResetAction(this);
			animator.start();
		}

	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if (!this.touchState.isMoving) {
			// Down, up and cancel each close the state, so an opened interception lasts only until
			// the gesture ends or a new one starts.
			if (ev.getAction() == 0) {
				this.touchState.isOpen = false;
			}

			if (ev.getAction() == 1) {
				this.touchState.isOpen = false;
			}

			if (ev.getAction() == 3) {
				this.touchState.isOpen = false;
			}

			handled = super.dispatchTouchEvent(ev);
		}

		return handled;
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Logger.create("listbox-dispatchTouchEvent", "onIntercepTouchEvent").print();

		boolean intercepted = false;
		// Returning true makes the framework send the rest of the gesture to onTouchEvent.
		// Resetting the touch point makes the first move measure from here.
		if (this.touchState.isOpen) {
			float x = ev.getX();
			float y = ev.getY();
			this.touchState.setTouchPoint(x, y);
			intercepted = true;
		}

		return intercepted;
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int[] offset = this.touchState.offset;
		// The slide view overhangs the box by 12 px on each side and is shifted by offset[0]. With
		// width 1000 and offset 200, it spans 188 to 1212.
		this.slideView.layout(-12 + offset[0], 0, right - left
				+ 12 + offset[0], bottom - top);
		this.startLayer.layout(0, 0, right - left, bottom - top);
		this.endLayer.layout(0, 0, right - left, bottom - top);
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
			SlideBoxState state = this.touchState;
			SlideBox box = state.box;
			int boxWidth = box.getWidth();

			float factor;
			if (state.offset[0] > 0) {
				// Half the width uses integer division. With width 1000 and offset 600, the
				// translation is 280, the factor is 280/880, the duration is 190, and the start
				// layer shows.
				if (state.offset[0] > boxWidth / 2) {
					SlideBox sBox = state.box;
					if (!sBox.touchState.isMoving) {
						sBox.touchState.isMoving = true;
						sBox.startLayer.setVisibility(View.VISIBLE);
						sBox.endLayer.setVisibility(View.GONE);
						factor = Math
								.abs(((float) sBox.getWidth()
										- (float) sBox.margin - (float) sBox.touchState.offset[0])
										/ (float) (sBox.getWidth() - sBox.margin));
						SlideAnimator2 animator = sBox.animator.setTranslation(
								0.0F,
								(float) sBox.getWidth()
										- (float) sBox.margin
										- (float) sBox.touchState.offset[0],
								0.0F, 0.0F);
						animator.duration = (int) (factor * sBox.duration);
						animator.target = sBox.slideView;
						animator.endAction = new SlideBoxRightAction(sBox);
						animator.start();
					}
				} else {
					state.box.resetPosition();
				}
			} else if (state.offset[0] < 0) {
				// Leftward slides mirror this. Offsets down to -width/2 reset, and anything beyond
				// animates toward -(width - margin) with the end layer shown.
				if (state.offset[0] > -boxWidth / 2) {
					state.box.resetPosition();
				} else {
					SlideBox sBox = state.box;
					if (!sBox.touchState.isMoving) {
						sBox.touchState.isMoving = true;
						sBox.startLayer.setVisibility(View.GONE);
						sBox.endLayer.setVisibility(View.VISIBLE);
						factor = Math
								.abs(((float) (-sBox.getWidth())
										+ (float) sBox.margin - (float) sBox.touchState.offset[0])
										/ (float) (sBox.getWidth() - sBox.margin));
						SlideAnimator2 animator = sBox.animator.setTranslation(
								0.0F,
								(float) (-sBox.getWidth())
										+ (float) sBox.margin
										- (float) sBox.touchState.offset[0],
								0.0F, 0.0F);
						animator.duration = (int) (factor * sBox.duration);
						animator.target = sBox.slideView;
						animator.endAction = new SlideBoxLeftAction(sBox);
						animator.start();
					}
				}
			} else {
				// A zero horizontal offset needs no animation, and the vertical offset is cleared
				// along with it.
				state.offset[0] = 0;
				state.offset[1] = 0;
			}

			state.box.requestLayout();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			SlideBoxState sState = this.touchState;
			float xTouch = event.getX();
			float yTouch = event.getY();
			// Deltas are truncated to int and measured from the last stored touch point.
			int dx = (int) (xTouch - sState.touchPoint[0]);
			int dy = (int) (yTouch - sState.touchPoint[1]);
			int sWidth;
			if (dx != 0) {
				sWidth = sState.box.getWidth();
				// The bounds are exclusive. With width 1000, offsets must stay between -880 and
				// 880, so offset 870 with dx 20 is refused.
				if (-sWidth + sState.box.margin < sState.offset[0] + dx
						&& sState.offset[0] + dx < sState.box.getWidth()
								- sState.box.margin) {
					int[] offset = sState.offset;
					offset[0] += dx;
					sState.box.requestLayout();
				}
				// The touch point advances even when a step is refused, so the refused distance is
				// dropped rather than saved up.
				sState.touchPoint[0] = xTouch;
			}
			if (dy != 0) {
				// Vertical movement accumulates in offset[1] without bounds. onLayout here
				// positions the view by offset[0] only.
				sState.offset[1] += dy;
				sState.touchPoint[1] = yTouch;
				sState.box.requestLayout();
			}
			break;
		}
		}
		return super.onTouchEvent(event);
	}

	public void setCriticalCoordinate(int index, float[] coordinates,
			Object obj) {
	}

	public void setInterceptTouchEventHandle(boolean isSetHandle,
			String handleType) {
		// Only isOpen changes here, and handleType does not affect it.
		if (isSetHandle) {
			this.touchState.isOpen = true;
		} else {
			this.touchState.isOpen = false;
		}
	}

}
