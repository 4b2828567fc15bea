/*
 * Shows the session user's repair orders in a pull-to-refresh list and handles the row and dialog
 * buttons: close, delete, feedback, trace, dial, image preview and photo. Orders are kept in the
 * static orderList and mirrored position for position into orderItems, the maps the adapter
 * renders, so a view's tag position indexes both. Each server action posts through HttpRequester
 * with a callback object and is guarded by a boolean flag that the static setters at the end can
 * reset. Dialog state lives in fields: showFeedbackDialog records dialogAction and
 * selectedPosition, and the submit click reads them back.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RepairOrderFragment extends BaseFragment implements
		XListViewListener, View.OnClickListener {

	/**
	 * Time of the last accepted click; onClick drops any tap that comes within 500 ms of it.
	 */
	private long lastClickTime;

	/**
	 * Row maps built by addOrderItem in the same order as orderList; the adapter is created over
	 * this same list object.
	 */
	ArrayList orderItems;

	/**
	 * onLoadMore2 requests page currentPage + 1.
	 */
	int currentPage = 1;

	private XListView listView;

	BaseListAdapter orderAdapter;

	/**
	 * 用户信息会话
	 */
	private UserInfo session;

	private File photoFile;

	ProgressDialog progressDialog;

	/**
	 * Static, so every instance shares one list; onCreateView replaces it with an empty list, and
	 * the click handlers index it by row position.
	 */
	public static List orderList;

	private boolean loadingMore = false;

	boolean refreshing = false;

	/**
	 * Folder under external storage for photos taken from the feedback dialog; the image preview
	 * downloads into the same path.
	 */
	private String photoDir = Environment.getExternalStorageDirectory()
			.getPath() + RepairImagePaths.repairImagePath;

	Handler handler = new RepairOrderHandler(this);

	Bitmap bitmap;

	int screenWidth;

	int screenHeight;

	AlertDialog alertDialog;

	Dialog dialog;

	private EditText feedbackInput;

	private Button submitButton;

	private Button cancelButton;

	private ImageView photoView;

	String feedbackText;

	PopupWindow tracePopup;

	LinearLayout traceContainer;

	private TextView orderNumberView;

	TextView traceStateView;

	TextView traceDescView;

	TextView loadingView;

	/**
	 * Item count at which onLoadMore2 stops requesting pages and shows the end-of-list toast
	 * instead.
	 */
	int totalCount = 4;

	/**
	 * Page size sent with each list request; onCreateView sets it to 12 before the first load.
	 */
	private int pageSizeParam = 1;

	/**
	 * Kept in a field so that TracePopupDismissListener can cancel the trace request when the
	 * popup closes.
	 */
	HttpRequester traceRequester;

	private ProgressBar progressBar;

	/**
	 * Set when the trace popup opens; TraceResponseCallback measures from it to hold the loading
	 * state for at least one second.
	 */
	long traceStartTime;

	/**
	 * 按所需尺寸缩放解码图片
	 * 
	 * @param pathName
	 * @param reqWidth
	 * @param reqHeight
	 * @return Bitmap
	 */
	public static Bitmap decodeSampledBitmap(String pathName, int reqWidth,
			int reqHeight) {
		int sampleSize = 1;

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		// Calculate inSampleSize
		int width = options.outWidth;
		int height = options.outHeight;
		// Scaling applies only when the image exceeds the request in some dimension; otherwise
		// sampleSize stays 1.
		if (width > reqWidth || height > reqHeight) {
			sampleSize = (width / reqWidth); // 粗略缩放比例
			int filledSize = (height / reqHeight);
			// Taking the larger ratio makes both sides fit. For example, 4000x3000 with a request
			// of 1000x1000 gives 4 and 3, so 4. For 1200x800 it gives 1 and 0, so 1. The decoder
			// may round the value down to a power of two.
			sampleSize = sampleSize > filledSize ? sampleSize : filledSize;
		}
		options.inSampleSize = sampleSize;

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	/**
	 * @param fileName
	 * @return String
	 */
	private String buildPhotoUrl(String fileName) {
		// The path uses the session's role and user id plus the file name, so the same file name
		// resolves under each user's folder.
		return "http://service.example:9082/RepairService/facilityPoto/" + session.getRole() + "/"
				+ session.getUserId() + "/" + fileName;
	}

	/**
	 * @param pageNumber
	 *            查询的页数
	 */
	private void loadOrders(int pageNumber) {
		// Calls made while a list request is in flight are dropped, not queued. The page size sent
		// is pageSizeParam.
		if (!loadingOrders) {
			// Set before the post so that a second call during the request is ignored; it stays
			// set until setLoading(this, false).
			this.loadingOrders = true;
			HttpRequester client = new HttpRequester();
			RequestParameters params = new RequestParameters();
			params.put("community.id", session.getRole());
			params.put("user.id", session.getUserId() + "");
			params.put("pager.currentPage", pageNumber + "");
			params.put("pager.pageSize", pageSizeParam + "");
			client.post("http://service.example:9082/RepairService/query_getMaintainOrderList.do", params, new PageLoadCallback(this, pageNumber));
		}
	}

	/**
	 * True while a list request is in flight; loadOrders checks it.
	 */
	boolean loadingOrders = false;

	/**
	 * Parallel to mapViewIds: the value stored under mapKeys[i] is shown in view mapViewIds[i] of
	 * a row.
	 */
	private String[] mapKeys = { "name", "telephone", "state", "facility",
			"describe", "image", "detail" };

	private int[] mapViewIds = { ResourceIds.itemName, ResourceIds.itemTelephone, ResourceIds.itemState,
			ResourceIds.itemFacility, ResourceIds.itemDescribe, ResourceIds.itemImage, ResourceIds.itemDetail };

	boolean closingOrder = false;

	boolean submittingFeedback = false;

	boolean deletingOrder = false;

	/**
	 * Quality sent with feedback: 1, 2 or 3, set by FeedbackTypeListener from the checked radio
	 * button, and 3 if none was ever checked.
	 */
	int feedbackQuality = 3;

	/**
	 * Action of the open dialog: 1 closes the order, 2 is a first feedback, 33 is an additional
	 * feedback, and -1 means no dialog is open.
	 */
	int dialogAction = -1;

	/**
	 * Row position of the order the open dialog acts on; the submit click reads orderList at this
	 * index.
	 */
	int selectedPosition = -1;

	/**
	 * @Description: 显示关闭订单或反馈的对话框
	 * @param repairOrder
	 */
	private void showFeedbackDialog(final RepairOrder repairOrder, int position, int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Recorded before the dialog is shown so that the submit click in onClick knows which
		// action and which order it belongs to.
		dialogAction = type;
		selectedPosition = position;
		View view = View.inflate(activity, ResourceIds.layoutFeedbackDialog, null);
		TextView textCaption = (TextView) view.findViewById(ResourceIds.feedbackTitle);
		TextView textInfo = (TextView) view.findViewById(ResourceIds.feedbackOrderId);
		TextView text1 = (TextView) view.findViewById(ResourceIds.feedbackLabel);
		TextView text2 = (TextView) view.findViewById(ResourceIds.feedbackHint);
		photoView = (ImageView) view.findViewById(ResourceIds.photoButton);
		textInfo.setText(repairOrder.getId() + "");
		feedbackInput = (EditText) view.findViewById(ResourceIds.feedbackInput);
		submitButton = (Button) view.findViewById(ResourceIds.feedbackSubmit);
		cancelButton = (Button) view.findViewById(ResourceIds.feedbackCancel);
		// Type 33 shows only the photo button; type 2 also shows the quality radio group; type 1
		// keeps the layout's own texts and shows neither.
		if (type == 33) {
			textCaption.setText("追加反馈");
			text1.setText(ResourceIds.feedbackLabelText);
			text2.setText(ResourceIds.feedbackHintText);
			text2.setMaxEms(100);
			photoView.setVisibility(View.VISIBLE);
			photoView.setOnClickListener(this);
		} else if (type == 2) {
			textCaption.setText(ResourceIds.feedbackTitleText);
			text1.setText(ResourceIds.feedbackLabelText);
			text2.setText(ResourceIds.feedbackHintText);
			text2.setMaxEms(100);
			RadioGroup feedbackTypeGroup = (RadioGroup) view
					.findViewById(ResourceIds.qualityGroup);
			RadioButton line1 = (RadioButton) view.findViewById(ResourceIds.qualityFirst);
			RadioButton line2 = (RadioButton) view.findViewById(ResourceIds.qualitySecond);
			RadioButton line3 = (RadioButton) view.findViewById(ResourceIds.qualityThird);
			// One listener instance serves all three buttons and tells them apart by view id.
			FeedbackTypeListener feedbackTypeListener = new FeedbackTypeListener(this);
			line1.setOnCheckedChangeListener(feedbackTypeListener);
			line2.setOnCheckedChangeListener(feedbackTypeListener);
			line3.setOnCheckedChangeListener(feedbackTypeListener);
			feedbackTypeGroup.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.VISIBLE);
			photoView.setOnClickListener(this);
		}
		// Both buttons route back to onClick, which reads dialogAction to decide what the submit
		// click does.
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		builder.setView(view);
		alertDialog = builder.create();
		alertDialog.show();
		// Resets dialogAction to -1 on close, so a later submit click finds no action.
		alertDialog.setOnDismissListener(new OrderDialogDismissListener(this));
	}

	/**
	 * @Description: 提交工单反馈
	 * @param repairOrder
	 */
	private void submitFeedback(RepairOrder repairOrder) {
		if (!submittingFeedback) {
			submittingFeedback = true;
			progressDialog = ProgressDialog.show(activity, null, "您的反馈，我们的进步...");
			HttpRequester client = new HttpRequester();
			RequestParameters params = new RequestParameters();
			params.put("maintainOrder.id", repairOrder.getId() + "");
			// feedbackText must already hold the input text; onClick reads it just before calling
			// here.
			params.put("quality", feedbackQuality + "");
			params.put("feedbacks", feedbackText);
			params.put("maintainOrder.quality", repairOrder.getQuality()); // 此值是ORDER中的数据
			params.put("maintainOrder.community", repairOrder.getCommunity()); // 小区的ID，令ORDER中的数据
			AppUtils.logInfo(
					this.getClass(),
					"closeRepairOrder()==>params.toString()-->"
							+ params.toString());
			client.post("http://service.example:9082/RepairService/business_feedbackSave.do", params,
					new FeedbackCallback(this));
		}
	}

	protected final void stopLoading() {
		// Only one indicator is stopped per call, and refresh is checked first.
		if (refreshing) {
			listView.stopRefresh();
			refreshing = false;
		} else if (loadingMore) {
			listView.stopLoadMore();
			loadingMore = false;
		}
	}

	/**
	 * @Description: 刷新订单列表
	 */
	public final void refreshList() {
		// The list is cleared in place rather than replaced, so the adapter built over it sees the
		// new rows.
		if (orderItems == null) {
			orderItems = new ArrayList();
		} else {
			orderItems.clear();
		}
		// Rebuilding in orderList order keeps row positions equal to order positions.
		for (Iterator iterator1 = orderList.iterator(); iterator1.hasNext();) {
			RepairOrder repairOrder = (RepairOrder) iterator1.next();
			addOrderItem(repairOrder);
		}
		orderAdapter.notifyDataSetChanged();
	}

	/**
	 * @param inflater
	 * @return
	 * @see unnamed.BaseFragment#onCreateView(android.view.LayoutInflater)
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater) {
		View view = View.inflate(activity, ResourceIds.layoutOrderList, null);
		this.listView = (XListView) view.findViewById(ResourceIds.orderListView);
		// Set before onRefresh2, so the first request already asks for 12 orders.
		pageSizeParam = 12; // 设置默认显示12个
		session = SessionManager.getInstance().getCurrentUser();
		// A fresh static list is made on every view creation, so orders from an earlier view are
		// dropped.
		orderList = new ArrayList();
		orderItems = new ArrayList();
		// The activity is handed to the adapter as the click listener; the cast fails unless it
		// implements View.OnClickListener.
		orderAdapter = new FirstImageAdapter(activity,
				orderItems, ResourceIds.layoutOrderItem, mapKeys, mapViewIds,
				(View.OnClickListener) activity, 5);
		listView.setAdapter(orderAdapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// Starts the first load as a refresh of page 1; the list listener is attached only
		// afterwards.
		onRefresh2();
		listView.setXListViewListener(this);
		return view;
	}

	/**
	 * @param loadingView1
	 *            隐藏view 显示为view
	 */
	public final void showTraceContent(View loadingView1) {
		// Nothing happens until a trace popup has been built, because the views hidden here are
		// created with it.
		if (tracePopup != null) {
			progressBar.setVisibility(View.GONE);
			traceContainer.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			// This view is shown last, so passing loadingView itself, as TraceResponseCallback
			// does, ends with the empty-state text visible.
			loadingView1.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @param repairOrder
	 */
	protected final void addOrderItem(RepairOrder repairOrder) {
		Map<String, String> item = new HashMap();
		item.put(mapKeys[0], repairOrder.getName());
		item.put(mapKeys[1], repairOrder.getTelephone());
		item.put(mapKeys[2], repairOrder.getStateName());
		item.put(mapKeys[3], repairOrder.getFacilityName());
		item.put(mapKeys[4], repairOrder.getDescribe());
		// The adapter's "image" value is the full photo URL, not the bare name.
		item.put("image", buildPhotoUrl(repairOrder.getImage()));
		
		// State 5 and state 6 rows offer deletion; any other state offers closing the order.
		final int state = repairOrder.getRawState();
		if (state == 5) { //完成
			item.put("stateName", "完成");
			item.put("closeOrder", "删除");
			// onClick later compares this exact label to open feedback dialog type 2 or type 33.
			item.put("orderTracking", AppUtils.isBlank(repairOrder.getQuality()) ? "意见反馈" : "追加反馈");
			item.put("detail", "订单查询");
		} else if (state == 6) { //关闭
			item.put("stateName", "关闭");
			item.put("closeOrder", "删除");
			item.put("orderTracking", "订单跟踪");
			item.put("detail", "订单查询");
		} else {
			item.put("stateName", "未完成");
			item.put("closeOrder", "关闭订单");
			item.put("orderTracking", "订单跟踪");
			item.put("detail", "订单查询");
		}
		orderItems.add(item);
	}

	/**
	 * @Description: 删除订单
	 * @param repairOrder
	 * @param position
	 */
	public final void deleteOrder(RepairOrder repairOrder, int position) {
		// The row position is handed to DeleteOrderCallback; deletingOrder stays set until
		// setDeleting resets it.
		if (!deletingOrder) {
			this.deletingOrder = true;
			progressDialog = ProgressDialog.show(activity, null, "正在删除订单...");
			HttpRequester client = new HttpRequester();
			RequestParameters params = new RequestParameters();
			params.put("maintainOrder.id", repairOrder.getId() + "");
			AppUtils.logInfo(this.getClass(),
					"params.toString()-->" + params.toString());
			client.post("http://service.example:9082/RepairService/business_orderDelete.do", params,
					new DeleteOrderCallback(this, position));
		}
	}

	/**
	 * @param savedInstanceState
	 * @see unnamed.BaseFragment#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * @see unnamed.XListViewListener#onRefresh()
	 */
	@Override
	public final void onRefresh2() {
		if (loadingMore || refreshing) { // 正在加载更多数据不得再次刷新
			// Stopping the pull indicator here keeps it from spinning when the request is refused.
			listView.stopRefresh();
			return;
		}
		refreshing = true;
		// A refresh always starts from page 1.
		loadOrders(1);
	}

	/**
	 * @see unnamed.XListViewListener#onLoadMore()
	 */
	@Override
	public final void onLoadMore2() {
		if (loadingMore || refreshing) { // 正在加载更多数据不得再次刷新
			listView.stopLoadMore();
			return;
		}

		// More pages are requested only while fewer than totalCount items are shown. Otherwise
		// the end-of-list toast is shown.
		if (orderItems.size() < totalCount) {
			// For example, with totalCount 30 and 12 rows shown, page currentPage + 1 is
			// requested.
			loadingMore = true;
			loadOrders(currentPage + 1);
		} else {
			listView.stopLoadMore();
			ResourceIds.showToast(activity, "全部记录已展示完", Toast.LENGTH_SHORT);
		}

	}

	/**
	 * @param view
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		long nowTime = System.currentTimeMillis();
		// For example, two taps 300 ms apart only run the first; the check covers every button
		// handled here.
		if ((nowTime - lastClickTime) < 500) {
			return;
		}
		lastClickTime = nowTime;
		int viewId = view.getId();
		if (viewId == ResourceIds.closeOrderButton) {// 关闭订单or追加反馈
			AppUtils.logInfo(this.getClass(), "2");
			// Row buttons carry their list position as an Integer tag; it indexes orderList.
			int position = (Integer) view.getTag();
			RepairOrder repairOrder = (RepairOrder) orderList.get(position);
			AppUtils.logInfo(this.getClass(), "repairOrder.getRawState()-->"
					+ repairOrder.getRawState());
			if (repairOrder.getRawState() == 5
					|| repairOrder.getRawState() == 6) { // 已完成或已关闭的订单进行删除的操作

				// Finished or closed orders get an options dialog whose two views are wired to
				// CancelClickListener2 and OrderClickListener, the latter with the row position.
				View contentView = View.inflate(activity, ResourceIds.layoutOrderOptions, null);
				TextView deleteOrderView = (TextView) contentView
						.findViewById(ResourceIds.orderOptionCancel);
				TextView trackOrderView = (TextView) contentView
						.findViewById(ResourceIds.orderOptionConfirm);
				deleteOrderView.setOnClickListener(new CancelClickListener2(
						this));
				trackOrderView.setOnClickListener(new OrderClickListener(this,
						position));
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setView(contentView);
				this.dialog = builder.create();
				dialog.show();
			} else {
				// Open orders get the feedback dialog in close mode, type 1.
				showFeedbackDialog(repairOrder, position,
						1); // 关闭维修工单
			}
			AppUtils.logInfo(this.getClass(), "position-->" + position);
		} else if (viewId == ResourceIds.orderTrackingButton) { // 意见反馈
			// 获取该订单的详情
			AppUtils.logInfo(this.getClass(), "1");
			final int position = (Integer) view.getTag();
			RepairOrder repairOrder = (RepairOrder) orderList.get(position);
			if (repairOrder.getRawState() == 5) { // 该订单已完成
				// The label set by addOrderItem decides between a first feedback and an additional
				// feedback.
				if ("意见反馈".equals(((TextView) view).getText().toString())) { // 意见反馈
					showFeedbackDialog(repairOrder, position,
							2);
				} else if ("追加反馈".equals(((TextView) view).getText().toString())) {
					showFeedbackDialog(repairOrder, position,
							33);
				}
			} else {
				// 获取想对应的订单的状态
				int maintainOrderId = repairOrder.getId();

				activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// The popup spans the full screen width and half the height; on a 1080x1920
				// display it is 1080x960.
				final int mScreenWidth = metrics.widthPixels;
				final int mScreenHeight = metrics.heightPixels;
				
				View popupView = View.inflate(activity, ResourceIds.layoutTracePopup, null);
				traceContainer = (LinearLayout) popupView.findViewById(ResourceIds.traceContainer);
				orderNumberView = (TextView) popupView.findViewById(ResourceIds.traceOrderNumber);
				orderNumberView.setText("维修订单号：" + maintainOrderId);
				progressBar = (ProgressBar) popupView.findViewById(ResourceIds.traceProgress);
				loadingView = (TextView) popupView.findViewById(ResourceIds.traceEmpty);
				// The last argument makes the popup focusable.
				tracePopup = new PopupWindow(popupView, mScreenWidth, mScreenHeight / 2, true);
				tracePopup.setOnDismissListener(new TracePopupDismissListener(this));
				tracePopup.setAnimationStyle(ResourceIds.popupAnimation);
				ColorDrawable dw = new ColorDrawable(0xb0000000);
				tracePopup.setBackgroundDrawable(dw);

				// 在底部居中显示
				tracePopup.showAtLocation(listView,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

				// Taken just before the request, so TraceResponseCallback can measure how long the
				// spinner has shown.
				traceStartTime = System.currentTimeMillis();
				traceRequester = new HttpRequester();
				RequestParameters params = new RequestParameters();
				params.put("community.id", session.getRole()); // 设置该小区
				params.put("maintainOrder.id", maintainOrderId+"");//设置该维修的单号
				AppUtils.logInfo(this.getClass(),
						"params.toString()-->" + params.toString());// 打印参数
				traceRequester.post("http://service.example:9082/RepairService/query_getMaintainTraceList.do", params,
						new TraceResponseCallback(this));
			}
			AppUtils.logInfo(this.getClass(), "position-->" + position);
		} else if (viewId == ResourceIds.callIcon) {
			int position = (Integer) view.getTag();
			AppUtils.logInfo(this.getClass(), "call--position-->" + position);
			Uri uri = Uri.parse("tel:"
					+ ((RepairOrder) orderList.get(position)).getTelephone());
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
		} else if (viewId == ResourceIds.callButton) {
			int position = (Integer) view.getTag();
			AppUtils.logInfo(this.getClass(), "call--position-->" + position);
			Uri uri = Uri.parse("tel:"
					+ ((RepairOrder) orderList.get(position)).getTelephone());
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);

		} else if (viewId == ResourceIds.imagePreviewButton) {
			// launch dialog image
			int position = (Integer) view.getTag();
			AppUtils.logInfo(this.getClass(), "call--position-->" + position);
			final String imageName = ((RepairOrder) orderList.get(position))
					.getImage();

			final WindowManager windowManager = activity.getWindowManager();
			final Display display = windowManager.getDefaultDisplay();
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
			dialog = new Dialog(activity, ResourceIds.imageDialogTheme);
			View view1 = View.inflate(activity, ResourceIds.layoutImagePreview, null);
			ImageView imageView1 = (ImageView) view1.findViewById(ResourceIds.previewImage);
			String path = Environment.getExternalStorageDirectory()
					+ RepairImagePaths.repairImagePath;
			// The image is downloaded into the photo folder under the name taken from its URL;
			// ImageDownloadCallback receives the ImageView to fill.
			new FileDownloader2().download(buildPhotoUrl(imageName), path,
					UrlUtils.getFileName(imageName), new ImageDownloadCallback(
							this, imageView1));
			dialog.setContentView(view1);
			dialog.show();
			dialog.setOnDismissListener(new ImageRecycleListener(this));
			WindowManager.LayoutParams layoutParams = dialog.getWindow()
					.getAttributes();
			layoutParams.width = screenWidth;
			// The dialog spans the full width and 95% of the height; a 1920-pixel-high display
			// gives 1824.
			layoutParams.height = (int) (screenHeight * 0.95);
			dialog.getWindow().setAttributes(layoutParams);

		} else if (viewId == ResourceIds.photoButton) { // click taking photo
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File file = new File(photoDir);
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				// Calendar months start at 0, hence the + 1. Photos taken in the same month share
				// one name, so an earlier file is deleted first.
				String picName = year + "-" + (month + 1) + ".jpg";
				photoFile = new File(photoDir, picName);
				AppUtils.logInfo(this.getClass(), photoFile.getAbsolutePath());
				try {
					if (!file.exists()) {
						file.mkdir();
						AppUtils.logInfo(this.getClass(), " 创建文件夹");
					}
					if (photoFile.exists()) {
						AppUtils.logInfo(this.getClass(), "file.delete()-->"
								+ photoFile.delete());
					}
					// An empty file is created so the camera app can write the picture to this
					// URI.
					photoFile.createNewFile();
					AppUtils.logInfo(this.getClass(), " 创建文件");
				} catch (IOException e) {
					e.printStackTrace();
					ResourceIds.showToast(activity, "照片创建失败!",
							1);
					return;
				}

				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				if (activity == null) {
					throw new IllegalStateException("Fragment " + this
							+ " not attached to Activity");
				}
				// Request code 16 tags the camera result when it comes back to this fragment.
				activity.startActivityFromFragment(this, intent, 16);
			} else {
				ResourceIds.showToast(activity, "sdcard无效或没有插入!",
						0);
			}

		} else if (viewId == ResourceIds.feedbackSubmit) {
			AppUtils.logInfo(this.getClass(), "alertDialog-->" + alertDialog);
			if (alertDialog != null) {
				RepairOrder repairOrder ;
				feedbackText = feedbackInput.getText().toString();
				// dialogAction set by showFeedbackDialog picks the request; at -1 nothing is sent.
				if (dialogAction == 1) { // 关闭维修工单
					repairOrder = (RepairOrder) orderList.get(selectedPosition);
					// closingOrder guards against double submits; setSubmitting is what resets it.
					if (!closingOrder) {
						closingOrder = true;
						progressDialog = ProgressDialog.show(activity, null,
								"正在关闭订单...");
						HttpRequester client = new HttpRequester();
						RequestParameters params = new RequestParameters();
						params.put("maintainOrder.id",
								repairOrder.getId() + "");
						params.put("maintainOrder.handleResult", feedbackText);
						// The server's user.name field receives the session's telephone number.
						params.put("user.name", session.getTelephone());
						params.put("maintainOrder.community",
								repairOrder.getCommunity()); // 此值是ORDER中的数据
						params.put("maintainOrder.communityName",
								repairOrder.getCommunityName());
						params.put("rawState",
								repairOrder.getRawState() + ""); // 状态
						params.put("rawAccept", repairOrder.getRawAccept()); // 是否受理
						params.put("rawIsAccept",
								repairOrder.getRawIsAccept());
						AppUtils.logInfo(
								this.getClass(),
								"closeRepairOrder()==>params.toString()-->"
										+ params.toString());
						client.post("http://service.example:9082/RepairService/business_closeOrderSave.do", params,
								new CloseOrderCallback(this, repairOrder));
					}
				} else if (dialogAction == 2) {
					// Types 2 and 33 send the same request; they differ only in the dialog that
					// was shown.
					repairOrder = (RepairOrder) orderList.get(selectedPosition);
					submitFeedback(repairOrder);
				} else if (dialogAction == 33) {
					repairOrder = (RepairOrder) orderList.get(selectedPosition);
					submitFeedback(repairOrder);
				}
			}
		} else if (viewId == ResourceIds.feedbackCancel) {
			if (alertDialog != null) {
				// Dismissing fires OrderDialogDismissListener, which clears dialogAction.
				alertDialog.dismiss();
			}
		}
	}

	protected final void clearOrders() {
		// Both lists are cleared together so that positions stay aligned; the adapter is not
		// notified here.
		orderList.clear();
		orderItems.clear();
	}

	/**
	 * Package-level setters for the in-flight flags; note that setSubmitting sets closingOrder.
	 */
	static void setLoading(RepairOrderFragment fragment, boolean loading) {
		fragment.loadingOrders = loading;
	}

	static void setDeleting(RepairOrderFragment fragment, boolean deleting) {
		fragment.deletingOrder = deleting;
	}

	static void setSubmitting(RepairOrderFragment fragment, boolean submitting) {
		fragment.closingOrder = submitting;
	}

	static void setFeedbackSubmitting(RepairOrderFragment fragment, boolean submitting) {
		fragment.submittingFeedback = submitting;
	}

}
