/*
 * Builds the home tab page: it inflates the layout, sizes the advertisement banner to the screen
 * width in portrait, and routes the clicks of eight tab buttons and two header areas to the host
 * activity. On an orientation change the banner background is swapped between landscape and
 * portrait drawables, and in portrait its height is computed again. Screen width and height are
 * read from the display each time they are needed.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlevel.smarthomehelper.R;
import com.fenlevel.smarthomehelper.view.RatioButton;

/**
 * ClassName: HomeTabFragment<br/>
 */
public final class HomeTabFragment extends BaseFragment {

    /**
     * The tab buttons are kept only so their listeners can be set in onCreateView; their clicks
     * are handled by the host activity.
     */
    private RatioButton noticeTab;
    private RatioButton accessTab;
    private RatioButton securityTab;
    private RatioButton repairTab;
    private RatioButton monitoringTab;
    private RatioButton configurationTab;
    private RatioButton lobbyMonitoringTab;
    private RatioButton moreTab;

    private RelativeLayout sweepLayout;//扫一扫
    private RelativeLayout personalCenterLayout;//个人中心

    /**
     * Banner image whose background and height follow orientation; onConfigurationChanged uses it
     * too, so that callback relies on onCreateView having run first.
     */
    private ImageView adBgImage;
    private int screenWidth;
    private int screenHeight;

    @Override
    public View onCreateView(LayoutInflater inflater) {

        // The sizes read here are only logged; in portrait they are read again below before use.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        System.out.println("--------->" + "screenWidth" + screenWidth);
        System.out.println("--------->" + "screenHeight" + screenHeight);


        View view = View.inflate(activity, R.layout.fragment_main_tab_home,
                null);

        adBgImage = (ImageView) view.findViewById(R.id.homeTab_ad_bg);

        // In landscape the banner keeps the background and height given by the layout.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            adBgImage.setBackgroundResource(R.drawable.ic_ad);
            DisplayMetrics dm_2 = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm_2);
            screenWidth = dm_2.widthPixels;
            screenHeight = dm_2.heightPixels;
            // The cast assumes the banner sits inside a LinearLayout; any other parent makes it
            // throw ClassCastException.
            LinearLayout.LayoutParams lp_4 = (LinearLayout.LayoutParams) adBgImage
                    .getLayoutParams();
            // The height is 200/640 of the width less 50 pixels, with integer division: a
            // 1080-pixel width gives 1080*200/640 = 337, then 337-50 = 287.
            lp_4.height = screenWidth * 200 / 640 - 50;
        }
        noticeTab = (RatioButton) view
                .findViewById(R.id.homeTab_notic);
        // Each listener is the host activity cast to View.OnClickListener, so the host must
        // implement that interface or the cast throws.
        noticeTab.setOnClickListener((View.OnClickListener) activity);

        accessTab = (RatioButton) view
                .findViewById(R.id.homeTab_access);
        accessTab.setOnClickListener((View.OnClickListener) activity);

        securityTab = (RatioButton) view
                .findViewById(R.id.homeTab_security);
        securityTab.setOnClickListener((View.OnClickListener) activity);

        repairTab = (RatioButton) view
                .findViewById(R.id.homeTab_repair);
        repairTab.setOnClickListener((View.OnClickListener) activity);

        monitoringTab = (RatioButton) view
                .findViewById(R.id.homeTab_monitoring);
        monitoringTab.setOnClickListener((View.OnClickListener) activity);

        configurationTab = (RatioButton) view.findViewById(R.id.homeTab_configurationTab);
        configurationTab.setOnClickListener((View.OnClickListener) activity);

        lobbyMonitoringTab = (RatioButton) view.findViewById(R.id.homeTab_lobbyMonitoring);
        lobbyMonitoringTab.setOnClickListener((View.OnClickListener) activity);

        moreTab = (RatioButton) view.findViewById(R.id.homeTab_more);
        moreTab.setOnClickListener((View.OnClickListener) activity);


        sweepLayout = (RelativeLayout) view.findViewById(R.id.homeTab_sweep);//二维码扫描
        sweepLayout.setOnClickListener((View.OnClickListener) activity);

        personalCenterLayout=(RelativeLayout) view.findViewById(R.id.homeTab_personalCenter);//个人中心
        personalCenterLayout.setOnClickListener((View.OnClickListener) activity);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the portrait branch recomputes the banner height; landscape swaps the background
        // and keeps the last height set.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adBgImage
                    .setBackgroundResource(R.drawable.hometab_inner_bg_land);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            adBgImage.setBackgroundResource(R.drawable.hometab_inner_bg);
            DisplayMetrics dm_2 = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm_2);
            screenWidth = dm_2.widthPixels;
            screenHeight = dm_2.heightPixels;
            LinearLayout.LayoutParams lp_4 = (LinearLayout.LayoutParams) adBgImage
                    .getLayoutParams();
            lp_4.height = screenWidth * 200 / 640 - 50;
        }
        super.onConfigurationChanged(newConfig);
    }

}
