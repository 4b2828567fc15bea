package unnamed;

/**
 * 二维码解码结果
 */
public final class DecodeResult {
	public final String text;

	DecodeResult(String text) {
		this.text = text;
	}
}
