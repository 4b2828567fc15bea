/*
 * Runs the app's main screen, a three-page pager (shop, home, personal center) with matching
 * bottom tabs, and routes every clickable entry on those pages and in a "more" dialog to feature
 * activities. onCreate reads the session user and the intent's offline and guest extras, then
 * builds the tab list and fragment list in the same order so that pager index, tab view and
 * fragment line up (0 shop, 1 home, 2 center). Most feature clicks are gated first by offlineLogin
 * and guestMode, then by the user's flag via isLoggedIn, falling back to a bind prompt. The repair
 * entries set loginMode to 1 and start loadRepairList. requestUserInfo then posts the credentials
 * to a URL chosen by loginMode. Public static accessors expose the activity's private state
 * (dialogs, handler, community list, selected index, school id) to code outside the class.
 */
package com.fenlevel.smarthomehelper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevel.accessplatform.activity.AccessPlatformActivity;
import com.prinevel.accessplatform.activity.ConfigurationActivity;
import com.prinevel.accessplatform.activity.MonitoringActivity;
import com.prinevel.accessplatform.activity.NoticeActivity;
import com.prinevel.accessplatform.activity.SecurityActivity;
import com.prinevel.accessplatform.activity.VisitingRecordsActivity;
import com.prinevel.maintenanceplatform.activity.RegistrationRepairActivity;
import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.application.Application;
import com.fenlevel.smarthomehelper.application.SPApplication;
import com.fenlevel.smarthomehelper.communityservice.CommunityServiceActivity;
import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;
import com.valredex.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.TabPageTransformer;
import unnamed.BaseFragment;
import unnamed.DbSession;
import unnamed.HttpClient;
import unnamed.DialogUtils;
import unnamed.RequestParams;
import unnamed.User;
import android.support.v4.app.FragmentManager;
import unnamed.ThemeApplier;
import unnamed.PersonalCenterFragment;
import unnamed.UpdateChecker;
import unnamed.MainHandler2;
import unnamed.CommunitySelectListener;
import unnamed.ReloadClickListener;
import unnamed.CancelDialogListener2;
import unnamed.CloseDialogListener;
import unnamed.RepairRegistrationListener;
import unnamed.CancelClickListener4;
import unnamed.BindInfoListener;
import unnamed.NoOpDialogListener;
import unnamed.UserInfoCallback;
import unnamed.CommunityListCallback;
import unnamed.CommunityRefreshCallback;
import unnamed.MainPagerAdapter;
import unnamed.MainPageChangeListener;
import unnamed.HomeTabFragment;
import unnamed.ShopTabFragment;
import unnamed.Logger2;
import unnamed.SettingsHolder;
import unnamed.ServerUrls2;
import unnamed.CodeMessage;
import unnamed.CustomDialog;
import unnamed.DialogBuilder;
import unnamed.ToastUtil;

/**
 * Handles clicks for its own tabs and for views inside the "more" dialog, which are wired back to
 * this same onClick.
 */
public class MainActivity extends SPFragmentActivity
		implements View.OnClickListener {
	/** 首页选项卡 */
	private LinearLayout homeTab;
	/** 首页选项卡图标 */
	private ImageView homeTabIcon;
	/** 首页选项卡文字 */
	private TextView homeTabText;
	/** 个人中心 */
	private LinearLayout centerTab;
	/**
	 * Icon and label of the personal-center tab, reset and highlighted by updateTabViews.
	 */
	private ImageView centerTabIcon;
	private TextView centerTabText;
	/** 商铺 */
	private LinearLayout shopTab;
	/**
	 * Icon and label of the shop tab, reset and highlighted by updateTabViews.
	 */
	private ImageView shopTabIcon;
	private TextView shopTabText;

	/** 主页内容区 */
	private CustomViewPager contentPager;
	
	/**
	 * Application object, taken in onCreate; provides the user session, database, network flag and
	 * exit.
	 */
	private Application app;
	/**
	 * Session user read in onCreate and replaced in onActivityResult; isLoggedIn dereferences it,
	 * so gated clicks need it non-null.
	 */
	private User user;
	/**
	 * View id of the last gated feature clicked, replayed by onActivityResult when a result code
	 * of 2 arrives; the initial 0 matches no case there.
	 */
	private int lastClickedId = 0;
	/** 缓存的Fragment */
	private List fragments = null;
	/** 下方选项卡 */
	private List<LinearLayout> tabViews = null;
	/** 当前登录模式 1-报修登录，2-通用登录 */
	private int loginMode = 2;
	/** 是否使用离线登录的标记 */
	private boolean offlineLogin = false;
	/** 是否为游客登录标记 0-非游客登录，1-游客登录 */
	private int guestMode = 0;

	/**
	 * Static accessor so code outside the class can reach the private loading dialog, for example
	 * to dismiss it.
	 */
	public static Dialog getProgressDialog(MainActivity mainActivity) {
		return mainActivity.progressDialog;
	}

	/**
	 * Built during field initialisation with this activity, before onCreate runs.
	 */
	private Handler handler = new MainHandler2(this);
	/**
	 * Created and started only when the login is not offline.
	 */
	private UpdateChecker startupTask;
	/** 从服务端获取到的所有社区列表 */
	private List communities;
	/**
	 * Position in communities used by requestUserInfo in login mode 1; written through
	 * setSelectedIndex.
	 */
	private int selectedIndex;
	/**
	 * The "setting" preferences holding the notice and visit-record counters that the click
	 * handlers fold together.
	 */
	private SharedPreferences preferences;
	/**
	 * Starts at -1, so on the first back press the gap to the current time is far above the
	 * six-second window and the app does not exit.
	 */
	private long lastBackPressTime = -1;
	/** 加载对话框 */
	private Dialog progressDialog;
	/**
	 * Recreated on every "more" click, so only the latest instance is reachable through
	 * getMoreDialog.
	 */
	private Dialog moreDialog;
	public static void setSelectedIndex(MainActivity mainActivity, int which) {
		mainActivity.selectedIndex = which;
	}

	public static void selectTab(MainActivity mainActivity, View v) {
		mainActivity.updateTabViews(v);
	}

	/**
	 * Replaces the stored entity of type cls. The table is created when absent; otherwise delete
	 * is called with a null condition before obj is inserted. The session is opened on the shared
	 * dbHelper field and closed afterwards whether or not it opened.
	 */
	public static void saveEntity(MainActivity mainActivity, Object obj,
			Class cls) {
		mainActivity.dbHelper = ((SPApplication) mainActivity
				.getApplication()).getDatabase().openSession();
		if (mainActivity.dbHelper != null) {
			if (!mainActivity.dbHelper.tableExists(cls)) {
				mainActivity.dbHelper.createTable(cls);
			} else {
				mainActivity.dbHelper.delete(cls, null);
			}
			mainActivity.dbHelper.insert(obj);

		}
		((SPApplication) mainActivity.getApplication()).getDatabase()
				.closeSession(mainActivity.dbHelper);
	}

	public static void setSchoolInfoId(MainActivity mainActivity,
			String schoolInfoId) {
		mainActivity.schoolInfoId = schoolInfoId;
	}

	/**
	 * Sent as "schoolInfoId" when requestUserInfo runs in login mode 2.
	 */
	private String schoolInfoId; // 登录时要用到此参数
	/**
	 * Shared handle for the database session currently open; each user opens a fresh session into
	 * it and closes it when done.
	 */
	private DbSession dbHelper;
	/**
	 * Support fragment manager handed to the pager adapter.
	 */
	private FragmentManager tabModel;
	private MainPagerAdapter pagerAdapter;
	/** 临时保存屏幕宽度 */
	private int screenWidth;
	/** 临时保存屏幕高度 */
	private int screenHeight;

	/**
	 * Builds the item labels from each community's message, in list order, so the position the
	 * click listener receives is also an index into communities. Example: entries A (code 3) and B
	 * (code 7) give items ["A", "B"], and picking B yields position 1. An empty list shows a
	 * titled dialog with no items.
	 */
	public static void showCommunityPicker(final MainActivity mainActivity) {
		final List cs = mainActivity.communities;
		String[] CommunityArray = new String[cs.size()];
		for (int i = 0; i < cs.size(); i++) {
			CommunityArray[i] = ((CodeMessage) cs.get(i)).message;
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(
				mainActivity);
		alert.setTitle("请选择社区");
		alert.setItems(CommunityArray, new CommunitySelectListener(mainActivity));
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	/**
	 * 打开新的Activity
	 * @param from 从哪里
	 * @param to 要打开的Activity
	 */
	private void openActivity(Activity from, Class<?> to) {
		// The intent's source is the given activity, but this activity performs the launch.
		Intent i = new Intent();
		i.setClass(from, to);
		startActivity(i);
	}

	public static int getLoginMode(MainActivity mainActivity) {
		return mainActivity.loginMode;
	}

	/**
	 * Casts the raw fragment list to a typed list with no check; it holds ShopTabFragment,
	 * HomeTabFragment and PersonalCenterFragment in pager order.
	 */
	public static List<BaseFragment> getFragments(MainActivity mainActivity) {
		return mainActivity.fragments;
	}

	public static List<LinearLayout> getTabViews(MainActivity mainActivity) {
		return mainActivity.tabViews;
	}

	public static Dialog getMoreDialog(MainActivity mainActivity) {
		return mainActivity.moreDialog;
	}

	public static List getCommunities(MainActivity mainActivity) {
		return mainActivity.communities;
	}

	public static int getSelectedIndex(MainActivity mainActivity) {
		return mainActivity.selectedIndex;
	}

	/**
	 * 用户标志是否为"0"，否则需要先绑定房号和卡号
	 * @return true-标志为"0"；false-其他
	 */
	private boolean isLoggedIn() {
		// True only when the user's flag is exactly "0"; a null user or null flag throws
		// NullPointerException.
		return user.getFlag().equals("0");
	}

	public static Handler getHandler(MainActivity mainActivity) {
		return mainActivity.handler;
	};

	/**
	 * 弹出提示，询问用户是否前去绑定房号和卡号
	 * 
	 * @param ctx
	 *            上下文
	 */
	private void showBindPrompt(Context ctx) {
		// Positive button goes to BindInfoListener and negative to NoOpDialogListener, both given
		// this activity.
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		dialog.setMessage("您还未绑定房号和卡号，是否前去绑定？");
		dialog.setPositiveButton("确定", new BindInfoListener(this));
		dialog.setNegativeButton("取消", new NoOpDialogListener(this));
		AlertDialog ad = dialog.create();
		ad.show();
	}

	/**
	 * Chooses the list URL by opMode: 1 for the community list, 2 for the school info list,
	 * anything else leaves the URL empty. The page argument does not reach the request. Example:
	 * onClick calls (1, 1, 1, false), which sends pageSize "1" to the community list URL. The
	 * callback receives shouldShowDialog and opMode.
	 */
	public final void loadRepairList(int opMode, int page, int pageSize,
			boolean shouldShowDialog) {
		HttpClient httpClient = new HttpClient();
		RequestParams params = new RequestParams();
		// 始终请求第一页
		params.put("pager.currentPage", String.valueOf(1));
		params.put("pager.pageSize", String.valueOf(pageSize));
		String url = "";
		switch (opMode) {
		case 1:
			url = ServerUrls2.getCommunityListUrl();
			break;
		case 2:
			url = ServerUrls2.getSchoolInfoListUrl();
			break;
		}
		httpClient.send(url, params,
				new CommunityListCallback(this, shouldShowDialog, opMode));
	}

	/**
	 * requestWindowFeature has to run before any content view is set, and onCreate calls
	 * setContentView after super.onCreate.
	 */
	@Override
	protected final void beforeSuperCreate() {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** 阻止多点触控 **/
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With two or more pointers down the event is rewritten as a cancel before dispatch, so
		// child views stop the current gesture instead of handling multi-touch.
		if(event.getPointerCount() >= 2 ){
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 请求用户信息<br/>
	 * 需要先判断用loginMode的值区分是哪个登录
	 */
	public final void requestUserInfo() {
		// The progress dialog is shown only when there is a user; with no user the method returns
		// without sending anything.
		if(user != null){
			progressDialog = DialogUtils.showProgressDialog(this, "请等待");
		}else{
			return;
		}
		HttpClient httpClient = new HttpClient();
		RequestParams params = new RequestParams();
		params.put("user.userName", user.getUserName());
		params.put("user.password", user.getPassword());
		String url = "";
		// Mode 2 sends the school id; mode 1 sends the code and name of the community at
		// selectedIndex, so communities must already hold that index. Any other mode sends to an
		// empty URL.
		if (loginMode == 2) {
			params.put("schoolInfoId", schoolInfoId);
			url = ServerUrls2.getWgeLoginUrl();
		} else if (loginMode == 1) {
			params.put("communityId", String
					.valueOf(((CodeMessage) communities.get(selectedIndex)).code));
			params.put("communityName",
					((CodeMessage) communities.get(selectedIndex)).message);
			url = ServerUrls2.getRepairLoginUrl();
		}
		Logger2.log(getClass(), url);
		httpClient.send(url, params, new UserInfoCallback(this));
	}

	// 加载所有的社区列表
	public final void loadCommunityList() {
		// Clears the old community list before requesting the school info list, so the refresh
		// callback starts from an empty list; communities must have been created in onCreate.
		progressDialog = DialogUtils.showProgressDialog(this, "请等待");

		if (communities.size() > 0) {
			communities.clear();
		}
		HttpClient httpClient = new HttpClient();
		httpClient.send(ServerUrls2.getSchoolInfoListUrl(),
				new CommunityRefreshCallback(this));

	}

	/**
	 * 展示一个重新加载的Dialog，一般用于社区列表加载异常
	 */
	public final void showReloadDialog() {
		// Not cancelable, so the user has to choose reload or cancel to leave the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("社区列表加载失败，是否重新加载？").setCancelable(false)
				.setPositiveButton("是", new ReloadClickListener(this))
				.setNegativeButton("否", new CancelDialogListener2(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.log("MainActivity", "--resultCode-->" + resultCode);
		// Only result code 2 is acted on, whatever the request code. The user is reloaded from the
		// database into the session, then the feature recorded in lastClickedId is reopened; ids
		// with no case here, such as the repair entries, do nothing.
		if (resultCode == 2) {
			user = (User) app.queryFirst(User.class);
			app.setUserSession(user);
			switch (lastClickedId) {
			case R.id.community_service:
				openActivity(this, CommunityServiceActivity.class);
				break;
			case R.id.rb_communityTab_safenessBell:
				openActivity(this, SafenessBellActivity.class);
				break;
			case R.id.rb_communityTab_access:
				Intent intent = new Intent(this, AccessPlatformActivity.class);
				intent.putExtra("offlogin", offlineLogin);
				intent.putExtra("isPlugin", true);
				startActivity(intent);
				break;
			case R.id.wce:
				openActivity(this, InitActivity.class);
				break;
			default:
				break;
			}
		}
	}

	// 双击退出应用
	@Override
	public void onBackPressed() {
		// A second press within 6000 ms of the previous one exits the app and marks the network
		// offline. Example: presses at 10,000 and 15,000 ms differ by 5000, so the second exits.
		// Each press records its time and shows the hint toast.
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis - lastBackPressTime <= 6000) {
			app.exitApp();
			app.setNetworkOnline(false);
		}
		lastBackPressTime = System.currentTimeMillis();
		Toast.makeText(this, "再次点击返回键退出", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// The three bottom-tab cases map to pager pages 0 shop, 1 home, 2 center, the same order
		// as tabViews and fragments in onCreate.
		switch (v.getId()) {
		// 首页选项卡
		case R.id.ll_mainTab_shop:
			updateTabViews(v);
			contentPager.setCurrentItem(0);
			break;
		case R.id.ll_mainTab_home:
			updateTabViews(v);
			contentPager.setCurrentItem(1);
			break;
		case R.id.ll_mainTab_mCenter:
			updateTabViews(v);
			contentPager.setCurrentItem(2);
			break;
		// Online, a bound user (flag "0") switches to repair login mode and loads the community
		// list, and an unbound user gets the bind prompt. The else branch runs only when
		// offlineLogin is true. It shows the offline toast. A guest additionally loads the list
		// when a network is connected, or opens RegistrationRepairActivity directly when no
		// network is connected.
		case R.id.rb_communityTab_repair:
			lastClickedId = R.id.rb_communityTab_repair;
			if (!offlineLogin) {
				if (isLoggedIn()) {
					loginMode = 1;
					progressDialog = DialogUtils.showProgressDialog(this,
							"请等待");
					loadRepairList(loginMode, 1, 1, false);
				} else {
					showBindPrompt(this);
				}
			} else {
				if (offlineLogin
						|| (!offlineLogin && guestMode == 1)) {
					if (offlineLogin) {
						ToastUtil.show(getApplicationContext(), "离线登录不能使用该功能！", Toast.LENGTH_SHORT);
					}
					if (guestMode == 1) {
						if (AppUtils.isNetworkConnected(this)) {
							if (isLoggedIn()) {
								loginMode = 1;
								progressDialog = DialogUtils.showProgressDialog(this,
										"请等待");
								loadRepairList(loginMode, 1, 1, false);
							} else {
								showBindPrompt(this);
							}
						} else {
							Intent it = new Intent(this,
									RegistrationRepairActivity.class);
							startActivity(it);
						}
					}
				}
			}

			break;
		// Opens the notice screen unless the login is offline or a guest login, in which case only
		// toasts are shown.
		case R.id.rb_communityTab_bike:

			if (offlineLogin
					|| (!offlineLogin && guestMode == 1)) {
				if (offlineLogin) {
					ToastUtil.show(getApplicationContext(), "离线登录不能使用该功能！",
							Toast.LENGTH_SHORT);
				}
				if (guestMode == 1) {
					ToastUtil.show(getApplicationContext(), "游客登录不能使用该功能！",
							Toast.LENGTH_SHORT);
				}

			} else {
				// Folds pending notices into the total and marks them consumed. Example:
				// noticeTotalRenew 3 with totalSize 10 stores totalSize 13 and noticeTotalRenew
				// -1. A value of 0 or -1 leaves both untouched.
				int totalNoticeRenew = preferences
						.getInt("noticeTotalRenew", -1);
				if (totalNoticeRenew > 0) {
					int totalNum = preferences.getInt("totalSize", 0);
					SharedPreferences.Editor edit = preferences.edit();
					edit.putInt("noticeTotalRenew", -1);
					edit.putInt("totalSize", totalNum + totalNoticeRenew);
					edit.commit();
				}
				Intent intent2 = new Intent(this, NoticeActivity.class);
				startActivity(intent2);
			}
			break;

		// Online, a bound user opens the safeness bell and an unbound user gets the bind prompt;
		// offline only the toasts are shown.
		case R.id.rb_communityTab_safenessBell:
			lastClickedId = R.id.rb_communityTab_safenessBell;
			if (!offlineLogin) {
				if (isLoggedIn()) {
					openActivity(this, SafenessBellActivity.class);
				} else {
					showBindPrompt(this);
				}
			} else {
				if (offlineLogin
						|| (!offlineLogin && guestMode == 1)) {
					if (offlineLogin) {
						ToastUtil.show(getApplicationContext(), "离线登录不能使用该功能！",
								Toast.LENGTH_SHORT);
					}
					if (guestMode == 1) {
						ToastUtil.show(getApplicationContext(), "游客登录不能使用该功能！",
								Toast.LENGTH_SHORT);
					}

				}
			}

			break;
		// Unlike the other entries this checks neither offline nor guest mode; the offline flag is
		// passed on as the "offlogin" extra.
		case R.id.rb_communityTab_access:
			lastClickedId = R.id.rb_communityTab_access;
			if (isLoggedIn()) {
				Intent intent = new Intent(this, AccessPlatformActivity.class);
				intent.putExtra("offlogin", offlineLogin);
				intent.putExtra("isPlugin", true);
				startActivity(intent);
			} else {
				showBindPrompt(this);
			}
			break;
		// Requires both an online and a non-guest login; each blocked condition shows its own
		// toast, so both can appear.
		case R.id.homeTab_sweep:
			lastClickedId = R.id.homeTab_sweep;
			if (!offlineLogin && guestMode != 1) {
				if (isLoggedIn()) {
					openActivity(this, ScanActivity.class);
				} else {
					showBindPrompt(this);
				}
			} else {
				if(offlineLogin)
				ToastUtil.show(getApplicationContext(),
							"离线登录不能使用该功能！", Toast.LENGTH_SHORT);
				if(guestMode == 1)
				ToastUtil.show(getApplicationContext(),
							"游客登录不能使用该功能！", Toast.LENGTH_SHORT);
			}
			break;
		// These entries in the "more" dialog only report that the feature is not open yet.
		case R.id.homeTab_car:
			ToastUtil.show(getApplicationContext(),
						"暂未开放该功能！", Toast.LENGTH_SHORT);
			break;
		case R.id.homeTab_safenessBell:
			ToastUtil.show(getApplicationContext(),
						"暂未开放该功能！", Toast.LENGTH_SHORT);
			break;
		case R.id.homeTab_lighting:
			ToastUtil.show(getApplicationContext(),
					"暂未开放该功能！", Toast.LENGTH_SHORT);
			break;
		case R.id.homeTab_soket:
			ToastUtil.show(getApplicationContext(),
					"暂未开放该功能！", Toast.LENGTH_SHORT);
			break;
		case R.id.homeTab_wce:
			ToastUtil.show(getApplicationContext(),
					"暂未开放该功能！", Toast.LENGTH_SHORT);
			break;
		case R.id.homeTab_notic:
			// Same gating and counter folding as the notice entry above.
			if (!offlineLogin && guestMode != 1) {
				int totalNoticeRenew = preferences
						.getInt("noticeTotalRenew", -1);
				if (totalNoticeRenew > 0) {
					int totalNum = preferences.getInt("totalSize", 0);
					SharedPreferences.Editor edit = preferences.edit();
					edit.putInt("noticeTotalRenew", -1);
					edit.putInt("totalSize", totalNum + totalNoticeRenew);
					edit.commit();
				}
				Intent intent2 = new Intent(this, NoticeActivity.class);
				startActivity(intent2);
			} else {
				if(offlineLogin)
				ToastUtil.show(getApplicationContext(),
							"离线登录不能使用该功能！", Toast.LENGTH_SHORT);
				if(guestMode == 1)
				ToastUtil.show(getApplicationContext(),
							"游客登录不能使用该功能！", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.homeTab_configurationTab:
				Intent intent3 = new Intent(this,
						ConfigurationActivity.class);
				startActivity(intent3);
			break;
		// Passes centerTab itself so updateTabViews matches the center-tab id and highlights it
		// while the pager moves to page 2.
		case R.id.homeTab_personalCenter:
			updateTabViews(centerTab);
			contentPager.setCurrentItem(2);
			break;
		case R.id.homeTab_access:
			// Records the community-tab access id so onActivityResult replays both access entries
			// through one case.
			lastClickedId = R.id.rb_communityTab_access;
			if (isLoggedIn()) {
				Intent intent = new Intent(this, AccessPlatformActivity.class);
				intent.putExtra("offlogin", offlineLogin);
				intent.putExtra("isPlugin", true);
				startActivity(intent);
			} else {
				showBindPrompt(this);
			}
			break;
		case R.id.homeTab_repair:
			// Records the community-tab repair id, which has no case in onActivityResult.
			lastClickedId = R.id.rb_communityTab_repair;
			if (!offlineLogin && guestMode != 1) {
				if (isLoggedIn()) {
					// Sets an image directory through a SettingsHolder built around a new
					// maintenance-platform MainActivity before the repair login.
					SettingsHolder sh = new SettingsHolder(new com.prinevel.maintenanceplatform.activity.MainActivity());
					sh.settings.setImageDir("/SmartHomeHelper/image");
					loginMode = 1;
					progressDialog = DialogUtils.showProgressDialog(this, "请等待");
					loadRepairList(loginMode, 1, 1, false);
				} else {
					showBindPrompt(this);
				}
			} else {
				// Offline, a dialog says orders cannot be submitted but can be saved; confirming
				// is handled by RepairRegistrationListener and cancelling by CloseDialogListener.
				if (offlineLogin) {
					DialogBuilder dialog = new DialogBuilder(
							this);
					dialog.message = "当前为离线登录,不可提交订单，可保存订单";
					dialog.title = "提示";
					dialog.setNegativeButton("取消", new CloseDialogListener(this));
					dialog.setPositiveButton("确定", new RepairRegistrationListener(this));
					dialog.create().show();
				}
				if (guestMode == 1) {
					ToastUtil.show(getApplicationContext(), "游客登录不能使用该功能！",
							Toast.LENGTH_SHORT);
				}

			}
			break;
		case R.id.homeTab_monitoring:
			startActivity(new Intent(this,MonitoringActivity.class));
			break;
		// Same monitoring screen as the entry above, told by the "type" extra "lobby" to show the
		// lobby.
		case R.id.homeTab_lobbyMonitoring: {
			Intent intent = new Intent(this,MonitoringActivity.class);
			intent.putExtra("type", "lobby");
			startActivity(intent);
			break;
		}
		case R.id.homeTab_security:
			startActivity(new Intent(this,SecurityActivity.class));
			break;
		case R.id.tv_personCenter_feedback:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		// Same gating and notice-counter folding as the notice entries above.
		case R.id.btn_centerTab_message:
			if (!offlineLogin && guestMode != 1) {
				int totalNoticeRenew = preferences
						.getInt("noticeTotalRenew", -1);
				if (totalNoticeRenew > 0) {
					int totalNum = preferences.getInt("totalSize", 0);
					SharedPreferences.Editor edit = preferences.edit();
					edit.putInt("noticeTotalRenew", -1);
					edit.putInt("totalSize", totalNum + totalNoticeRenew);
					edit.commit();
				}
				Intent intent4 = new Intent(this, NoticeActivity.class);
				startActivity(intent4);
			} else {
				if (offlineLogin
						|| (!offlineLogin && guestMode == 1)) {
					if (offlineLogin) {
						ToastUtil.show(getApplicationContext(), "离线登录不能使用该功能！",
								Toast.LENGTH_SHORT);

					}
					if (guestMode == 1) {
						ToastUtil.show(getApplicationContext(), "游客登录不能使用该功能！",
								Toast.LENGTH_SHORT);
					}

				}
			}
			break;
		
		case R.id.btn_centerTab_visitRecord:
			// Folds pending visit records into the stored count the same way as notices, with no
			// offline or guest check. Example: vistingRecordRenew 2 and VisitRecordNum 5 become -1
			// and 7.
			int totalVisitRenew = preferences.getInt("vistingRecordRenew", -1);
			if (totalVisitRenew > 0) {
				int totalSize = preferences.getInt("VisitRecordNum", 0);
				SharedPreferences.Editor edit = preferences.edit();
				edit.putInt("vistingRecordRenew", -1);
				edit.putInt("VisitRecordNum", totalSize + totalVisitRenew);
				edit.commit();
			}
			Intent it = new Intent(this, VisitingRecordsActivity.class);
			startActivity(it);
			break;
		case R.id.btn_logOff:
			// When a session user exists and the user table has rows, a first row with autoLogin 0
			// is updated to autoLogin 1 by the session user's name. The table is then queried
			// again, and the session is replaced with the first row. The network is then marked
			// offline.
			User userSession = app.getUserSession();

			if (userSession != null) {
				dbHelper = app.getDatabase().openSession();
				if (dbHelper != null) {
					if (dbHelper.tableExists(User.class)) {
						List findAll = dbHelper.query(
								User.class, false, null, null, null, null,
								null);
						if (findAll.size() > 0) {
							User queryFirst = (User) findAll.get(0);
							if (queryFirst.getAutoLogin() == 0) {
								ContentValues cv = new ContentValues();
								String[] whereArgs = { app.getUserSession()
										.getUserName() };
								cv.put("autoLogin", 1);
								boolean isUpdated = dbHelper.update(
										"com_fenlevel_smarthomehelper_entity_user", cv,
										"userName=?", whereArgs);
								System.out.println("update ok" + isUpdated);
								findAll = dbHelper.query(
										User.class, false, null, null, null,
										null, null);
								if (findAll.size() > 0) {
									queryFirst = (User) findAll.get(0);
									System.out.println("user.getAutoLogin()"
											+ queryFirst.getAutoLogin()
											+ ","
											+ queryFirst.getUserName());
									app.setUserSession(queryFirst);
								}
							}
						}

					}
				}
				app.getDatabase().closeSession(dbHelper);
				app.setNetworkOnline(false);

			}
			if (app.getUserSession() != null) {
				System.out.println(" user.getAutoLogin()"
						+ app.getUserSession().getAutoLogin());
			}
			// Whatever happened above, InitActivity is started with "isLogOff" true and this
			// activity finishes.
			Intent intent5 = new Intent(getApplicationContext(),
					InitActivity.class);
			intent5.putExtra("isLogOff", true);
			startActivity(intent5);
			finish();
			break;
		case R.id.rb_shopTab_food:
			lastClickedId = R.id.rb_shopTab_food;
			if (isLoggedIn()) {
				Intent intent = new Intent(this, FoodStoreActivity.class);
				intent.putExtra("offlogin", offlineLogin);
				startActivity(intent);
			} else {
				showBindPrompt(this);
			}
			break;
		case R.id.homeTab_more:
			// Each click builds a new dialog, and its entries are wired back to this onClick so
			// taps on them land in the cases above; the outer container instead gets
			// CancelClickListener4.
			moreDialog = new CustomDialog(this,R.style.selectorDialog);
			View dialogView=View.inflate(this,R.layout.dialog_show_more,null);
			moreDialog.setContentView(dialogView);  
			moreDialog.show();  
			LinearLayout ll_diaolog = (LinearLayout)moreDialog.findViewById(R.id.ll_diaolog);
			ll_diaolog.setOnClickListener(new CancelClickListener4(this));
			LinearLayout homeTab_car = (LinearLayout) moreDialog.findViewById(R.id.homeTab_car);
			homeTab_car.setOnClickListener(this);
			LinearLayout homeTab_safenessBell = (LinearLayout) moreDialog.findViewById(R.id.homeTab_safenessBell);
			homeTab_safenessBell.setOnClickListener(this);
			LinearLayout homeTab_lighting = (LinearLayout) moreDialog.findViewById(R.id.homeTab_lighting);
			homeTab_lighting.setOnClickListener(this);
			LinearLayout homeTab_soket = (LinearLayout) moreDialog.findViewById(R.id.homeTab_soket);
			homeTab_soket.setOnClickListener(this);
			LinearLayout homeTab_wce = (LinearLayout) moreDialog.findViewById(R.id.homeTab_wce);
			homeTab_wce.setOnClickListener(this);
			LinearLayout homeTab_show_more = (LinearLayout) moreDialog.findViewById(R.id.homeTab_show_more);
			homeTab_show_more.setOnClickListener(this);
			// Writes the default display's width and height into the dialog window's attribute
			// object and requests full-screen flags.
			Display d = getWindowManager().getDefaultDisplay();  
	        android.view.WindowManager.LayoutParams p = moreDialog.getWindow().getAttributes();  
	        screenWidth = d.getWidth();  
	        screenHeight =  d.getHeight();
	        p.width = screenWidth;  
	        p.height = screenHeight;
	        moreDialog.getWindow().setFlags(  
	                WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views have to be looked up before any listener or tab update below uses them.
		setContentView(R.layout.activity_main_v3);
		homeTab = (LinearLayout) findViewById(R.id.ll_mainTab_home);
		homeTabIcon = (ImageView) findViewById(R.id.iv_mainTab_home);
		homeTabText = (TextView) findViewById(R.id.tv_mainTab_home);
		
		centerTab = (LinearLayout) findViewById(R.id.ll_mainTab_mCenter);
		centerTabIcon = (ImageView) findViewById(R.id.iv_mainTab_mCenter);
		centerTabText = (TextView) findViewById(R.id.tv_mainTab_mCenter);
		
		shopTab = (LinearLayout) findViewById(R.id.ll_mainTab_shop);
		shopTabIcon = (ImageView) findViewById(R.id.iv_mainTab_shop);
		shopTabText = (TextView) findViewById(R.id.tv_mainTab_shop);
		
		contentPager = (CustomViewPager) findViewById(R.id.cvp_main_content);
		
		new ThemeApplier().apply(this);
		homeTab.setOnClickListener(this);
		centerTab.setOnClickListener(this);
		shopTab.setOnClickListener(this);
		app = (Application) getApplication();
		user = app.getUserSession();
		preferences = getSharedPreferences("setting", Context.MODE_APPEND);
		Intent intent = getIntent();
		// Offline and guest state come only from the launching intent's "offlogin" and "type"
		// extras, with false and 0 as defaults.
		offlineLogin = intent.getBooleanExtra("offlogin", false);
		guestMode = intent.getIntExtra("type", 0);
		if (!offlineLogin) {
			startupTask = new UpdateChecker(this);
			startupTask.checkUpdate();
		}
		// Created empty here; loadCommunityList and showCommunityPicker depend on it being
		// non-null.
		communities = new ArrayList();
		// 初始化所有需要缓存的Fragment对象
		tabViews = new ArrayList<LinearLayout>();
		tabViews.add(shopTab);
		tabViews.add(homeTab);
		tabViews.add(centerTab);
		tabModel = getSupportFragmentManager();
		fragments = new ArrayList();
		fragments.add(new ShopTabFragment());
		fragments.add(new HomeTabFragment());
		fragments.add(new PersonalCenterFragment());
		// The adapter is given this activity along with the fragment manager.
		pagerAdapter = new MainPagerAdapter(MainActivity.this,
				tabModel);
		contentPager.setAdapter(pagerAdapter);
		contentPager.setOnPageChangeListener(new MainPageChangeListener(this));
		contentPager.setPageTransformer(true, new TabPageTransformer());
		// Starts on the home tab, page 1, with its tab highlighted to match.
		updateTabViews(homeTab);
		contentPager.setCurrentItem(1);
		
	    
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Single menu item whose id, Menu.FIRST + 1, is matched in onOptionsItemSelected.
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "退出账号");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {

		case Menu.FIRST + 1:
			// Repeats the log-off button's autoLogin update but does not mark the network offline
			// or pass the "isLogOff" extra to InitActivity.
			User userSession = app.getUserSession();

			if (userSession != null) {
				dbHelper = app.getDatabase().openSession();
				if (dbHelper != null) {
					if (dbHelper.tableExists(User.class)) {
						List findAll = dbHelper.query(
								User.class, false, null, null, null, null,
								null);
						if (findAll.size() > 0) {
							User queryFirst = (User) findAll.get(0);
							if (queryFirst.getAutoLogin() == 0) {
								ContentValues cv = new ContentValues();
								String[] whereArgs = { app.getUserSession()
										.getUserName() };
								cv.put("autoLogin", 1);
								boolean isUpdated = dbHelper.update(
										"com_fenlevel_smarthomehelper_entity_user", cv,
										"userName=?", whereArgs);
								System.out.println("update ok" + isUpdated);
								findAll = dbHelper.query(
										User.class, false, null, null, null,
										null, null);
								if (findAll.size() > 0) {
									queryFirst = (User) findAll.get(0);
									System.out.println("user.getAutoLogin()"
											+ queryFirst.getAutoLogin()
											+ ","
											+ queryFirst.getUserName());
									app.setUserSession(queryFirst);
								}
							}
						}

					}
				}
				app.getDatabase().closeSession(dbHelper);
			}
			if (app.getUserSession() != null) {
				System.out.println(" user.getAutoLogin()"
						+ app.getUserSession().getAutoLogin());
			}
			startActivity(new Intent(getApplicationContext(), InitActivity.class));
			finish();
			break;
		default:
			break;
		}
		// Returns true for every item, including ones matched by no case.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Resets all three tabs to their normal icon and text colour, then highlights only the one
	 * whose id matches v. An id matching none of them leaves every tab unselected.
	 */
	private void updateTabViews(View v) {
		// 初始化全部选项卡
		homeTabIcon.setImageResource(R.drawable.main_tab_home);
		homeTabText.setTextColor(getResources().getColor(
				R.color.mainTab_textColor));
		centerTabIcon.setImageResource(R.drawable.main_tab_center);
		centerTabText.setTextColor(getResources().getColor(
				R.color.mainTab_textColor));
		shopTabIcon.setImageResource(R.drawable.main_tab_shop);
		shopTabText.setTextColor(getResources().getColor(
				R.color.mainTab_textColor));
		// 决定哪个选项卡需要变为“被选中”状态
		switch (v.getId()) {
		case R.id.ll_mainTab_home:
			homeTabIcon.setImageResource(R.drawable.main_tab_home_click);
			homeTabText.setTextColor(getResources().getColor(
					R.color.mainTab_textColor_click));
			break;
		case R.id.ll_mainTab_mCenter:
			centerTabIcon.setImageResource(R.drawable.main_tab_center_click);
			centerTabText.setTextColor(getResources().getColor(
					R.color.mainTab_textColor_click));
			break;
		case R.id.ll_mainTab_shop:
			shopTabIcon.setImageResource(R.drawable.main_tab_shop_click);
			shopTabText.setTextColor(getResources().getColor(
					R.color.mainTab_textColor_click));
			break;
		default:
			
			break;
		}
	}

}
