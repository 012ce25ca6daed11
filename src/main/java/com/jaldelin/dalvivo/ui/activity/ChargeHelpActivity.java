/*
 * Walks the user through charging in four swipeable guide pages with a dot indicator, then lets
 * them scan a charging station's QR code and hands the outcome back to the screen that started
 * this one. setContentView builds the pages and dots. initData then fills the second and third
 * pages with images and texts from the launching intent's extras, so it needs those page views to
 * exist first. The scan button checks the camera permission and asks for it under code 4002 when
 * missing. Both paths start QRCaptureActivity under code 3030, and onActivityResult turns that
 * result into this screen's own result.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class ChargeHelpActivity extends BaseActivity {
    private ViewPager guidePages;// 引导页面

    private ArrayList<View> pageViews;// 滑动的页面集合

    private ImageView dotView;// 灰色点

    /**
     * One indicator per page, in page order; onPageSelected indexes it by pager position, so its
     * length must match pageViews.
     */
    private ImageView[] dots;// 装灰色点的数组

    private ViewGroup rootView;// 总的根布局

    private ViewGroup dotContainer;// 灰色点容器

    private LinearLayout bottomBar;// 底部布局

    private ImageView closeIcon;

    private View page1View;// 页面view
    private View page2View;
    private View page3View;
    private View page4View;

    private TextView page1TipText;// 提示
    private TextView page2TipText;
    private TextView page3TipText;

    private ImageView page1Banner;// 图片
    private ImageView page2Banner;
    private ImageView page3Banner;
    private ImageView page4Banner;

    private Button chargeButton;// 扫码充电按钮

    private CheckBox firstChargeCheckBox;// 选择框

    private ImageView closeImage;// 关闭

    /**
     * Filled from the launching intent's extras in initData; the slow values go to page two and
     * the fast values to page three.
     */
    public String slowChargeImg;// 普充图片
    public String fastChargeImg;

    public String step1Desc;// 第一页描述
    public String slowChargeDesc;// 普充描述
    public String fastChargeDesc;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private long lastClickTime = 0L;

    /**
     * Inflates the four pages with no parent so the pager adapter can attach and detach them
     * later, finds the views initData fills, and builds one dot per page. Only then does it
     * install the root layout and wire the pager. The order of pageViews is both the swipe order
     * and the dot order.
     */
    @Override
    public void setContentView() {
        LayoutInflater inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();
        page1View = inflater.inflate(R.layout.charge_help_1, null);
        page2View = inflater.inflate(R.layout.charge_help_2, null);
        page3View = inflater.inflate(R.layout.charge_help_3, null);
        page4View = inflater.inflate(R.layout.charge_help_4, null);

        pageViews.add(page1View);
        pageViews.add(page2View);
        pageViews.add(page3View);
        pageViews.add(page4View);

        dots = new ImageView[pageViews.size()];

        rootView = (ViewGroup) inflater.inflate(R.layout.charge_help, null);
        dotContainer = rootView.findViewById(R.id.viewGroup);
        guidePages = rootView.findViewById(R.id.guidePages);
        page2Banner = page2View.findViewById(R.id.charge_help_banner_2_iv);
        page3Banner = page3View.findViewById(R.id.charge_help_banner_3_iv);
        page4Banner = page4View.findViewById(R.id.charge_help_banner_4_iv);

        page1TipText = page1View.findViewById(R.id.charge_help_1_tip_tv);
        page2TipText = page2View.findViewById(R.id.charge_help_2_tip_tv);
        page3TipText = page3View.findViewById(R.id.charge_help_3_tip_tv);

        firstChargeCheckBox = rootView.findViewById(R.id.charge_help_cb);

        // 根据图片的数量实例化小圆点ImageView
        for (int i = 0; i < pageViews.size(); i++) {
            dotView = new ImageView(this);
            // The size is given in raw pixels, so it is not scaled by screen density.
            dotView.setLayoutParams(new ViewGroup.LayoutParams(32, 16));
            dotView.setPadding(0, 0, 0, 0);
            dots[i] = dotView;

            // The first dot starts in the selected style because the pager opens on page 0;
            // onPageSelected updates the dots after that.
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.guide_round_02);
            } else {
                dots[i].setBackgroundResource(R.drawable.guide_round_01);

            }
            dotContainer.addView(dots[i]);
        }
        // The root becomes the content only after every dot has been added, and the adapter is set
        // after pageViews is complete, because getCount reads its size.
        setContentView(rootView);
        // 设置ViewPager的适配器和监听
        guidePages.setAdapter(new GuidePagerAdapter());
        guidePages.setOnPageChangeListener(new GuidePageChangeListener());
    }

    @Override
    public void findViewById() {

    }

    /**
     * Reads the extras and fills the pages; a missing extra gives null, which leaves that TextView
     * empty and makes Glide show the default banner drawable.
     */
    @Override
    public void initData() {

        fastChargeDesc = getIntent().getStringExtra("fastChargeDesc");
        slowChargeImg = getIntent().getStringExtra("slowChargeImg");
        slowChargeDesc = getIntent().getStringExtra("slowChargeDesc");
        fastChargeImg = getIntent().getStringExtra("fastChargeImg");
        step1Desc = getIntent().getStringExtra("");

        // 显示图片
        Glide.with(this)
                .load(slowChargeImg)
                .placeholder(R.drawable.charge_help_banner_def_bg)
                .error(R.drawable.charge_help_banner_def_bg)
                .into(page2Banner);

        // 显示图片
        Glide.with(this)
                .load(fastChargeImg)
                .placeholder(R.drawable.charge_help_banner_def_bg)
                .error(R.drawable.charge_help_banner_def_bg)
                .into(page3Banner);
        // Page one shows step1Desc, while pages two and three show the slow and fast descriptions
        // that match the images loaded above.
        page1TipText.setText(step1Desc);
        page2TipText.setText(slowChargeDesc);
        page3TipText.setText(fastChargeDesc);
    }

    @Override
    public void initListener() {
    }

    /**
     * Finishes without setting a result, so the caller gets the default cancelled result.
     */
    public void cancel(View view) {
        finish();
    }

    /**
     * Stores the inverse of the checkbox: checked saves PROP_FIRST_CHARGE as false and unchecked
     * saves true. Each tap therefore rewrites the preference to match the box's current state.
     */
    public void chargeHelpCheckbox(View view) {
        if (firstChargeCheckBox.isChecked()) {
            PrefsHelper.putBoolean(this, PrefsHelper.PrefKey.PROP_FIRST_CHARGE, false);
        } else {
            PrefsHelper.putBoolean(this, PrefsHelper.PrefKey.PROP_FIRST_CHARGE, true);
        }
    }

    // 扫码充电按钮
    public void toCharge(View view) {
        // If the camera is already granted, the scanner opens directly. Otherwise the request goes
        // out with code 4002, which permissionCallback checks before opening the same scanner.
        if (AndPermission.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
            // onActivityResult matches code 3030 to read the scan result.
            startActivityForResult(new Intent(this, QRCaptureActivity.class), 3030);
        } else {
            AndPermission.with(this)
                    .requestCode(4002)
                    .permission(new String[]{Manifest.permission.CAMERA})
                    .callback(permissionCallback)
                    .send();
        }
    }

    /**
     * Handles only an OK result for code 3030 with non-null data; anything else leaves this screen
     * open. A missing bundle or result_type 2 reports "charge_fail", and result_type 1 reports the
     * scanned station id, both under the key "result".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码的时候用到的返回数据
        if (resultCode == RESULT_OK) {
            if (requestCode == 3030 && data != null) {
                Bundle bundle = data.getExtras();
                // With no extras there is nothing to read, so failure is reported at once; the
                // early return keeps finish from being called twice.
                if (bundle == null) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "charge_fail");
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String chargeStationId = bundle.getString("result_string");
                    Intent intent = new Intent();
                    intent.putExtra("result", chargeStationId);
                    setResult(RESULT_OK, intent);
                    // 扫码成功
                } else if (bundle.getInt("result_type") == 2) {
                    // 扫码失败
                    Intent intent = new Intent();
                    intent.putExtra("result", "charge_fail");
                    setResult(RESULT_OK, intent);
                }
                // Runs for every result_type, so an unknown type closes the screen without this
                // method setting a result.
                finish();
            }
        }

    }

    /**
     * Handles the answer to the 4002 request made in toCharge; both methods ignore any other code.
     */
    private PermissionListener permissionCallback = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> perms) {
            if (requestCode == 4002) {
                Intent intent = new Intent(ChargeHelpActivity.this, QRCaptureActivity.class);
                startActivityForResult(intent, 3030);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> perms) {
            if (requestCode == 4002) {
                // On denial, a dialog explains that the camera is needed. Its positive button
                // opens this app's system details page, built from the package name, so the user
                // can grant the permission there.
                ToastUtil.createDialog(ChargeHelpActivity.this, "我们需要获取相机权限，否则您将无法正常使用" + getResources().getString(R.string.app_name), "", "")
                        .getBuilder()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Uri uri = Uri.parse("package:" + ChargeHelpActivity.this.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                startActivity(intent);
                            }
                        })
                        .show();

            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 指引页面Adapter
    class GuidePagerAdapter extends PagerAdapter {
        /**
         * Serves the pages already inflated into pageViews instead of creating new ones, so the
         * page count equals the size of that list.
         */
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Only detaches the view; it stays in pageViews and is added back when the pager returns
         * to that position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No pager state is saved, so restoreState has nothing to read.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    // 指引页面更改事件监听器
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Gives the selected page's dot the active style and every other dot the inactive one. For
         * example, position 2 of 4 leaves dots 0, 1 and 3 inactive.
         */
        @Override
        public void onPageSelected(int position) {

            for (int i = 0; i < dots.length; i++) {
                dots[position].setBackgroundResource(R.drawable.guide_round_02);
                if (position != i) {
                    dots[i].setBackgroundResource(R.drawable.guide_round_01);
                }
            }
        }

    }

}
