/*
 * Builds a configurable message dialog fragment. Static factories and chained setters store text,
 * layout, images, listeners and timers in fields before the dialog is shown. onViewCreated applies
 * those fields to whichever views the chosen layout contains, hiding views whose text is empty. A
 * click on a recognised view logs an analytics event, calls the matching listener and then
 * dismisses. Either of two countdowns can end the dialog automatically through the negative
 * listener.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;

import com.dravitor.wheretogo.R;
import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.NextUserIq;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CircleClock;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MessageDialog extends ExposedDialogFragment implements View.OnClickListener {

    /**
     * The default is empty, so onViewCreated hides the message view unless setMsg supplied text.
     */
    private CharSequence message = "";
    private CharSequence title;
    private CharSequence negativeText, positiveText;

    /**
     * Created only in onViewCreated when a countdown is configured, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private boolean singleButton;//单按钮
    /**
     * Each listener is optional, and onClick dismisses whether or not one is set.
     */
    private View.OnClickListener closeListener, confirmListener, negativeListener;
    private int imageRes;
    private int imageTitleRes = 0;
    /**
     * 0 means the colour from the layout is left unchanged.
     */
    private int negativeTextColor, positiveTextColor;//按钮的文字颜色
    /**
     * 0 falls back to R.layout.dm when the view is inflated.
     */
    private int layoutRes = 0;//布局
    private String imageUrl;

    /**
     * nextTime takes precedence when both are positive. During the countdown, countdownSeconds is
     * overwritten on every tick with the seconds remaining.
     */
    private long nextTime, countdownSeconds;

    private boolean messageHidden;//隐藏message
    private boolean closeShown = true;


    /**
     * Posts the two integers on the default EventBus for subscribers that take Integer events; the
     * signature lets it serve as a click-listener lambda.
     */
    private static void postRefreshEvents(View view) {
        EventBus.getDefault().post(1000);
        EventBus.getDefault().post(1003);
    }

    /**
     * The base for most factories, with an empty arguments bundle and layout dm, which later
     * setters may replace.
     */
    public static MessageDialog newCleanIns() {
        Bundle args = new Bundle();
        MessageDialog fragment = new MessageDialog();
        fragment.setLayoutRes(R.layout.dm);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The empty negative text leaves the layout's own label, but singleButton hides that button
     * anyway.
     */
    public static MessageDialog newComposeDoll() {
        return newCleanIns().setLayoutRes(R.layout.dx)
            .setTitle("合成娃娃玩法说明").setMsg(App.mContext.getString(R.string.lf))
            .singleButton().setButton("", "知道了");
    }

    public static MessageDialog newIns(int layoutId) {
        MessageDialog frag = new MessageDialog();
        // 1 selects layout dq and any other value selects dp.
        frag.layoutRes = layoutId == 1 ? R.layout.dq : R.layout.dp;

        return frag;
    }

    public static MessageDialog newInstance() {
        Bundle args = new Bundle();
        MessageDialog fragment = new MessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * resType is used directly as a layout resource, and 0 falls back to dm in onCreateView.
     */
    public static MessageDialog newInstance(int resType){
        MessageDialog fragment = new MessageDialog();
        fragment.layoutRes = resType;
        return fragment;
    }

    /**
     * With both button texts empty and an image URL set, onViewCreated makes the aid view act as
     * the confirm control.
     */
    public static MessageDialog newLiveRoom(String url) {
        return newCleanIns()
            .setLayoutRes(R.layout.em)
            .setTitle("")
            .setImageUrl(url)
            .setButton("", "");
    }



    public static MessageDialog newNextDollChange(NextDollChangeIq iq) {
        MessageDialog dialog = MessageDialog.newInstance();
        NextUserIq next = iq.query;
        String msg;
        String posiveText;
        // A req of 0 gives the countdown prompt. Otherwise, for example, dollPrice 20 and dollName
        // "X" produce "娃娃都被带走了～系统为您推荐20币X".
        if (next.req == 0) {
            msg = "倒数完之后还不点开始就算取消哦";
            posiveText = "马上开始";
        } else {
            msg = String.format("娃娃都被带走了～系统为您推荐%s币%s", next.dollPrice, next.dollName);
            posiveText = "开始游戏";

        }
        dialog.setLayoutRes(R.layout.fu)
            .setMsg(msg).setButton("我放弃", posiveText);
        return dialog;
    }

    public static MessageDialog newSoldOut(BaseActivity activity) {
        // The game log is sent before the dialog is built, and the dialog is shown immediately
        // under an empty tag.
        APPUtils.sendGameLog(29);
        MessageDialog dialog = MessageDialog.newCleanIns()
                .setTitle("当前房间的商品库存不足")
                .setMsg("请选择其他房间继续游戏")
                .singleButton().setButton("", "我知道了")
                .setOnClickListener(v -> postRefreshEvents(v));
        dialog.showAllowingLoss(activity.getSupportFragmentManager(), "");
        return dialog;


    }

    public long getTime() {
        // While the positive-button countdown runs, this returns the remaining whole seconds, not
        // the starting value.
        return countdownSeconds;
    }


    public MessageDialog hideMsg() {
        messageHidden = true;
        return this;
    }

    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }


    public MessageDialog setButtonColor(int negativeColor, int positiveColor) {
        this.positiveTextColor = positiveColor;
        this.negativeTextColor = negativeColor;
        return this;
    }

    public MessageDialog setCanceledOnOutside(boolean canceledOnOutside) {
        // Delegates to the base class and returns this so the call can sit in a setter chain.
        super.setCanceledOnTouchOutside(canceledOnOutside);
        return this;
    }

    public MessageDialog setImageUrl(String srcImageUrl) {
        imageUrl = srcImageUrl;
        return this;
    }

    public MessageDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public MessageDialog setMsg(CharSequence msg) {
        this.message = msg;
        return this;
    }

    public MessageDialog setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public MessageDialog setNextTime(long sec) {
        // A positive value starts the circle clock and a timer that fires the negative listener
        // when it ends.
        nextTime = sec;
        return this;
    }

    public MessageDialog setOnCancelListener(View.OnClickListener v) {
        // Writes the same field as setNegativeListener, so whichever of the two is called last
        // takes effect.
        this.negativeListener = v;
        return this;
    }

    public MessageDialog setOnClickListener(View.OnClickListener v) {
        this.confirmListener = v;
        return this;
    }

    public MessageDialog setTime(long secs) {
        // Counts down on the positive button's label; it is ignored when nextTime is positive.
        countdownSeconds = secs;
        return this;
    }

    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MessageDialog singleButton() {
        this.singleButton = true;
        return this;
    }

    public MessageDialog setButton(CharSequence negativeText, CharSequence positiveText) {
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The click is logged before dispatch, using the title or, when the title is empty, the
        // message as the name.
        Map<String, Object> map = new HashMap<>();
        map.put("advertise_name", TextUtils.isEmpty(title) ? message:title);
        map.put("advertise_type", "其他");
        map.put("advertise_id", "");
        map.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", map);

        switch (v.getId()) {
            case R.id.yv:
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                // The listener runs first, so it sees the dialog still attached. Dismissing with
                // state loss avoids an exception if the activity state is already saved.
                dismissAllowingStateLoss();
                break;
            case R.id.a0e:
            // Three view ids share the confirm behaviour, so the confirm listener fires for
            // whichever one the layout uses.
            case R.id.a0f:
            case R.id.aid:
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.close:
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
                dismissAllowingStateLoss();
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window title and applies the hc theme before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.hc);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layoutRes == 0) {
            layoutRes = R.layout.dm;
        }
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) // 请在合适的时机选择取消定时器
        {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        TextView tvMsg = v.findViewById(R.id.message);
        if (tvMsg != null) {
            if (!TextUtils.isEmpty(message)) {
                // Text containing "</" is parsed as HTML, so "<b>3</b>" is rendered bold while "a
                // < b" stays plain text.
                if(message.toString().contains("</")){
                    tvMsg.setText(Html.fromHtml(message.toString()));
                }else {
                    tvMsg.setText(message);
                }
            } else {
                hideView(tvMsg);
            }

            // hideMsg() hides the message view even when its text is non-empty.
            if (messageHidden) {
                hideView(tvMsg);
            }
        }
        TextView title = v.findViewById(R.id.title);
        if (title != null) {
            if (TextUtils.isEmpty(this.title)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(this.title);
            }
        }

        TextView negativeButton = v.findViewById(R.id.yv);
        TextView positiveButton = v.findViewById(R.id.a0e);
        ImageView closeButton = v.findViewById(R.id.close);

        if (negativeButton != null) {
            negativeButton.setOnClickListener(this);
        }
        if (positiveButton != null) {
            positiveButton.setOnClickListener(this);
        }
        // With a single button, the positive button's width is set as a fraction of the parent:
        // 0.711 in layout dm and 0.512 elsewhere, with a 192:38 ratio. In a 300 px parent using
        // dm, that is about 213 px wide and 42 px tall.
        if (singleButton) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) positiveButton.getLayoutParams();
            if (layoutRes==R.layout.dm) {
                lp.matchConstraintPercentWidth = 0.711f;
            } else {
                lp.matchConstraintPercentWidth = 0.512f;
            }
            lp.dimensionRatio = "192:38";
            positiveButton.setLayoutParams(lp);
            if (negativeButton != null) {
                hideView(negativeButton);
            }
        } else {
            if (negativeButton != null) {
                showView(negativeButton);
            }
            if (positiveButton != null) {
                showView(positiveButton);
            }
        }
        // The click listener is attached even when the button is hidden, so showing it later needs
        // no rebinding.
        if (closeButton != null) {
            if (closeShown) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }
            closeButton.setOnClickListener(this);
        }

        if (negativeTextColor != 0) negativeButton.setTextColor(negativeTextColor);
        if (positiveTextColor != 0) positiveButton.setTextColor(positiveTextColor);

        // Empty texts leave the layout's default labels in place.
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }

        ImageView imageView = v.findViewById(R.id.a0_);
        if (imageView != null) {
            // A resource image wins over a URL. In the URL case, the aid view becomes clickable
            // only when both button texts are empty.
            if (imageRes != 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(imageRes);
            } else if (!TextUtils.isEmpty(imageUrl)) {
                ImageUtil.loadImg(imageView, imageUrl);
                View txImg = v.findViewById(R.id.aid);
                if (txImg != null && TextUtils.isEmpty(negativeText) && TextUtils.isEmpty(positiveText)) {
                    txImg.setOnClickListener(this);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        // The clock is given a maximum of 10 and the seconds left. The timer's ticks do nothing,
        // and on finish it acts as if the negative button were tapped, so 8 seconds gives an 8,000
        // ms timer.
        if (nextTime > 0) {


            CircleClock cc = v.findViewById(R.id.qm);
            cc.setMax(10);
            cc.setLeftSecs((int) nextTime);


            cc.start();

            countDownTimer = new CountDownTimer(nextTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (negativeListener != null) {
                        negativeListener.onClick(negativeButton);
                    }
                    dismissAllowingStateLoss();
                }
            };
            countDownTimer.start();

        } else if (countdownSeconds > 0) {
            // With positiveText "确定" and 5 seconds, the label reads "确定（5s）". Each tick divides
            // the remaining milliseconds by 1000, so 3,950 ms shows 3.
            positiveButton.setText(String.format("%s（%ds）", positiveText, countdownSeconds));

            countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdownSeconds = millisUntilFinished / 1000;
                    positiveButton.setText(String.format("%s（%ds）", positiveText, countdownSeconds));

                }

                @Override
                public void onFinish() {
                    // The flag is set on shared MyContext state before the negative listener runs,
                    // so that listener can read it.
                    MyContext.isBjRestoreTimeOut = true;
                    if (negativeListener != null) {
                        negativeListener.onClick(negativeButton);
                    }
                    dismissAllowingStateLoss();
                }
            };
            countDownTimer.start();
        }

        // The display event uses the same title-or-message fallback as the click event.
        Map<String, Object> map = new HashMap<>();
        map.put("sf_msg_title", TextUtils.isEmpty(this.title) ? message : this.title);
        map.put("advertise_type", "其他");
        APPUtils.eventPoint("PlanPopupDisplay", map);

    }

    public MessageDialog setOnCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public MessageDialog setCloseShow(boolean closeShow) {
        // The value is read once in onViewCreated, so it has to be set before the dialog is shown.
        closeShown = closeShow;
        return this;
    }

    public MessageDialog setImageTitle(int resourcesId) {
        imageTitleRes = resourcesId;
        return this;
    }

    public MessageDialog setCloseShow() {
        closeShown = true;
        return this;
    }

    public MessageDialog setImageSrc(int resourcesId) {
        // Takes priority over setImageUrl when both are set.
        imageRes = resourcesId;
        return this;
    }
}
