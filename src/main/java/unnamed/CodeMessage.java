/*
 * Plain pair of a numeric result code and its message text.
 */
package unnamed;

/**
 * 返回码
 */
public final class CodeMessage {
	public int code;
	public String message;

}
