/*
 * Edits one PreventMode through two 24-hour TimePickers and seven weekday toggles that build a
 * bitmask. When started with HAS_PREVENT true it edits the passed PREVENT object, otherwise it
 * creates a new one. Confirm returns the object under "PREVENT" with result 20 for an edit or 10
 * for a new one, and SettingPreventMode handles both. Confirm is refused with a toast while no day
 * is selected.
 */
package com.prinevel.accessplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import unnamed.Logger;
import unnamed.PreventMode;
import unnamed.ResourceIds;
import unnamed.ToastUtil2;

@SuppressWarnings("deprecation")
public class SettingPreventModeTime extends BaseActivity implements View.OnClickListener {
    private Button confirmButton;
    private Button cancelButton;

    private TimePicker startTimePicker;
    private TimePicker endTimePicker;

    private TextView[] dayViews;
    /**
     * dayIds and dayBits are parallel: the view at index i toggles bit dayBits[i], starting with
     * Sunday = 1.
     */
    private int[] dayIds= new int[] { ResourceIds.sundayText,
            ResourceIds.mondayText, ResourceIds.tuesdayText, ResourceIds.wednesdayText, ResourceIds.thursdayText,
            ResourceIds.fridayText, ResourceIds.saturdayText };
    
    private int[] dayBits = new int[] { 1, 2, 4, 8, 16, 32, 64 };

    /**
     * Weekday bitmask, for example Monday and Wednesday give 2 | 8 = 10.
     */
    private int selectedDays = 0;
    private PreventMode preventMode;

    @Override
    protected final void hideTitleBar() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIds.preventModeTimeLayout);

        startTimePicker = (TimePicker) this.findViewById(ResourceIds.beginTimePicker);
        endTimePicker = (TimePicker) this.findViewById(ResourceIds.endTimePicker);


        startTimePicker.setIs24HourView(true);
        endTimePicker.setIs24HourView(true);

        confirmButton = (Button) this.findViewById(ResourceIds.confirmButton);
        cancelButton = (Button) this.findViewById(ResourceIds.cancelButton);

        Intent intent = getIntent();
        boolean hasPrevent = intent.getBooleanExtra("HAS_PREVENT", false);
        // HAS_PREVENT true requires a PREVENT extra, since toString is called on it right away.
        if (hasPrevent) {
            preventMode = (PreventMode) intent
                    .getSerializableExtra("PREVENT");

            Logger.create("SettingPreventModeTime", "SettingPreventModeTime"
                    + " - preventMode_toString : " + preventMode.toString())
                    .print();
        }
        selectedDays = preventMode == null ? 0 : preventMode.getWeekCycle();

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        dayViews = new TextView[dayIds.length];
        for (int i = 0; i < dayViews.length; i++) {
            dayViews[i] = (TextView) this.findViewById(dayIds[i]);
            // The tag carries the index i that onClick uses to find the view and its bit.
            dayViews[i].setTag(i);
            dayViews[i].setOnClickListener(this);
            // A day shows as selected only when its bit is set in selectedDays.
            dayViews[i]
                    .setBackgroundResource((selectedDays & dayBits[i]) != dayBits[i] ? ResourceIds.dayUnselected
                            : ResourceIds.daySelected);
        }

        // For a new mode the pickers keep their default times.
        if (preventMode != null) {
            startTimePicker.setCurrentHour(preventMode.getBeginHour());
            startTimePicker.setCurrentMinute(preventMode
                    .getBeginMinute());

            endTimePicker.setCurrentHour(preventMode.getEndHour());
            endTimePicker.setCurrentMinute(preventMode.getEndMinute());
        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.confirmButton) {
            // An edit changes the passed object in place rather than a copy.
            PreventMode prevent = preventMode == null ? new PreventMode()
                    : preventMode;

            if (selectedDays != 0) {
                prevent.setBeginHour(startTimePicker.getCurrentHour());
                prevent.setBeginMinute(startTimePicker.getCurrentMinute());
                prevent.setEndHour(endTimePicker.getCurrentHour());
                prevent.setEndMinute(endTimePicker.getCurrentMinute());
                prevent.setWeekCycle(selectedDays);

                Intent intent = new Intent();
                intent.putExtra("PREVENT", prevent);
                // 10 marks a new mode and 20 an edit, matching the cases in
                // SettingPreventMode.onActivityResult.
                setResult(preventMode == null ? 10 : 20, intent);
                this.finish();
            } else {
                ToastUtil2.makeText(
                        this.getApplicationContext(), "没有选择星期几！")
                        .show();
            }
        } else if (id == ResourceIds.cancelButton) {
            this.finish();
        } else {
            // Any other click comes from a day view, whose Integer tag was set in onCreate.
            int index = (Integer) v.getTag();
            System.out.println("tag-->" + index);
            Logger.create("SettingPreventModeTime", "SettingPreventModeTime"
                    + " - view tag description : " + index).print();
            // XOR toggles one day, for example selectedDays 10 with Wednesday (index 3, bit 8)
            // clicked becomes 2.
            selectedDays = selectedDays ^ dayBits[index];
            dayViews[index].setBackgroundResource((selectedDays & dayBits[index]) == dayBits[index] ? ResourceIds.daySelected
                    : ResourceIds.dayUnselected);
        }
    }

}
