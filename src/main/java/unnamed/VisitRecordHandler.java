/*
 * On code 24 it reads the downloaded count from num.txt and compares it with the stored
 * VisitRecordNum (0 if absent). When the count grew, it stores the increase and shows it on the
 * visit button. Returning false lets the Handler's own handleMessage run too.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.prinevel.accessplatform.activity.AccessPlatformActivity;

/**
 * 来访记录下载handler
 */
public final class VisitRecordHandler implements Handler.Callback {
	
	private AccessPlatformActivity activity;
	
	public VisitRecordHandler(AccessPlatformActivity activity2)
	{
		this.activity = activity2;
	}
	
	@Override
    public final boolean handleMessage(Message msg)
	{
		SharedPreferences.Editor editor = AccessPlatformActivity.getPrefs(
				this.activity).edit();
		switch (msg.what)
		{
			case 24:// 下载成功
				// 成功后读取本地文件内的来访记录
				System.out.println("下载成功");
				Logger.log("AccessActivity", "下载来访记录数量文件成功").print();
				int num = AppUtils.readIntFromFile(AccessPlatformActivity.getServerAddress(this.activity)
						+ "/num.txt");
				// 本地数值
				int oldNum = AccessPlatformActivity.getPrefs(this.activity).getInt(
						"VisitRecordNum", 0);
				Logger.log(
						"AccessActivity",
						"num-->" + num + " ; oldNum-->" + oldNum).print();
				// For example, num 12 and oldNum 9 store 3 under vistingRecordRenew and show "3".
				// Equal or lower counts change nothing, and VisitRecordNum itself is not updated
				// here.
				if (num > oldNum)
				{
					editor.putInt("vistingRecordRenew", num - oldNum);
					editor.commit();
				}
				// 和本地比较，是否有增加
				if (num - oldNum > 0)
				{
					AccessPlatformActivity.getVisitButton(this.activity)
							.setNewText((num - oldNum) + "");
				}
				break;
			default:
				break;
		}
		return false;
	}
}
