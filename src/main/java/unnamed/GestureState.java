package unnamed;

import com.valredex.view.ListBox;

/**
 * ListBox的手势状态: state为0时手势还未归类, downPosition为按下点(x, y)
 */
public final class GestureState {
	public int state;
	public float[] downPosition = new float[2];

	public GestureState(ListBox listBox) {
	}

	public final boolean canDetectSlide() {
		return state == 0;
	}
}
