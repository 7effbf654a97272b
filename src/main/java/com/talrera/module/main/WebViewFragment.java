/*
 * Hosts an X5 WebView in a fragment and bridges it to the app. It loads the "url" argument, or an
 * address taken from the activity's intent data, with signed headers; for tag 1 it loads that text
 * as raw HTML instead. The page calls Java through the AndroidJavaScript object registered as
 * "client", and Java answers by evaluating app.* functions in the page. MyWebChromeClient and
 * MyWebViewClient feed titles, file choosers, camera requests, URL interception and load errors
 * into fragment fields that onActivityResult, the main-thread handler and the EventBus handlers
 * then act on. Only one camera request is tracked at a time, in pendingRequest.
 */
package com.talrera.module.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravitor.wheretogo.R;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talrera.bean.EventTypes;
import com.talrera.bean.WebInfo;
import com.talrera.bean.im.MiniPaySuccess;
import com.talrera.bean.other.MyLeBiBean;
import com.talrera.compose.bean.AliPayH5Resp;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.MD5;
import com.talrera.compose.util.ToastUtil;
import com.talrera.constant.MyConstants;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.ShareDialog;
import com.talrera.module.kt.FileUtils;
import com.talrera.module.myinfo.ChangeAvatarDialog;
import com.talrera.net.DollService;
import com.talrera.util.ALMd5;
import com.talrera.util.APPUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.WebCallAndroid;
import com.talrera.util.WebShareParam;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AutoToolbar;
import com.dorsavik.minisdk.MiniManager;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener only for the back icon, which is registered in initData.
 */
public class WebViewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code that startFileChooser passes to startActivityForResult; onActivityResult
     * matches it to hand the chosen Uris to the waiting chooser callback.
     */
    private static final int REQUEST_FILE_CHOOSER = 2019;
    @BindView(R.id.aj0)
    WebView mWebView;
    @BindView(R.id.z3)
    ConstraintLayout no_net;
    @BindView(R.id.a2f)
    AutoToolbar rlHead;
    @BindView(R.id.agg)
    TextView tv_title;
    /**
     * Set by onReceivedError only for error code -2 on the main frame, and cleared by every
     * loadCreditShop call. The handler reads it after a page finishes to choose between the error
     * layout and the web view.
     */
    boolean loadFailed = false;
    @BindView(R.id.pv)
    ImageView iv_back;
    /**
     * Address used by loadCreditShop, refreshWebView, updateHeadVisibility and the 2056 event.
     * When pageTag is 1 it holds HTML text rather than an address.
     */
    private String url;
    private String originUrl;
    /**
     * When true, initData hides the back icon, and shouldOverrideUrlLoading opens every navigation
     * it does not otherwise handle in a new WebViewActivity.
     */
    private boolean homePage;//是否为首页打开的
    private List<String> urlList = new ArrayList<>();
    /**
     * Read from the "tag" argument. A value of 1 makes initData load url as HTML, and makes
     * onActivityResult treat request 9988 as the end of a payment.
     */
    private int pageTag;
    /**
     * Multi-Uri callback from onShowFileChooser. It must be answered exactly once and then nulled,
     * either by onActivityResult or by cancelCallback.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri callback from the older openFileChooser path, with the same answer-once-then-null
     * rule as filePathCallback.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Toolbar height in pixels, measured after layout in initData and sent to the page in dp. It
     * stays 0 if a page starts before the measurement runs.
     */
    private float headHeight;
    /**
     * Set true only in onPageFinished and never cleared here, so once that page has loaded, back
     * finishes the activity instead of walking web history.
     */
    private boolean lockBack;
    private Activity activity;
    private boolean paused;
    /**
     * The one camera request waiting on the system dialog. Comparing against it lets a stale or
     * cancelled result be ignored.
     */
    private PendingPermission pendingRequest;
    /**
     * Main-looper handler. Message 666 is sent 100 ms after each page finish; the same handler
     * also runs posted permission results and the user-info JavaScript. Every message it handles
     * dismisses the host's loading progress and shows either no_net or the web view.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment may be detached by the time the delayed message arrives; returning
            // early avoids casting a null activity.
            if (getActivity() == null) return;
            ((BaseActivity) getActivity()).dismissLoadingProgress();
            // For example, a main-frame DNS failure sets loadFailed, so this branch shows the
            // error layout, hides the web view and sets the error title.
            if (loadFailed) {
                tv_title.setText("网页无法打开");
                no_net.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            } else {
                no_net.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        }
    };
    boolean destroyed = false;

    boolean addressPending = false;

    /**
     * Denies at once unless the owner is the current mWebView, the fragment is attached and
     * visible, no request is already pending, and the resources are exactly the single
     * VIDEO_CAPTURE entry. Because Arrays.equals compares length and order, a request for video
     * plus audio capture is denied.
     */
    private void handlePermissionRequest(WebView owner, PermissionRequest request) {
        if (!canRequestPermission(owner) || pendingRequest != null
                || !Arrays.equals(request.getResources(), new String[]{"android.webkit.resource.VIDEO_CAPTURE"})) {
            request.deny();
            return;
        }

        // Captures the page URL at request time so that resolvePermissionRequest can deny the
        // request if the page navigates before the user answers.
        PendingPermission pending = new PendingPermission(owner, owner.getUrl(), request);
        pendingRequest = pending;
        try {
            XXPermissions.with(this)
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {
                        // A refusal denies the web request, shows a toast, and two seconds later
                        // opens the system permission screen if the web view still exists.
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            postPermissionResult(pending, false);
                            ToastUtil.show("摄像头权限未开启，请在系统设置中开启后重试");
                            if (mWebView != null) {
                                mWebView.postDelayed(this::openPermissionSettings, 2000);
                            }
                        }

                        // The web request is granted only when every asked permission was granted.
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            postPermissionResult(pending, all);
                        }

                        // Runs from postDelayed, so getContext() is read at that moment rather
                        // than when the refusal arrived.
                        private void openPermissionSettings() {
                            XXPermissions.startPermissionActivity(getContext(), "android.permission.CAMERA");
                        }
                    });
        } catch (Exception e) {
            // If the permission library throws while the request is being set up, the pending
            // request is settled as denied, so the page is still answered.
            LogUtil.dx("网页摄像头权限申请异常: " + e.getMessage());
            postPermissionResult(pending, false);
        }
    }

    /**
     * Posts through the main-thread handler, so resolution always runs on the UI thread and after
     * the permission callback has returned.
     */
    private void postPermissionResult(PendingPermission request, boolean approved) {
        handler.post(() -> resolvePermissionRequest(request, approved));
    }

    /**
     * Checks that the request still belongs to this fragment's live web view and that both the
     * fragment and its activity are usable; resolvePermissionRequest checks this again later.
     */
    private boolean canRequestPermission(WebView owner) {
        Activity activity = getActivity();
        return owner != null && owner == mWebView && isAdded() && getView() != null
                && !isHidden()
                && activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Walks web history unless lockBack is set or there is no history; otherwise it ends the host
     * activity.
     */
    private void goBackOrFinish() {
        if (!lockBack && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Ignores results for anything but the current pendingRequest, so a request already cleared by
     * a page start, a cancel or destroy is not granted late. A grant also needs the same URL as at
     * request time: if a page at /a asks and the user reaches /b before approving, the URLs differ
     * and the request is denied.
     */
    private void resolvePermissionRequest(PendingPermission pending, boolean approved) {
        if (pendingRequest != pending) return;
        pendingRequest = null;

        boolean granted = approved && canRequestPermission(pending.webView)
                && TextUtils.equals(pending.pageUrl, pending.webView.getUrl());
        if (granted) {
            pending.permission.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
        } else {
            pending.permission.deny();
        }
        LogUtil.dx("网页摄像头权限申请: " + granted);
    }

    /**
     * Opens HomeActivity with the extra "pos" set to 2.
     */
    public static void OpenShop(Context ctx) {
        Intent intent = new Intent(ctx, HomeActivity.class);
        intent.putExtra("pos", 2);
        ctx.startActivity(intent);
    }

    /**
     * Stores only "url" and "tag"; the "homePage" flag read in initData is not set here, so it
     * defaults to false.
     */
    public static WebViewFragment newInstance(String url, int tag) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("tag", tag);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 启动一个WebView
     *
     * @param context 上下文
     * @param url     要打开的链接
     */
    public static void toWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.ar;
    }

    /**
     * Clears the field before denying, so a permission result that arrives later fails the
     * identity check in resolvePermissionRequest. It is called on page start, onDestroyView and
     * onDestroy.
     */
    private void cancelPendingRequest() {
        PendingPermission request = pendingRequest;
        if (request == null) return;
        pendingRequest = null;
        request.permission.deny();
    }

    /**
     * Wraps a GET_CONTENT intent for the single accept type in a system chooser; the result comes
     * back through onActivityResult under REQUEST_FILE_CHOOSER.
     */
    private void startFileChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType);
        Intent data = Intent.createChooser(intent, "File Browser");
        startActivityForResult(data, REQUEST_FILE_CHOOSER);
    }

    /**
     * Posts to the main thread because pageBack reaches it from the JavaScript bridge thread, and
     * WebView navigation must run on the UI thread.
     */
    public void back() {
        AppExecutors.mainThread().execute(this::goBackOrFinish);
    }

    /**
     * Answers any waiting chooser with null and clears the field, so the page's file input is
     * released and the next chooser can register a new callback.
     */
    public void cancelCallback() {
        //通知文件选择已取消
        if (null != filePathCallback) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (null != fileCallback) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }


    /**
     * js方法回调接口
     */
    public class AndroidJavaScript {

        FragmentManager fragmentManager;

        public AndroidJavaScript(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * @Description 隐藏返回按钮
         */
        @JavascriptInterface
        public void hideBackIcon() {
            AppExecutors.mainThread().execute(() -> iv_back.setVisibility(View.GONE));
        }

        /**
         * @Description H5页面关闭
         */
        @JavascriptInterface
        public void closePage() {
            getActivity().finish();
        }

        /**
         * @Description 退出登录
         */
        @JavascriptInterface
        public void logout() {
            new WebCallAndroid((BaseActivity) activity).appLogout();
        }

        /**
         * @Description 更换用户信息
         */
        @JavascriptInterface
        public void changeUserProfile() {
            AppExecutors.mainThread().execute(this::showAvatarDialog);
        }

        /**
         * Uses showAllowingLoss so the dialog can still be shown when the activity state has
         * already been saved.
         */
        private void showAvatarDialog() {
            ChangeAvatarDialog.newInstance()
                    .setOnDismissListening(AndroidJavaScript::onDialogDismissed)
                    .showAllowingLoss(fragmentManager, null);
        }

        private static void onDialogDismissed(DialogInterface dialog) {
        }

        /**
         * @Description 刷新
         */
        @JavascriptInterface
        public void refreshWebView() {
            // Reloads the stored url field without the signed headers that loadCreditShop adds.
            AppExecutors.mainThread().execute(() -> mWebView.loadUrl(url));
        }

        /**
         * @Description 跳转任意页面链接
         */
        @JavascriptInterface
        public void goToWebView(String url) {
            // The parameter shadows the fragment's url field. The page is opened in a new
            // WebViewActivity and this fragment's page is left unchanged.
            WebViewActivity.toWebView(activity, url);
        }

        /**
         * @Description 分享
         */
        @JavascriptInterface
        public void share(String s) {
            // Parses the argument as WebShareParam only when it starts with "{"; any other string
            // gives a dialog with null parameters. A custom picture is loaded synchronously on the
            // bridge thread before the dialog is shown on the main thread.
            LogUtil.d("打印js调用:" + s);
            WebShareParam webShareParam = null;
            if (s != null && s.startsWith("{")) {
                webShareParam = new Gson().fromJson(s, WebShareParam.class);
            }
            final ShareDialog shareDialog = ShareDialog.newInstance(getActivity(), webShareParam);
            if (webShareParam != null && !TextUtils.isEmpty(webShareParam.getPicurl())) {
                shareDialog.setCustomIcon(ImageUtil.loadOnlySync(fragmentActivity, webShareParam.getPicurl()));
            }
            AppExecutors.mainThread().execute(() -> showShareDialog(shareDialog));
        }

        private void showShareDialog(ShareDialog dialog) {
            dialog.showAllowingLoss(((BaseActivity) fragmentActivity).getSupportFragmentManager(),
                    null);
        }

        /**
         * http(s) addresses are downloaded and base64 data URIs are decoded by FileUtils; any
         * other non-empty value is ignored and the page gets no callback. Results reach the page
         * through app.saveImageCb: 0 for a finished download, -1 for a failed one, or FileUtils'
         * code for base64 images.
         */
        @JavascriptInterface
        public void saveImage(String url) {
            LogUtil.d("保存图片地址：" + url);
            if (TextUtils.isEmpty(url)) return;
            if (url.startsWith("http")) {
                AppExecutors.mainThread().execute(() -> downloadImage(url));
            } else if (url.contains("data:image")) {
                FileUtils.INSTANCE.SaveImageFromBase64(App.mContext, url, imageSaveCode -> {
                    AppExecutors.mainThread().execute(() -> onImageSaved(imageSaveCode));
                    return null;
                });
            }
        }

        /**
         * Names the file after the current time in milliseconds with a .png suffix. On success it
         * reports 0 to the page before inserting the file into the gallery, so a gallery failure
         * is only logged.
         */
        private void downloadImage(String url) {
            ComposeManager.download(WebViewFragment.this, url,
                    System.currentTimeMillis() + ".png",
                    new HttpDownloadAdapter() {

                        @Override
                        public void onDownloadFail(@Nullable File sourceFile, @Nullable Throwable throwable) {
                            super.onDownloadFail(sourceFile, throwable);
                            mWebView.evaluateJavascript("app.saveImageCb(" + -1 + ")", null);
                        }

                        @Override
                        public void onDownloadSuccess(@Nullable File sourceFile) {
                            super.onDownloadSuccess(sourceFile);
                            try {
                                mWebView.evaluateJavascript("app.saveImageCb(" + 0 + ")", null);
                                MediaStore.Images.Media.insertImage(App.mContext.getContentResolver(), sourceFile.getAbsolutePath(), sourceFile.getName(), null);
                            } catch (FileNotFoundException e) {
                                LogUtil.d("插入图库失败：" + e.getMessage());
                            }
                        }
                    });
        }

        /**
         * Runs on the main thread and passes the code from FileUtils straight to app.saveImageCb.
         */
        private void onImageSaved(Integer code) {
            LogUtil.dx("保存图片 code=" + code);
            mWebView.evaluateJavascript("app.saveImageCb(" + code + ")", null);
        }

        /**
         * 埋点
         *
         * @param json eventName 打点名称 ，其他为事件的参数
         */
        @JavascriptInterface
        public void dotEvent(String json) {
            // eventName is taken out of the object so that only the remaining keys become event
            // parameters; for example {"eventName":"buy","id":3} becomes eventPoint("buy",
            // {id:3}). Any parse or lookup exception is printed and the event is dropped.
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                String eventName = jsonObject.getString("eventName");
                jsonObject.remove("eventName");
                APPUtils.eventPoint(eventName, jsonObject.getInnerMap());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends a fuller user record than injectClientInfo, adding nick, avatar, default pay type
         * and the WeChat switch. It is serialised with fastjson and handed to app.getUserInfo
         * through the main-thread handler, and skipped if the view has already been destroyed.
         */
        @JavascriptInterface
        public void enterUrl() {

            final WebInfo mUserInfo = new WebInfo();
            mUserInfo.platform = App.platForm;
            mUserInfo.appName = App.mContext.getString(R.string.sc);
            mUserInfo.downFrom = App.downLoadUrl;
            mUserInfo.version = App.curVersion;
            mUserInfo.imei = MyConstants.IMEI;
            mUserInfo.userId = Account.curUid();
            mUserInfo.nick = Account.curNick();
            mUserInfo.avatar = Account.curAvatar();
            mUserInfo.sessionId = Account.curSid();
            mUserInfo.headHeight = App.px2dp(headHeight);
            mUserInfo.defaultPayType = MyContext.getDefaultPayType();
            mUserInfo.wechatType = App.myAccount.data.switchData.wechatPay;
            mUserInfo.newSeckill = 1;
            mUserInfo.payMethod = 1;
            final String json = JSON.toJSONString(mUserInfo);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) mWebView.loadUrl("javascript:app.getUserInfo(" + json + ")");
                }
            });

        }

        /**
         * Appends a fixed key parameter to the given string and returns its MD5 hex digest, which
         * the page uses as a request signature.
         */
        @JavascriptInterface
        public String getSign(String url) {
            return MD5.hexDigest(url + "&key=SIGN_KEY_PLACEHOLDER");
        }

        /**
         * Delegates to back(), which moves the navigation onto the main thread.
         */
        @JavascriptInterface
        public void pageBack() {
            back();
        }

        /**
         * 通知小程序刷新订单列表
         */
        @JavascriptInterface
        public void refreshOrder() {
            // Sent with an empty payload; only the event name carries meaning.
            MiniManager.getInstance().sendEvent("refreshOrder", "");
        }

        /**
         * 要求刷新签到
         */
        @JavascriptInterface
        public void refreshSign() {
            // Posts MsgEvent 2051 on the global EventBus. This fragment's own MsgEvent handler
            // does not react to 2051.
            MsgEvent obtain = MsgEvent.obtain(2051);
            EventBus.getDefault().post(obtain);
        }

        //通知小程序刷新充值记录
        @JavascriptInterface
        public void refreshChargeRecord() {
            MiniManager.getInstance().sendEvent("refreshChargeRecord", "");
        }

    }

    /**
     * Keeps the WebView it was created for, so that permission requests can be checked against the
     * fragment's current mWebView.
     */
    private class MyWebChromeClient extends WebChromeClient {

        private final WebView webView;

        MyWebChromeClient(WebView webView) {
            this.webView = webView;
        }

        /**
         * Copies each page console message into the app log, then keeps the default handling.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // 输出H5的日志
            LogUtil.dx(String.format("WebViewFragment-- Console H5日志：[%s] %s ( %s:%d)",
                    consoleMessage.messageLevel(), consoleMessage.message(),
                    consoleMessage.sourceId(), consoleMessage.lineNumber()));
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Titles starting with "http" are blanked so that a bare address is not shown as the
         * heading. The back icon is hidden only on a home page with no web history.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && title.startsWith("http")) {
                title = "";
            }
            tv_title.setText(title);
            if (!mWebView.canGoBack() && homePage) {
                iv_back.setVisibility(View.GONE);
            } else {
                iv_back.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            WebViewFragment.this.filePathCallback = filePathCallback;
            String acceptType = "*/*";
            if (fileChooserParams != null) {
                if (fileChooserParams.getAcceptTypes() != null) {
                    if (fileChooserParams.getAcceptTypes().length > 0) {
                        acceptType = fileChooserParams.getAcceptTypes()[0];
                    }
                }
            }
            if (TextUtils.isEmpty(acceptType)) {
                acceptType = "*/*";
            }
            startFileChooser(acceptType);
            return true;
        }

        /**
         * Passes the chrome client's own view as owner, so requests from any other view fail
         * canRequestPermission.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            handlePermissionRequest(webView, request);
        }

        /**
         * Clears the field only when the page withdraws the same request that is pending, so the
         * later permission result is ignored by resolvePermissionRequest. No grant or deny is sent
         * here.
         */
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            PendingPermission pending = pendingRequest;
            if (pending == null || pending.permission != request) return;
            pendingRequest = null;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            super.openFileChooser(uploadMsg, acceptType, capture);
            fileCallback = uploadMsg;
            if (TextUtils.isEmpty(acceptType)) {
                acceptType = "*/*";
            }
            startFileChooser(acceptType);
        }

        /**
         * At 100 percent, hides the loading progress only when the host is HomeActivity; other
         * hosts rely on the handler message for this.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                if (activity instanceof HomeActivity)
                    ((HomeActivity) activity).dismissLoadingProgress();
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Clearing history when a URL ends in "/mall" makes that page the root, so back from it
         * finishes the activity instead of going back.
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (url.endsWith("/mall")) {
                view.clearHistory();
            }
        }

        /**
         * Updates the header from the finished URL, caches that URL globally and picks the back
         * icon, fixing lockBack on the lipstick machine page. Removing message 666 before
         * re-sending it means several finishes within 100 ms produce a single UI update.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (TextUtils.isEmpty(url)) return;
            updateHeadVisibility(url);
            MyConstants.CACHE_WEB_URL = url;
            Log.d("tag", "onPageFinished: " + url);
            if (view.getUrl().contains("client/lipstick_machine/index")) {
                lockBack = true;
                iv_back.setImageResource(R.drawable.a0p);
            } else {
                iv_back.setImageResource(R.drawable.a0x);
            }

            handler.removeMessages(666);
            handler.sendEmptyMessageDelayed(666, 100);
        }

        /**
         * Any camera request left from the previous page is denied before the new page starts, and
         * window.clientInfo is injected on every page start.
         */
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            if (webView == mWebView) cancelPendingRequest();
            super.onPageStarted(webView, s, bitmap);
            injectClientInfo();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        //页面开始解析之前拦截
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }
            Log.d("tag", "shouldOverrideUrlLoading: " + url);
            try {
                if (url.contains("www.app.example/live")) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("pos", 0);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("weixin://") || url.startsWith("alipays://")
                        || url.startsWith("mailto://") || url.startsWith("tel://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivityForResult(intent, 9988);
                    return true;
                } else if (url.startsWith("app://")) {
                    if (!url.contains("purchaseItem")) {
                        if (url.contains("update_gold")) {
                            updateCoinBalance();
                        } else if (url.contains("refresh_load")) {
                            loadCreditShop();
                        } else {
                            APPUtils.dealUrl(getContext(), url);
                        }
                    }
                    if (url.contains("app://addAddress")) {
                        addressPending = true;
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (homePage) {
                WebViewActivity.toWebView(getContext(), url);
                return true;
            }
            return false;
        }

        /**
         * Every resource error is logged, but only error code -2 for the main frame marks the page
         * as failed; sub-resource errors leave the page shown.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.dx("WebView Error " +
                    "code=" + error.getErrorCode() +
                    " msg:" + error.getDescription() +
                    " request=" + JSON.toJSONString(request)
            );
            if (error.getErrorCode() == -2 && request.isForMainFrame()) {
                loadFailed = true;
            }

        }
    }

    /**
     * When pageTag is 1, a return from request 9988 posts AliPayH5Resp and finishes the activity
     * whatever the result code. Otherwise only RESULT_OK (-1) is acted on: 520 calls the page's
     * address callback, ReqBuyCoin reloads, and the chooser code delivers Uris. Any other result,
     * for any request code, cancels waiting file choosers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (pageTag == 1) {
            if (requestCode == 9988) {
                AliPayH5Resp aliPayH5Resp = new AliPayH5Resp();
                EventBus.getDefault().post(aliPayH5Resp);
                fragmentActivity.finish();
                return;
            }
        }

        if (resultCode == -1) {
            if (requestCode == 520) {
                mWebView.loadUrl("javascript:app.addr_callback()");
            } else if (requestCode == MyConstants.ReqBuyCoin) {
                mWebView.reload();
            } else if (requestCode == REQUEST_FILE_CHOOSER) {
                if (null != filePathCallback) {

                    // A data Uri on the intent replaces the ClipData list, so only one Uri is sent
                    // even when several clip items were read. With neither present, null is sent,
                    // which the page treats as no selection.
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    Uri[] results = null;
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    //回调给onShowFileChooser
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                } else if (null != fileCallback) {
                    Uri result = intent.getData();
                    //回调给openFileChooser
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
            }
        } else {
            cancelCallback();
        }
    }

    /**
     * Returns true only when web history consumed the press; false lets the host activity handle
     * back itself.
     */
    public boolean onBackPressed() {
        if (!lockBack && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Order matters. The activity is cached and loading shown, the toolbar is measured after
     * layout, and EventBus is registered so that onDestroyView can unregister. Arguments and any
     * deep link decide url before the settings, bridge and clients are installed, and loading
     * comes last.
     */
    @Override
    protected void initData() {
        activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).showLoadingProgress();
        }
        MyConstants.CACHE_WEB_URL = "";
        rlHead.post(new Runnable() {
            @Override
            public void run() {
                headHeight = rlHead.getHeight();
            }
        });
        EventBus.getDefault().register(this);
        url = getArguments().getString("url", "");
        pageTag = getArguments().getInt("tag", 0);
        homePage = getArguments().getBoolean("homePage", false);
        updateHeadVisibility(null);
        LogUtil.d("打印webUrl=>" + url);
        if (getActivity().getIntent().getData() != null) {
            String data1 = getActivity().getIntent().getData().toString();
            if (!TextUtils.isEmpty(data1) && !data1.startsWith("http")) {
                String data = data1.substring(data1.indexOf(":"));
                if (data.startsWith(":http")) {
                    url = data.substring(1);
                } else {
                    url = "https" + data;
                }
            }
        }
        if (homePage)
            iv_back.setVisibility(View.GONE);

        WebSettings webSettings = mWebView.getSettings();
        WebView.setWebContentsDebuggingEnabled(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setMixedContentMode(2);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Appends a fixed suffix to the default user agent, so pages can tell they run inside the
        // app.
        mWebView.getSettings().setUserAgent((mWebView.getSettings().getUserAgentString() + "/haojialeage/qnwww"));
        mWebView.getSettings().setAllowFileAccess(true);

        // These calls run after the ones above, so their values win; zoom ends up disabled. An
        // exception skips the rest of the block and is swallowed.
        try {
            webSettings.setAllowFileAccess(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);//关闭webview缩放
            webSettings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath()); //设置应用缓存的路径
        } catch (Exception e) {
        }

        // Hands every download address to an external viewer through ACTION_VIEW instead of
        // downloading in the WebView.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        AndroidJavaScript mAndroidJavaScript = new AndroidJavaScript(getActivity().getSupportFragmentManager());
        // The page reaches the bridge as window.client.
        mWebView.addJavascriptInterface(mAndroidJavaScript, "client");

        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView));
        mWebView.setWebViewClient(new MyWebViewClient());
        // Tag 1 treats url as HTML content with a null base URL; every other tag goes through the
        // signed loadCreditShop path.
        if (pageTag == 1) {
            mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", "");
        } else {
            loadCreditShop();
        }
        // The retry button on the error layout shows loading again and reloads with freshly signed
        // headers.
        no_net.findViewById(R.id.adr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).showLoadingProgress();
                }
                loadCreditShop();
            }
        });
        findViewById(R.id.pv).setOnClickListener(this);
    }

    /**
     * 向H5注入客户端信息
     */
    private void injectClientInfo() {
        // Evaluated at every page start, this sets window.clientInfo with the Gson-serialised
        // platform, version, device and session fields. It carries fewer fields than the record
        // sent by enterUrl.
        final WebInfo mUserInfo = new WebInfo();
        mUserInfo.platform = App.platForm;
        mUserInfo.appName = App.mContext.getString(R.string.sc);
        mUserInfo.downFrom = App.downLoadUrl;
        mUserInfo.version = App.curVersion;
        mUserInfo.imei = MyConstants.IMEI;
        mUserInfo.userId = Account.curUid();
        mUserInfo.sessionId = Account.curSid();
        mUserInfo.headHeight = App.px2dp(headHeight);
        mUserInfo.newSeckill = 1;
        mUserInfo.payMethod = 1;
        String userJson = new Gson().toJson(mUserInfo);
        String clientInfo = String.format("window.clientInfo=%s", userJson);
        mWebView.evaluateJavascript(clientInfo, null);
    }

    public void loadCreditShop() {
        // Resets loadFailed so that a previous failure does not hide a successful reload.
        loadFailed = false;
        HashMap<String, String> headers = new HashMap<>();

        // The timestamp is in seconds and the key is a random six-character string, so each load
        // gets a new signature.
        String timestamp = (System.currentTimeMillis() / 1000) + "";// 时间戳
        String key = FormatUtils.getStringRandom(6);//随机字符串

        headers.put("timestamp", timestamp);
        headers.put("key", key);

        // Identity headers are added only when an account is loaded. For timestamp "100", userId
        // "7" and key "abc123", the sign is ALMd5(ALMd5("1007" plus a fixed secret) + "abc123").
        // Without an account, only timestamp and key are sent.
        if (App.myAccount != null && App.myAccount.data != null) {
            String userId = App.myAccount.data.userId;
            headers.put("username", userId);
            headers.put("sessionId", App.myAccount.data.sessionId);
            String str;// 待加密字符串
            str = timestamp;
            str += userId;// 唯一标识userId
            str += "SIGN_KEY_PLACEHOLDER";

            String encodeStr = ALMd5.encode(str);
            String encode = ALMd5.encode(encodeStr + key);
            headers.put("sign", encode);
        }
        // Logs only the header names, not their values.
        LogUtil.dx("WebViewFragent:" + url + ">>>" + headers.keySet());

        mWebView.loadUrl(url, headers);

    }


    @SuppressLint("NewApi")
    public void onEventMainThread(EventTypes.ALPaySuccess event) {
    }

    @SuppressLint("NewApi")
    public void onEventMainThread(EventTypes.WeiXinPaySuccess event) {
    }


    /**
     * Integer event 2023 reloads the page with fresh signed headers.
     */
    public void onEventMainThread(Integer type) {
        if (type == 2023) {
            loadCreditShop();
        }
    }

    /**
     * Tells the page that a payment finished in the mini program, by calling app.mini_pay_succ().
     */
    public void onEventMainThread(MiniPaySuccess iq) {
        LogUtil.dx("用于H5页面调用小程序支付成功后 -> app.mini_pay_succ");
        mWebView.evaluateJavascript("app.mini_pay_succ()", null);
    }

    /**
     * 2048 reloads the current page as is. 2021 and 2049 reload url with freshly signed headers.
     * 2056 refreshes the profile only when url is the mine page. Other codes are ignored.
     */
    @SuppressLint("NewApi")
    public void onEventMainThread(MsgEvent msg) {
        switch (msg.what) {
            case 2048:
                mWebView.reload();
                break;
            case 2021:
            case 2049:
                loadCreditShop();
                break;
            case 2056:
                if (!TextUtils.isEmpty(url) && url.contains("/pages/mine/index")) {
                    mWebView.evaluateJavascript("app.refreshUserProfile()", null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a toast for each known code, but only success reports to APPUtils and calls
     * app.share_callback, with code, platform and message as three single-quoted strings.
     */
    public void onEventMainThread(ShareRespond shareRespond) {
        if (shareRespond != null) {
            switch (shareRespond.code) {
                case ShareRespond.CODE_SUCCESS:
                    ToastUtil.show("分享成功");
                    break;
                case ShareRespond.CODE_CANCEL:
                    ToastUtil.show("分享取消");
                    break;
                case ShareRespond.CODE_FAIL:
                    ToastUtil.show("分享失败");
                    break;
                case ShareRespond.CODE_DENY:
                case ShareRespond.CODE_UNKNOW:
                    ToastUtil.show("分享出现错误");
                    break;
            }

            if (shareRespond.code == ShareRespond.CODE_SUCCESS) {
                APPUtils.shareSuccess(null);
                String param = "'" + shareRespond.code + "','" + shareRespond.sharePlatform + "','" + shareRespond.msg + "'";
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:app.share_callback(" + param + ")");
                }
            }

        }
    }


    /**
     * A null or empty argument falls back to the url field; the toolbar is hidden whenever the
     * address contains "hidehead=1".
     */
    private void updateHeadVisibility(String url) {
        if (TextUtils.isEmpty(url)) {
            url = this.url;
        }
        if (url.contains("hidehead=1")) {
            hide(rlHead);
        } else {
            show(rlHead);
        }
    }

    /**
     * Fetches the balance over Retrofit. Only a positive callback code updates the cached coin
     * amount and re-posts the account on EventBus for other listeners.
     */
    private void updateCoinBalance() {
        App.zwwRetrofit.create(DollService.class)
                .getMyLeBi()
                .enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
                    @Override
                    public void onCallback(BaseEntity<MyLeBiBean.Data> data, int code) {
                        if (code > 0) {
                            App.myAccount.data.amount = data.data.coin;
                            EventBus.getDefault().post(App.myAccount);
                        }
                    }
                });
    }

    /**
     * Only the back icon uses this listener, so every click goes through back().
     */
    @Override
    public void onClick(View v) {
        back();
    }

    /**
     * Denies any pending camera request while the view still exists, and unregisters from EventBus
     * to pair with the register call in initData.
     */
    @Override
    public void onDestroyView() {
        cancelPendingRequest();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The view is stopped, detached from its client, destroyed and nulled, so callbacks that
     * null-check mWebView skip their work. Clearing the handler afterwards drops queued 666
     * messages and permission posts; any pending request has already been denied.
     */
    @Override
    public void onDestroy() {
        cancelPendingRequest();
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setWebViewClient(null);
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * When the fragment is shown again and the page has no history, it reloads with fresh signed
     * headers and clears MyContext.needUpdateCredit.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!mWebView.canGoBack()) {
                MyContext.needUpdateCredit = false;
                loadCreditShop();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Consumes addressPending once, so that after the user returns from adding an address the
     * page's address callback runs a single time.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (addressPending) {
            addressPending = false;
            mWebView.loadUrl("javascript:app.addr_callback()");
        }
    }

    /**
     * Snapshot of the requesting view, its URL at request time and the request itself. Fields are
     * final and compared by identity, so each pending request is tied to one page.
     */
    private static class PendingPermission {
        final WebView webView;
        final String pageUrl;
        final PermissionRequest permission;

        PendingPermission(WebView webView, String pageUrl, PermissionRequest permission) {
            this.webView = webView;
            this.pageUrl = pageUrl;
            this.permission = permission;
        }
    }
}
