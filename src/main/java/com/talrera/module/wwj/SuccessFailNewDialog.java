/*
 * Shows a result popup after a catch, choosing its title, images, button labels and layout from
 * dialogType and from values passed through the setters. newInstance stores the type and listener,
 * onCreateView binds the views, and onViewCreated runs refreshContent once and then starts a
 * TimeCount countdown unless the dialog is in the rest-only giveUpKeep state. Clicks and the
 * countdown set shared flags (clickState, quitClicked, timedOut, closeReason). The dismiss
 * listener registered in onCreate reads those flags to notify the listener and pick a game log
 * code. Every setter that refreshContent reads must be called before the view is created, because
 * the content is built only once.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.other.LotteryResultInfo;
import com.talrera.module.app.App;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.ShapeText;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SuccessFailNewDialog extends ExposedDialogFragment implements View.OnClickListener {

    /**
     * Passed to APPUtils.getWidth in ellipsizeTitle to get the width the first title line may take
     * before it is cut with "...".
     */
    private static final float TITLE_WIDTH = 63.7f;

    /**
     * refreshContent has cases for 0, 2 to 8; 1, 9 and 10 take its default branch, which turns off
     * the animated highlight.
     */
    public static final int DIALOG_SUCCESS = 0;
    public static final int DIALOG_FAIL = 1;
    public static final int DIALOG_BAJI_BEGIN = 2;
    public static final int DIALOG_BAOJIA = 3;
    public static final int DIALOG_ONE_CATCH = 4;
    public static final int DIALOG_BAJI_SUCCESS = 5;
    public static final int DIALOG_MIX = 6;
    public static final int DIALOG_TIYAN = 7;
    public static final int DIALOG_BAODI = 8;
    public static final int DIALOG_FLIP_CARD_NEXT = 9;
    public static final int DIALOG_FLIP_CARD_OVER = 10;

    /**
     * 退游
     */
    public static final int DIALOG_SEND_END = 997;
    /**
     * The values from 996 up are not switched on by refreshContent; 999 is passed to the listener
     * from the share path in onClick.
     */
    public static final int DIALOG_SURE_CATCH =998;
    public static final int DIALOG_SURE_CATCH_BAOJIA = 996;

    /**
     * 再来一次
     */
    public static final int DIALOG_SUCCESS_NEXT = 999;


    /**
     * Set to App.mContext in onCreate and used only as the target for LogService.writeLog.
     */
    private Context context;

    /**
     * Sent as advertise_name with every click event; it stays null for types that fall into the
     * default branch of refreshContent.
     */
    private String msgTitle;


    /**
     * Set only by TimeCount.onFinish; the dismiss listener then overrides the log code and text
     * with the timeout variants.
     */
    private boolean timedOut;//定时器是否有结果


    /**
     * ButterKnife fills these in onCreateView; they are null before that, and refreshContent
     * dereferences them, so it must not run earlier.
     */
    @BindView((R.id.qn))
    ImageView ivClose;
    @BindView((R.id.fh))
    CusImageView civImg;
    @BindView((R.id.pt))
    FrameAnimiImage ivAnimGuang;

    @BindView((R.id.aey))
    TextView tvReverseTips;

    @BindView((R.id.px))
    ImageView ivBaojia;

    @BindView((R.id.tk))
    ImageView ivSwitch;
    @BindView((R.id.ta))
    ImageView ivShang;

    @BindView((R.id.tm))
    ImageView ivTitle;

    @BindView(R.id.tn)
    ImageView ivTiYan;

    @BindView((R.id.qa))
    ImageView ivCaidai1;
    @BindView((R.id.qb))
    ImageView ivCaidai2;
    @BindView((R.id.qg))
    ImageView ivCenter;

    @BindView((R.id.cv))
    ImageView base;

    @BindView((R.id.agg))
    TextView tvTitle;

    @BindView((R.id.yv))
    ShapeText negative;
    /**
     * Its label is rewritten on every tick as the base label plus the remaining seconds.
     */
    @BindView((R.id.a0e))
    ShapeText positive;

    @BindView(com.talrera.voicebroadcast.R.id.ctv_shang)
    ComposeTextView ctvShang;

    @Deprecated
    private boolean flipCard;

    /**
     * Both success flags are computed in refreshContent from catchType and read by callers through
     * the getters.
     */
    private boolean successChip;

    private boolean successFs;

    /**
     * Set only by newInstance; the Bundle passed to setArguments is empty, so the type and
     * listener live only in fields.
     */
    private int dialogType;
    private String dialogTitle;
    /**
     * True only when the highlight branch ran and resultCode is 8110; no timer is started then, a
     * GiveUpKeep event is posted, the queue tip is cleared and the positive button dismisses as a
     * quit.
     */
    private boolean giveUpKeep;
    /**
     * Set by the close, give-up and negative paths, then read and reset by the dismiss listener to
     * choose between the close and quit log texts.
     */
    private boolean quitClicked;

    public LotteryResultInfo lotteryResultInfo;

    private String title;

    /**
     * Created in onViewCreated unless giveUpKeep is set, so it can stay null; close() cancels it.
     */
    public TimeCount mTimer;
    /**
     * Seconds for the countdown; any value above zero replaces the default of 60 for
     * DIALOG_BAJI_BEGIN or 10 for other types.
     */
    private int leftTime;

    private String dollImageUrl;
    private String dollName;

    private String positiveText;
    private String negativeText;


    private ITwoBtnClick2Listener listener;

    private String catchType;

    /**
     * 房间首次抓取分享有奖开关
     */
    public int roomFirstCatchShareAwardNumber;
    /**
     * 捕获结果
     */
    private int resultCode;

    /**
     * 大于0时显示保夹标识
     */
    public int tradingCatch;

    private int reserveCount;
    private boolean outResult;
    /**
     * Parsed with Integer.parseInt wherever it is non-empty, so a non-empty value must be a whole
     * number; above zero, it switches success dialogs to the ship-request button.
     */
    private String postage;

    /**
     * NONE until a click or timeout. Every click first sets FALSE, and only the positive button
     * outside giveUpKeep moves it to TRUE. The dismiss listener logs and calls onClickLeftBtn only
     * for FALSE.
     */
    private enum ClickState {
        NONE,
        TRUE,
        FALSE
    }

    private ClickState clickState = ClickState.NONE;

    private boolean clickSwitch;//是否点击换房了

    private boolean clickCommitDoll;

    /**
     * Whole seconds left as of the last tick, and zero once the countdown finishes.
     */
    private long buttonLeftTime;

    private int credit = 0;

    /**
     * The dismiss listener maps these only for DIALOG_BAJI_SUCCESS: 1 gives log code 26 and 2
     * gives 27.
     */
    private int closeReason = 0;//0,默认原因  1,点击休息一下关闭  2,超时关闭


    /**
     * Writes the queue notice, for example reserveCount 3 gives "3人正在排队中…". It clears the text
     * when the count is zero or giveUpKeep is set. It does nothing for DIALOG_TIYAN or before the
     * views are bound, which lets setReserveCountAndFlush be called at any time.
     */
    private void flushReserve() {
        if (dialogType == DIALOG_TIYAN)
            return;
        if (tvReverseTips == null)
            return;
        if (reserveCount > 0 && !giveUpKeep)
            tvReverseTips.setText(String.format("%d人正在排队中，下机后需重新排队哦", reserveCount));
        else tvReverseTips.setText("");
    }

    /**
     * The listener and type are assigned straight to fields; the bundle carries no values.
     */
    public static SuccessFailNewDialog newInstance(int type, ITwoBtnClick2Listener listener) {

        Bundle bundle = new Bundle();

        SuccessFailNewDialog fragment = new SuccessFailNewDialog();
        fragment.listener = listener;
        fragment.dialogType = type;
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Confirmation shown instead of dismissing when the negative button is pressed on
     * DIALOG_BAJI_BEGIN. Only its negative button gets a listener here, which routes to giveUp.
     */
    private void showInsufficientDialog() {
        MessageDialog.newCleanIns().hideMsg().setTitle("余额不足了，确定要放弃霸机充值机会吗？").
                setCloseShow(false).setButton("放弃并下机", "继续霸机充值")
                .setNegativeListener(view -> giveUp(view))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * 超出框框宽度的话，换行的部分以...显示 TITLE_WIDTH
     */
    private String ellipsizeTitle(String title) {
        // Only titles containing a newline are changed. The first line is measured against the
        // allowed width and, if too wide, cut to fit with "..." while the text from the newline on
        // is kept. For example, with a 200px box and "..." at 20px, breakText keeps as many
        // characters as fit in 180px.
        int index = title.indexOf('\n');
        if (index < 0) {
            return title;
        }

        String firstLine = title.substring(0, index);
        float width = APPUtils.getWidth(App.mContext, TITLE_WIDTH);

        if (tvTitle.getPaint().measureText(firstLine) <= width) {
            return title;
        } else {
            // Clamped at zero so breakText never gets a negative width when "..." alone is wider
            // than the box.
            float maxWidth = Math.max(0f, width - tvTitle.getPaint().measureText("..."));
            firstLine = firstLine.substring(0, tvTitle.getPaint().breakText(firstLine, true, maxWidth, null));
            return firstLine + "..." + title.substring(index);
        }
    }

    /**
     * Builds all visible content from dialogType and the values set before showing. Defaults are
     * set first, the switch overrides them per type, and the highlight, layout and text branches
     * then override in order, so later branches win.
     */
    private void refreshContent() {
        positiveText = "";
        negativeText = "";
        dialogTitle = "";
        // dollName must be set before showing, since title.contains runs on it in the highlight
        // branch.
        title = dollName;
        int titleImage = R.drawable.qj;
        // Only the霸机 cases assign a center image, and only they pass it to ivCenter, so -1 is
        // never applied.
        int center = -1;
        int baseImage = R.drawable.ya;
        // Starts true and is cleared only by the default branch and the two霸机 cases; it gates the
        // animation, the success labels and the title layout below.
        boolean guang = true;
        boolean clean = false;
        Map<String, Object> map = new HashMap<>();
        map.put("advertise_type", "其他");
        // Sets labels, log title and images per type; the map records which result message was
        // shown for the PlanPopupDisplay event.
        switch (dialogType) {
            case DIALOG_SUCCESS:
                positiveText = "继续游戏";
                negativeText = "炫耀战绩";
                dialogTitle = "抓取成功";
                msgTitle = "抓中结果";
                map.put("sf_msg_title", "抓中结果");
                break;
            case DIALOG_BAODI:
                positiveText = "继续游戏";
                negativeText = "下次再战";
                dialogTitle = "保低赠送";
                msgTitle = "未抓中结果";
                map.put("sf_msg_title", "未抓中结果");
                titleImage = R.drawable.q2;
                break;
            case DIALOG_TIYAN:
                positiveText = "再战一局";
                negativeText = "休息一下";
                msgTitle = "抓中结果";
                map.put("sf_msg_title", "抓中结果");
                titleImage = R.drawable.qb;
                guang = true;
                clean = true;
                break;
            case DIALOG_BAOJIA:
                positiveText = "继续游戏";
                negativeText = "下次再战";
                dialogTitle = "保夹赠送";
                msgTitle = "未抓中结果";
                map.put("sf_msg_title", "未抓中结果");
                titleImage = R.drawable.q2;
                break;
            case DIALOG_ONE_CATCH:
                positiveText = "继续游戏";
                dialogTitle = "一抓即中";
                msgTitle = "抓中结果";
                map.put("sf_msg_title", "抓中结果");
                titleImage = R.drawable.qg;
                guang = true;
                break;
            case DIALOG_BAJI_BEGIN:
                positiveText = "霸机闪充";
                negativeText = "放弃霸机";
                dialogTitle = "霸机提示";
                // Two lines, but guang is false for this type, so the tall-layout check on
                // newlines below does not apply to it.
                title = "差一点点就抓到了，\n60s内完成充值，可继续游戏";
                center = R.drawable.pz;
                clean = true;
                guang = false;
                baseImage = R.drawable.r1;
                titleImage = R.drawable.q_;
                msgTitle = "未抓中结果";
                map.put("sf_msg_title", "未抓中结果");
                break;
            case DIALOG_BAJI_SUCCESS:
                center = R.drawable.q1;
                dialogTitle = "霸机充值成功";
                positiveText = "继续再战";
                negativeText = "休息一下";
                title = "";
                titleImage = R.drawable.q6;
                clean = true;
                guang = false;
                baseImage = R.drawable.r1;
                msgTitle = "未抓中结果";
                map.put("sf_msg_title", "未抓中结果");
                break;
            case DIALOG_MIX:
                positiveText = "继续游戏";
                negativeText = "立即选款";
                dialogTitle = "选款商品抓取成功";
                msgTitle = "抓中结果";
                map.put("sf_msg_title", "抓中结果");
                break;
            default:
                guang = false;
                break;
        }
        APPUtils.eventPoint("PlanPopupDisplay", map);

        // clean is set for DIALOG_TIYAN and both霸机 types, which therefore have no close icon.
        if (clean) {
            hideView(ivClose);
        }

        // catchType "6" combined with the highlight yields successFs, which turns on the reward
        // title branch below when lotteryResultInfo is non-null.
        successFs = guang && TextUtils.equals(catchType, "6");

        successChip = guang && TextUtils.equals(catchType, "7");//弹出碎片弹框

        if (guang) {
            showView(ivAnimGuang);

            // 是否一抓即中，是否可以再来一次
            boolean twinkDoll = (dialogType == DIALOG_SUCCESS) || (dialogType == DIALOG_ONE_CATCH);
            if (tradingCatch > 0)
                showView(ivBaojia);
            // Share label example: roomFirstCatchShareAwardNumber 5 gives "炫耀得5币", zero or less
            // gives "炫耀战绩开宝箱". A positive postage then overrides both labels with the ship and
            // play-again pair, and shows the switch icon.
            if (twinkDoll && !outResult) {
                if (roomFirstCatchShareAwardNumber <= 0) {
                    negativeText = "炫耀战绩开宝箱";
                } else {
                    negativeText ="炫耀得" + roomFirstCatchShareAwardNumber + "币";
                }
                if (!TextUtils.isEmpty(postage) && Integer.parseInt(postage) > 0) {
                    showView(ivSwitch);
                    negativeText = "申请发货";
                    positiveText = "再战一局";
                    titleImage = R.drawable.q5;
                }

            } else {
                if (dialogType == DIALOG_BAOJIA || dialogType == DIALOG_BAODI) {// 保夹、保低赠送
                    showView(ivBaojia);
                } else if (dialogType == DIALOG_TIYAN) {
                    showView(ivTiYan);
                }
            }

            if (successFs && lotteryResultInfo != null) {
                ImageUtil.loadInto(this, lotteryResultInfo.bgImg, ivShang);
                ctvShang.setLeftText(lotteryResultInfo.loRewName);
                title = App.mContext.getString(R.string.uj, lotteryResultInfo.loRewName, lotteryResultInfo.dollName);
                // ellipsizeTitle reads tvTitle's paint, so this depends on the views being bound.
                title = ellipsizeTitle(title);
                negativeText = "炫耀战绩";
                positiveText = "继续抓赏";
                showView(ctvShang, ivShang);
                // 换个标题图
                titleImage = R.drawable.q9;
            } else if (flipCard) {
                hideView(ivClose, ivSwitch);
                positiveText = "再来一局";
                negativeText = "下机翻奖";
                dialogTitle = "翻牌抓中";
                title = "\n";
                titleImage = R.drawable.qf;
            }
            // Checked after the reward branch, so a set outResult always resets both labels to the
            // plain continue and next-time pair.
            if (outResult) {
                positiveText = "继续游戏";
                negativeText = "下次再战";
            }
            // 已抓中多个奖品，提示休息
            if (resultCode == 8110) {
                title = dollName + "\n已经抓中多个奖品啦，休息一会儿吧！";
                positiveText = "休息一会儿";
            }

            // Multi-line titles get the taller background ratio and image; single-line titles are
            // clamped to one line with an end ellipsis.
            if (title.contains("\n")) {
                ((ConstraintLayout.LayoutParams) base.getLayoutParams()).dimensionRatio = "530:754";
                baseImage = R.drawable.rf;

            } else {
                tvTitle.setMaxLines(1);
                tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
            ivAnimGuang.startAnimation();
        } else {
            hideView(ivAnimGuang);
        }

        //霸机弹框内容
        if (dialogType == DIALOG_BAJI_BEGIN || dialogType == DIALOG_BAJI_SUCCESS) {
            hideView(ivCaidai1, ivCaidai2);
            ((ConstraintLayout.LayoutParams) base.getLayoutParams()).dimensionRatio = "265:315";
            if (dialogType == DIALOG_BAJI_BEGIN) {
                ((ConstraintLayout.LayoutParams) ivCenter.getLayoutParams()).dimensionRatio = "498:276";
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
                params.topToBottom = -1;
                params.bottomMargin = App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s10);
            }
            ivCenter.setImageResource(center);
        } else {
            // A chip result with no image URL falls back to a bundled drawable; every other case
            // loads the URL.
            if (successChip) {
                if (TextUtils.isEmpty(dollImageUrl)) {
                    civImg.setImageResource(R.drawable.we);
                } else
                    ImageUtil.loadInto(this, dollImageUrl, civImg);
            } else {
                ImageUtil.loadInto(this, dollImageUrl, civImg);
            }
            if (dialogType == DIALOG_TIYAN)
                tvTitle.setTextColor(0xFFFF6144);
        }

        // Mutates the dollName field. A 15-character name becomes its first 12 characters plus
        // "..." and then " 碎片".
        if (successChip) {
            // 碎片
            if (dollName.length() > 12) {
                dollName = dollName.substring(0, 12) + "...";
            }
            title = dollName + " 碎片";
        }


        base.setImageResource(baseImage);
        positive.setText(positiveText);
        negative.setText(negativeText);
        ivTitle.setImageResource(titleImage);

        if (flipCard) {
            SpannableString spannableString = new SpannableString("恭喜获得1次翻牌机会\n您可继续抓娃娃，再一起抽哦");
            spannableString.setSpan(new AbsoluteSizeSpan(13, true),
                    10, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFFF2C2C),
                    4, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(title);
        }
        // Used only as a log prefix; types with no title set in the switch log just "弹框".
        dialogTitle += "弹框";

        // Computed after the highlight branch so flushReserve, called next, sees the final value.
        giveUpKeep = guang && resultCode == 8110 ? true : false;
        flushReserve();

        LogService.writeLog(context, "弹出:" + dialogTitle);
    }

    /**
     * 放弃霸机
     */
    private void giveUp(View v) {
        recordBajiCode(-1);
        quitClicked = true;
        dismissAllowingStateLoss();
    }

    /**
     * Appends the code to MyContext.bajiRecord and posts SendBajiLog. Codes used in this class are
     * -1 for giving up, -7 for resting after a霸机 success, -6 for its timeout and 200 for
     * continuing.
     */
    private void recordBajiCode(int code) {
        // 是否霸机
        MyContext.bajiRecord.add(code);
        EventBus.getDefault().post(new EventTypes.SendBajiLog());
    }


    /**
     * Only stops the countdown; it does not dismiss the dialog.
     */
    public void close() {
        if (mTimer != null) mTimer.cancel();
    }

    public long getButtonLeftTime() {
        return buttonLeftTime;
    }

    public String getCatchType() {
        return catchType;
    }

    public int getDialogType() {
        return dialogType;
    }

    public boolean isClickCommitDoll() {
        return clickCommitDoll;
    }

    public boolean isClickSwitch() {
        return clickSwitch;
    }

    public boolean isSuccessChip() {
        return successChip;
    }

    public boolean isSuccessFs() {
        return successFs;
    }


    /**
     * Every click sends the PlanPopupClick event and sets clickState to FALSE before branching.
     * The positive path may then raise it to TRUE, which decides whether the dismiss listener logs
     * a close.
     */
    @Override
    @OnClick({R.id.qn, R.id.tk, R.id.a0e, R.id.yv})
    public void onClick(View v) {
        Map<String, Object> map = new HashMap<>();
        map.put("advertise_name", msgTitle);
        map.put("advertise_type", "其他");
        map.put("advertise_id", "");
        map.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", map);
        clickState = ClickState.FALSE;

        switch (v.getId()) {
            // The dismiss listener then logs "点击下次再来", or code 23 with "点击放弃霸机" for the begin
            // type.
            case R.id.qn:
                quitClicked = true;
                dismissAllowingStateLoss();
                break;

            case R.id.tk:   // 换一个房间
                clickSwitch = true;
                LogUtil.dx(dialogTitle + "：点击换一个房间");
                dismissAllowingStateLoss();
                break;

            case R.id.yv:

                // Share path for success types without outResult. The dialog is not dismissed
                // here, and the listener gets DIALOG_MIX for the mix type and DIALOG_SUCCESS_NEXT
                // otherwise. A positive postage on non-mix types also marks clickCommitDoll for
                // the caller.
                if ((dialogType == DIALOG_ONE_CATCH || dialogType == DIALOG_SUCCESS || dialogType == DIALOG_MIX) && !outResult) {  //一抓即中

                    if ((dialogType == DIALOG_ONE_CATCH || dialogType == DIALOG_SUCCESS) && !TextUtils.isEmpty(postage) && Integer.parseInt(postage) > 0) {

                        clickCommitDoll = true;
                    }
                    if (flipCard) {//记得去继续翻牌
                        if (listener != null)
                            listener.onClickLeftBtn(dialogType, this);
                    } else if (dialogType == DIALOG_MIX) {
                        if (listener != null)
                            listener.onClickRightBtn(dialogType, this);
                    } else if (listener != null)
                        listener.onClickRightBtn(DIALOG_SUCCESS_NEXT, this);
                    LogService.writeLog(context, dialogTitle + "：炫耀战绩");
                } else if (dialogType == DIALOG_BAJI_SUCCESS) { //霸机充值

                    // closeReason 1 makes the dismiss listener log code 26 for this type.
                    recordBajiCode(-7);
                    closeReason = 1;
                    quitClicked = true;
                    dismissAllowingStateLoss();

                } else if (dialogType == DIALOG_BAJI_BEGIN) {   //霸机

                    showInsufficientDialog();

                } else {
                    // clickState was set to FALSE at the top of onClick, so this path always marks
                    // a quit before dismissing.
                    if (clickState == ClickState.FALSE) {
                        quitClicked = true;
                    }
                    dismissAllowingStateLoss();
                }


                break;

            case R.id.a0e:  //右侧再战一局
                // In the rest-only state the positive button acts as a quit; otherwise clickState
                // becomes TRUE, so the dismiss listener neither logs nor calls onClickLeftBtn.
                if (giveUpKeep) {
                    quitClicked = true;
                    dismissAllowingStateLoss();

                } else {
                    clickState = ClickState.TRUE;
                    if (dialogType == DIALOG_BAJI_BEGIN) {
                        if (listener != null)
                            listener.onClickRightBtn(dialogType, this);
                    } else if (listener != null)
                        listener.onClickRightBtn(DIALOG_SUCCESS, this);
                }

                String dy = "";
                if (dialogType == DIALOG_BAJI_SUCCESS) {
                    dy = "：点击继续再战";
                    recordBajiCode(200);

                } else if (dialogType == DIALOG_BAJI_BEGIN) {
                    dy = "：点击霸机闪充";
                    // Only the begin type is dismissed here; other types wait for the listener or
                    // the countdown.
                    dismissAllowingStateLoss();

                } else {
                    if (giveUpKeep)
                        dy = "：点击休息一会儿";
                    else
                        dy = "：点击继续游戏";

                }

                LogService.writeLog(context, dialogTitle + dy);
                break;

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = App.mContext;

        setStyle(STYLE_NO_TITLE, R.style.gw);
        // Runs on every dismissal. For FALSE it notifies the left button and picks a log code: 21
        // by default, 23 for a quit on the begin type, 26 or 27 from closeReason on the success
        // type. A timeout then overrides with 25, 27 or 22. For example, a 霸机 success timeout sets
        // closeReason 2 (27) and timedOut keeps 27.
        setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (clickState == ClickState.FALSE) {//关闭和其他不同意霸机
                    int gameLogCode = 21;
                    String close = "点击关闭";
                    if (listener != null)
                        listener.onClickLeftBtn(dialogType, SuccessFailNewDialog.this);

                    if (quitClicked) {
                        quitClicked = false;
                        if (dialogType == DIALOG_BAJI_BEGIN) {
                            gameLogCode = 23;
                            close = "点击放弃霸机";
                        } else
                            close = "点击下次再来";

                    }
                    if (dialogType == DIALOG_BAJI_SUCCESS) {
                        if (closeReason == 1) {
                            gameLogCode = 26;
                        } else if (closeReason == 2) {
                            gameLogCode = 27;
                        }
                    }
                    if (timedOut) {
                        if (dialogType == DIALOG_BAJI_BEGIN) {
                            gameLogCode = 25;
                        } else if (dialogType != DIALOG_BAJI_SUCCESS) {
                            gameLogCode = 22;
                        } else {
                            gameLogCode = 27;
                        }
                        close = "超时自动放弃";
                    }
                    APPUtils.sendGameLog(gameLogCode);
                    LogService.writeLog(context, dialogTitle + "：" + close);
                }
                // After the user chose to recharge on the begin type, the countdown is left
                // running so it keeps posting UpdateCountDown events.
                if (dialogType == DIALOG_BAJI_BEGIN && clickState == ClickState.TRUE) {
                    return;
                }

                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dj, container, false);
        // Binding must happen here, before onViewCreated calls refreshContent.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Mirrors the dismiss listener: the begin type's countdown is not cancelled when the
        // fragment is destroyed.
        if (dialogType != DIALOG_BAJI_BEGIN) {
            if (mTimer != null) {
                close();
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshContent();

        // The rest-only state posts GiveUpKeep with the result code and returns before any timer
        // is created, so the dialog never closes by itself.
        if (giveUpKeep) {
            EventTypes.GiveUpKeep giveUpKeep = new EventTypes.GiveUpKeep();
            giveUpKeep.code = resultCode;
            EventBus.getDefault().post(giveUpKeep);
            return;
        }

        // For example, leftTime 0 on the begin type gives 60 s, a 60000 ms timer; on other types
        // it gives 10000 ms; leftTime 30 gives 30000 ms. Ticks come every second.
        int seconds = leftTime > 0 ? leftTime : (dialogType == DIALOG_BAJI_BEGIN ? 60 : 10);
        mTimer = new TimeCount(seconds * 1000, 1000);
        mTimer.start();
    }


    public void setCatchType(String catchType) {
        this.catchType = catchType;
    }

    /**
     * Any positive credit raises MyContext.needUpdateCredit; the value itself is only stored.
     */
    public void setCredit(int credit) {
        if (credit > 0) {
            MyContext.needUpdateCredit = true;
        }
        this.credit = credit;
    }

    public void setDollImage(String dollImage) {
        this.dollImageUrl = dollImage;
    }

    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setLotteryResultInfo(LotteryResultInfo lotteryResultInfo) {
        this.lotteryResultInfo = lotteryResultInfo;
    }

    public void setOutResult(boolean outResult) {
        this.outResult = outResult;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public void setReserveCountAndFlush(int count) {
        this.reserveCount = count;
        this.flushReserve();
    }

    public void setResultCode(int code) {
        this.resultCode = code;
    }

    public void setRoomFirstCatchShareAwardNumber(int roomFirstCatchShareAwardNumber) {
        this.roomFirstCatchShareAwardNumber = roomFirstCatchShareAwardNumber;
    }

    public void setTradingCatch(int tradingCatch) {
        this.tradingCatch = tradingCatch;
    }


    /**
     * Inner class so the callbacks can update the dialog's fields and views directly.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Marks the timeout and turns an untouched NONE into FALSE so the dismiss listener
            // logs the close. The begin type posts a zero countdown and, if the user did not
            // choose to recharge, GiveUpKeep. The success type records -6 and closeReason 2.
            timedOut = true;
            buttonLeftTime = 0;
            if (clickState == ClickState.NONE)
                clickState = ClickState.FALSE;
            if (dialogType == DIALOG_BAJI_BEGIN) {
                EventTypes.UpdateCountDown updateCountDown = new EventTypes.UpdateCountDown();
                updateCountDown.time = 0;
                EventBus.getDefault().post(updateCountDown);
                if (clickState == ClickState.FALSE) {
                    EventBus.getDefault().post(new EventTypes.GiveUpKeep());
                }
            } else if (dialogType == DIALOG_BAJI_SUCCESS) {
                recordBajiCode(-6);
                closeReason = 2;
            }
            dismissAllowingStateLoss();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, so 7600 ms remaining shows as "7s" after the label. The
            // begin type also forwards the raw milliseconds to subscribers.
            long seconds = millisUntilFinished / 1000;
            buttonLeftTime = seconds;

            positive.setText(String.format("%s %ds", positiveText, seconds));
            if (dialogType == DIALOG_BAJI_BEGIN) {
                EventTypes.UpdateCountDown updateCountDown = new EventTypes.UpdateCountDown();
                updateCountDown.time = millisUntilFinished;
                EventBus.getDefault().post(updateCountDown);
            }
        }
    }

}
