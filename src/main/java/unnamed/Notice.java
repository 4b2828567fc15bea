package unnamed;

/**
 * 通知实体
 */
public class Notice {
	@Column
	private int nid;// 通知iD
	@Column
	private String title;// 消息标题
	@Column
	private String content;// 消息内容
	@Column
	private String sender;// 发送者
	/**
	 * Times are kept as strings; nothing here checks or parses their format.
	 */
	@Column
	private String sendTime;// 消息发送时间
	@Column
	private String type;// 消息类型
	/**
	 * Read state is a string, not a boolean, so writers and readers must agree on its text values.
	 */
	@Column
	private String isRead;// 是否已读
	@Column
	private String readTime;// 已读时间

	/**
	 * @return nid 通知ID
	 */
	public final int getNid() {
		return nid;
	}

	/**
	 * @param nid 通知iD
	 */
	public final void setNid(int nid) {
		this.nid = nid;
	}

	/**
	 * @param title 消息标题
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return title 消息标题
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @param content 消息内容
	 */
	public final void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return content 消息内容
	 */
	public final String getContent() {
		return content;
	}

	/**
	 * @param sender 发送者
	 */
	public final void setSender(String sender) {
		this.sender = sender;
	}

	/**
	 * @return sendTime 消息发送时间
	 */
	public final String getSendTime() {
		return sendTime;
	}

	/**
	 * @param sendTime 消息发送时间
	 */
	public final void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * @return type 消息类型
	 */
	public final String getType() {
		return type;
	}

	/**
	 * @param type 消息类型
	 */
	public final void setType(String type) {
		this.type = type;
	}

	/**
	 * @return isRead 是否已读
	 */
	public final String getIsRead() {
		return isRead;
	}

	/**
	 * @param isRead 是否已读
	 */
	public final void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	/**
	 * @param readTime 已读时间
	 */
	public final void setReadTime(String readTime) {
		this.readTime = readTime;
	}

	@Override
	public String toString() {
		// _id is always printed as 0; it is not a field of this class, and sender and readTime
		// appear only here and in their setters.
		return "Notice [_id=0, nid=" + nid + ", title=" + title + ", content="
				+ content + ", sender=" + sender + ", sendTime=" + sendTime
				+ ", type=" + type + ", isRead=" + isRead + ", readTime="
				+ readTime + "]";
	}

}
