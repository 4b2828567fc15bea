/*
 * Shows visit records read from record.txt in the app directory. onCreate shows a loading dialog
 * and starts RecordDownloadRunnable on a new thread. loadRecords and refreshRecords turn the
 * sorted entries into maps holding a formatted time, two photo paths and an optional audio path,
 * which VisitRecordAdapter displays. Tapping a photo opens PhotoViewActivity, and tapping an audio
 * icon plays the clip through one shared MediaPlayer. Pull-to-refresh starts RecordDownloadTask,
 * guarded by the refreshing flag, and results reach VisitingRecordsMessageHandler as message
 * codes: 18 for no records and 20 when playback starts.
 */
package com.prinevel.accessplatform.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valredex.view.XListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.FinishClickListener;
import unnamed.LocalImageStore;
import unnamed.RecordDownloadRunnable;
import unnamed.RecordDownloadTask;
import unnamed.ResourceIds;
import unnamed.SortableItem;
import unnamed.VisitRecordAdapter;
import unnamed.VisitingRecordsMessageHandler;
import unnamed.XListViewListener;

/**
 * 访问记录列表
 * @function 查看图片和播放音频
 */
public class VisitingRecordsActivity extends BaseActivity implements
		View.OnClickListener, XListViewListener {

	/** 本地图片缓存类 */
	private LocalImageStore storage;

	/** 记录文件夹路径 */
	private String recordDir;

	/** 访问记录数据 */
	private ArrayList records = new ArrayList();

	/** 加载对话框 */
	private Dialog loadingDialog;

	private TextView titleView;
	private XListView recordList;

	private LinearLayout backButton;
	/** 适配器 */
	private VisitRecordAdapter adapter;
	/** 当前播放语音的按钮 */
	private ImageView currentAudioIcon;
	/** 放音 */
	private MediaPlayer audioPlayer;
	/** 下拉 */
	private boolean refreshing;// 是刷新

	/**
	 * VisitingRecordsMessageHandler processes the messages sent by loadRecords and onClick, and by
	 * helpers that reach this handler through getHandler.
	 */
	private Handler handler = new Handler(new VisitingRecordsMessageHandler(this));

	public static String getRecordDir(VisitingRecordsActivity activity) {
		return activity.recordDir;
	}

	public static void setRefreshing(VisitingRecordsActivity activity, boolean refreshing) {
		activity.refreshing = false;
	}

	public static Handler getHandler(VisitingRecordsActivity activity) {
		return activity.handler;
	}

	public static Dialog getLoadingDialog(VisitingRecordsActivity activity) {
		return activity.loadingDialog;
	}

	public static TextView getTitleView(VisitingRecordsActivity activity) {
		return activity.titleView;
	}

	public static XListView getRecordList(VisitingRecordsActivity activity) {
		return activity.recordList;
	}

	/**
	 * 读取记录文件 初始化列表 无记录时发送消息18
	 * */
	public static void loadRecords(VisitingRecordsActivity activity) {
		// A missing file and a file with no entries both send message 18 and leave records and the
		// adapter untouched. Otherwise records is rebuilt and a new adapter is set, replacing any
		// earlier one.
		Message msg = activity.handler.obtainMessage();
		if (activity.storage.fileExists("record.txt")) {
			ArrayList list = AppUtils.readRecords(activity.recordDir + "/record.txt");
			// The order comes from SortableItem's natural ordering.
			Collections.sort(list);
			if (list.size() > 0) {
				activity.records.clear();
				for (int i = 0; i < list.size(); i++) {
					Map map = new HashMap();
					SortableItem item = (SortableItem) list.get(i);
					map.put("visitTime", formatVisitTime(item.getVisitTime()));
					map.put("firstPhotoPath", item.getFirstPhotoPath());
					map.put("secondPhotoPath", item.getSecondPhotoPath());
					// audioPath is added only for a non-empty path, so a missing key marks a
					// record without audio.
					if (item.getAudioPath() != null && !"".equals(item.getAudioPath())) {
						map.put("audioPath", item.getAudioPath());
					}
					activity.records.add(map);
				}
				activity.adapter = new VisitRecordAdapter(activity, activity.records, activity, activity.recordList);
				activity.recordList.setAdapter(activity.adapter);
				return;
			}
			msg.what = 18;
			activity.handler.sendMessage(msg);
		} else {
			msg.what = 18;
			activity.handler.sendMessage(msg);
		}
	}

	/**
	 * 记录增加时重新读取并刷新列表
	 * */
	public static void refreshRecords(VisitingRecordsActivity activity) {
		// The list is rebuilt only when the file now holds more entries than the list shows. An
		// equal or smaller count, or a missing file, changes nothing and sends no message. An
		// existing adapter is kept and notified, since it holds the same records list that was
		// refilled.
		if (activity.storage.fileExists("record.txt")) {
			ArrayList list = AppUtils.readRecords(activity.recordDir + "/record.txt");
			if (list.size() > activity.records.size()) {
				Collections.sort(list);
				activity.records.clear();
				for (int i = 0; i < list.size(); i++) {
					Map map = new HashMap();
					SortableItem item = (SortableItem) list.get(i);
					map.put("visitTime", formatVisitTime(item.getVisitTime()));
					map.put("firstPhotoPath", item.getFirstPhotoPath());
					map.put("secondPhotoPath", item.getSecondPhotoPath());
					if (item.getAudioPath() != null && !"".equals(item.getAudioPath())) {
						map.put("audioPath", item.getAudioPath());
					}
					activity.records.add(map);
				}
				if (activity.adapter == null) {
					activity.adapter = new VisitRecordAdapter(activity, activity.records, activity, activity.recordList);
					activity.recordList.setAdapter(activity.adapter);
				}
				activity.adapter.setRefreshed(true);
				activity.adapter.notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * 设置无标题
	 * */
	@Override
	protected final void hideTitleBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 初始化界面
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.activityVisitingRecords);
		titleView = (TextView) findViewById(ResourceIds.tvTitle);
		recordList = (XListView) findViewById(ResourceIds.lvRecords);
		backButton = (LinearLayout) findViewById(ResourceIds.llBack);
		backButton.setOnClickListener(new FinishClickListener(this));
		recordList.setXListViewListener(this);
		recordList.setPullRefreshEnable(true);
		recordList.setPullLoadEnable(false);
		// recordDir must be set before the loading thread starts, because loadRecords reads it.
		storage = new LocalImageStore();
		recordDir = LocalImageStore.getAppDir();
		// One MediaPlayer is reused for every clip and released in onDestroy.
		audioPlayer = new MediaPlayer();
		loadingDialog = AppUtils.showLoadingDialog(this, "请稍等", false);
		new Thread(loadRecordsTask).start();
	}

	/**初始化数据 */
	private Runnable loadRecordsTask = new RecordDownloadRunnable(this);

	/**
	 * 对按钮点击事件进行控制
	 * */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.ivPhoto) {// 查看大图
			ImageView photoView = (ImageView) v
					.findViewById(ResourceIds.ivPhoto);
			// The row position is stored as a view tag and is used as the index into records.
			int position = (Integer) photoView.getTag(ResourceIds.tagPhotoPosition);
			Map map = (Map) records.get(position);
			String photoPathOne = String.valueOf(map
					.get("firstPhotoPath"));
			String photoPathTwo = String.valueOf(map
					.get("secondPhotoPath"));
			// The viewer opens only when the first photo file exists; the second path is passed
			// without a check.
			if (storage.fileExists(LocalImageStore
					.sanitizeName(photoPathOne))) {
				Intent intent = new Intent(VisitingRecordsActivity.this,
						PhotoViewActivity.class);
				intent.putExtra("firstPhotoPath",
						LocalImageStore.sanitizeName(photoPathOne));
				intent.putExtra("secondPhotoPath",
						LocalImageStore.sanitizeName(photoPathTwo));
				startActivity(intent);
			}

		} else if (id == ResourceIds.ivAudio) {// 点击播放按钮
			currentAudioIcon = (ImageView) v
					.findViewById(ResourceIds.ivAudio);
			Object position0 = currentAudioIcon
					.getTag(ResourceIds.tagAudioPosition);
			if (position0 == null) {// 播放按钮无数据
				return;
			}
			int position = (Integer) position0;
			Map map = (Map) records.get(position);
			String audioPath = String.valueOf(map.get("audioPath"));
			if (audioPath == null || "".equals(audioPath)) {
				return;
			}
			String realPath = LocalImageStore.getAppDir();
			FileInputStream fis = null;
			try {
				// Non-word characters are stripped from the stored path before it is joined to the
				// app directory: a/b-c.amr becomes abcamr.
				File file = new File(realPath + File.separator
						+ audioPath.replaceAll("[^\\w]", ""));
				fis = new FileInputStream(file);
				// reset returns the shared player to its idle state, so a new source can be set
				// even when an earlier clip is loaded or playing.
				audioPlayer.reset();
				audioPlayer.setDataSource(fis.getFD());
				audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				audioPlayer.setLooping(false);
				audioPlayer.prepare();
				audioPlayer.start();
				// 通知开始播放
				Message msg2 = handler.obtainMessage();
				msg2.what = 20;
				handler.sendMessage(msg2);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 拦截回退键
	 * */
	@Override
	public void onBackPressed() {
		// Back is ignored while a clip is playing.
		if (!audioPlayer.isPlaying()) {
			VisitingRecordsActivity.this.finish();
		}
	}

	/**
	 * 下拉刷新
	 * */
	@Override
	public final void onRefresh2() {
		Log.i(VisitingRecordsActivity.this.getClass().getSimpleName(),
				"-----onRefresh()----");

		// refreshing blocks overlapping refresh tasks until setRefreshing clears it.
		if (!refreshing) {
			refreshing = true;
			new RecordDownloadTask(this).execute();
		}
	}

	/**
	 * 上拉加载
	 * */
	@Override
	public final void onLoadMore2() {
		// onCreate disables load-more, so this callback only logs.
		Log.i(VisitingRecordsActivity.this.getClass().getSimpleName(),
				"-----onLoadMore()----");
	}

	/**
	 * 活动销毁
	 * */
	@Override
	protected void onDestroy() {
		if (adapter != null) {
			adapter.cancelLoading();
		}
		if (audioPlayer != null) {
			audioPlayer.release();
		}
		// storage.clearOldFiles(15) runs on every destroy, before the base class teardown.
		storage.clearOldFiles(15);
		super.onDestroy();
	}

	/**
	 *  由时间戳格式化为界面显示的时间
	 * @param time 格式化前时间戳 yyyyMMddHHmmss开头
	 * @return 格式化后的时间 yyyy-MM-dd HH:mm:ss
	 * */
	private static String formatVisitTime(String time) {
		// Takes the first 14 characters as year (0-3), month (4-5), day (6-7), hour (8-9), minute
		// (10-11) and second (12-13), joined with separators. Any later characters are ignored,
		// and a shorter string throws StringIndexOutOfBoundsException.
		StringBuilder buffer = new StringBuilder();
		buffer.append(time.substring(0, 4)).append("-");
		buffer.append(time.substring(4, 6)).append("-");
		buffer.append(time.substring(6, 8)).append(" ");
		buffer.append(time.substring(8, 10)).append(":");
		buffer.append(time.substring(10, 12)).append(":");
		buffer.append(time.substring(12, 14));
		return buffer.toString();
	}
}
