/*
 * Frame layout that holds two blank 12 px strips at full height along its left and right edges;
 * for a width of 480, the right strip spans 468 to 480.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.valredex.view.SlideBox;

public final class SlideEdgeLayout extends FrameLayout{

	public SlideEdgeLayout(SlideBox owner, Context context) {
		super(context);
		leftEdge = new View(context);
		rightEdge = new View(context);
		addView(leftEdge);
		addView(rightEdge);
	}
	
	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		// Positions are relative to this layout, so the size comes from r-l and b-t.
		leftEdge.layout(0,0,12,b-t);
		rightEdge.layout((r-l)-12,0,(r-l),b-t);
	}
	
	private View leftEdge;
	private View rightEdge;

}
