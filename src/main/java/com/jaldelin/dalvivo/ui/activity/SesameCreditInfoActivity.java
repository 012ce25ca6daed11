/*
 * Shows the ZhimaCredit passed in by SesameCreditActivity: a WebView loads its credit URL, and
 * freeSwitch and resultCode choose the confirm button's text and the screen it opens. The web
 * view's user agent starts with the stored user token as JSON. Navigations keep that agent only
 * while they stay on the host and scheme of the starting URL and fall back to the default agent
 * elsewhere; links that are not http or https are not loaded. When the extra is missing,
 * zhimaCredit stays null, initView is skipped and the button click does nothing.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.SesameCreditEntity;
import com.jaldelin.dalvivo.entity.ZhimaCredit;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.PrefsHelper;

public class SesameCreditInfoActivity extends BaseRequestActivity {

    @BindView(R.id.web_info_detail) WebView web_info_detail;
    @BindView(R.id.sesame_credit_concfirm_btn) Button sesame_credit_concfirm_btn;

    /**
     * Set only from the intent extra; stays null when the extra is missing.
     */
    private ZhimaCredit zhimaCredit;

    private SesameCreditEntity creditEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sesame_credit_info);
        ButterKnife.bind(this);
        // Without the extra only a toast is shown; the web view stays empty and the button keeps
        // its layout text.
        if (!getIntent().hasExtra(IntentKeys.EXTRA_DATA)) {
            //数据不全，出错了
            DialogUtil2.showToast(this,"传输数据错误");
        } else {
            zhimaCredit = getIntent().getParcelableExtra(IntentKeys.EXTRA_DATA);
            initView();
        }
    }

    private void initView() {
        //显示“启动车辆”
        if (zhimaCredit.getFreeSwitch() == 1) {
            sesame_credit_concfirm_btn.setText(R.string.start_car);
        } else {
            //显示“无押使用”，显示“下一步”
            sesame_credit_concfirm_btn.setText(zhimaCredit.getResultCode() == 3205 ? R.string.sesame_credit_info_btn_without_pw :
                    R.string.sesame_credit_info_btn_deposit);
        }
        //使用WebView显示芝麻信用评分详情
        WebSettings webSettings = web_info_detail.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true);  //支持缩放
        webSettings.setUseWideViewPort(true);  //支持viewport
        webSettings.setDisplayZoomControls(false);  //false隐藏缩放按钮
        webSettings.setLoadWithOverviewMode(true);

        // The app cache is kept in the private "cache" directory with a limit of 1024 * 1024 * 10
        // = 10,485,760 bytes, while LOAD_NO_CACHE makes page loads skip the HTTP cache.
        webSettings.setAppCacheEnabled(true);
        String appCacheDir = this.getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webSettings.setAllowFileAccess(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //与原有UA一起组合成新的UA
        String tokenData = "{\"platform\":\"dalvivo-app\", \"os\": \"android\", \"token\": \"" +
                PrefsHelper.getString(this, PrefsHelper.PrefKey.USER_TOKEN,"") + "\"}";
        // The agent becomes the JSON, then "###", then the default agent. For example, with token
        // abc it reads {"platform":"dalvivo-app", "os": "android", "token": "abc"}###<default
        // agent>.
        final String defaultUa = webSettings.getUserAgentString();
        final String finalUa = tokenData + "###" + defaultUa;
        webSettings.setUserAgentString(finalUa);

        String creditUrl = zhimaCredit.getZhimaCreditUrl();
        // creditUri is captured once and is the reference for isCreditHost; a null URL makes every
        // later check false.
        final Uri creditUri = creditUrl != null ? Uri.parse(creditUrl) : null;
        // This first load happens before the client is set and uses finalUa, which is already in
        // place.
        web_info_detail.loadUrl(creditUrl);
        web_info_detail.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Uri target = s != null ? Uri.parse(s) : null;
                String scheme = target != null ? target.getScheme() : null;
                // Returning true without loading drops any link whose scheme is missing or is not
                // http or https.
                if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                    return true;
                }
                // The agent is switched before each navigation. For example, leaving the credit
                // host restores the token-free defaultUa, and coming back sets finalUa again.
                webView.getSettings().setUserAgentString(isCreditHost(creditUri, target) ? finalUa : defaultUa);
                // Loading the URL here and returning true keeps all http(s) navigation inside this
                // WebView.
                webView.loadUrl(s);
                return true;
            }
        });
    }

    /**
     * Matches when the hosts are equal ignoring case and, if base has a scheme, the schemes are
     * equal too; ports and paths are not compared. Any null host gives false.
     */
    private static boolean isCreditHost(Uri base, Uri target) {
        if (base == null || target == null || base.getHost() == null || target.getHost() == null) {
            return false;
        }
        return base.getHost().equalsIgnoreCase(target.getHost())
                && (base.getScheme() == null || base.getScheme().equalsIgnoreCase(target.getScheme()));
    }

    @OnClick({R.id.back,R.id.sesame_credit_concfirm_btn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.sesame_credit_concfirm_btn:
                // Covers the case where the intent lacked the extra.
                if (zhimaCredit == null) {
                    break;
                }
                Intent intent;
                // freeSwitch 1 opens NormalHomeActivity whatever the result code. Otherwise,
                // result code 3205 opens FreePaymentActivity and any other code opens
                // DepositNewActivity.
                if (zhimaCredit.getFreeSwitch() == 1) {
                    //启动车辆
                    intent = new Intent(SesameCreditInfoActivity.this, NormalHomeActivity.class);
                } else {
                    //无押使用或者开始支付押金
                    intent = zhimaCredit.getResultCode() == 3205 ?
                            new Intent(this,FreePaymentActivity.class) :
                            new Intent(SesameCreditInfoActivity.this,DepositNewActivity.class);
                }

                // Every target receives the same ZhimaCredit under EXTRA_DATA, and this screen is
                // not finished.
                Bundle bundle = new Bundle();
                bundle.putParcelable(IntentKeys.EXTRA_DATA,zhimaCredit);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
