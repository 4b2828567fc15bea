/*
 * Gives the server endpoint addresses as static getters. The first nine join baseUrl with a path,
 * so changing baseUrl moves only those. The last five return complete fixed addresses and ignore
 * baseUrl.
 */
package unnamed;

public final class ServerUrls2 {
	/**
	 * It is private and never reassigned here, so every baseUrl-based getter returns a constant
	 * string.
	 */
	private static String baseUrl = "http://api.example:9080/";

	public static String getLoginUrl() {
		return baseUrl + "login_sysUserLogin.do";
	}

	public static String getSaveUserUrl() {
		return baseUrl + "businessHandle_userSave.do";
	}

	public static String getDownloadVersionUrl() {
		return baseUrl + "query_getDownloadVersion.do";
	}

	public static String getDownloadClientUrl() {
		return baseUrl + "query_downloadPhoneCilent.do";
	}

	public static String getSaveCommunityUrl() {
		return baseUrl + "businessHandle_userCommunitySave.do";
	}

	public static String getSaveRemindRegisterUrl() {
		return baseUrl + "remind_saveRemindRegister.do";
	}

	public static String getFindRemindRegisterUrl() {
		return baseUrl + "remind_findRemindRegister.do";
	}

	public static String getUpdateRemindRegisterUrl() {
		return baseUrl + "remind_updateRemindRegister.do";
	}

	public static String getSaveRemindRecordUrl() {
		return baseUrl + "remind_saveRemindRecord.do";
	}

	/**
	 * The returned address ends in a question mark, so callers append query parameters directly
	 * after it.
	 */
	public static String getBorrowBikeUrl() {
		return "http://192.168.6.96:9090/phoneClient_borrowBike.do?";
	}

	public final static String getWgeLoginUrl() {
		return "http://api.example:9080/WGEService/login_userLogin.do";

	}

	public final static String getSchoolInfoListUrl() {
		return "http://api.example:9080/WGEService/query_getSchoolInfoList.do";

	}

	public static String getRepairLoginUrl() {
		return "http://www.api.example:9082/RepairService/login_userLogin.do";

	}
	
	public static String getCommunityListUrl(){
		return "http://www.api.example:9082/RepairService/query_getCommunityList.do";
		
	}

}
