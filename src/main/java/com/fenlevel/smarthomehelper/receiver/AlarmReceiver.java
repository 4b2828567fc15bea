package com.fenlevel.smarthomehelper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlevel.smarthomehelper.safenessbell.SafenessBellActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Logger2;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intent is an Abstract description of an operation to be performed.
		Intent safenessBellIntent = new Intent(context, SafenessBellActivity.class);
		// Starting an activity from a receiver context needs NEW_TASK.
		safenessBellIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// When count is 1, the bell screen only opens if the current time matches safenessTime
		int count = intent.getIntExtra("count",1);
		Logger2.log(getClass(), "count-->" + count);
		
		// The daily alarm is inexact, so it may come late: the bell opens once the current
		// HH:mm:ss has reached safenessTime that day. A broadcast for "08:30:00" delivered at
		// 08:30:01 opens it, one before 08:30:00 opens nothing, and a null safenessTime never does.
		if(count == 1){
			String safenessTime = intent.getStringExtra("safenessTime");
			
			Logger2.log(getClass(), "safenessTime-->" + safenessTime);
			
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
			String curDate = sf.format(new Date());
			if(safenessTime == null || curDate.compareTo(safenessTime) < 0){//还没到闹钟时间
				Logger2.log(getClass(), "当前时间相同与闹钟时间不相符....");
				return;
			}
			
			safenessBellIntent.putExtra("safenessTime", safenessTime);
		}
		
		// count is forwarded on every path. safenessTime is only added when count is 1.
		safenessBellIntent.putExtra("count",count);
		context.startActivity(safenessBellIntent);

	}

}
