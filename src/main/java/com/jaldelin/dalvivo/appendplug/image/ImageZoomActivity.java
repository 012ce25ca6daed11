/*
 * Full-screen image viewer that pages through a list of ImageZoomBean, taken from the launching
 * intent as a parcelable array list, with a page indicator below it. onCreate reads the extras
 * before initViews wires the adapter, the indicator and the optional AR walking button, because
 * initViews needs both values. A tap on any image closes the screen, with the shared-element exit
 * on Lollipop and later. When a BaiduArNavBean extra is present the button is shown, and a tap
 * passes its start and end points to the Baidu Map app's AR walking navigation.
 */
package com.jaldelin.dalvivo.appendplug.image;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.dalvivo.framework.android.util.Constants;
import com.dalvivo.framework.android.util.DialogUtil;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseStatisticsActivity;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.List;

public class ImageZoomActivity extends BaseStatisticsActivity {

    @BindView(R.id.image_zoom_viewpage)
    ViewPager imageZoomViewpage;
    @BindView(R.id.page_indicator_view)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.baidu_ar_nav)
    TextView baiduArNav;

    private List<ImageZoomBean> imageList;
    private ImagePagerAdapter pagerAdapter;
    //启动百度地图ar步行模式
    private BaiduArNavBean navBean;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras that include this list, because the adapter's
        // getCount calls size() on it.
        imageList = bundle.getParcelableArrayList(Constants.BUNDLE_DATA);
        // Without this extra navBean stays null, and initViews hides the AR button.
        if (bundle.containsKey(Constants.BUNDLE_DATA_EXT)) {
            navBean = bundle.getParcelable(Constants.BUNDLE_DATA_EXT);
        }
        initViews();
    }

    private void initViews() {
        // With overlap turned off, this window's enter and return transitions wait for the other
        // side's transition instead of running at the same time.
        if (ColorUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setAllowEnterTransitionOverlap(false);
            getWindow().setAllowReturnTransitionOverlap(false);
        }
        // The anonymous subclass fills the adapter's tap hook so that tapping any image closes the
        // viewer. finishAfterTransition plays the reverse shared-element animation where the API
        // exists.
        pagerAdapter = new ImagePagerAdapter(this, imageList) {
            @Override public void onItemClick(ImageZoomBean item) {
                if (ColorUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        };
        imageZoomViewpage.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so neighbouring images
        // stay loaded while the user swipes.
        imageZoomViewpage.setOffscreenPageLimit(3);
        pageIndicatorView.setViewPager(imageZoomViewpage);
        pageIndicatorView.setAnimationType(AnimationType.SLIDE);
        baiduArNav.setVisibility(null == navBean ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.baidu_ar_nav})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baidu_ar_nav:
                // This is only reachable while the button is visible, which requires a non-null
                // navBean. If the map app is not installed, a toast asks the user to install it.
                if (ColorUtils.isBaiduMapAvilible(this)) {
                    startWalkingNaviAR(navBean);
                } else {
                    DialogUtil2.showToast(this, "请安装百度地图后再试");
                }
                break;
        }
    }

    /**
     * 启动百度地图ar步行模式
     */
    public void startWalkingNaviAR(BaiduArNavBean navBean) {
        //百度ar步行模式
        NaviParaOption para = new NaviParaOption().startPoint(navBean.getStartLocation()).
                endPoint(navBean.getEndLocation()).startName(navBean.getStartName()).
                endName(navBean.getEndName());

        try {
            // Throws when the installed map app cannot run AR walking navigation; the dialog then
            // says the app is missing or too old.
            BaiduMapNavigation.openBaiduMapWalkNaviAR(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            DialogUtil.creatBaseDialog(this, "您尚未安装百度地图app或app版本过低").show();
        }
    }
}
