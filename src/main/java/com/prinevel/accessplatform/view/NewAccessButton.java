/*
 * Entrance-selection button built by inflating a layout into this RelativeLayout. Styled
 * attributes supply the background, two text colours, the title and two icons, and a small badge
 * shows a count. onTouchEvent handles touches itself: down applies the pressed look, up restores
 * the normal look, hides the badge and calls the stored listener, and cancel only restores.
 * setOnClickListener is overridden to store the listener for that path instead of giving it to
 * View.
 */
package com.prinevel.accessplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DialogUtils;
import unnamed.ResourceIds;
import unnamed.StyleableIds;

/**
 * 出入口选择按钮
 */
public class NewAccessButton extends RelativeLayout {

	private RelativeLayout containerLayout;	// 按钮容器
	private TextView newText;				// 新访问量
	private Button newAccessButton;			// 按钮
	private OnClickListener clickListener;
	private TextView titleView;			// 按钮标题
	private ImageView iconView;			// 按钮图标
	/**
	 * These stay -1 only until the constructor runs; attributes missing from XML become resource 0
	 * or the default colours.
	 */
	private int buttonBackground = -1;	// 图标背景样式
	private int normalTextColor = -1;	// 默认按钮文本颜色
	private int pressedTextColor = -1;	// 点击后按钮文本颜色
	private int normalIconRes = -1;		// 默认按钮图标
	private int pressedIconRes = -1;	// 点击后按钮图标

	public NewAccessButton(Context context) {
		// With null attrs the typed array yields only defaults, so the title is null and both icon
		// and background ids are 0.
		this(context, null);
	}

	public NewAccessButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, ResourceIds.newAccessButtonLayout, this);
		// 按钮容器
		containerLayout = (RelativeLayout) view.findViewById(ResourceIds.accessButtonContainer);
		// 按钮
		newAccessButton = (Button) view.findViewById(ResourceIds.accessButton);
		// 按钮标题
		titleView = (TextView) view.findViewById(ResourceIds.accessButtonTitle);
		// 新访问量
		newText = (TextView) view.findViewById(ResourceIds.accessButtonNewText);
		// 按钮图标
		iconView = (ImageView) view.findViewById(ResourceIds.accessButtonIcon);
		// 自定义属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.new_access_button, 0, 0);
		// 设置默认按钮背景样式
		buttonBackground = typedArray.getResourceId(0, 0);
		// 设置默认出入口按钮文字颜色
		normalTextColor = typedArray.getColor(1, getResources().getColor(ResourceIds.accessButtonTextColor));
		// 设置选中出入口按钮文字颜色
		pressedTextColor = typedArray.getColor(2, getResources().getColor(ResourceIds.accessButtonBackgroundColor));
		// 默认按钮图标
		normalIconRes = typedArray.getResourceId(5, 0);
		// 点击后按钮图标
		pressedIconRes = typedArray.getResourceId(6, 0);
		// Index 3 holds the title, and index 4 is not read.
		CharSequence title = typedArray.getString(3);
		titleView.setText(title);
		// 设置文字颜色
		titleView.setTextColor(normalTextColor);
		// 设置背景
		newAccessButton.setBackgroundResource(buttonBackground);
		// 设置图标
		iconView.setBackgroundResource(normalIconRes);
		// 设置容器背景色
		containerLayout.setBackgroundColor(getResources().getColor(ResourceIds.accessButtonBackgroundColor));
		// The typed array is recycled after the last read and must not be used afterwards.
		typedArray.recycle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only down, up and cancel change the look; moves and other actions fall through.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			titleView.setTextColor(pressedTextColor);
			iconView.setBackgroundResource(pressedIconRes);
			containerLayout.setBackgroundColor(getResources().getColor(ResourceIds.accessButtonPressedColor));
			break;
		case MotionEvent.ACTION_UP:
			titleView.setTextColor(normalTextColor);
			iconView.setBackgroundResource(normalIconRes);
			containerLayout.setBackgroundColor(getResources().getColor(ResourceIds.accessButtonBackgroundColor));
			if(newText.getVisibility() == VISIBLE) {
				// Opening this entry clears its badge until setNewText shows it again.
				newText.setVisibility(GONE);
			}
			if (clickListener != null)
				clickListener.onClick(this);
			break;
		case MotionEvent.ACTION_CANCEL:
			titleView.setTextColor(normalTextColor);
			iconView.setBackgroundResource(normalIconRes);
			containerLayout.setBackgroundColor(getResources().getColor(ResourceIds.accessButtonBackgroundColor));
			break;
		}
		// Returning true for every event keeps this view as the gesture target, so UP and CANCEL
		// reach it after DOWN.
		return true;
	}

	/**
	 * (显示或隐藏)按钮左上角提示数值
	 * @param text 要显示的内容
	 */
	public void setNewText(String text) {
		// Null, empty, or non-numeric text as judged by DialogUtils.isNumeric hides the badge.
		if (text == null || "".equals(text) || !DialogUtils.isNumeric(text)) {
			newText.setVisibility(View.GONE);
		}else {
			// Counts above 999 are capped for display, so "1500" shows as "999" while "42" shows
			// as is.
			if(Integer.parseInt(text) > 999) {
				newText.setText("999");
			} else {
				newText.setText(text);
			}
			newText.setVisibility(View.VISIBLE);
			// The badge colour is set again each time the badge is shown.
			newText.setBackgroundColor(getResources().getColor(ResourceIds.newTextBackgroundColor));
		}
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		this.clickListener = listener;
	}
}
