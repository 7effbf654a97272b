/*
 * Gates each login button on the agreement checkbox, then either opens the phone login screen or
 * starts a third-party sign-in and waits for its ThirdPartyRespond event. A successful event
 * becomes a LoginBean posted to the server's login. The returned Data becomes App.myAccount, and a
 * second request for switch data finishes the login: it saves the account in MMKV and posts 2023
 * on EventBus, which closes this screen. pendingPlatform links handleLogin to the event handler:
 * it is set before ComposeManager.login and cleared by the first event, so an event with no
 * attempt under way is ignored.
 */
package com.talrera.module.main;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.dravitor.wheretogo.R;
import com.talrera.bean.Data;
import com.talrera.bean.other.LoginBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * The login screen: phone login (PhoneLoginActivity) or a third-party account (ComposeManager.login,
 * whose answer comes back as ThirdPartyRespond). Every way needs the agreement ticked; when it is
 * not, UnCheckDialog asks for it and, once agreed, calls handleLogin. The action it was started
 * with (action_outlogin, or action_rreett for a guest) is handed on to the phone login screen.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Type key for phone login; handleLogin compares against it, and any other type is treated as
     * a platform name.
     */
    private static final String PHONE = "phone";

    /**
     * Its selected state is the only record of the agreement being accepted; checkAndLogin reads
     * it and handleLogin sets it.
     */
    private ImageView ivCheck;
    /** Platform of the third-party login under way, null when none is. */
    private String pendingPlatform;

    @Override
    protected int getContentView() {
        return R.layout.ac_login;
    }

    @Override
    protected void initData() {
        ivCheck = findViewById(R.id.iv_check);
        ivCheck.setOnClickListener(v -> ivCheck.setSelected(!ivCheck.isSelected()));
        // Every button goes through checkAndLogin; "wx" and "qq" are also the keys thirdType turns
        // into numeric codes.
        findViewById(R.id.tv_phone_login).setOnClickListener(v -> checkAndLogin(PHONE));
        findViewById(R.id.tv_login_wx).setOnClickListener(v -> checkAndLogin("wx"));
        findViewById(R.id.tv_login_qq).setOnClickListener(v -> checkAndLogin("qq"));

        TextView tvXieyi = findViewById(R.id.tv_xieyi);
        // The links are located by indexOf inside this whole string, so the titles must appear in
        // it verbatim.
        String content = getString(R.string.ok);
        SpannableString text = new SpannableString(content);
        addLink(text, content, "《用户协议》", AppConfig.USERAGREEMENT_URL, "file:///android_asset/www/user_protocol.html");
        addLink(text, content, "《隐私政策》", AppConfig.PRIVACY_USERAGREEMENT_URL, "file:///android_asset/www/privacy_protocol.html");
        // Without LinkMovementMethod the ClickableSpans are drawn but taps on them never reach
        // onClick.
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tvXieyi.setText(text);
    }

    /**
     * Makes a title in the agreement text open its page; offline, the copy bundled in assets opens.
     */
    private void addLink(SpannableString text, String content, String title, String url, String offlineUrl) {
        int start = content.indexOf(title);
        // A title missing from the text adds no span rather than a span over a bad range.
        if (start < 0) return;
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Connectivity is checked at tap time, not when the span is built.
                AgreementWebActivity.toWebView(LoginActivity.this,
                        APPUtils.isNetworkAvailable(LoginActivity.this) ? url : offlineUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.c0));
                // Replaces ClickableSpan's default link look with colour c0 and no underline.
                ds.setUnderlineText(false);
            }
        }, start, start + title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void checkAndLogin(String type) {
        // Repeated quick taps are dropped so one login doesn't start twice.
        if (APPUtils.isFastClick()) return;
        if (ivCheck.isSelected()) {
            handleLogin(type);
        } else {
            UnCheckDialog.newInstance(type).showAllowingLoss(getSupportFragmentManager(), "unCheck");
        }
    }

    /**
     * Starts the login of the given type ("phone", or a platform of ComposeManager.login) once the
     * agreement is accepted.
     */
    public void handleLogin(String type) {
        // Ticks the box here too, so a login resumed from UnCheckDialog leaves the agreement shown
        // as accepted and the next tap skips the dialog.
        ivCheck.setSelected(true);
        if (TextUtils.equals(type, PHONE)) {
            Intent intent = new Intent(this, PhoneLoginActivity.class);
            intent.setAction(getIntent().getAction());
            intent.putExtra("from", PhoneLoginActivity.FromLogin);
            startActivity(intent);
            return;
        }
        // Set before the SDK call so the event handler can tell this attempt's answer from a stray
        // one.
        pendingPlatform = type;
        // The loading stays up through both server requests; every failure path below hides it.
        showLoadingProgress();
        ComposeManager.login(this, type);
    }

    @Override
    public void onEventMainThread(ThirdPartyRespond event) {
        // Copy, then clear: only the first event per attempt is handled, and a later attempt can
        // start even if this one fails.
        String platform = pendingPlatform;
        if (platform == null) return;
        pendingPlatform = null;
        // An unsuccessful code or a missing user ends here without any server request.
        if (event.code != ThirdPartyRespond.CODE_SUCCESS || event.user == null) {
            dismissLoadingProgress();
            ToastUtil.show("登录失败");
            return;
        }
        ThirdPartyUser user = event.user;
        LoginBean login = new LoginBean();
        // For example "wx" gives "1", "sina" gives "3", and any other name such as "fb" is sent as
        // "fb".
        login.thirdType = thirdType(platform);
        login.openid = user.getOpenId();
        login.accessToken = user.getAccessToken();
        login.nickName = user.getNick();
        login.avatar = user.getAvatar();
        App.zwwRetrofit.create(DollService.class).login(login.toMap())
                .enqueue(new Tcallback<BaseEntity<Data>>() {
                    @Override
                    public void onCallback(BaseEntity<Data> result, int code) {
                        // Only a positive code goes on to onLoggedIn; otherwise just the loading
                        // is hidden.
                        if (code > 0) {
                            onLoggedIn(result.data, platform);
                        } else {
                            dismissLoadingProgress();
                        }
                    }
                });
    }

    /**
     * LoginBean's codes: 1 WeChat, 2 QQ, 3 Weibo; other platforms are sent by name.
     */
    private static String thirdType(String platform) {
        // platform is never null here, since onEventMainThread returns early when pendingPlatform
        // is null.
        switch (platform) {
            case "wx":
                return "1";
            case "qq":
                return "2";
            case "sina":
                return "3";
            default:
                return platform;
        }
    }

    /**
     * Keeps the account, then loads its switches, saves it and goes home, as a phone login does.
     */
    private void onLoggedIn(Data data, String platform) {
        Account account = new Account();
        // Mirrors the success code that a phoneLogin answer carries.
        account.code = 200;
        account.data = data;
        // Set before the switch request because its callback writes into App.myAccount.data.
        App.myAccount = account;
        // Milliseconds to whole seconds, e.g. 12,345 ms becomes 12.
        data.nowTime = System.currentTimeMillis() / 1000;
        HashMap<String, String> properties = new HashMap<>();
        properties.put("name", data.nick);
        APPUtils.eventPointLoginMap(data.userId, properties);
        LogService.uploadLog(this);
        App.zwwRetrofit.create(DollService.class).reqSwitchData()
                .enqueue(new Tcallback<BaseEntity<Data.SwitchData>>() {
                    @Override
                    public void onCallback(BaseEntity<Data.SwitchData> result, int code) {
                        // Hidden whether or not the switch request succeeded.
                        dismissLoadingProgress();
                        // On failure the account stays in memory but is not saved, and the screen
                        // stays open.
                        if (code <= 0) return;
                        App.myAccount.data.switchData = result.data;
                        App.myAccount.data.loginType = platform;
                        // switchData and loginType are set first so the saved JSON includes them.
                        MMKV.defaultMMKV().encode("save_my_login_type", platform);
                        MMKV.defaultMMKV().encode("save_my_account_data", JSON.toJSONString(App.myAccount));
                        APPUtils.handle2H5page(LoginActivity.this);
                        // Delivered to onEventMainThread(Integer) below, which finishes this
                        // screen.
                        EventBus.getDefault().post(2023);
                    }
                });
    }

    /**
     * 2023: a login finished (here or on the phone login screen), so this screen closes.
     */
    public void onEventMainThread(Integer event) {
        // The null check comes before unboxing; any other integer is ignored.
        if (event != null && event == 2023) finish();
    }
}
