package com.prinevel.maintenanceplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 维修平台主菜单的按钮
 */
public class RepairMainButton extends Button {

	public RepairMainButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
