/*
 * A vertical pull container that moves a PullView child up or down by offset[1] of a
 * RefreshTouchState, in front of two full-size background layers. Touch events go to the children
 * until setInterceptTouchEventHandle opens the state. After that, dispatchTouchEvent sends them
 * straight to onTouchEvent, where moves in the allowed direction drag the offset. On release, the
 * offset decides between animating back to zero and animating out, showing the top layer for
 * downward pulls and the bottom layer for upward pulls. Once an animation starts it sets isMoving,
 * and dispatchTouchEvent drops every event while that flag stays true.
 */
package com.valredex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.FooterShowEndListener;
import unnamed.HeaderShowEndListener;
import unnamed.InterceptTouchHandler;
import unnamed.Logger;
import unnamed.PullView;
import unnamed.RefreshTouchState;
import unnamed.ResetEndListener;
import unnamed.ScrollAnimator;

public class RefreshLoadBox extends FrameLayout implements InterceptTouchHandler {

	/**
	 * Static accessors give other types access to this box's private pull view, margin and touch
	 * state.
	 */
	public static PullView getPullView(RefreshLoadBox box) {
		return box.pullView;
	}

	private RefreshTouchState touchState;
	private ScrollAnimator animator;
	private PullView pullView;
	private FrameLayout topLayer;
	private FrameLayout bottomLayer;

	private int moveCount;
	private float downY;
	private InterceptTouchHandler interceptListener;
	
	private String handleType;
	private boolean downHandled = false;

	/**
	 * An out animation ends with the pull view shifted by height minus margin. A full travel of
	 * that distance gets the whole duration, and shorter travels get a proportional share.
	 */
	private int margin = 120;
	private int duration = 600;

	public static int getMargin(RefreshLoadBox box) {
		return box.margin;
	}

	public RefreshLoadBox(Context context) {
		super(context);
		initViews();
	}

	public RefreshLoadBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public static RefreshTouchState getTouchState(RefreshLoadBox box) {
		return box.touchState;
	}

	private void initViews() {
		this.touchState = new RefreshTouchState(this, (byte) 0);
		this.animator = new ScrollAnimator(this);
		this.setClickable(true);
		this.topLayer = new FrameLayout(this.getContext());
		this.bottomLayer = new FrameLayout(this.getContext());
		this.pullView = new PullView(this, this.getContext());
		this.pullView.setClickable(false);
		// FrameLayout draws later children on top, so this order puts the pull view above both
		// layers.
		this.addView(this.topLayer);
		this.addView(this.bottomLayer);
		this.addView(this.pullView);
	}

	public final void resetPosition() {
		if (!this.touchState.isMoving) {
			this.touchState.isMoving = true;
			// The factor is the share of a full travel still left. For example, height 1000 and
			// offset 300 give 300/880 ≈ 0.34, a duration of 204, and -300 as the fourth
			// setTranslation argument.
			float factor = Math.abs((float) (-this.touchState.offset[1])
					/ (float) (this.getHeight() - this.margin));
			ScrollAnimator resetAnimator = this.animator.setTranslation(0.0F, 0.0F, 0.0F,
					(float) (-this.touchState.offset[1]));
			resetAnimator.duration = (int) (factor * (float) this.duration);
			resetAnimator.target = this.pullView;
			resetAnimator.endAction = new ResetEndListener(this);
			resetAnimator.start();
		}

	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if (!this.touchState.isMoving) {
			// Action 0 is ACTION_DOWN. Each new gesture starts closed, so it reaches the children
			// unless setInterceptTouchEventHandle reopens it.
			if (ev.getAction() == 0) {
				this.touchState.isOpen = false;
				this.downHandled = false;
			}
			if (!this.touchState.isOpen) {
				this.touchState.setTouchPoint(ev.getX(), ev.getY());
				handled = super.dispatchTouchEvent(ev);
			} else {
				// downY is taken only from the first event routed here after opening, and the move
				// case compares against it to judge direction.
				if (!this.downHandled){
				this.downHandled = true;
				ev.getX();
				float touchY = ev.getY();
				this.downY = touchY;
				}
				handled = this.onTouchEvent(ev);
			}

		}
		return handled;
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int[] offset = this.touchState.offset;
		// The pull view overhangs the box by 100 px above and below and is shifted by offset[1].
		// With height 1000 and offset 300, it spans 200 to 1400.
		this.pullView.layout(0, offset[1]
				- 100, right - left, bottom - top + 100
				+ offset[1]);
		this.topLayer.layout(0, 0, right - left, bottom - top);
		this.bottomLayer.layout(0, 0, right - left, bottom - top);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case 0: {
			this.touchState.setTouchPoint(event.getX(), event.getY());
			break;
		}
		// Actions 1 and 3 are ACTION_UP and ACTION_CANCEL.
		case 1:
		case 3: {
			Logger.create("Refreshload", "action_up").print();
			RefreshTouchState state = this.touchState;
			RefreshLoadBox stateBox = state.box;
			int boxHeight = stateBox.getHeight();
			if (state.offset[1] > 0) {
				// Half the height uses integer division. With height 1000 and offset 600, the
				// translation is 1000 - 120 - 600 = 280, the factor is 280/880, and the duration
				// is (int)(0.318 * 600) = 190.
				if (state.offset[1] > boxHeight / 2) {
					RefreshLoadBox box = state.box;
					if (!box.touchState.isMoving) {
						box.touchState.isMoving = true;
						box.topLayer.setVisibility(View.VISIBLE);
						box.bottomLayer.setVisibility(View.GONE);
						float factor = Math.abs(((float) box.getHeight()
								- (float) box.margin - (float) box.touchState.offset[1])
								/ (float) (box.getHeight() - box.margin));
						ScrollAnimator showAnimator = box.animator.setTranslation(
								0.0F,
								0.0F,
								0.0F,
								(float) box.getHeight()
										- (float) box.margin
										- (float) box.touchState.offset[1]);
						showAnimator.duration = (int) (factor * (float) box.duration);
						showAnimator.target = box.pullView;
						showAnimator.endAction = new HeaderShowEndListener(box);
						showAnimator.start();
					}
				} else {
					state.box.resetPosition();
				}
			} else if (state.offset[1] < 0) {
				// Upward pulls mirror this. Offsets down to -height/2 reset, and anything beyond
				// animates toward -(height - margin) with the bottom layer shown.
				if (state.offset[1] > -boxHeight / 2) {
					state.box.resetPosition();
				} else {
					RefreshLoadBox box = state.box;
					if (!box.touchState.isMoving) {
						RefreshTouchState boxState = box.touchState;
						boxState.isMoving = true;
						box.topLayer.setVisibility(View.GONE);
						box.bottomLayer.setVisibility(View.VISIBLE);
						float factor = Math
								.abs(((float) (-box.getHeight())
										+ (float) box.margin - (float) box.touchState.offset[1])
										/ (float) (box.getHeight() - box.margin));
						ScrollAnimator showAnimator = box.animator.setTranslation(
								0.0F,
								0.0F,
								0.0F,
								(float) (-box.getHeight()) + (float) box.margin
										- (float) box.touchState.offset[1]);
						showAnimator.duration = (int) (factor * (float) box.duration);
						showAnimator.target = box.pullView;
						showAnimator.endAction = new FooterShowEndListener(box);
						showAnimator.start();
					}
				}
			} else {
				// A zero offset needs no animation, so only the state is cleared.
				state.offset[0] = 0;
				state.offset[1] = 0;
			}
			state.box.requestLayout();
			break;
		}
		// Action 2 is ACTION_MOVE. For "refresh", only movement below downY drags, and any other
		// handle type drags only on movement above it.
		case 2: {
			if (handleType.contentEquals("refresh")) {
				if (event.getY() > downY) {
					moveCount = 0;
					float x = event.getX();
					float endY = event.getY();
					this.touchState.dragTo(x, endY);
				} else {
					// moving against the pull direction hands the gesture back to the list, the pull
					// view's content
					moveCount++;
					// A move against the direction must happen on two consecutive events before
					// the gesture is handed back, so a single stray event does not end the drag.
					if (moveCount > 1) {
						this.touchState.stopDrag();
						this.touchState.isOpen = false;
						ListBox listBox = (ListBox) pullView.getChildAt(0);
						listBox.setVerticalSlideState();
					}
				}
			} else {
				if (event.getY() < downY) {
					moveCount = 0;
					float x = event.getX();
					float endY = event.getY();
					this.touchState.dragTo(x, endY);
				} else {
					moveCount++;
					if (moveCount > 1) {
						this.touchState.stopDrag();
						this.touchState.isOpen = false;
						ListBox listBox = (ListBox) pullView.getChildAt(0);
						listBox.setVerticalSlideState();
					}
				}
			}
			break;
		}
		default: {
		}
		}
		// requestLayout makes onLayout apply the new offset. Because initViews made the box
		// clickable, the super call returns true and the gesture keeps arriving.
		this.requestLayout();
		return super.onTouchEvent(event);
	}

	public void setCriticalCoordinate(int index, float[] coordinates,
			Object obj) {
		
	}

	public void setInterceptTouchEventHandle(boolean isSetHandle,
			String handleType) {
		// Clearing moveCount and downHandled makes the next routed event record a fresh downY.
		this.moveCount = 0;
		this.downHandled = false;
		this.handleType = handleType;
		// The fast horizontal type is forwarded to a registered listener instead of opening this
		// box. Without a listener, it opens or closes this box like any other type.
		if (handleType.contentEquals("intecept_fast_slide_horizontal")) {
			if (interceptListener != null) {
				interceptListener.setInterceptTouchEventHandle(isSetHandle,
						handleType);
			}else{
				if (isSetHandle) {
					this.touchState.isOpen = true;
				} else {
					this.touchState.isOpen = false;
				}
			}
		} else {
			if (isSetHandle) {
				this.touchState.isOpen = true;
			} else {
				this.touchState.isOpen = false;
			}
		}

	}
	
	public void setInterceptTouchEventListener(InterceptTouchHandler listener) {
		this.interceptListener = listener;
	}

}
