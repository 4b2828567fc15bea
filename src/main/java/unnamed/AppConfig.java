package unnamed;

/**
 * 与室外机通讯用到的地址、端口和房间号
 */
public final class AppConfig {
	/**
	 * 室外机地址: 指令端口(8028)的主机, InitService 启动时设定
	 */
	public static String host;

	/**
	 * 本机IP, 端口映射指令"4"发送的内容
	 */
	public static String clientIp;

	/**
	 * 映射端口: 本机IP最后一段 ×2 + 6000
	 */
	public static int port;

	public static String outdoorIp;

	public static String roomNum;

	/**
	 * 来访消息给出的语音通话对端
	 */
	public static String sessionHost;

	public static String sessionPort;

	public static String currentCall;
}
