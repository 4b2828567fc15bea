/*
 * Shows the signed-in user's repair orders as a paged, pull-to-refresh list and lets the user call
 * a contact, preview an order photo, track an unfinished order, close or delete an order, or send
 * feedback with an optional photo. Each list load posts the session's role, user id and page to
 * the server, with RepairHistoryLoadCallback receiving the activity and the page number. Server
 * replies arrive in callback and listener objects that are handed this activity, and those objects
 * reach its private state through the static getters and setters at the end of the class. The busy
 * flags loading, deleting, closing and feedbacking stop a second request of the same kind until a
 * setter clears them.
 */
package com.prinevel.maintenanceplatform.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valredex.view.XListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.UrlUtils;
import unnamed.BaseListAdapter;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.FirstImageAdapter;
import unnamed.SessionManager;
import unnamed.RepairOrder;
import unnamed.UserInfo;
import unnamed.RepairHistoryHandler;
import unnamed.CancelClickListener3;
import unnamed.OrderItemClickListener;
import unnamed.StatusCheckedListener;
import unnamed.FilterDismissListener;
import unnamed.MenuDismissListener;
import unnamed.RepairRecordItemClickListener;
import unnamed.RepairHistoryLoadCallback;
import unnamed.OrderLogLoadCallback;
import unnamed.DeleteRecordCallback;
import unnamed.CloseOrderCallback2;
import unnamed.FeedbackOrderCallback;
import unnamed.ImageDownloadCallback2;
import unnamed.BitmapRecycleOnDismissListener;
import unnamed.FileDownloader2;
import unnamed.RepairImagePaths;
import unnamed.XListViewListener;
import unnamed.ResourceIds;

/**
 * Acts as the click listener for every row control and every dialog button through a single
 * onClick, and as the XListView listener for pull-to-refresh and load-more.
 */
public class RepairHistoryRecordActivity extends MaintenancePlatformActivity implements View.OnClickListener, XListViewListener {

	/** 屏幕的宽 */
	private int screenWidth;
	/** 屏幕的高 */
	private int screenHeight;

	private XListView orderListView;
	// 是否正加载数据
	private boolean loading = false;
	// 是否正在删除订单
	private boolean deleting = false;
	// 是否正在关闭订单
	private boolean closing = false;

	/**
	 * Holds RepairOrder objects. Click handlers use a view's tag or actionPosition as an index
	 * into this list.
	 */
	private List orderList;
	/**
	 * Holds one row map per order, rebuilt from orderList by refreshList, so an index here matches
	 * the same index in orderList. The adapter is built on this same instance.
	 */
	private ArrayList dataList;

	private BaseListAdapter adapter;

	private UserInfo userSession;
	/**
	 * Upper bound for load-more: onLoadMore2 only requests another page while dataList holds fewer
	 * rows than this. Updated from outside through setTotalCount.
	 */
	private int totalCount = 4;
	// 当前页面号，默认设置成1
	private int currentPage = 1;
	/**
	 * Overwritten with 12 in onCreate before the first request, so every page request asks for 12
	 * orders.
	 */
	private int pageSize = 1;
	/** 显示弹出的详情 */
	private Dialog dialog;
	/** 正在加载更多标识 */
	private boolean loadingMore = false;
	/** 正在刷新标识 */
	private boolean refreshing = false;

	// 存放临时图片目录
	private String tempImageDir = Environment.getExternalStorageDirectory().getPath()
			+ "/temp_image/";
	// 意见反馈框
	private AlertDialog alertDialog;

	private Handler handler = new RepairHistoryHandler(this);

	/** Http连接客户端 */
	private HttpClient httpRequest;

	/** 弹出框中的布局 */
	private LinearLayout traceLayout;
	/** 显示订单号 */
	private TextView orderNumberView;
	/** 弹出处理显示的加载等待控件 */
	private ProgressBar traceProgress;
	/** 显示无数据 */
	private TextView traceEmptyView;
	/** 显示弹出框 */
	private PopupWindow tracePopup;
	/** 开始加载订单跟踪信息时间 */
	private long traceStartTime;

	/** 反馈意见 */
	private String feedbackText;

	/** 意见反馈显示图片 */
	private ImageView feedbackImage;

	/** 意见反馈输入输入框 */
	private EditText feedbackEdit;

	private Button confirmButton, cancelButton;

	/**
	 * Row map keys, paired by index with mapViewIds; both arrays go to the adapter together, so
	 * adding a key means adding a view id in the same position.
	 */
	private String[] mapKeys = new String[] { "id",
		"createTime", "facility", "name",
		"telephone", "image", "call",
		"orderTracking", "closeOrder", };
	private int[] mapViewIds = new int[] { ResourceIds.itemOrderId,
		ResourceIds.itemCreateTime, ResourceIds.itemFacility, ResourceIds.itemName,
		ResourceIds.itemTelephone, ResourceIds.itemImage, ResourceIds.itemCall,
		ResourceIds.itemOrderTracking, ResourceIds.itemCloseOrder, };

	/** 进度条对话框 */
	private ProgressDialog progressDialog;

	/** 意见反馈时的意见评分 */
	private int quality = 3;

	/** 拍照的照片 */
	private File photoFile;
	/** 压缩的图片 */
	private File compressedFile;
	/** 预览的照片 */
	private Bitmap previewBitmap;

	/** 加载的图片 */
	private Bitmap image;

	/** 记录对话框的操作类型，包括关闭订单和意见反馈 */
	private int actionType = -1;
	/**
	 * Index into orderList of the order the open close or feedback dialog belongs to; read when
	 * its confirm button is pressed.
	 */
	private int actionPosition = -1;
	private TextView statusView, contentView;

	@Override
	protected final void configureWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 显示跟踪记录的列表
	 * 
	 * @param view
	 */
	public final void showTraceView(View view) {
		// Hides the progress bar, the trace list and the empty label, then shows only the given
		// view. Does nothing until the first tracking popup has been built, because those views
		// come from that popup's layout.
		if (tracePopup != null) {
			traceProgress.setVisibility(View.GONE);
			traceLayout.setVisibility(View.GONE);
			traceEmptyView.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Turns one order into a row map and appends it to dataList; the order must be added in the
	 * same sequence as orderList so that row indexes line up.
	 */
	public final void addOrderToList(RepairOrder repairOrder) {
		Map hashMap = new HashMap();
		hashMap.put(mapKeys[0], repairOrder.getId() + "");
		hashMap.put(mapKeys[1], repairOrder.getCreateTime());
		hashMap.put(mapKeys[2], repairOrder.getFacilityName());
		hashMap.put(mapKeys[3], repairOrder.getName());
		hashMap.put(mapKeys[4], repairOrder.getTelephone());
		// The image entry holds a full download URL built from the order's image name, not the
		// bare name.
		hashMap.put(mapKeys[5], getPhotoUrl(repairOrder.getImage()));

		// State 5 is labelled complete and state 6 closed; both offer delete in place of close.
		// Any other state counts as unfinished, with a close button and order tracking.
		int currentState = repairOrder.getRawState();
		if (currentState == 5) {
			hashMap.put("stateName", "完成");
			hashMap.put("closeOrder", "删除");

			// A completed order with a blank quality value gets the first-feedback label;
			// otherwise the follow-up label. onClick compares these exact strings to choose dialog
			// type 2 or 33.
			hashMap.put(mapKeys[7],
					AppUtils.isBlank(repairOrder.getQuality()) ? "意见反馈"
							: "追加反馈");
		} else if (currentState == 6) {
			hashMap.put("stateName", "关闭");
			hashMap.put("closeOrder", "删除");
			hashMap.put(mapKeys[7], "订单跟踪");
		} else {
			hashMap.put("stateName", "未完成");
			hashMap.put("closeOrder", "关闭订单");
			hashMap.put(mapKeys[7], "订单跟踪");
		}
		dataList.add(hashMap);
	}

	/**
	 * 根据获取的图片名生成图片路径
	 * 
	 * @param image
	 *            图片名
	 * @return 生成图片路径
	 */
	private String getPhotoUrl(String image) {
		// Appends role, user id and image name to the fixed photo base path, separated by slashes,
		// so the same image name resolves differently per user.
		StringBuffer url = new StringBuffer("http://service.example:9082/RepairService/facilityPoto/");
		url.append(userSession.getRole());
		url.append("/");
		url.append(userSession.getUserId());
		url.append("/");
		url.append(image);
		return url.toString();
	}

	/**
	 * 加载订单数据
	 * 
	 * @param page
	 *            加载的订单的页
	 */
	private void loadOrders(int page) {
		// Only one list request runs at a time; the flag is cleared from outside through
		// setLoading, and a call made meanwhile is silently dropped.
		if (loading == false) {
			loading = true;
			HttpClient httpClient = new HttpClient();
			RequestParams params = new RequestParams();
			params.put("community.id", userSession.getRole());
			params.put("user.id", userSession.getUserId() + "");
			params.put("pager.currentPage", page + "");
			params.put("pager.pageSize", pageSize + "");
			httpClient.post("http://service.example:9082/RepairService/query_getMaintainOrderList.do",
					params, new RepairHistoryLoadCallback(this, page));
		}
	}

	/**
	 * 删除订单操作
	 * 
	 * @param repairOrder
	 *            订单实体对象
	 */
	public final void deleteOrder(final RepairOrder repairOrder,
			final int position) {
		// Ignores a second delete while one is in flight. The progress dialog stays up until other
		// code dismisses it through getProgressDialog; DeleteRecordCallback gets the row position.
		if (deleting == false) {
			deleting = true;
			progressDialog = ProgressDialog.show(this, null,
					"正在删除订单...");// 设置进度条对话框
			HttpClient httpClient = new HttpClient();
			RequestParams params = new RequestParams();
			params.put("maintainOrder.id", repairOrder.getId() + "");
			AppUtils.logInfo(getClass(), "params.toString()-->"
					+ params.toString());
			httpClient.post("http://service.example:9082/RepairService/business_orderDelete.do",
					params, new DeleteRecordCallback(this,
							position));
		}
	}

	/**
	 * 停止加载和刷新
	 */
	public final void stopRefreshOrLoad() {
		// Refresh takes precedence: if both flags were somehow set, only the refresh indicator is
		// stopped and loadingMore stays true.
		if (refreshing == true) {
			orderListView.stopRefresh();
			refreshing = false;
		} else if (loadingMore == true) {
			orderListView.stopLoadMore();
			loadingMore = false;
		}

	}

	@Override
	public final void onRefresh2() {
		// Refresh and load-more exclude each other; a pull during either just retracts the header.
		// A refresh always restarts from page 1.
		if (loadingMore == false && refreshing == false) {
			refreshing = true;
			loadOrders(1);
		} else {
			orderListView.stopRefresh();
		}
	}

	@Override
	public final void onLoadMore2() {
		if (loadingMore == false && refreshing == false) {
			// Example: with 12 rows shown and totalCount 30, page currentPage + 1 is requested;
			// with 30 rows shown the footer stops and an all-shown toast appears.
			if (dataList.size() < totalCount) {
				loadingMore = true;
				loadOrders(currentPage + 1);
			} else {
				orderListView.stopLoadMore();
				ResourceIds.showToast(getApplicationContext(), "全部记录已展示完", Toast.LENGTH_SHORT);
			}
		} else {
			orderListView.stopLoadMore();
		}
	}

	/**
	 * 刷新数据的显示，重新加载数据到适配器上
	 */
	public final void refreshList() {
		// Clears in place rather than replacing the list, so the adapter keeps seeing the same
		// dataList instance.
		if (dataList == null) {
			dataList = new ArrayList();
		} else {
			// 主要是当更新时删除之前存储的订单数据
			dataList.clear();
		}

		for (Object obj : orderList) {
			RepairOrder order = (RepairOrder) obj;
			addOrderToList(order);
		}
		adapter.notifyDataSetChanged();
	}

	public final void clearList() {
		orderList.clear();
		dataList.clear();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 布局填充视图
		setContentView(ResourceIds.activityRepairHistory);
		// 初始化ListView的UI
		orderListView = (XListView) findViewById(ResourceIds.historyListView);
		// Must be set before onRefresh2 below, which sends the first request with this page size.
		pageSize = 12;
		userSession = SessionManager.getInstance().getCurrentUser();
		orderList = new ArrayList();
		dataList = new ArrayList();
		// The adapter receives mapKeys and mapViewIds and this activity as click listener, so row
		// controls report clicks to onClick.
		adapter = new FirstImageAdapter(this, dataList,
				ResourceIds.itemRepairHistory, mapKeys,
				mapViewIds, this, 5);
		orderListView.setAdapter(adapter);
		// 可以上拉加载更多
		orderListView.setPullLoadEnable(true);
		// 可以刷新
		orderListView.setPullRefreshEnable(true);
		// 加载对应的数据
		onRefresh2();
		// ListView的下拉刷新和上拉加载更多监听
		orderListView
		.setXListViewListener(this);
		// 列表条目点击监听
		orderListView.setOnItemClickListener(new RepairRecordItemClickListener(this));
	}

	/**
	 * Yields the year, a hyphen and the month number without zero padding; one is added because
	 * Calendar.MONTH counts from 0. Used as the photo file name, so each month reuses the same
	 * name.
	 */
	private static String getYearMonth() {
		Calendar calendar = Calendar.getInstance();
		StringBuilder sb = new StringBuilder();
		sb.append(calendar.get(Calendar.YEAR));
		sb.append("-");
		// Calendar.MONTH is zero-based, so January prints as 1.
		sb.append(calendar.get(Calendar.MONTH) + 1);
		return sb.toString();
	}

	/**
	 * 按指定的宽高缩小加载图片
	 * 
	 * @param path
	 *            图片路径
	 * @param reqWidth
	 *            最大宽
	 * @param reqHeight
	 *            最大高
	 * @return 缩小后的位图
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		// First decodes only the bounds, then decodes the pixels with an integer sample size taken
		// from the larger of the two integer ratios.
		int sampleSize = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 设置为ture只获取图片大小
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		// Example: a 3000x2000 image with limits 800x600 gives 3000/800 = 3 and 2000/600 = 3, so
		// sampleSize 3. A 1000x4000 image gives 1 and 6, so sampleSize 6.
		if (outWidth > reqWidth || outHeight > reqHeight) {
			sampleSize = outWidth / reqWidth;
			int heightSample = outHeight / reqHeight;
			if (sampleSize <= heightSample) {
				sampleSize = heightSample;
			}
		}
		// inJustDecodeBounds must be reset, or the second decode would again return only the size.
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		AppUtils.logInfo(getClass(), "onActivityResult(),requestCode-->"
				+ requestCode);
		// Handles only the camera request started in onClick with code 16, and only on success; -1
		// is Activity.RESULT_OK.
		if (requestCode == 16 && resultCode == -1) {

			if (photoFile != null && photoFile.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The preview is decoded separately at half size purely for the dialog's image
				// view.
				options.inSampleSize = 2;
				previewBitmap = BitmapFactory.decodeFile(photoFile.getPath(),
						options);
				if (feedbackImage != null) {
					feedbackImage.setImageBitmap(previewBitmap);
				}

				AppUtils.logInfo(getClass(), "file-->" + photoFile);
				// Target bounds for the upload copy: height 800, width 480.
				int outHeight = 800;
				int outWidth = 480;
				String path = photoFile.getPath();
				options = new BitmapFactory.Options();
				// 设置为ture只获取图片大小
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);

				int sampleSize = 1;
				// 超过800x480时按较小的比例缩小
				if (options.outHeight > outHeight
						|| options.outWidth > outWidth) {
					// Takes the smaller rounded ratio, so the image may still exceed one bound.
					// Example: outHeight 2448 and outWidth 3264 give round(3.06) = 3 and
					// round(6.8) = 7, so sampleSize 3.
					sampleSize = Math.round((float) options.outHeight
							/ (float) outHeight);
					int widthSample = Math.round((float) options.outWidth
							/ (float) outWidth);
					if (sampleSize >= widthSample) {
						sampleSize = widthSample;
					}
				}

				options.inSampleSize = sampleSize;
				options.inJustDecodeBounds = false;
				Bitmap largeBitmap = BitmapFactory.decodeFile(path, options);
				// The decoded image is JPEG-compressed down to about 100 KB, then written to
				// compressedFile, which submitFeedback later attaches.
				largeBitmap = compressBitmap(largeBitmap);

				saveCompressedPhoto(largeBitmap);

				AppUtils.logInfo(getClass(), "compressFile-->" + compressedFile);
				AppUtils.logInfo(getClass(), "compressFile.exists()-->"
						+ compressedFile.exists());
				// The full-size camera file is deleted once the compressed copy has been written;
				// only compressedFile is kept for upload.
				photoFile.delete();
				AppUtils.logInfo(getClass(), "file-->" + photoFile);
			}

		}
	}

	/**
	 * 图片压缩处理(压缩到100K以内)
	 * 
	 * @param bitmap
	 *            位图
	 * @return 压缩后的位图
	 */
	private static Bitmap compressBitmap(Bitmap bitmap) {
		// Encodes at quality 100 first, then re-encodes at falling quality until the integer
		// kilobyte count is at most 100, and decodes the final bytes into a new Bitmap.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
		int options = 100;
		// Integer division means 103,000 bytes counts as 100 KB and ends the loop. The first pass
		// inside the loop re-encodes at 100 again, then quality drops by 10 per pass.
		while (outputStream.toByteArray().length / 1024 > 100) {
			outputStream.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
			options -= 10;
		}
		ByteArrayInputStream ins = new ByteArrayInputStream(
				outputStream.toByteArray());
		// Returns a fresh decode of the compressed bytes, so the result carries JPEG quality loss
		// but is a separate Bitmap from the input.
		bitmap = BitmapFactory.decodeStream(ins, null, null);
		return bitmap;
	}

	/**
	 * 保存图片处理(以jpg文件存储)
	 * 
	 * @param bitmap
	 *            处理的图片位图
	 */
	private boolean saveCompressedPhoto(Bitmap bitmap) {
		FileOutputStream outputStream = null;
		try {

			StringBuilder fileBuilder = new StringBuilder(
					tempImageDir);

			// The path is tempImageDir, a slash, year-month and "_com.jpg", so it differs from the
			// camera file name and is reused within the same month.
			fileBuilder.append("/").append(getYearMonth());
			fileBuilder.append("_com.jpg");
			// 创建图像文件
			compressedFile = new File(fileBuilder.toString());
			// 获取文件输出流
			outputStream = new FileOutputStream(compressedFile.getPath());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 保存拍的照片
		int options = 100;
		// The encode runs even when opening the stream failed, in which case outputStream is null;
		// the return value reports the compress result.
		boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, options,
				outputStream);
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return saved;
	}

	@Override
	public void onClick(View view) {
		AppUtils.logInfo(getClass(), "onClick");
		long currentTime = System.currentTimeMillis();
		// Taps within 500 ms of the previous accepted tap are ignored across all handled controls,
		// which keeps dialogs and requests from opening twice.
		if (currentTime - lastClickTime < 500) {
			return;
		}
		lastClickTime = currentTime;
		if (view.getId() == ResourceIds.itemOrderTracking) {

			AppUtils.logInfo(getClass(), "1");
			// The view's tag is read as the row position and used as an index into orderList.
			int childPosition = (Integer) view.getTag();
			final RepairOrder repairOrder = (RepairOrder) orderList.get(childPosition);

			if (repairOrder.getRawState() == 5) {

				// The choice between first and follow-up feedback rests on the label text set in
				// addOrderToList, so both strings must stay identical.
				if ("意见反馈".equals(((TextView) view).getText().toString())) {
					showFeedbackDialog(repairOrder, childPosition,
							2);

				} else if ("追加反馈".equals(((TextView) view).getText().toString())) {
					showFeedbackDialog(repairOrder, childPosition,
							33);
				}
			} else {

				int id = repairOrder.getId();

				getSystemService(LAYOUT_INFLATER_SERVICE);
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int pwidth = metrics.widthPixels;
				// The tracking popup spans the full screen width and half the screen height and is
				// anchored to the bottom centre of the root layout.
				int pheight = metrics.heightPixels / 2;
				View popupWindow = View.inflate(getApplicationContext(),
						ResourceIds.popupOrderTrace, null);
				traceLayout = (LinearLayout) popupWindow
						.findViewById(ResourceIds.traceContent);
				orderNumberView = (TextView) popupWindow
						.findViewById(ResourceIds.traceOrderNumber);
				orderNumberView.setText("维修订单号：" + id);
				traceProgress = (ProgressBar) popupWindow
						.findViewById(ResourceIds.traceProgress);
				traceEmptyView = (TextView) popupWindow
						.findViewById(ResourceIds.traceEmpty);

				// The last argument makes the popup focusable, so it takes touches and the back
				// key until dismissed.
				tracePopup = new PopupWindow(popupWindow, pwidth, pheight, true);

				tracePopup
				.setOnDismissListener(new MenuDismissListener(this));
				tracePopup.setAnimationStyle(ResourceIds.popupAnimation);
				// Alpha 0xb0 gives a mostly opaque black backdrop.
				ColorDrawable dw = new ColorDrawable(0xb0000000);
				tracePopup.setBackgroundDrawable(dw);
				tracePopup.showAtLocation((View) findViewById(ResourceIds.historyRoot),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// Recorded when the popup appears; exposed through getTraceStartTime for the trace
				// callback.
				traceStartTime = System.currentTimeMillis();

				// 弹出框的事件显示
				httpRequest = new HttpClient();
				RequestParams params = new RequestParams();
				params.put("community.id", userSession.getRole());
				params.put("maintainOrder.id", id + "");
				AppUtils.logInfo(getClass(), "params.toString()-->"
						+ params.toString());
				// 发起订单跟踪的请求
				httpRequest
				.post("http://service.example:9082/RepairService/query_getMaintainTraceList.do",
								params, new OrderLogLoadCallback(this));

			}

			AppUtils.logInfo(getClass(), "position-->" + childPosition);
		}

		else if (view.getId() == ResourceIds.itemCall) {
			int childPosition = (Integer) view.getTag();
			AppUtils.logInfo(getClass(), "call--position-->" + childPosition);
			RepairOrder repairOrder = (RepairOrder) orderList
					.get(childPosition);
			// Phone number and call buttons open the dialer prefilled with the number rather than
			// placing the call.
			Uri telUri = Uri.parse("tel:" + repairOrder.getTelephone());
			startActivity(new Intent(Intent.ACTION_DIAL, telUri));
		}

		else if (view.getId() == ResourceIds.itemTelephone) {
			int childPosition = (Integer) view.getTag();
			AppUtils.logInfo(getClass(), "call--position-->" + childPosition);
			RepairOrder repairOrder = (RepairOrder) orderList
					.get(childPosition);
			Uri telUri = Uri.parse("tel:" + repairOrder.getTelephone());
			startActivity(new Intent(Intent.ACTION_DIAL, telUri));
		}

		else if (view.getId() == ResourceIds.itemImage) {
			// Opens a preview dialog and starts downloading the order photo to external storage;
			// ImageDownloadCallback2 receives the target image view.
			int childPosition = (Integer) view.getTag();
			AppUtils.logInfo(getClass(), "call--position-->" + childPosition);
			String imageName = ((RepairOrder) orderList.get(childPosition))
					.getImage();
			Display display = getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
			dialog = new Dialog(this, ResourceIds.imageDialogTheme);
			View layout = View.inflate(getApplicationContext(),
					ResourceIds.dialogImagePreview, null);
			ImageView remarkImage = (ImageView) layout
					.findViewById(ResourceIds.previewImage);
			// 加载图片，并显示在界面上
			String imagePath = Environment.getExternalStorageDirectory()
					+ RepairImagePaths.repairImagePath;
			// 下载图片
			FileDownloader2 fileDownloader = new FileDownloader2();
			String requestUrl = getPhotoUrl(imageName);
			fileDownloader.download(requestUrl, imagePath,
					UrlUtils.getFileName(imageName), new ImageDownloadCallback2(this,
							remarkImage));

			dialog.setContentView(layout);
			dialog.show();
			dialog.setOnDismissListener(new BitmapRecycleOnDismissListener(this));
			WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
			mParams.width = screenWidth;
			// Attributes are changed after show(), sizing the dialog to the full screen width and
			// 95% of the height, e.g. 1920 px tall gives 1824.
			mParams.height = (int) (screenHeight * 0.95);
			dialog.getWindow().setAttributes(mParams);

		}

		// 意见反馈时拍照控件
		else if (view.getId() == ResourceIds.feedbackPhoto) {
			// The camera writes to external storage, so without mounted media only a toast is
			// shown.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File tempDir = new File(tempImageDir);
				// The photo file is named by year and month, so an existing file of that name is
				// deleted and recreated before each capture.
				photoFile = new File(tempImageDir, getYearMonth() + ".jpg");
				AppUtils.logInfo(getClass(), photoFile.getAbsolutePath());

				try {
					if (tempDir.exists() == false) {

						tempDir.mkdir();
						AppUtils.logInfo(getClass(), " 创建文件夹");
					}
					if (photoFile.exists() == true) {
						AppUtils.logInfo(getClass(),
								"file.delete()-->" + photoFile.delete());
					}

					photoFile.createNewFile();
					AppUtils.logInfo(getClass(), " 创建文件");
				} catch (IOException e) {
					e.printStackTrace();
					ResourceIds.showToast(getApplicationContext(), "照片创建失败!", Toast.LENGTH_LONG);
					return;
				}
				// 加载拍照页面的intent
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera write the full-size image into photoFile, which
				// onActivityResult then reads back using request code 16.
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(intent, 16);
			} else {
				ResourceIds.showToast(getApplicationContext(), "sdcard无效或没有插入!", Toast.LENGTH_SHORT);
			}
		}

		else if (view.getId() == ResourceIds.feedbackConfirm) {
			// 获取用户点击确定时意见反馈填写内容
			AppUtils.logInfo(getClass(), "alertDialog-->" + alertDialog);
			if (alertDialog != null) {

				// The text is stored in feedbackText before branching, so both the close request
				// and submitFeedback read the same value.
				feedbackText = feedbackEdit.getText().toString();
				if (actionType == 1) {
					int position = actionPosition;
					final RepairOrder repairOrder = (RepairOrder) orderList
							.get(position);
					// 正在关闭中
					if (closing == false) {
						// Blocks a second close while one is pending; the flag is cleared through
						// setClosing. CloseOrderCallback2 receives the order being closed.
						closing = true;
						progressDialog = ProgressDialog
								.show(this, null, "正在关闭订单...");// 设置进度条对话框//等待框
						HttpClient httpClient = new HttpClient();
						RequestParams params = new RequestParams();
						params.put("maintainOrder.id", repairOrder.getId() + "");
						params.put("maintainOrder.handleResult", feedbackText);
						params.put("user.name", userSession.getTelephone());
						params.put("maintainOrder.community", repairOrder.getCommunity());
						params.put("maintainOrder.communityName", repairOrder.getCommunityName());
						params.put("rawState", repairOrder.getRawState() + "");
						params.put("rawAccept", repairOrder.getRawAccept());
						params.put("rawIsAccept", repairOrder.getRawIsAccept());
						AppUtils.logInfo(getClass(), "closeRepairOrder()==>params.toString()-->"
								+ params.toString());
						httpClient
						.post("http://service.example:9082/RepairService/business_closeOrderSave.do",
								params, new CloseOrderCallback2(this, repairOrder));
					}
				} else if (actionType == 2) {
					// Types 2 and 33 both submit through submitFeedback; only the dialog layout
					// set up in showFeedbackDialog differs.
					int repairIndex = actionPosition;
					final RepairOrder completeRepairOrder = (RepairOrder) orderList
							.get(repairIndex);
					submitFeedback(completeRepairOrder);

				} else if (actionType == 33) {

					final RepairOrder repairOrder = (RepairOrder) orderList
							.get(actionPosition);
					submitFeedback(repairOrder);
				}
			}
		} else if (view.getId() == ResourceIds.feedbackCancel) {
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
		} else if (view.getId() == ResourceIds.itemCloseOrder) {
			AppUtils.logInfo(getClass(), "2");
			int childPosition = (Integer) view.getTag();
			final RepairOrder repairOrder = (RepairOrder) orderList.get(childPosition);

			AppUtils.logInfo(getClass(),
					"repairOrder.getRawState()-->" + repairOrder.getRawState());

			// Completed or closed orders get a delete confirmation; any other state opens the
			// dialog of type 1, which closes the order with the entered text.
			if (repairOrder.getRawState() == 5 || repairOrder.getRawState() == 6) {
				View layout = View.inflate(getApplicationContext(),
						ResourceIds.dialogDeleteOrder, null);

				TextView cancelText = (TextView) layout
						.findViewById(ResourceIds.deleteCancel);
				TextView confirmTextView = (TextView) layout
						.findViewById(ResourceIds.deleteConfirm);
				cancelText.setOnClickListener(new CancelClickListener3(this));

				// The confirm listener receives the row position, so the deletion targets the row
				// that was tapped.
				confirmTextView.setOnClickListener(new OrderItemClickListener(this, childPosition));

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setView(layout);
				// Stored in the same dialog field as the image preview, so getDialog returns
				// whichever was created last.
				dialog = builder.create();
				dialog.show();

			} else {
				showFeedbackDialog(repairOrder, childPosition, 1);

			}
			AppUtils.logInfo(getClass(), "position-->" + childPosition);

		}
	}

	/**
	 * 显示关闭订单或意见反馈的对话框
	 * 
	 * @param repairOrder
	 *            订单实体对象
	 * @param position
	 *            订单位置
	 * @param type
	 *            1关闭订单，2意见反馈，33追加反馈
	 */
	private void showFeedbackDialog(final RepairOrder repairOrder,
			int position, int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// actionType and actionPosition are read later by the confirm branch of onClick to decide
		// which request to send and for which order.
		actionType = type;
		actionPosition = position;
		// Cleared so that a photo from an earlier dialog is not attached to this submission.
		compressedFile = null;

		View layout = View.inflate(this, ResourceIds.dialogFeedback, null);
		TextView labelTextView = (TextView) layout
				.findViewById(ResourceIds.feedbackTitle);
		TextView idTextView = (TextView) layout.findViewById(ResourceIds.feedbackOrderId);

		TextView feedbackLabel = (TextView) layout
				.findViewById(ResourceIds.feedbackLabel);
		TextView feedbackTextView = (TextView) layout
				.findViewById(ResourceIds.feedbackHint);
		feedbackImage = (ImageView) layout
				.findViewById(ResourceIds.feedbackPhoto);
		idTextView.setText(repairOrder.getId() + "");
		feedbackEdit = (EditText) layout
				.findViewById(ResourceIds.feedbackInput);

		confirmButton = (Button) layout.findViewById(ResourceIds.feedbackConfirm);
		cancelButton = (Button) layout.findViewById(ResourceIds.feedbackCancel);

		// Only types 33 and 2 make the photo view visible and clickable; type 2 also shows the
		// three quality choices.
		if (33 == type) {

			labelTextView.setText("追加反馈");
			feedbackLabel.setText(ResourceIds.feedbackLabelText);
			feedbackTextView.setText(ResourceIds.feedbackHintText);
			feedbackTextView.setMaxEms(100);

			feedbackImage.setVisibility(View.VISIBLE);
			feedbackImage.setOnClickListener(this);
		} else if (2 == type) {

			labelTextView.setText(ResourceIds.feedbackTitleText);

			// 意见反馈时增加满意度选择
			feedbackLabel.setText(ResourceIds.feedbackLabelText);
			feedbackTextView.setText(ResourceIds.feedbackHintText);
			feedbackTextView.setMaxEms(100);

			RadioGroup topOrganization = (RadioGroup) layout
					.findViewById(ResourceIds.qualityGroup);
			RadioButton orginNational = (RadioButton) layout
					.findViewById(ResourceIds.qualityFirst);
			RadioButton orginProvince = (RadioButton) layout
					.findViewById(ResourceIds.qualitySecond);
			RadioButton orginCity = (RadioButton) layout
					.findViewById(ResourceIds.qualityThird);

			// One listener instance, given this activity, serves all three radio buttons.
			StatusCheckedListener checkedListener = new StatusCheckedListener(this);
			orginNational.setOnCheckedChangeListener(checkedListener);
			orginProvince.setOnCheckedChangeListener(checkedListener);
			orginCity.setOnCheckedChangeListener(checkedListener);

			topOrganization.setVisibility(View.VISIBLE);

			feedbackImage.setVisibility(View.VISIBLE);
			feedbackImage.setOnClickListener(this);
		}
		// Both buttons route to this activity's onClick, matched by their ids there.
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		builder.setView(layout);
		alertDialog = builder.create();
		alertDialog.show();
		// FilterDismissListener receives this activity and runs when the dialog goes away,
		// whatever the reason.
		alertDialog.setOnDismissListener(new FilterDismissListener(this));
	}

	private void submitFeedback(RepairOrder repairOrder) {

		// Guards against duplicate submissions; the flag is cleared through setFeedbacking.
		if (feedbacking == false) {
			feedbacking = true;
			progressDialog = ProgressDialog.show(this, null,
					"您的反馈，我们的进步...");// 设置进度条对话框//等待框
			HttpClient httpClient = new HttpClient();
			RequestParams params = new RequestParams();
			// The photo is optional; if the file cannot be attached the request is still sent
			// without it.
			if (compressedFile != null) {
				try {
					params.put("file", compressedFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

			params.put("maintainOrder.id", repairOrder.getId() + "");
			// Sends the current quality score, 3 unless a quality choice has changed it through
			// setQuality.
			params.put("quality", quality + "");
			params.put("feedbacks", feedbackText);
			params.put("maintainOrder.quality", repairOrder.getQuality());
			params.put("maintainOrder.community", repairOrder.getCommunity());
			AppUtils.logInfo(getClass(), "closeRepairOrder()==>params.toString()-->"
					+ params.toString());
			httpClient.post("http://service.example:9082/RepairService/business_feedbackSave.do",								params,
					new FeedbackOrderCallback(this));

		}
	}

	// 获取Handler对象
	public static Handler getHandler(RepairHistoryRecordActivity activity) {
		// Static accessors below give callback and listener objects that hold this activity access
		// to its private fields.
		return activity.handler;
	}

	// 获取屏幕宽
	public static int getScreenWidth(RepairHistoryRecordActivity activity) {
		return activity.screenWidth;
	}

	// 获取屏幕高
	public static int getScreenHeight(RepairHistoryRecordActivity activity) {
		return activity.screenHeight;
	}

	// 获取Dialog
	public static Dialog getDialog(RepairHistoryRecordActivity activity) {
		return activity.dialog;
	}

	// 获取totalCount
	public static int getTotalCount(RepairHistoryRecordActivity activity) {
		return activity.totalCount;
	}

	// 设置totalcount
	public static void setTotalCount(RepairHistoryRecordActivity activity,
			int value) {
		activity.totalCount = value;
	}

	// 设置image
	public static void setImage(RepairHistoryRecordActivity activity, Bitmap image) {
		activity.image = image;
	}

	// 获取image
	public static Bitmap getImage(RepairHistoryRecordActivity activity) {
		return activity.image;
	}

	/**
	 * Clears the closing flag; the value argument is not used.
	 */
	public static void setClosing(RepairHistoryRecordActivity activity, boolean value) {
		activity.closing = false;
	}

	// 获取进度条对话框
	public static ProgressDialog getProgressDialog(
			RepairHistoryRecordActivity activity) {
		return activity.progressDialog;
	}

	public static AlertDialog getAlertDialog(RepairHistoryRecordActivity activity) {
		return activity.alertDialog;
	}

	// 获取OrderList的值
	public static List getOrderList(RepairHistoryRecordActivity activity) {
		return activity.orderList;
	}

	// 获取adapter值
	public static BaseListAdapter getAdapter(RepairHistoryRecordActivity activity) {
		return activity.adapter;
	}

	// 获取TraceStartTime值
	public static long getTraceStartTime(RepairHistoryRecordActivity activity) {
		return activity.traceStartTime;
	}

	// 获取tracePopup值
	public static PopupWindow getTracePopup(RepairHistoryRecordActivity activity) {
		return activity.tracePopup;
	}

	// 获取traceLayout值
	public static LinearLayout getTraceLayout(RepairHistoryRecordActivity activity) {
		return activity.traceLayout;
	}

	// 获取dataList值
	public static ArrayList getDataList(RepairHistoryRecordActivity activity) {
		return activity.dataList;
	}

	// 获取traceEmptyView的值
	public static TextView getTraceEmptyView(RepairHistoryRecordActivity activity) {
		return activity.traceEmptyView;
	}

	// 设置currentPage的值
	public static void setCurrentPage(RepairHistoryRecordActivity activity,
			int value) {
		activity.currentPage = value;
	}

	/**
	 * 将loading变量设置为false
	 */
	public static void setLoading(RepairHistoryRecordActivity activity,
			boolean value) {
		// Always clears the flag whatever value is passed, allowing the next loadOrders call.
		activity.loading = false;
	}

	/**
	 * 获取HttpClient
	 */
	public static HttpClient getHttpRequest(
			RepairHistoryRecordActivity activity) {
		return activity.httpRequest;
	}

	public static TextView getStatusView(RepairHistoryRecordActivity activity) {
		return activity.statusView;
	}

	public static void setStatusView(RepairHistoryRecordActivity activity,
			TextView statusView) {
		activity.statusView = statusView;
	}

	public static TextView getContentView(RepairHistoryRecordActivity activity) {
		return activity.contentView;
	}

	public static void setContentView2(RepairHistoryRecordActivity activity,
			TextView contentView) {
		activity.contentView = contentView;
	}

	/**
	 * True while a feedback request is pending; set in submitFeedback.
	 */
	private boolean feedbacking;

	/**
	 * Time of the last accepted tap in onClick, used for the 500 ms debounce.
	 */
	private long lastClickTime;

	public static int getQuality(RepairHistoryRecordActivity activity) {
		return activity.quality;
	}

	public static void setQuality(RepairHistoryRecordActivity activity, int quality) {
		activity.quality = quality;

	}

	public static int getActionPosition(RepairHistoryRecordActivity activity) {
		return activity.actionPosition;
	}

	public static String getFeedbackText(RepairHistoryRecordActivity activity) {
		return activity.feedbackText;
	}

	public static void resetActionType(RepairHistoryRecordActivity activity, int i) {
		// Always resets to -1, which matches none of the confirm branches; the int argument is not
		// used.
		activity.actionType = -1;

	}

	public static void setFeedbacking(RepairHistoryRecordActivity activity,
			boolean feedbacking) {
		// Always clears the flag; the feedbacking argument is not used.
		activity.feedbacking = false;

	}

	public static void setDeleting(RepairHistoryRecordActivity activity,
			boolean deleting) {
		// Always clears the flag so another deleteOrder call can proceed; the argument is not
		// used.
		activity.deleting = false;

	}

	public static boolean isRefreshing(RepairHistoryRecordActivity activity) {
		return activity.refreshing;
	}

}
