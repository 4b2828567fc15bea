package com.prinevel.smarthomehelperlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import unnamed.ResourceIds;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutMain);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(ResourceIds.menuMain, menu);
		return true;
	}

}
