/*
 * Draws a dial background with a needle bitmap rotated to the current angle. Each constructor
 * decodes the three bitmaps from resources and scales them by 1.0, and onMeasure sizes the view to
 * the scaled background. setMode snaps the needle to 45 degrees for mode 1 or 315 for mode 2.
 * startAnimation stores a mode and angle and runs a DashboardAnimator on a new thread. The private
 * angle is reached from outside only through the static accessors, and the public isAnimating and
 * hasPending flags are not changed in this class.
 */
package com.prinevel.accessplatform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import unnamed.AnimationListener;
import unnamed.DashboardAnimator;
import unnamed.ResourceIds;

/**
 * 带旋转指针的表盘View
 */
public class DashboardView extends View {

	private Bitmap scaledNeedle;
	private Bitmap scaledBackground;
	private Bitmap scaledHub;
	private Matrix matrix;
	private Bitmap needleBitmap;
	private Bitmap hubBitmap;
	private Bitmap backgroundBitmap;
	/**
	 * Degrees passed to preRotate in onDraw.
	 */
	private int angle = 45;				// 指针角度(45或315)
	public int mode = 1;				// 模式(1或2)
	public boolean isAnimating = false;		// 是否处于摆动状态
	public boolean hasPending = false;		// 是否有新的摆动请求
	private int screenWidth;
	
	public static int getAngle(DashboardView view) { return view.angle; }
	public static void setAngle(DashboardView view, int angle) { view.angle = angle; }
	
	public DashboardView(Context context) {
		super(context);
		initBitmaps();
	}
	
	public DashboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmaps();
	}
	
	public DashboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBitmaps();
	}
	
	/**
	 * 按比例(当前为1.0)缩放图片
	 */
	private static Bitmap scaleBitmap(Bitmap origin) {
		if (origin == null) {
			return null;
		}
		// A factor of 1.0 keeps the original width and height, and a null bitmap from a failed
		// decode gives null back.
		int h = (int) (1.0f * origin.getHeight());
		int w = (int) (1.0f * origin.getWidth());
		Bitmap newBM = Bitmap.createScaledBitmap(origin, w, h, true);
		return newBM;
	}
	
	/**
	 * 初始化指针、底盘图片
	 */
	private void initBitmaps() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		this.screenWidth = display.getWidth();
		int heightPixels = display.getHeight();
		
		matrix = new Matrix();
		this.needleBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.dashboardNeedle);
		this.hubBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.dashboardHub);
		this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.dashboardBackground);
		this.scaledBackground = DashboardView.scaleBitmap(this.backgroundBitmap);
		this.scaledNeedle = DashboardView.scaleBitmap(this.needleBitmap);
		this.scaledHub = DashboardView.scaleBitmap(this.hubBitmap);
	}
	
	/**
	 * 根据模式重置表盘指针位置
	 */
	public final void setMode(int mode) {
		// Modes other than 1 and 2 leave angle and mode unchanged and trigger no redraw.
		switch (mode) {
		case 1:
			angle = 45;
			this.mode = 1;
			// postInvalidate, unlike invalidate, may be called from a thread other than the UI
			// thread.
			postInvalidate();	// 重绘
			break;
		case 2:
			angle = 315;
			this.mode = 2;
			postInvalidate();	// 重绘
			break;
		default:
			break;
		}
	}
	
	/**
	 * 在新线程中启动表盘指针动画
	 */
	public final synchronized void startAnimation(AnimationListener callback, int angle, int mode) {
		// The synchronized lock covers only storing the values and starting the thread; the
		// animation then runs on its own thread.
		this.mode = mode;
		this.angle = angle;
		// 启动摆动
		new Thread(new DashboardAnimator(this, callback)).start();
	}
	
	 @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		matrix.reset();
		canvas.drawBitmap(DashboardView.scaleBitmap(this.backgroundBitmap), 0, 0, null);
		// The needle is shifted so its origin sits at the background centre minus half the hub,
		// plus 3 px to the right. For example, a 200x200 background with a 20x20 hub puts it at
		// (93, 90).
		matrix.preTranslate(this.scaledBackground.getWidth() / 2
				- this.scaledHub.getWidth() / 2 + 3, this.scaledBackground.getHeight() / 2
				- this.scaledHub.getHeight() / 2);
		// The pivot is the needle's horizontal centre at one sixth of its height. preRotate is
		// applied before the translation, so the needle turns about that point of its own bitmap.
		matrix.preRotate(angle, this.scaledNeedle.getWidth() / 2,
				this.scaledNeedle.getHeight() / 6);
		canvas.drawBitmap(DashboardView.scaleBitmap(this.needleBitmap), matrix, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are not consulted, so the view always takes the pixel size of the
		// scaled background.
		setMeasuredDimension(this.scaledBackground.getWidth(), this.scaledBackground.getHeight());
	}
}
