/*
 * Animates a ZoomImageView to a target scale around a fixed focus point. Each run multiplies the
 * scale by a fixed step, corrects bounds, and reposts itself 16 ms later until the target is
 * passed. It then applies one exact correction and clears the auto-scaling flag that
 * ZoomDoubleTapListener checks.
 */
package unnamed;

import com.prinevel.maintenanceplatform.view.ZoomImageView;

/**
 * 实现动画，实质是一个Runnable接口，然后每隔16ms延时后让画布重新绘制，达到动画的目的。
 * 
 * 
 */
public final class ZoomAnimator2 implements Runnable {
	private ZoomImageView imageView;

	private float targetScale; // 最终缩放目标大小
	private float scaleStep; // 每次缩放梯度大小
	private float focusX, focusY; // 不动点位置

	public ZoomAnimator2(ZoomImageView imageView, float targetScale,
                         float focusX, float focusY) {
		this.imageView = imageView;
		this.targetScale = targetScale;
		this.focusX = focusX;
		this.focusY = focusY;
		// 当前图片的大小小于目标大小，则继续放大
		if (imageView.getScale() < this.targetScale) {
			this.scaleStep = 1.07f;
		} else {
			this.scaleStep = 0.93f;
		}

	}

	@Override
	public void run() {
		// 对图片进行缩放
		ZoomImageView.getScaleMatrix(imageView).postScale(scaleStep,
				scaleStep, focusX, focusY);
		ZoomImageView.checkMatrixBounds(imageView);
		imageView.setImageMatrix(ZoomImageView.getScaleMatrix(imageView));
		// If the step is the only change to the scale, growing from 1.0 to 2.0 takes 11 frames,
		// since 1.07^11 ≈ 2.10. The final correction then multiplies by 2.0/2.10 ≈ 0.95.
		float currentScale = imageView.getScale(); // 当前缩放大小
		// 尚未达到目标大小
		if ((scaleStep > 1.0f && currentScale < targetScale)
				|| (scaleStep < 1.0f && targetScale < currentScale)) {
			// 每隔16ms进行一次调用，达到动画效果
			imageView.postDelayed(this, 16);
			// 已经将图片缩放到目标倍数 恢复数据
		} else {
			// 计算目标缩放的梯度
			float deltaScale = targetScale / currentScale;
			// 直接缩放到目标大小
			ZoomImageView.getScaleMatrix(imageView).postScale(deltaScale,
					deltaScale, focusX, focusY);

			ZoomImageView.checkMatrixBounds(imageView);
			imageView.setImageMatrix(ZoomImageView.getScaleMatrix(imageView));
			// 结束自动缩放
			ZoomImageView.setAutoScaling(this.imageView, false);
		}

	}
}
