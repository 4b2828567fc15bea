/*
 * Static server endpoint settings in which every host starts from one address read at class load.
 * Each lookup method returns its host unless that host is null, and then falls back to the
 * caller's argument.
 */
package unnamed;

public final class ServerConfig
{
	private static String defaultHost = System.getProperty("door.host", "203.0.113.10");

	private static String hostOverride = defaultHost;

	public static String hostMain = defaultHost;

	public static String portMain = "5002";

	public static String hostSecondary = defaultHost;

	public static String portSecondary = "5004";

	public static String hostThird = defaultHost;

	public static String portThird = "8000";

	public static String portFourth = "8026";

	public static String overrideHostOrDefault(String defaultString)
	{
		if (hostOverride != null)
		{
			return hostOverride;
		} else
		{
			return defaultString;
		}
	}

	public static String mainHostOrDefault(String defaultString)
	{
		if (hostMain != null)
		{
			return hostMain;
		} else
		{
			return defaultString;
		}
	}

	public static String fallbackHostOrDefault(String defaultString)
	{
		if (hostFallback != null)
		{
			return hostFallback;
		} else
		{
			return defaultString;
		}
	}

	/**
	 * Static initializers run in textual order, so defaultHost is already set when this field is
	 * initialized even though it is declared last.
	 */
	private static String hostFallback = defaultHost;
}
