package unnamed;

import com.valredex.view.SlideBox;

public final class SlideBoxState {
	public boolean isOpen;
	public boolean isMoving;
	public final SlideBox box;
	//previous touch point
	public float[] touchPoint;
	//distance between previous touch point and target view
	public int[] offset;
	private SlideBoxState(SlideBox box){
		this.box = box;
		isOpen = false;
		isMoving = false;
		touchPoint = new float[2];
		offset = new int[2];
	}
	//public entry to the private constructor
	public SlideBoxState(SlideBox box, byte accessTag){
		this(box);
	}
	public final void setTouchPoint(float x, float y){
		touchPoint[0] = x;
		touchPoint[1] = y;
	}
}
