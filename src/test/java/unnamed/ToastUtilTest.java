package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

	@Test
	public void aNewToastReplacesTheOneShowing() {
		Context context = RuntimeEnvironment.getApplication();
		Toast first = ToastUtil.show(context, "登录成功", Toast.LENGTH_SHORT);
		Toast second = ToastUtil.show(context, "网络异常", Toast.LENGTH_SHORT);
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(first).isCancelled());
		assertFalse(shadowOf(second).isCancelled());
	}
}
