/*
 * Mutable user profile with name, id, community, address, area, email, telephone, role and avatar,
 * each with a getter and setter. Two further getters read other fields: getPhone returns address
 * and getCommunityId returns role, so callers that store a phone or community id must write it
 * into those fields.
 */
package unnamed;

public class UserInfo {
	private String name;
	private int userId;
    private String community;
    private String address;
    private String area;
    private String email;
    private String telephone;
    private String role;
    private String avatar;
    
    
	public final String getAvatar() {
		return avatar;
	}
	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public final void setUserId(int userId) {
		this.userId = userId;
	}
	public final int getUserId() {
		return userId;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getName() {
		return name;
	}	 
    public final void setCommunity(String community) {
		this.community = community;
	}
	public final String getCommunity() {
		return community;
	}

	public final void setAddress(String address) {
		this.address = address;
	}
	public final String getAddress() {
		return address;
	}
	public final void setArea(String area) {
		this.area = area;
	}
	public final String getArea() {
		return area;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	public final String getEmail() {
		return email;
	}
	public final void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public final String getTelephone() {
		return telephone;
	}
	public final void setRole(String role) {
		this.role = role;
	}
	public final String getRole() {
		return role;
	}	
	/**
	 * Returns address; ModifyUserCallback writes the entered phone number there through
	 * setAddress.
	 */
	public final String getPhone() {
		return address;
	}
	/**
	 * Returns role, the same value getRole gives.
	 */
	public final String getCommunityId() {
		return role;
	}
    public final void setExtra(String extra) {
    }
}
