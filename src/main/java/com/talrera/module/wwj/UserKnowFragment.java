package com.talrera.module.wwj;

import android.os.Bundle;

import com.talrera.module.base.BaseFragment;
import com.talrera.voicebroadcast.R;
import com.tencent.smtt.sdk.WebView;

import butterknife.BindView;

/**
 * The "用户须知" tab of a doll's details: the user notice page in a web view. The full form fills
 * the details dialog; the other sits in the room's detail tabs.
 */
public class UserKnowFragment extends BaseFragment {

    @BindView(com.talrera.compose.R.id.web_view)
    WebView mWebView;

    private boolean full;

    public static UserKnowFragment newInstance(boolean full) {
        Bundle args = new Bundle();
        UserKnowFragment fragment = new UserKnowFragment();
        args.putBoolean("full", full);
        fragment.setArguments(args);
        fragment.full = full;
        return fragment;
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.loadUrl("file:///android_asset/www/user_protocol.html");
    }

    @Override
    protected int setContentView() {
        Bundle args = getArguments();
        if (args != null) {
            full = args.getBoolean("full", full);
        }
        return full ? R.layout.fr_user_know_full : R.layout.fr_user_know;
    }
}
