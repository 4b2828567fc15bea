/*
 * Mutable data holder for one connection: an authentication token and account fields, camera URLs,
 * a room id, an online flag, and the network details host, port, SSID, gateway, MAC and IP. The
 * alias setters write into the same fields as the plain setters, so for example setName and
 * setCameraUrl overwrite each other and the last call wins. Nothing is validated; every reference
 * field starts null and port starts at 0.
 */
package unnamed;

/**
 * @description:热点对象
 */
public class ConnectionConfig{
	public final String getToken() {
		return token;
	}
	public final void setToken(String token) {
		this.token = token;
	}
	private String token;//校验码
	private String userId;//户主id
	private String deviceName;//户主姓名
	public final String getUserId() {
		return userId;
	}
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	public final String getDeviceName() {
		return deviceName;
	}
	public final void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	private String cameraUrl;
	private String frontCameraUrl;
	private String panoramicUrl;
	public final String getCameraUrl() {
		return cameraUrl;
	}
	public final void setCameraUrl(String cameraUrl) {
		this.cameraUrl = cameraUrl;
	}
	public final String getFrontCameraUrl() {
		return frontCameraUrl;
	}
	public final void setFrontCameraUrl(String frontCameraUrl) {
		this.frontCameraUrl = frontCameraUrl;
	}
	public final String getPanoramicUrl() {
		return panoramicUrl;
	}
	public final void setPanoramicUrl(String panoramicUrl) {
		this.panoramicUrl = panoramicUrl;
	}
	private String roomId;
    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final String getRoomId() {
        return roomId;
    }
	
	/**
	 * Boxed, so it can be null as well as true or false, and getOnline can return null.
	 */
	private Boolean online;
	
	public final Boolean getOnline() {
		return online;
	}
	public final void setOnline(Boolean online) {
		this.online = online;
	}
	
	public final void reset(String deviceName) {
	}

	// 认证结果（AuthenticationCallback）按登录时 room 的存法：area→userId，ridgepole→deviceName，
	// roomNum→cameraUrl，idType→frontCameraUrl，idNum→roomId，schoolName→panoramicUrl
	public final void setExtra(String area) {
		this.userId = area;
	}
	public final void setUserName(String ridgepole) {
		this.deviceName = ridgepole;
	}
	public final void setName(String roomNum) {
		this.cameraUrl = roomNum;
	}
	/**
	 * Reads the same field as getCameraUrl.
	 */
	public final String getRoomNum() {
		return cameraUrl;
	}
	/**
	 * Shares frontCameraUrl with setFrontCameraUrl, just as setTelephone below shares roomId with
	 * setRoomId.
	 */
	public final void setRegistType(String idType) {
		this.frontCameraUrl = idType;
	}
	public final void setTelephone(String idNum) {
		this.roomId = idNum;
	}
	public final void setEmail(String schoolName) {
		this.panoramicUrl = schoolName;
	}
	public final void setAuthenticated(boolean authenticated) {
		this.online = authenticated;
	}
	/**
	 * Treats a null flag as not certified, so this is false until setOnline or setAuthenticated
	 * stores true.
	 */
	public final boolean isCertified() {
		return Boolean.TRUE.equals(online);
	}
	
	private String host;
	public final void setHost(String host) {
		this.host = host;
	}
	public final int getPort() {
		return port;
	}
	/**
	 * Any int is accepted, including 0 and negative values.
	 */
	public final void setPort(int port) {
		this.port = port;
	}
	private int port;

	/**
	 * @description:热点端口名 
	 */
	private String ssid;
	public final void setSsid(String ssid) {
		this.ssid = ssid;
	}
	public final String getHost() {
		return host;
	}
	public final String getSsid() {
		return ssid;
	}


	/**
	 * @description:网关
	 *  网关（Gateway）又称网间连接器、协议转换器。
	 */
	private String gateway;

	public final void setGateway(String gateway) {
		this.gateway = gateway;
	}

	/**
	 * @description:Media Access Control Address(物理地址）
	 */
	private String mac;

	/**
	 * @description:IP地址
	 */
	private String ipAddress;
	
	public final void setMac(String mac) {
		this.mac = mac;
	}

	public final String getGateway() {
		return gateway;
	}

	public final void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public final String getMac() {
		return mac;
	}

	public final String getIpAddress() {
		return ipAddress;
	}
}
