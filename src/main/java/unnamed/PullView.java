package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.valredex.view.RefreshLoadBox;

/**
 * RefreshLoadBox上层被拉动的视图
 */
public final class PullView extends FrameLayout {

	public PullView(RefreshLoadBox box, Context context) {
		super(context);
	}
}
