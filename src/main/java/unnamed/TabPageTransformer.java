package unnamed;

import android.view.View;

/**
 * 主页标签页切换效果: 页面离开中间时淡出
 */
public final class TabPageTransformer {

	// position: 页面相对当前位置, 0为居中, -1/1为左右一整页
	public final void transformPage(View page, float position) {
		page.setAlpha(1 - Math.min(1, Math.abs(position)));
	}
}
