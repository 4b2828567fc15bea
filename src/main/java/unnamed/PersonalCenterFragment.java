/*
 * Builds the personal center tab. It inflates the layout, shows the user name from the
 * Application's session, and wires the entry rows, the log-off button and the feedback text to the
 * host activity. Every click goes to the activity, which must implement View.OnClickListener or
 * the casts throw ClassCastException. The activity tells the views apart only by their ids.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.application.Application;

public final class PersonalCenterFragment extends BaseFragment {

    private LinearLayout messageButton;

    private LinearLayout visitRecordButton;

    private LinearLayout propertyButton;

    private LinearLayout compoundsButton;

    private Button logOffButton;

    /**
     * 账號
     */
    private TextView accountContent;

    private TextView feedbackText;

    private Application application;

    /**
     * Inflates with the activity field inherited from BaseFragment, so that field must already be
     * set when this runs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater) {
        View view = View.inflate(activity, R.layout.fragment_main_tab_personalcenter, null);
        application = (Application) activity.getApplication();
        // A session must exist here: a null user fails at getUserName below.
        User user = application.getUserSession();
        // 账号
        accountContent = (TextView) view.findViewById(R.id.account_content);
        accountContent.setText(user.getUserName());
        messageButton = (LinearLayout) view.findViewById(R.id.btn_centerTab_message);
        messageButton.setOnClickListener((View.OnClickListener) activity);
        visitRecordButton = (LinearLayout) view.findViewById(R.id.btn_centerTab_visitRecord);
        visitRecordButton.setOnClickListener((View.OnClickListener) activity);
        propertyButton = (LinearLayout) view.findViewById(R.id.btn_centerTab_property);
        propertyButton.setOnClickListener((View.OnClickListener) activity);
        compoundsButton = (LinearLayout) view.findViewById(R.id.btn_centerTab_compounds);
        compoundsButton.setOnClickListener((View.OnClickListener) activity);
        logOffButton = (Button) view.findViewById(R.id.btn_logOff);
        logOffButton.setOnClickListener((View.OnClickListener) activity);
        feedbackText = (TextView) view.findViewById(R.id.tv_personCenter_feedback);
        feedbackText.setOnClickListener((View.OnClickListener) activity);

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
