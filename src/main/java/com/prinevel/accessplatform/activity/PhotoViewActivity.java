/*
 * Shows up to two photos from the app's local image directory in a two-page ViewPager with a row
 * of indicator dots. File names come from the intent, and each file is decoded downsampled; a
 * photo that is missing or fails to decode is skipped. A disabled dot marks the page on screen,
 * and both swiping and tapping a dot move it through setSelectedPage. The decoded bitmaps are
 * recycled in onDestroy.
 */
package com.prinevel.accessplatform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocalImageStore;
import unnamed.OnPageChangeListener;
import unnamed.PhotoCloseListener;
import unnamed.PhotoPagerAdapter;
import unnamed.ResourceIds;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener, OnPageChangeListener {
	
	private LinearLayout backButton;
	private ViewPager photoPager;
	private LinearLayout indicatorLayout;
	private LocalImageStore imageUtils;
	
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * Holds only the photos that decoded, so it can be shorter than pageViews, which always has
	 * two pages.
	 */
	private List bitmaps;
	private List pageViews;
	/**
	 * One dot per page; a disabled dot marks the page on screen.
	 */
	private ImageView[] indicatorDots;
	private int currentPage;
	
	public static List getPageViews(PhotoViewActivity activity) {
		return activity.pageViews;
	}
	
	@Override
	protected final void hideTitleBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	public void onClick(View view) {
		// Tags are the Integer indices set in getManager.
		int pageIndex = (Integer)view.getTag();
		if (pageIndex >= 0 && pageIndex < pageViews.size()) {
			photoPager.setCurrentItem(pageIndex);
		}
		// When setCurrentItem has already reported the page through onPageSelected, this call
		// finds currentPage equal and returns.
		setSelectedPage(pageIndex);
	}
	
	@Override
	public final void onPageScrollStateChanged(int arg0) { }
	@Override
	public final void onPageScrolled(int arg0, float arg1) { }

	@Override
	public final void onPageSelected(int arg0) {
		setSelectedPage(arg0);
	}
	
	private void getManager() {
		// Uses the first pageViews.size() children of indicatorLayout as dots, tagging each with
		// its index; page 0 starts selected.
		indicatorDots = new ImageView[pageViews.size()];
		
		for (int i = 0; i < pageViews.size(); i++) {
			indicatorDots[i] = (ImageView)indicatorLayout.getChildAt(i);
			indicatorDots[i].setEnabled(true);
			indicatorDots[i].setOnClickListener(this);
			indicatorDots[i].setTag(Integer.valueOf(i));
		}
		
		currentPage = 0;
		indicatorDots[currentPage].setEnabled(false);
	}
	
	private void setSelectedPage(int position) {
		// Ignores indices outside the pages and the page already shown.
		if (position < 0 || position > pageViews.size() - 1 || currentPage == position) {
			return;
		}
		
		// Moves the disabled state from the old dot to the new one.
		indicatorDots[position].setEnabled(false);
		indicatorDots[currentPage].setEnabled(true);
		
		currentPage = position;
	}
	
	/** 在activity创建的时候会调用这个方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceIds.layout_photo_view);
		
		this.findViewById(ResourceIds.photo_progress_bar);
		
		backButton = (LinearLayout)this.findViewById(ResourceIds.back_button);
		photoPager = (ViewPager)this.findViewById(ResourceIds.photo_pager);
		indicatorLayout = (LinearLayout)this.findViewById(ResourceIds.indicator_layout);
		imageUtils = new LocalImageStore();
		
		bitmaps = new ArrayList();
		
		Intent intent = getIntent();
		String firstPhotoPath = intent.getStringExtra("firstPhotoPath");
		String secondPhotoPath = intent.getStringExtra("secondPhotoPath");
		
		// A missing or empty path, or a failed decode, leaves that photo out.
		if (firstPhotoPath != null && !"".equals(firstPhotoPath)) {
			Bitmap bitmap = loadBitmap(firstPhotoPath);
			if (bitmap != null) {
				bitmaps.add(bitmap);
			}
		}
		
		if (secondPhotoPath != null && !"".equals(secondPhotoPath)) {
			Bitmap bitmap = loadBitmap(secondPhotoPath);
			if (bitmap != null) {
				bitmaps.add(bitmap);
			}
		}

		backButton.setOnClickListener(new PhotoCloseListener(this));
		
		pageViews = new ArrayList();
		View firstView = LayoutInflater.from(this).inflate(ResourceIds.layout_photo_page_first, null);
		View secondView = LayoutInflater.from(this).inflate(ResourceIds.layout_photo_page_second, null);
		pageViews.add(firstView);
		pageViews.add(secondView);
		
		pagerAdapter = new PhotoPagerAdapter(this, pageViews, bitmaps);
		photoPager.setAdapter(pagerAdapter);
		photoPager.setOnPageChangeListener(this);
		
		// Dots are wired after the adapter is set, with page 0 marked.
		getManager();
	}
	
	@Override
	protected void onDestroy() {
		// Every bitmap not yet recycled is freed before the base class teardown; System.gc then
		// asks for a collection.
		if (bitmaps != null && bitmaps.size() != 0) {
			for (int i = 0; i < bitmaps.size(); i++) {
				Bitmap bitmap = (Bitmap) bitmaps.get(i);
				if (bitmap != null && !bitmap.isRecycled()){
					bitmap.recycle();
				}
			}
			System.gc();
		}
		super.onDestroy();
	}
	
	/**
	 * Decodes a file from the app's image directory in two passes. The first reads only the
	 * bounds, which LocalImageStore.calculateSampleSize uses with a 1080 by 720 target. Example: a
	 * 4000 by 3000 photo with a sample size of 4 decodes to 1000 by 750, about 1.5 MB in RGB_565
	 * at two bytes per pixel.
	 */
	private Bitmap loadBitmap(String filename) {
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			String path = LocalImageStore.getAppDir() + File.separator + filename;
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			
			options.inSampleSize = LocalImageStore.calculateSampleSize(options, 1080, 720);
			
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			// The second pass decodes through the stream's file descriptor; any exception is
			// printed and null returned, and finally closes the stream either way.
			fis = new FileInputStream(path);
			bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
