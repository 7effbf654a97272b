package com.talrera.module.main;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.NewTitleBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Plain web page (extra "url", the Weibo pages) under a title bar that shows the page's title;
 * back goes back in the page history before it closes the screen.
 */
public class WebViewSinaActivity extends BaseActivity {

    @BindView(R.id.aj0)
    WebView mWebView;
    @BindView(R.id.a_1)
    NewTitleBar titleBar;

    @Override
    protected int getContentView() {
        return R.layout.ac_web_sina;
    }

    @Override
    protected void initData() {
        titleBar.setBackOnListener(v -> onBackPressed());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.setTitle(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
