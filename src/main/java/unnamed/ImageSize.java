/*
 * Holds a target width and height; the byte constructor only delegates.
 */
package unnamed;

final class ImageSize {
	int width;
	int height;

	private ImageSize(ImageLoader2 paramImageLoader) {
	}

	ImageSize(ImageLoader2 paramImageLoader, byte paramByte) {
		this(paramImageLoader);
	}
}
