package unnamed;

public final class UrlUtils {

	/**
	 * The name a downloaded picture is saved under: the picture's name without its extension.
	 */
	public static String getFileName(String name) {
		int index = name.lastIndexOf('.');
		return index != -1 ? name.substring(0, index) : name;
	}
}
