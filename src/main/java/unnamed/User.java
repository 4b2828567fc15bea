/*
 * Persistent user record mapped to the table named in @TableName, with each stored field marked
 * @Column. AuthenticationCallback fills several fields from the authentication reply and sets
 * authenticated before the record is saved, so some fields hold values other than their names
 * suggest.
 */
package unnamed;

@TableName(name = "com_fenlevel_smarthomehelper_entity_user")
public class User {

	@Column
	private int uid;
	@Column
	private String userName;
	@Column
	private String name;
	@Column
	private String registType;
	@Column
	private String email;
	@Column
	private String telephone;
	@Column
	private String user;
	@Column
	private String community;
	@Column
	private String communityName;
	@Column
	private String faceCardNum;
	@Column
	private String room;
	@Column
	private String createTime;
	@Column
	private int autoLogin;
	@Column
	private String password;
	@Column
	private String flag;
	@Column
	private String rtspStrMap;
	/**
	 * 是否通过认证
	 */
	@Column
	private Boolean authenticated;
	/**
	 * 额外的用户信息
	 */
	@Column
	private String extra;

	/**
	 * After authentication, this holds the reply's area value.
	 */
	public String getExtra() {
		return extra;
	}

	public void setAuthenticated(Boolean authenticated) {
		this.authenticated = authenticated;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setAutoLogin(int autoLogin) {
		this.autoLogin = autoLogin;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegistType() {
		return registType;
	}

	public void setRegistType(String registType) {
		this.registType = registType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelephone() {
		return telephone;
	}

	/**
	 * After authentication, this holds the ID number from the reply, and email holds the school
	 * name.
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public void setFaceCardNum(String faceCardNum) {
		this.faceCardNum = faceCardNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public int getAutoLogin() {
		return autoLogin;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public Boolean getAuthenticated() {
		return authenticated;
	}

	public void setRtspStrMap(String rtspStrMap) {
		this.rtspStrMap = rtspStrMap;
	}

	@Override
	public String toString() {
		// Lists every field except authenticated and extra.
		return "User [uid=" + uid + ", userName=" + userName + ", name="
				+ name + ", registType=" + registType + ", email=" + email
				+ ", telephone=" + telephone + ", user=" + user
				+ ", community=" + community + ", communityName="
				+ communityName + ", faceCardNum=" + faceCardNum + ", room="
				+ room + ", createTime=" + createTime + ", autoLogin="
				+ autoLogin + ", password=" + password + ", flag=" + flag
				+ ", rtspStrMap=" + rtspStrMap + "]";
	}

}
