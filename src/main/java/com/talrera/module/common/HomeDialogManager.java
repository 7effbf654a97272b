/*
 * Shows the home screen's pop-up dialogs one at a time from a FIFO queue of DialogModel entries,
 * leaving a short pause between one dialog closing and the next opening. Callers push() entries
 * and call run(), which takes the head, builds the dialog that matches its winType or object type,
 * and shows it. The dialog's dismiss callback calls runNext(), which clears the busy flag and
 * posts run() again after 200 ms. A token entry holds its place in the queue until fillToken()
 * gives it real data or clearToken() releases it. An update dialog, raised by a sticky EventBus
 * event, blocks the queue while it is visible.
 */
package com.talrera.module.common;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.analytics.GoodsAnalytics;
import com.talrera.bean.ActInfo;
import com.talrera.bean.AdServiceInnerInfo;
import com.talrera.bean.BasicRewardEntity;
import com.talrera.bean.DyGiftBaseInfo;
import com.talrera.bean.ExpireCoupon;
import com.talrera.bean.GameDebutInfo;
import com.talrera.bean.RegisterChannelAward;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.UserCouponIq;
import com.talrera.bean.VersionInfoBean;
import com.talrera.bean.VipRewardPopUp;
import com.talrera.bean.other.GameRestoreMode;
import com.talrera.bean.other.MainActBaseInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.main.DouyinGifgDialog;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.RegisterChannelDialog;
import com.talrera.module.wwj.AddWxWelfareDialog;
import com.talrera.module.wwj.BasicBenefitsDialog;
import com.talrera.module.wwj.VipActDialog;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * <p>
 * 类的介绍：HomeActivity中弹出窗口的管理器类。作用是将可能同时出现的多个窗口以队列的方式依次展示，连续的两个窗口中间要有一定间隔（即调用一次handler.postDelay）。
 * 并且可以在需要将多个异步请求的结果统一弹出窗口时加上一个token，此时Queue会堵塞直到请求返回结果之后。
 */
public class HomeDialogManager implements Runnable {

    /**
     * Callers pick one of these as the winType of a model, run() maps each value to a dialog
     * class, and the value also becomes that dialog's fragment tag.
     */
    public static final int Young = 1;
    public static final int XinrenRegisterGift = 2;
    public static final int RegisterChannel = 3;
    public static final int Charge = 4;
    public static final int Activity = 5;
    public static final int CouponSend = 6;
    public static final int Coupon = 7;
    public static final int WxWelfare = 8;
    public static final int GameGuide = 9;
    public static final int BackGift = 10;
    public static final int GameRestore = 11;
    public static final int BaodiDialog = 12;
    public static final int DouyinGift = 13;
    public static final int VipActivity = 14;

    private HomeActivity activity;

    /**
     * Head-first order; the head may be a token placeholder that stalls every entry behind it.
     */
    private Queue<DialogModel> dialogQueue = new LinkedList<>();
    /**
     * Set while an entry is being handled or its dialog is showing, and cleared only through
     * runNext() or stop(), so repeated run() calls cannot open two dialogs at once.
     */
    private boolean busy = false;
    private boolean stopped = false;
    /**
     * Starts at Long.MAX_VALUE so isGoodsAnalyticsReady() stays false until
     * prepareGoodsAnalytics() sets a real deadline.
     */
    private long readyTime = Long.MAX_VALUE;
    private boolean updateShowing = false;

    /**
     * The no-argument Handler is bound to the looper of the constructing thread, so every delayed
     * run() executes on that thread.
     */
    private Handler handler = new Handler();

    public HomeDialogManager(HomeActivity act) {
        activity = act;
        // Sticky registration also delivers the most recent sticky MsgEvent at once, so an update
        // notice posted before construction is still handled.
        EventBus.getDefault().registerSticky(this);
    }

    private void dismissByType(int type) {
        // The lookup tag matches the one run() uses for every type except GameRestore, which is
        // shown under the fixed tag "GameRestore".
        DialogFragment dialogFragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("" + type);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    private void onUpdateDismissed(DialogInterface dialog) {
        // The update dialog blocks run() through updateShowing, so the flag has to be cleared
        // before runNext() schedules the next attempt.
        updateShowing = false;
        runNext();
    }


    private void onDialogDismissed(DialogInterface dialog) {
        runNext();
    }

    /**
     * 从队列中根据存放的类型来清除令牌状态，使其失效进行弹窗
     * @param obj 类
     * @param type 类型
     */
    public void clearToken(Class obj, int type) {

        // Only the first matching placeholder is released, and the class must equal the
        // placeholder's object class exactly. On its next pass run() drops the released
        // placeholder without showing anything.
        Iterator<DialogModel> iterator = dialogQueue.iterator();
        while (iterator.hasNext()) {
            DialogModel dialogModel = iterator.next();
            if (dialogModel.isToken && dialogModel.obj.getClass().equals(obj) && dialogModel.winType == type) {
                dialogModel.shouldWait = false;
                break;
            }
        }
    }

    public void destroy() {
        // Removes pending run() posts so a queued dialog cannot open on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    public void fillToken(Object obj, int type) {

        // The placeholder's object only has to share the class of obj. Clearing isToken makes
        // run() show it as an ordinary dialog in its original queue position.
        Iterator<DialogModel> iterator = dialogQueue.iterator();
        while (iterator.hasNext()) {
            DialogModel dialogModel = iterator.next();
            if (dialogModel.isToken && dialogModel.obj.getClass().equals(obj.getClass()) && dialogModel.winType == type) {
                dialogModel.obj = obj;
                dialogModel.isToken = false;
                break;
            }
        }
    }

    /**
     * 是否可执行商品数据分析：已过准备时间、队列为空、没有弹窗在处理中且未显示更新弹窗
     */
    public boolean isGoodsAnalyticsReady() {
        return SystemClock.elapsedRealtime() >= readyTime && dialogQueue.isEmpty() && !busy && !updateShowing;
    }

    public boolean isShowUpdate() {
        return updateShowing;
    }

    public void onEventMainThread(MsgEvent event) {
        // EventBus calls methods named onEventMainThread on the main thread; only the event code
        // 1008 is acted on here.
        if (event.what == 1008) {
            //版本更新登对话
            EventBus.getDefault().removeStickyEvent(MsgEvent.obtain(1008));
            VersionInfoBean versionInfo = (VersionInfoBean) event.obj;

            // An empty version string stops the handler before anything is queued or cached.
            if (TextUtils.isEmpty(versionInfo.getNewestVersion())) {
                return;
            }

            //最新的版本号的缓存存在cacheVersion
            String cacheVersion = MMKV.defaultMMKV().decodeString("latest_ver", "");

            boolean passUpdate = MMKV.defaultMMKV().decodeBool("pass_update", false);//暂跳过

            // The update dialog waits behind any dialog already showing, because run() returns
            // while busy is set.
            if (APPUtils.needUpdate(versionInfo.getNewestVersion()) && !passUpdate) {
                push(new DialogModel(versionInfo));
                run();
            }

            // The cache is refreshed whenever the version differs, whether or not a dialog was
            // queued, so a skipped update is still recorded.
            if (!TextUtils.equals(versionInfo.getNewestVersion(), cacheVersion)) {
                MMKV.defaultMMKV().encode("latest_ver", versionInfo.getNewestVersion());
                MMKV.defaultMMKV().encode("apk_url", versionInfo.getDownloadAddr());
                MMKV.defaultMMKV().encode("alwefjinfo", versionInfo.getVerIntro());
                MMKV.defaultMMKV().encode("versionDot", true);
            }
        }
    }

    public void prepareGoodsAnalytics() {
        // For example, at an elapsed time of 10,000 ms readyTime becomes 10,800. The second,
        // delayed notify lets listeners check readiness again once that moment has passed.
        readyTime = SystemClock.elapsedRealtime() + 800;
        GoodsAnalytics.notifyChanged();
        handler.postDelayed(GoodsAnalytics::notifyChanged, 800);
    }

    public void push(DialogModel model) {
        // Pushing does not trigger display, so the caller must call run() afterwards.
        dialogQueue.add(model);
    }

    @Override
    public void run() {
        // Listeners are notified on every pass so they can re-check isGoodsAnalyticsReady() as the
        // queue drains.
        GoodsAnalytics.notifyChanged();
        if (stopped) {
            return;
        }
        if (busy) {
            return;
        }
        if (dialogQueue.isEmpty()) {
            return;
        }
        if (updateShowing) {
            return;
        }
        DialogModel peek = dialogQueue.peek();
        // busy is set before the head is inspected, and each early exit below either resets it or
        // hands off to runNext().
        busy = true;
        if (peek.isToken) {
            // A waiting token is polled every 300 ms. If fillToken() runs at 500 ms, the attempts
            // at 0 and 300 ms wait, and the one at 600 ms shows the dialog.
            if (peek.shouldWait) {
                busy = false;
                handler.postDelayed(this, 300);
                return;
            } else {
                // A released token is discarded, and runNext() moves on to the following entry
                // after the usual gap.
                dialogQueue.poll();
                runNext();
                return;
            }
        }

        DialogModel model = dialogQueue.poll();
        Object obj = model.obj;

        LogUtil.i(String.format("弹窗队列管理： 获取到一条数据显示弹窗,数据%s",model.toString()));
        //判断弹窗类型
        if (obj instanceof VersionInfoBean) {
            if (activity == null) {
                return;
            }
            // busy stays set along with updateShowing, and both are cleared in onUpdateDismissed.
            updateShowing = true;
            UpdateDialog.newInstance((VersionInfoBean) obj).setOnDismissListening(this::onUpdateDismissed)
                    .showAllowingLoss(activity.getSupportFragmentManager(), "update");
            return;
        }

        ExposedDialogFragment dialog = null;
        switch (model.winType) {
            case Young:
                dialog = YouthModeDialog.newInstance();
                break;
            case XinrenRegisterGift:
                RegisterPackage pk = (RegisterPackage) obj;
                // A package with awardType 2 and a purchase offer gets the purchase dialog
                // instead. Its second argument is 0 here and 1 for BackGift.
                if (pk.awardType == 2 && pk.purchaseFavor != null) {
                    dialog = RegisterPurchaseDialog.newInstance(pk, 0);
                    break;
                }
                dialog = UserRegisterGiftDialog.newInstance(pk);
                break;
            case RegisterChannel:
                dialog = RegisterChannelDialog.newInstance((RegisterChannelAward.RegAwardInfo) obj);
                break;
            case Charge:
                dialog = BuyPurchaseDialog.newInstance((ActInfo) obj);
                break;
            case Activity:
                dialog = ActivitiesDialog.newInstance(((MainActBaseInfo) obj).showActivityList);
                break;
            case CouponSend:
                dialog = UserCouponDialog.newInstance((UserCouponIq) obj);
                break;
            case Coupon:
                dialog = CouponDialog.newInstance((ExpireCoupon) obj);
                break;
            case WxWelfare:
                dialog = AddWxWelfareDialog.newInstance((AdServiceInnerInfo) obj);
                break;
            case GameGuide:
                dialog = GameGuideDialog.newInstance((GameDebutInfo) obj);
                break;
            case VipActivity:
                dialog = VipActDialog.newInstance((VipRewardPopUp) obj);
                break;

            case BaodiDialog:
                dialog = BasicBenefitsDialog.newInstance((BasicRewardEntity) obj);
                break;
            case BackGift:
                RegisterPackage pk1 = (RegisterPackage) obj;
                if (pk1.awardType == 2 && pk1.purchaseFavor != null) {
                    dialog = RegisterPurchaseDialog.newInstance(pk1, 1);
                    break;
                }
                dialog = BackGiftDialog.newInstance(pk1);
                break;

            case GameRestore:
                dialog = GameRestoreDialog.newInstance((GameRestoreMode) obj);
                break;
            case DouyinGift:
                dialog = DouyinGifgDialog.newInstance((DyGiftBaseInfo) obj);
                break;
        }
        if (dialog == null || activity.isFinishing()) {
            return;
        }
        // The dismiss callback is what keeps the queue moving: it triggers runNext() and so the
        // next run().
        dialog.setOnDismissListening(this::onDialogDismissed);

        if(model.winType == GameRestore) {
            dialog.showAllowingLoss(activity.getSupportFragmentManager(), "GameRestore");
        }else {
            dialog.showAllowingLoss(activity.getSupportFragmentManager(), "" + model.winType);
        }
    }

    /**
     * Clears busy and schedules run() after 200 ms, which produces the gap between consecutive
     * dialogs.
     */
    public void runNext() {
        busy = false;
        GoodsAnalytics.notifyChanged();
        handler.postDelayed(this, 200);

        LogUtil.i(String.format("弹窗队列管理： 弹窗队列数据：%s",dialogQueue.toString()));
    }

    /**
     * A stopped manager returns from run() without rescheduling itself, so after setIsStop(false)
     * nothing is shown until something calls run() again.
     */
    public void setIsStop(boolean isStop) {
        stopped = isStop;
    }

    public void stop() {
        // Unlike setIsStop(true), this also drops every queued entry, tokens included.
        stopped = true;
        dialogQueue.clear();
        busy = false;
        GoodsAnalytics.notifyChanged();
    }


    /**
     * A queue entry: obj is the data handed to the dialog, isToken marks a placeholder, and
     * shouldWait keeps that placeholder blocking until it is released.
     */
    public static class DialogModel {
        public Object obj;
        public boolean shouldWait;
        public boolean isToken;
        public int winType;

        /**
         * winType 0 matches none of the type constants, so this form only shows a dialog for
         * objects that run() matches by type.
         */
        public DialogModel(Object obj) {
            this(obj, false, false, 0);
        }

        @Override
        public String toString() {
            return "DialogModel{" +
                "obj=" + obj +
                ", shouldWait=" + shouldWait +
                ", isToken=" + isToken +
                ", winType=" + winType +
                '}';
        }

        public DialogModel(Object obj,int winType) {
            this(obj, false, false, winType);
        }

        public DialogModel(Object obj, boolean shouldWait, boolean isToken, int winType) {
            this.obj = obj;
            this.shouldWait = shouldWait;
            this.isToken = isToken;
            this.winType = winType;
        }
    }
}
