/*
 * Collects a room registration: the user picks an area, a ridgepole and a room from lists fetched
 * from the web service, picks an ID type, types an ID number, and submits everything in one POST.
 * onCreate wires the views and requests the area list with loadOptions(0). Later levels are
 * requested with loadOptions(1) and (2), each relying on the index already picked at the level
 * above. The picks live in the index fields, which the helper objects built with this activity
 * reach through the static accessors at the bottom. Submit checks the picks in order and reports
 * only the first one missing.
 */
package com.prinevel.wceplatform.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthListLoadCallback;
import unnamed.AuthenticationCallback;
import unnamed.ConnectionConfig;
import unnamed.DialogUtils;
import unnamed.FirstLevelPickListener;
import unnamed.HttpClient;
import unnamed.OptionPickListener;
import unnamed.RequestParams;
import unnamed.ResourceIds;
import unnamed.SecondLevelPickListener;
import unnamed.SpinnerOption;
import unnamed.ThirdLevelPickListener;
import unnamed.ToastUtil;
import unnamed.UserInfoStore;

/**
 * The authentication view controller.
 *
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout areaLayout;
	private RelativeLayout ridgepoleLayout;
	private RelativeLayout roomLayout;
	private RelativeLayout idTypeLayout;
	private TextView areaText;
	private TextView ridgepoleText;
	private TextView roomText;
	private TextView idTypeText;
	private TextView idNumText;
	private Button submitButton;
	
	private Dialog dialog;
	
	private ConnectionConfig userInfo;
	
	/**
	 * Lists of SpinnerOption, one per level; each element carries a label shown in the picker and
	 * an index sent to the server as the parent key for the next level.
	 */
	private List areas;
	private List ridgepoles;
	private List rooms;
	
	private String idNumber = "";
	
	/**
	 * The server receives the position here plus one as room.idType, so the three types are sent
	 * as 1, 2 and 3.
	 */
	private String[] idTypes = {"身份证", "军官证", "其他"};
	
	/**
	 * -1 means nothing is picked yet at that level, and submit refuses while any of the four is
	 * still -1.
	 */
	private int areaIndex = -1;
	private int ridgepoleIndex = -1;
	private int roomIndex = -1;
	private int idTypeIndex = -1;
	
	
	/**
	 * Builds picker labels from a list of SpinnerOption in the same order, so a picked position
	 * maps straight back to list.get(position); an empty list gives an empty array, and any other
	 * element type fails the cast.
	 */
	private static String[] toNameArray(List list) {
		String[] result = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i] = ((SpinnerOption)list.get(i)).label;
		}
		return result;
	}
	
	// Loads the areas (0), ridgepoles (1) or room numbers (2) for the pickers.
	public final void loadOptions(int registrationType) {
		HttpClient httpClient = new HttpClient();
		RequestParams params = new RequestParams();
		String url = "";
		// Type 0 needs only the school id; types 1 and 2 read areas.get(areaIndex), and type 2
		// also reads ridgepoles.get(ridgepoleIndex), so they must run only after those picks are
		// made or get() throws on index -1.
		if (registrationType == 0) {
			params.put("schoolInfo.id", userInfo.getToken() + "");
			DialogUtils.log(this.getClass(), "choise_area=" + areaIndex + ",choise_roomNum=" + roomIndex + ",choise_roomNum=" + roomIndex);
			url = "http://service.example:9080/WGEService/query_getArea.do";
		} else if (registrationType == 1) {
			DialogUtils.log(this.getClass(), "strs_area-->" + areas.toString());
			DialogUtils.log(this.getClass(), "choise_area=" + areaIndex + ",choise_roomNum=" + roomIndex + ",choise_roomNum=" + roomIndex);
			params.put("room.area", ((SpinnerOption)areas.get(areaIndex)).index + "");
			url = "http://service.example:9080/WGEService/query_getridgepole.do";
		} else if (registrationType == 2) {
			DialogUtils.log(this.getClass(), "strs_area-->" + areas.toString());
			DialogUtils.log(this.getClass(), "choise_area=" + areaIndex + ",choise_roomNum=" + roomIndex + ",choise_roomNum=" + roomIndex);
			params.put("schoolInfo.id", userInfo.getToken() + "");
			params.put("room.area", ((SpinnerOption)areas.get(areaIndex)).index + "");
			params.put("room.ridgepole", ((SpinnerOption)ridgepoles.get(ridgepoleIndex)).index + "");
			url = "http://service.example:9080/WGEService/query_getRoomNum.do";
		}
		DialogUtils.log(this.getClass(), "params.toString()-->" + params.toString());
		// The callback is given the same type number as the request, so the reply can be matched
		// to the level that was asked for.
		httpClient.post(url, params, new AuthListLoadCallback(this, registrationType));
	}
	
	
	
	
	@Override
	protected final void setupWindow() {
		// BaseActivity.onCreate runs this before any content view is set, while a window feature
		// can still be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutAuthentication);
		areaLayout = (RelativeLayout)findViewById(ResourceIds.idAreaLayout);
		areaText = (TextView)findViewById(ResourceIds.idAreaText);
		ridgepoleLayout = (RelativeLayout)findViewById(ResourceIds.idRidgepoleLayout);
		ridgepoleText = (TextView)findViewById(ResourceIds.idRidgepoleText);
		roomLayout = (RelativeLayout)findViewById(ResourceIds.idRoomLayout);
		roomText = (TextView)findViewById(ResourceIds.idRoomText);
		idTypeLayout = (RelativeLayout)findViewById(ResourceIds.idIdTypeLayout);
		idTypeText = (TextView)findViewById(ResourceIds.idIdTypeText);
		findViewById(ResourceIds.idIdNumLayout);
		idNumText = (TextView)findViewById(ResourceIds.idIdNumText);
		submitButton = (Button)findViewById(ResourceIds.idSubmitButton);
		
		// The stored user's token is what every request here sends as schoolInfo.id.
		userInfo = UserInfoStore.getInstance().getUserInfo();
		// The lists are created empty before the first request, so a picker opened before any
		// reply shows no entries instead of failing on null.
		areas = new ArrayList();
		ridgepoles = new ArrayList();
		rooms = new ArrayList();
		
		// Only the area level is fetched up front; ridgepoles and rooms need a parent pick first.
		loadOptions(0);

		areaLayout.setOnClickListener(this);
		ridgepoleLayout.setOnClickListener(this);
		roomLayout.setOnClickListener(this);
		idTypeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.idAreaLayout) {
			// Each picker opens with the current index preselected, and -1 opens it with nothing
			// selected; the listener object receives the choice.
			DialogUtils.showSingleChoice(this, ResourceIds.stringAreaTitle, toNameArray(areas), areaIndex, new FirstLevelPickListener(this));
		} else if (id == ResourceIds.idRidgepoleLayout) {
			DialogUtils.showSingleChoice(this, ResourceIds.stringRidgepoleTitle, toNameArray(ridgepoles), ridgepoleIndex,
		new SecondLevelPickListener(this));
		} else if (id == ResourceIds.idRoomLayout) {
			DialogUtils.showSingleChoice(this, ResourceIds.stringRoomTitle, toNameArray(rooms), roomIndex, new ThirdLevelPickListener(this));
		} else if (id == ResourceIds.idIdTypeLayout) {
			DialogUtils.showSingleChoice(this, ResourceIds.stringIdTypeTitle, idTypes, idTypeIndex, new OptionPickListener(this));
		} else if (id == ResourceIds.idSubmitButton) {
			// Trimmed, so an input of only spaces counts as empty.
			idNumber = idNumText.getText().toString().trim();
			
			boolean canSubmit = true;
			
			// The else-if chain shows one toast at a time: with an area picked but no ridgepole,
			// only the ridgepole message appears, even if the room and ID type are missing too.
			if (areaIndex == -1) {
				ToastUtil.show(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT);
				canSubmit = false;
			} else if (ridgepoleIndex == -1) {
				ToastUtil.show(getApplicationContext(), "请选择房栋", Toast.LENGTH_SHORT);
				canSubmit = false;
			} else if (roomIndex == -1) {
				ToastUtil.show(getApplicationContext(), "请选择房间", Toast.LENGTH_SHORT);
				canSubmit = false;
			} else if (idTypeIndex == -1) {
				ToastUtil.show(getApplicationContext(), "请选择证件类型", Toast.LENGTH_SHORT);
				canSubmit = false;
			} else if (idNumber == null || idNumber.length() <= 0) {
				ToastUtil.show(getApplicationContext(), "请输入证件号码", Toast.LENGTH_SHORT);
				canSubmit = false;
			}
			
			if (canSubmit) {
				// The progress dialog is kept in the dialog field, which getDialog hands to code
				// outside this class.
				dialog = ProgressDialog.show(this, null, "正在认证...");
				
				HttpClient httpClient = new HttpClient();
				RequestParams params = new RequestParams();
				// Area and ridgepole are sent by their server index but the room by its label; the
				// school id goes twice under two names, and the user fields come from getPort,
				// getHost and getPanoramicUrl of the stored ConnectionConfig.
				params.put("schoolInfo.id", userInfo.getToken() + "");
				params.put("room.area", ((SpinnerOption)areas.get(areaIndex)).index + "");
				params.put("room.ridgepole", ((SpinnerOption)ridgepoles.get(ridgepoleIndex)).index + "");
				params.put("room.roomNum", ((SpinnerOption)rooms.get(roomIndex)).label);
				params.put("room.idType", (idTypeIndex + 1) + "");
				params.put("room.idNum", idNumber);
				params.put("user.id", userInfo.getPort() + "");
				params.put("user.userName", userInfo.getHost());
				params.put("schoolInfoId", userInfo.getToken() + "");
				params.put("schoolName", userInfo.getPanoramicUrl());
				DialogUtils.log(this.getClass(), params.toString());
				httpClient.post("http://service.example:9080/WGEService/business_userSchoolInfoSave.do", params, new AuthenticationCallback(this));
			}
		}
	}
	
	
	/**
	 * These static accessors expose the private lists, indexes, text views and dialog to outside
	 * code that holds only the activity reference, such as the helpers constructed with this.
	 */
	public static List<SpinnerOption> getRooms(AuthenticationActivity activity) {
		return activity.rooms;
	}
	public static void setRoomIndex(AuthenticationActivity activity, int newIndex) {
		activity.roomIndex = newIndex;
	}
	public static ConnectionConfig getUserInfo(AuthenticationActivity activity) {
		return activity.userInfo;
	}
	public static List<SpinnerOption> getRidgepoles(AuthenticationActivity activity) {
		return activity.ridgepoles;
	}
	public static void setRidgePoleIndex(AuthenticationActivity activity, int newIndex) {
		activity.ridgepoleIndex = newIndex;
	}
	public static List<SpinnerOption> getAreas(AuthenticationActivity activity) {
		return activity.areas;
	}
	public static void setAreaIndex(AuthenticationActivity activity, int newIndex) {
		activity.areaIndex = newIndex;
	}
	public static String[] getIdTypes(AuthenticationActivity activity) {
		return activity.idTypes;
	}
	public static void setIdTypeIndex(AuthenticationActivity activity, int newIndex) {
		activity.idTypeIndex = newIndex;
	}
	public static TextView getIdTypeText(AuthenticationActivity activity) {
		return activity.idTypeText;
	}
	public static TextView getAreaText(AuthenticationActivity activity) {
		return activity.areaText;
	}
	public static TextView getRoomText(AuthenticationActivity activity) {
		return activity.roomText;
	}
	public static TextView getRidgepoleText(AuthenticationActivity activity) {
		return activity.ridgepoleText;
	}
	public static Dialog getDialog(AuthenticationActivity activity) {
		return activity.dialog;
	}

	
}
