/*
 * Shows the feedback entries of one repair order as a pull-to-refresh list with an optional image
 * per entry, and opens a full-screen preview when an image is clicked. onActivityCreated reads the
 * current user, builds the lists and PhotoGridAdapter, and starts the first load. onRefresh2
 * queries RepairHistoryRecordDetailActivity with FeedbackListCallback, which fills items and calls
 * bindItems and onLoadFinished. A preview click downloads the picture; FeedbackImageCallback
 * decodes it into previewBitmap, and ImagePreviewDismissListener recycles it when the dialog
 * closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinevel.maintenanceplatform.activity.RepairHistoryRecordDetailActivity;
import com.valredex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单反馈
 */
public final class RepairFeedbackFragment extends BaseFragment implements View.OnClickListener, XListViewListener {

    private XListView listView;
    private TextView orderNumberText;
    /**
     * emptyView, statusLayout, items, previewBitmap and the screen size are package-visible so the
     * callbacks and the dismiss listener can reach them.
     */
    TextView emptyView;
    private ProgressBar progressBar;
    LinearLayout statusLayout;
    private RepairOrder repairOrder;
    List items;
    private List dataList;
    private BaseListAdapter adapter;
    private UserInfo session;
    private boolean loading = false;
    private Dialog previewDialog;

    private String[] keys = {
            "feedbacks", "operateTime"
    };

    private int[] viewIds = {
            ResourceIds.feedback_text, ResourceIds.operate_time_text
    };
    /**
     * Set only by FeedbackImageCallback and freed by ImagePreviewDismissListener; it is null while
     * no decoded preview exists.
     */
    Bitmap previewBitmap;
    int screenWidth;
    int screenHeight;

    public static Bitmap decodeSampledBitmap(String filename, int reqWidth, int reqHeight) {
        // Read the bounds only, then pick a sample size that fits the requested size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // The larger integer ratio wins. A 4000x3000 file for a 1080x1920 screen gives ratios 3
        // and 1, so 3; an image that already fits keeps 1. BitmapFactory may round the value down
        // to a power of two.
        if (width > reqWidth || height > reqHeight) {
            int widthRatio = width / reqWidth;
            int heightRatio = height / reqHeight;
            inSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filename, options);
    }

    /**
     * Joins the server path, the user's role, the first eight characters of the file name as a
     * folder, and then the full name; for example, "abcdefgh_1.jpg" goes under "abcdefgh/". Names
     * shorter than eight characters throw StringIndexOutOfBoundsException, and session must
     * already be set.
     */
    private String buildImageUrl(String fileName2) {
        StringBuilder url = new StringBuilder();
        url.append("http://repair-server.example:9082/RepairService/orderFeedback/");
        url.append(session.getRole());
        url.append("/");
        url.append(fileName2.substring(0, 8));
        url.append("/");
        url.append(fileName2);
        return url.toString();
    }

    public final void bindItems() {
        dataList.clear();

        for (int i = 0; i < items.size(); i++) {
            Feedback feedback = (Feedback) items.get(i);
            Map map = new HashMap();

            map.put(keys[0], feedback.feedbacks);
            map.put(keys[1], feedback.createTime);

            String image = null;
            // A blank picture name stores an empty image string, so buildImageUrl is never called
            // with it.
            if (AppUtils.isBlank((String) feedback.picture)) {
                image = "";
            } else {
                image = buildImageUrl(feedback.picture);
            }
            map.put("image", image);
            dataList.add(map);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(ResourceIds.repair_feedback_fragment, null);

        listView = (XListView) view.findViewById(ResourceIds.list_view);
        orderNumberText = (TextView) view.findViewById(ResourceIds.order_number_text);
        emptyView = (TextView) view.findViewById(ResourceIds.empty_text);
        progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_bar);
        statusLayout = (LinearLayout) view.findViewById(ResourceIds.status_layout);

        return view;
    }

    public void showOnly(View view) {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // session must be loaded before the first load, because bindItems builds image URLs from
        // its role.
        SessionManager localSessionManager = SessionManager.getInstance();
        session = localSessionManager.getCurrentUser();
        items = new ArrayList();
        dataList = new ArrayList();
        repairOrder = ((RepairHistoryRecordDetailActivity) t).getRepairOrder();
        orderNumberText.setText("维修订单号：" + repairOrder.getId());
        adapter = new PhotoGridAdapter(t, dataList, ResourceIds.repair_feedback_list_item, keys, viewIds,
                this);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        // The first load starts before the pull listener is attached.
        onRefresh2();
        listView.setXListViewListener(this);

    }

    @Override
    public void onRefresh2() {
        // The loading flag drops pulls while a query runs; onLoadFinished resets it.
        if (loading)
            return;
        loading = true;
        ((RepairHistoryRecordDetailActivity) t).queryOrderFeedbackList(new FeedbackListCallback(this));

    }

    @Override
    public void onLoadMore2() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clicked view's tag must hold the item's index as an Integer. That index selects the
        // Feedback whose picture is previewed.
        if (id == ResourceIds.feedback_image) {
            int position = (Integer) v.getTag();
            Feedback item = (Feedback) items.get(position);
            String picName = item.picture;

            Display display = t.getWindowManager().getDefaultDisplay();
            // The screen size is stored on the fragment because FeedbackImageCallback decodes to
            // it when the download finishes.
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();

            previewDialog = new Dialog(t, ResourceIds.Dialog_Fullscreen);
            View previewView = View.inflate(t.getApplicationContext(), ResourceIds.image_preview, null);
            ImageView previewImageView = (ImageView) previewView.findViewById(ResourceIds.preview_image);
            String savePath = Environment.getExternalStorageDirectory() + RepairImagePaths.repairImagePath;
            String reqUrl = buildImageUrl(picName);
            // When the download finishes, FeedbackImageCallback draws the result into this
            // dialog's image view.
            new FileDownloader2().download(reqUrl, savePath, UrlUtils.getFileName(picName),
                    new FeedbackImageCallback(this, previewImageView));
            previewDialog.setContentView(previewView);
            previewDialog.show();
            DialogInterface.OnDismissListener listener = new ImagePreviewDismissListener(this);
            previewDialog.setOnDismissListener(listener);
            // The window is sized after show. On a 1920-pixel-high screen its height becomes 1824
            // and its width stays the full screen width.
            WindowManager.LayoutParams params = previewDialog.getWindow().getAttributes();
            params.width = screenWidth;
            params.height = (int) (screenHeight * 0.95);
            previewDialog.getWindow().setAttributes(params);
        }
    }

    public void onLoadFinished() {
        loading = false;
        listView.stopRefresh();
    }

}
