/*
 * Abstract view holder whose bindViews looks up a fixed set of child views in an inflated layout.
 * It keeps the title, header, content, root and container views for subclasses. It gives the
 * header area a white background with black text at a shared default size. The DialogController
 * methods createState and getLayoutId are final and return null and 0.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseViewHolder implements DialogController {
    protected TextView titleView;
    protected LinearLayout headerLayout;
    protected LinearLayout contentLayout;
    protected View rootView;
    protected RelativeLayout containerLayout;

    private TextView leftTextView;
    private TextView rightTextView;

    @Override
    public final BaseViewHolder createState() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    public final void bindViews(final View v) {
        rootView = v.findViewById(ResourceIds.holderRoot);
        v.findViewById(ResourceIds.leftIcon);
        leftTextView = (TextView)v.findViewById(ResourceIds.leftText);
        v.findViewById(ResourceIds.titleIcon);
        titleView = (TextView)v.findViewById(ResourceIds.titleText);
        v.findViewById(ResourceIds.rightIcon);
        rightTextView = (TextView)v.findViewById(ResourceIds.rightText);
        headerLayout = (LinearLayout)v.findViewById(ResourceIds.headerLayout);
        v.findViewById(ResourceIds.middleLayout);
        contentLayout = (LinearLayout)v.findViewById(ResourceIds.contentLayout);
        // The container is the header's direct parent and must be a RelativeLayout, or this cast
        // throws. A layout lacking headerLayout fails here with a NullPointerException.
        containerLayout = (RelativeLayout)headerLayout.getParent();
        containerLayout.setBackgroundColor(DisplayConstants.colorWhite);
        int colorBlack = DisplayConstants.colorBlack;
        leftTextView.setTextColor(colorBlack);
        titleView.setTextColor(colorBlack);
        rightTextView.setTextColor(colorBlack);
        // TextView.setTextSize(float) reads the value as scaled pixels (sp).
        int defaultTextSize = DisplayConstants.defaultTextSize;
        leftTextView.setTextSize(defaultTextSize);
        titleView.setTextSize(defaultTextSize);
        rightTextView.setTextSize(defaultTextSize);
    }
}
