/*
 * Frame layout that holds two blank 100 px strips at full width across its top and bottom edges;
 * for a height of 1000, the bottom strip spans 900 to 1000, and below 200 px the strips overlap.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.valredex.view.SlideBoxY;

public final class SlideYEdgeLayout extends FrameLayout{

	public SlideYEdgeLayout(SlideBoxY box, Context context) {
		super(context);
		topEdge = new View(context);
		bottomEdge = new View(context);
		addView(topEdge);
		addView(bottomEdge);
	}
	
	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		topEdge.layout(0,0,(r-l),100);
		bottomEdge.layout(0,(b-t)-100,(r-l),(b-t));
	}
	
	private View topEdge;
	private View bottomEdge;

}
