/*
 * Serializable record of one repair order. It holds who filed it (userId, name, telephone) and
 * where (area, ridgepole, community, each with a name beside it). It also holds the facility, the
 * description and image, and the handling state, acceptance, result, finish time, feedback and
 * quality. Every field has a setter, but userId, area, areaName, ridgepole, facilityConfig, isDel,
 * handleResult, finishTime and feedback have no getter, so their values show only in toString and
 * the serialized form.
 */
package unnamed;

import java.io.Serializable;

public final class RepairOrder implements Serializable {
    private int id;
    /**
     * toString prints this field under the label userID.
     */
    private int userId; 
    /**
     * Paired with areaName; ridgepole and ridgepoleName, facilityConfig and facilityName, and
     * community and communityName follow the same value-plus-name pattern, each half set
     * separately.
     */
    private String area;
    private String areaName;
    private String ridgepole;
    private String ridgepoleName;
    private String facilityConfig;
    private String facilityName;
    private String name;
    private String telephone;
    private String specificNum; 
    private String describe;
    private String image;
    /**
     * The integer state sits beside the text stateName; the two are set independently, and nothing
     * in this class keeps them in step.
     */
    private int rawState;
    private String stateName;
    private String isDel;
    /**
     * The two acceptance strings each have their own getter and setter and are stored as given.
     */
    private String rawAccept;
    private String rawIsAccept;
    private String handleResult;
    private String finishTime;
    private String feedback;
    private String community;
    private String communityName;
    /**
     * Times are kept as plain strings; no format is parsed or enforced here.
     */
    private String createTime;
    private String quality;    
    public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getRidgepoleName() {
		return ridgepoleName;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getFacilityName() {
		return facilityName;
	}
	public void setRawState(int rawState) {
		this.rawState = rawState;
	}
	public void setRidgepole(String ridgepole) {
		this.ridgepole = ridgepole;
	}
	public String getName() {
		return name;
	}
	public void setRidgepoleName(String ridgepoleName) {
		this.ridgepoleName = ridgepoleName;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setFacilityConfig(String facilityConfig) {
		this.facilityConfig = facilityConfig;
	}
	public String getSpecificNum() {
		return specificNum;
	}
	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}
	public String getDescribe() {
		return describe;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImage() {
		return image;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public int getRawState() {
		return rawState;
	}
	public void setSpecificNum(String specificNum) {
		this.specificNum = specificNum;
	}
	public String getStateName() {
		return stateName;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getRawAccept() {
		return rawAccept;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getRawIsAccept() {
		return rawIsAccept;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public String getCommunity() {
		return community;
	}
	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}
	public String getCommunityName() {
		return communityName;
	}
	public void setRawAccept(String rawAccept) {
		this.rawAccept = rawAccept;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setRawIsAccept(String rawIsAccept) {
		this.rawIsAccept = rawIsAccept;
	}
	public String getQuality() {
		return quality;
	}
	public void setHandleResult(String handleResult) {
		this.handleResult = handleResult;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}
	/**
	 * Lists every field in declaration order, including those without a getter; null strings print
	 * as null.
	 */
	@Override
	public String toString() {
		return "RepairOrder [id=" + id + ", userID=" + userId + ", area=" + area
				+ ", areaName=" + areaName + ", ridgepole=" + ridgepole
				+ ", ridgepoleName=" + ridgepoleName + ", facilityConfig="
				+ facilityConfig + ", facilityName=" + facilityName + ", name="
				+ name + ", telephone=" + telephone + ", specificNum="
				+ specificNum + ", describe=" + describe + ", image=" + image
				+ ", rawState=" + rawState + ", stateName=" + stateName
				+ ", isDel=" + isDel + ", rawAccept=" + rawAccept
				+ ", rawIsAccept=" + rawIsAccept + ", handleResult="
				+ handleResult + ", finishTime=" + finishTime + ", feedback="
				+ feedback + ", community=" + community + ", communityName="
				+ communityName + ", createTime=" + createTime + ", quality="
				+ quality + "]";
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setQuality(String quality) {
		this.quality = quality;
	}
    
}
