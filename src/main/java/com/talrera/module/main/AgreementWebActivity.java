/*
 * Shows a web page in an in-app WebView under a title bar, with a loading indicator until the page
 * finishes. Callers go through toWebView, which puts the URL into the intent; initData then reads
 * that URL, or rebuilds it from the intent's data URI, configures the WebView and loads it.
 * MyWebChromeClient watches progress and the page title, hiding the indicator at full progress and
 * mirroring the title into the title bar.
 */
package com.talrera.module.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.LogUtil;
import com.talrera.view.NewTitleBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页控制
 */

public class AgreementWebActivity extends BaseActivity {
    @BindView(R.id.a_5)
    NewTitleBar titleBar;

    @BindView(R.id.aj0)
    WebView webView;

    @BindView(R.id.n_)
    View gif_loading;

    public static void toWebView(Context context, String url) {
        Intent intent = new Intent(context, AgreementWebActivity.class);
        // Only BaseActivity contexts skip NEW_TASK; starting an activity from a non-activity
        // context such as an Application fails on Android without this flag.
        if (!(context instanceof BaseActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        gif_loading.setVisibility(View.VISIBLE);
        if (getIntent().getData() != null) {
            String str = getIntent().getData().toString();
            if (!TextUtils.isEmpty(str)) {
                url = "https" + str.substring(str.indexOf(":"));
            }
        }

        webView.setWebChromeClient(new MyWebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setSupportMultipleWindows(false);
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A translucent window format lets the WebView surface blend with the activity window.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //使用插件
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setMixedContentMode(2);
        //设置UA头
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "/" + getString(R.string.v_));
        LogUtil.i("加载网址：" + url);
        webView.loadUrl(url);
    }

    @Override
    protected int getContentView() {
        return R.layout.au;
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // The indicator is hidden, and the WebView shown, only once progress reaches 100;
            // partial progress leaves the loading view visible.
            if (i >= 100) {
                gif_loading.setVisibility(View.GONE);
                AgreementWebActivity.this.webView.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Each title the page reports replaces the title bar text, so the bar follows in-page
            // navigation.
            titleBar.setTitle(title);
        }
    }

}
