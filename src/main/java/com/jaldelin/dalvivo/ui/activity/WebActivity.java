/*
 * Loads a page either straight from the url extra or, when a key extra is set, after the settings
 * request returns its address. loadPage records the first page, with any orderId parameter added,
 * so that isFirstPageSite can later compare links by scheme and host. Links on that site load with
 * tokenUa and others with the WebView's default agent. The WebViewClient takes over every
 * navigation and hands dalvivo-scheme links to the router instead of loading them.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.Response;
import com.github.mzule.activityrouter.router.Routers;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * Shows a web page: the "url" extra, or the page that the server's settings give for the "key"
 * extra, headed by the "title" extra. An "orderId" extra goes to the page as a query parameter.
 * Pages on the first page's site get the app's user agent with the user's token;
 * dalvivo:// links in a page open through the router.
 */
public class WebActivity extends BaseRequestActivity {

    private WebView webView;
    /**
     * Null until loadPage runs with a non-empty url; while it is null, isFirstPageSite is false
     * for every link.
     */
    private Uri firstPage;
    /**
     * defaultUa is the WebView's own agent. tokenUa is a JSON object with the stored token,
     * followed by ###, followed by that default agent.
     */
    private String defaultUa, tokenUa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            ((TextView) findViewById(R.id.web_title)).setText(title);
        }
        initWebView();
        String key = getIntent().getStringExtra("key");
        // The key takes priority: when both extras are set, url is ignored.
        if (!ValidateUtils.isEmpty(key)) {
            getProgressDialog().show();
            DalviVoApi.requestWithKey(this, key, settingListener, getErrorListener());
        } else {
            loadPage(getIntent().getStringExtra("url"));
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        defaultUa = webSettings.getUserAgentString();
        // The token is read once, when the view is set up, so a token stored later is not seen by
        // this screen's pages.
        tokenUa = "{\"platform\":\"dalvivo-app\", \"os\": \"android\", \"token\": \""
                + PrefsHelper.getString(this, PrefsHelper.PrefKey.USER_TOKEN, "") + "\"}###" + defaultUa;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("dalvivo".equals(uri.getScheme())) {
                    Routers.open(WebActivity.this, uri, ((DalviVoApp) getApplication()).provideRouterCallback());
                } else {
                    // The agent is switched before each load so that the token goes only to the
                    // first page's scheme and host; the same host reached over a different scheme
                    // gets the default agent.
                    view.getSettings().setUserAgentString(isFirstPageSite(uri) ? tokenUa : defaultUa);
                    view.loadUrl(url);
                }
                // Returning true after loading here means the WebView never navigates on its own,
                // so every load passes through the agent switch above.
                return true;
            }
        });
    }

    private void loadPage(String url) {
        if (ValidateUtils.isEmpty(url)) {
            return;
        }
        firstPage = Uri.parse(url);
        String orderId = getIntent().getStringExtra("orderId");
        if (!ValidateUtils.isEmpty(orderId)) {
            firstPage = firstPage.buildUpon().appendQueryParameter("orderId", orderId).build();
        }
        // The first page always gets the token agent, since it defines the site that the token
        // belongs to.
        webView.getSettings().setUserAgentString(tokenUa);
        webView.loadUrl(firstPage.toString());
    }

    private boolean isFirstPageSite(Uri uri) {
        // Hosts and schemes compare case-insensitively, and a link without a host never matches.
        return firstPage != null && firstPage.getHost() != null
                && firstPage.getHost().equalsIgnoreCase(uri.getHost())
                && firstPage.getScheme() != null && firstPage.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    /**
     * The settings answer the key's page in "value".
     */
    private Response.Listener<ResponseEntity> settingListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getProgressDialog().dismiss();
            // On an error answer, or one with no value, nothing is loaded and the page stays
            // blank.
            if (!checkResponseError(response) && response.modelData.get("value") != null) {
                loadPage(response.modelData.get("value").toString());
            }
        }
    };

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
