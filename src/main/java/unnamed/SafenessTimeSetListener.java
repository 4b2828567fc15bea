/*
 * Time-picker listener shared by the three slot labels of the remind screen. It reads which label
 * was tapped from the activity, checks the chosen hour against that slot's window, and on success
 * stores the time as HH:mm:00 text and updates the label; otherwise it shows a toast naming the
 * allowed range.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.safenessbell.HandleSafenessRemindActivity;

public final class SafenessTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private HandleSafenessRemindActivity activity;
	
	// construct
	public SafenessTimeSetListener(HandleSafenessRemindActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		
		// Relies on the activity having recorded the tapped view id before the picker opened; any
		// other id is ignored.
		switch (HandleSafenessRemindActivity.getSelectedTimeId(activity)) {
		//时间段1	
		case R.id.tv_handlesafeness_time1:
			// Slot 1 accepts hours 6 to 11; e.g. 7:05 becomes "07:05:00", while 12:00 is rejected
			// here and belongs to slot 2.
			if(hourOfDay >= 6 && hourOfDay < 12){
				HandleSafenessRemindActivity.setTime1(activity, new StringBuilder(String.valueOf(String.format("%02d",hourOfDay)))
						.append(":")
						.append(String.format("%02d", minute)).append(":00")
						.toString());
				HandleSafenessRemindActivity.getTime1View(activity).setText(activity.getText(R.string.safeness_time1) + HandleSafenessRemindActivity.getTime1(activity));
			}else{
				ToastUtil.show(activity.getApplicationContext(),"选择错误\n时间①选择范围：06-12点",Toast.LENGTH_LONG);
			}
			break;
		//时间段2	
		case R.id.tv_handlesafeness_time2:
			if(hourOfDay >= 12 && hourOfDay < 18){
				HandleSafenessRemindActivity.setTime2(activity, new StringBuilder(String.valueOf(String.format("%02d",hourOfDay)))
						.append(":")
						.append(String.format("%02d", minute)).append(":00")
						.toString());

				HandleSafenessRemindActivity.getTime2View(activity).setText(activity.getText(R.string.safeness_time2) + HandleSafenessRemindActivity.getTime2(activity));
			}else{
				ToastUtil.show(activity.getApplicationContext(),"选择错误\n时间②选择范围：12-18点",Toast.LENGTH_LONG);
			}
			break;
		//时间段3	
		case R.id.tv_handlesafeness_time3:
			// The picker reports hours 0-23, so slot 3 in effect takes 18 to 23; a time before 6
			// fits no slot.
			if(hourOfDay >= 18 && hourOfDay < 24){
				HandleSafenessRemindActivity.setTime3(activity, new StringBuilder(String.valueOf(String.format("%02d",hourOfDay)))
						.append(":")
						.append(String.format("%02d", minute)).append(":00")
						.toString());
				HandleSafenessRemindActivity.getTime3View(activity).setText(activity.getText(R.string.safeness_time3) + HandleSafenessRemindActivity.getTime3(activity));
			}else{
				ToastUtil.show(activity.getApplicationContext(),"选择错误\n时间③选择范围：18-24点",Toast.LENGTH_LONG);
			}
			break;
		default:
			break;
		}
	}
}
