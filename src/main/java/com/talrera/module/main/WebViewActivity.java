/*
 * Shows a web page in a WebViewFragment placed in container ho. The URL comes from the "url"
 * extra, or from the intent's data string when data is present. The static toWebView helpers build
 * that intent, and the back key is handed to the fragment.
 */
package com.talrera.module.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dravitor.wheretogo.R;
import com.talrera.compose.util.AndroidBug5497Workaround;
import com.talrera.module.base.BaseActivity;

/**
 * <b>功能描述：</b>WebViewActivity<br>
 */
public class WebViewActivity extends BaseActivity {

    public String webUrl;
    /**
     * 跳转到网页
     *
     * @param context
     * @param webUrl  跳转链接
     */
    public static void toWebView(Context context, String webUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", webUrl);
        context.startActivity(intent);
    }

    public static void toWebView(Context context, String webUrl, int tag) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * Reads the system navigation_bar_height dimension and returns 0 when the platform defines
     * none. initData uses the result as bottom padding so the page stays above the navigation bar.
     */
    public int getNavigationBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    protected void initData() {
        AndroidBug5497Workaround.assistActivity(this);
        webUrl = getIntent().getStringExtra("url");
        int tag = getIntent().getIntExtra("tag", 0);
        // Data overrides the extra. The text from the first colon onward is kept: if it starts
        // with ":http", the colon is dropped; otherwise "https" is put in front, which turns any
        // other scheme into https.
        if (getIntent().getData() != null) {
            String url = getIntent().getData().toString();
            if (!TextUtils.isEmpty(url)) {
                url = url.substring(url.indexOf(":"));
                if (url.startsWith(":http")) {
                    webUrl = url.substring(1);
                } else {
                    webUrl = "https" + url;
                }
            }
        }
        WebViewFragment commentListFragment = WebViewFragment.newInstance(webUrl, tag);
        // The fragment is tagged "web" so onBackPressed can find it again.
        getSupportFragmentManager().beginTransaction().replace(R.id.ho, commentListFragment, "web")
                .commitAllowingStateLoss();
        findViewById(R.id.ho).setPadding(0, 0, 0, getNavigationBarHeight());
    }

    @Override
    protected int getContentView() {
        return R.layout.ak;
    }

    /**
     * super is not called, so leaving the page depends on fragment.back(); with no fragment, the
     * back key does nothing.
     */
    @Override
    public void onBackPressed() {
        WebViewFragment fragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("web");
        if (fragment != null) fragment.back();
    }
}
