package com.prinevel.maintenanceplatform.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;

import java.util.ArrayList;

import unnamed.DialogCloseListener;
import unnamed.DialogItemClickListener;
import unnamed.ParcelableResult;

/**
 * 选择列表对话框：列出"schools"中的名称，点击一行以结果码20返回其位置"position"
 */
public class DialogChoseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_chose);
		((TextView) findViewById(R.id.choseTitle)).setText(getIntent().getStringExtra("title"));
		ArrayList<ParcelableResult> items = getIntent().getParcelableArrayListExtra("schools");
		ArrayList<String> names = new ArrayList<String>();
		for (ParcelableResult item : items) {
			names.add(item.getMessage());
		}
		ListView listView = (ListView) findViewById(R.id.choseList);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new DialogItemClickListener(this));
		findViewById(R.id.choseClose).setOnClickListener(new DialogCloseListener(this));
	}
}
