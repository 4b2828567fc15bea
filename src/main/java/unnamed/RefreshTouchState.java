package unnamed;

import com.valredex.view.RefreshLoadBox;

/**
 * RefreshLoadBox的触摸状态, 同SlideYState, 另有dragTo和stopDrag
 */
public final class RefreshTouchState {
	public boolean isOpen;
	public boolean isMoving;
	public final RefreshLoadBox box;
	//previous touch point
	public float[] touchPoint = new float[2];
	//distance between previous touch point and target view
	public int[] offset = new int[2];

	public RefreshTouchState(RefreshLoadBox box, byte accessTag) {
		this.box = box;
	}

	public final void setTouchPoint(float x, float y) {
		touchPoint[0] = x;
		touchPoint[1] = y;
	}

	// 拖动拉出层: 纵向偏移加上与上个触摸点的距离
	public final void dragTo(float x, float y) {
		offset[1] += (int) (y - touchPoint[1]);
		setTouchPoint(x, y);
		box.requestLayout();
	}

	// 停止拖动, 拉出层回到原位
	public final void stopDrag() {
		box.resetPosition();
	}
}
