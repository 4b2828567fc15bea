package unnamed;

import java.io.Serializable;

/**
 * 防护模式实体
 */
public class PreventMode implements Serializable {
	private int _id;// 数据库行号，更新和删除按它找行
	/**
	 * Start and end are separate hour and minute ints; no range is checked, so values outside 0-23
	 * or 0-59 pass through.
	 */
	@Column
	private int beginHour;
	@Column
	private int beginMinute;
	@Column
	private int endHour;
	@Column
	private int endMinute;
	@Column
	private int weekCycle;
	/**
	 * A boxed Boolean that starts as null, so unboxing it before any set throws
	 * NullPointerException.
	 */
	@Column
	private Boolean switchEnabled;

	/**
	 * @return beginHour 防护模式开始小时
	 */
	public final int getBeginHour() {
		return beginHour;
	}

	/**
	 * @param beginHour 防护模式开始小时
	 */
	public final void setBeginHour(int beginHour) {
		this.beginHour = beginHour;
	}

	/**
	 * @param switchEnabled 防护模式开关
	 */
	public final void setSwitchEnabled(Boolean switchEnabled) {
		this.switchEnabled = switchEnabled;
	}

	/**
	 * @return beginMinute 防护模式开始分钟
	 */
	public final int getBeginMinute() {
		return beginMinute;
	}

	/**
	 * @param beginMinute 防护模式开始分钟
	 */
	public final void setBeginMinute(int beginMinute) {
		this.beginMinute = beginMinute;
	}

	/**
	 * @return endHour 防护模式结束小时
	 */
	public final int getEndHour() {
		return endHour;
	}

	/**
	 * @param endHour 防护模式结束小时
	 */
	public final void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	/**
	 * @return endMinute 防护模式结束分钟
	 */
	public final int getEndMinute() {
		return endMinute;
	}

	/**
	 * @param endMinute 防护模式结束分钟
	 */
	public final void setEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	/**
	 * @return weekCycle 防护模式周循环
	 */
	public final int getWeekCycle() {
		return weekCycle;
	}

	/**
	 * @param weekCycle 防护模式周循环
	 */
	public final void setWeekCycle(int weekCycle) {
		this.weekCycle = weekCycle;
	}

	/**
	 * @return switchEnabled 防护模式开关
	 */
	public final Boolean getSwitchEnabled() {
		return switchEnabled;
	}

	@Override
	public String toString() {
		// _id is always printed as 0, and the switch is labelled _switch.
		return "PreventMode [_id=0, begin_hour=" + beginHour
				+ ", begin_minute=" + beginMinute + ", end_hour=" + endHour
				+ ", end_minute=" + endMinute + ", weekCycle=" + weekCycle
				+ ", _switch=" + switchEnabled + "]";
	}
}
