/*
 * Plain data holder for one remind registration: personal details, address parts, three daily time
 * slots, creation info and an on/off state, each field marked @Column for the persistence layer.
 * SafenessInfoCallback fills it from server JSON field by field, the remind callbacks save it
 * through the host application, and SystemUtils.scheduleAlarms receives it to set up alarms. All
 * values other than rid are kept as strings exactly as given; the setters neither parse nor check
 * them.
 */
package unnamed;

/**
 * 提醒注册信息
 */
public class RemindRegister {

	/**
	 * Server record id, filled from the JSON key "id".
	 */
	@Column
	private int rid;

	@Column
	private String name;// 姓名

	@Column
	private String birthday;// 出生年月日

	@Column
	private String sex; // 性别

	@Column
	private String registerPhone; // 手机号

	@Column
	private String serial; // 设备串号

	@Column
	private String telephone; // 固定电话

	@Column
	private String illRecord; // 病史

	@Column
	private String areaName;

	@Column
	private String ridgepoleName; // 楼号/栋号号

	@Column
	private String room; // 房号

	/**
	 * The three time slots are kept as text; no order or range between them is enforced here.
	 */
	@Column
	private String time1; // 时间段1

	@Column
	private String time2; // 时间段2

	@Column
	private String time3; // 时间段3

	@Column
	private String createTime;

	@Column
	private String user;

	/**
	 * Compared with "1" in SafenessInfoCallback, which schedules alarms and opens the remind
	 * screen only in that case.
	 */
	@Column
	private String state;// 1：开启

	public RemindRegister() {
		super();
	}

	public final int getRid() {
		return rid;
	}

	public final void setRid(int rid) {
		this.rid = rid;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}

	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public final String getBirthday() {
		return this.birthday;
	}

	public final void setSex(String sex) {
		this.sex = sex;
	}

	public final String getSex() {
		return this.sex;
	}

	public final void setRegisterPhone(String registerPhone) {
		this.registerPhone = registerPhone;
	}

	public final String getRegisterPhone() {
		return this.registerPhone;
	}

	public final void setSerial(String serial) {
		this.serial = serial;
	}

	public final String getTelephone() {
		return this.telephone;
	}

	public final void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public final String getIllRecord() {
		return this.illRecord;
	}

	public final void setIllRecord(String illrecord) {
		this.illRecord = illrecord;
	}
	
	public final String getAreaName() {
		return this.areaName;
	}

	public final void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public final String getRidgepoleName() {
		return this.ridgepoleName;
	}

	public final void setRidgepoleName(String ridgepoleName) {
		this.ridgepoleName = ridgepoleName;
	}

	public final String getRoom() {
		return this.room;
	}

	public final void setRoom(String room) {
		this.room = room;
	}

	public final String getTime1() {
		return this.time1;
	}

	public final void setTime1(String time1) {
		this.time1 = time1;
	}

	public final String getTime2() {
		return this.time2;
	}

	public final void setTime2(String time2) {
		this.time2 = time2;
	}

	public final String getTime3() {
		return this.time3;
	}

	public final void setTime3(String time3) {
		this.time3 = time3;
	}

	public final String getState() {
		return this.state;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final void setUser(String user) {
		this.user = user;
	}

	
	public final void setState(String state) {
		this.state = state;
	}
	
	/**
	 * entityVersion and _id are printed as the fixed values 1 and 0, not read from fields;
	 * SafenessInfoCallback logs this text after saving.
	 */
	@Override
	public String toString() {
		return "RemindRegister [entityVersion=" + 1 + ", _id=" + 0 + ", rid="
				+ this.rid + ", name=" + this.name + ", birthday=" + this.birthday
				+ ", sex=" + this.sex + ", registerPhone=" + this.registerPhone
				+ ", serial=" + this.serial + ", telephone=" + this.telephone + ", illRecord="
				+ this.illRecord
				+ ", areaName=" + this.areaName + ", ridgepoleName=" + this.ridgepoleName + ", room="
				+ this.room + ", time1=" + this.time1 + ", time2=" + this.time2 + ", time3="
				+ this.time3 + ", createTime=" + this.createTime + ", user=" + this.user + ", state=" + this.state + "]";
	}

	
}
