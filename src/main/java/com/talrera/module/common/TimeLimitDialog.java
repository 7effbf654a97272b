/*
 * Shows a payment dialog over a background image loaded from a HomeTimeOutIconEntity, with an
 * Alipay button and, when Account.payWx() allows it, a WeChat button. newInstance stores the
 * entity in the fragment arguments, and onViewCreated reads it back. onViewCreated then sets which
 * buttons show, resizes the Alipay button when it stands alone, and calls loadPayImages, which
 * reads vWxpay's visibility, so that order is required. A pay click sends a PayReq through
 * ComposeManager.pay. On success the dialog posts event 2031 and closes itself.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.bean.HomeTimeOutIconEntity;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.module.account.Account;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

public class TimeLimitDialog extends ExposedDialogFragment {

    @BindView(R.id.aba)
    ImageView vBg;
    @BindView(R.id.ab9)
    ImageView vAlipay;
    @BindView(R.id.abp)
    ImageView vWxpay;

    private HomeTimeOutIconEntity info;
    /**
     * Stays -1 until a pay button is clicked, and the close button never changes it.
     */
    private int payType = -1;//0 ali, 1 wx

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public static TimeLimitDialog newInstance(HomeTimeOutIconEntity info) {
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        TimeLimitDialog fragment = new TimeLimitDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        // setStyle is called in onCreate because DialogFragment only applies it before its dialog
        // is built.
        setStyle(STYLE_NO_TITLE, R.style.g8);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must be built through newInstance. Otherwise getArguments() returns null and
        // this line throws.
        info = (HomeTimeOutIconEntity) getArguments().getSerializable("info");
        ImageUtil.loadImg(vBg, info.getImages());

        boolean isWxEnable = Account.payWx();
        if (isWxEnable) {
            showView(vWxpay, vAlipay);
        } else {
            hideView(vWxpay);
            adjustAlipayLayout();
        }
        loadPayImages();
    }

    /**
     * Used when the Alipay button is the only pay option. The params are edited in place. For
     * example, in a 1000px-wide parent the button becomes 661px wide and about 661*52/248 ≈ 139px
     * tall.
     */
    private void adjustAlipayLayout() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) vAlipay.getLayoutParams();
        lp.dimensionRatio = "248:52";
        lp.matchConstraintPercentWidth = 0.661f;
    }

    /**
     * The WeChat layout uses the small image of each method. If a URL is empty, that button keeps
     * the image it already had. The Alipay-only layout uses aliImage, with a bundled drawable as
     * fallback.
     */
    private void loadPayImages() {
        if (vWxpay.getVisibility() == View.VISIBLE) {  // WeChat mode
            if (!TextUtils.isEmpty(info.smallImageWeiXin)) {
                ImageUtil.loadInto(this, info.smallImageWeiXin, vWxpay);
            }
            if (!TextUtils.isEmpty(info.smallImageAli)) {
                ImageUtil.loadInto(this, info.smallImageAli, vAlipay);
            }
        } else {
            if (!TextUtils.isEmpty(info.aliImage)) {
                ImageUtil.loadInto(this, info.aliImage, vAlipay);
            } else {
                vAlipay.setImageResource(R.drawable.r4);
            }
        }
    }

    /**
     * One handler serves all three bound ids. The binding class wires each view to it.
     */
    @OnClick({R.id.ab9, R.id.abp, R.id.o5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ab9:
                // A second tap within 1000 ms returns here, so no duplicate payment request is
                // sent.
                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;
                payType = 0;
                break;
            case R.id.abp:
                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;
                payType = 1;
                break;
            case R.id.o5:
                // dismissAllowingStateLoss does not throw if the fragment state has already been
                // saved.
                dismissAllowingStateLoss();
                break;
        }

        // Only the two pay buttons reach the payment call. The close case falls through to here
        // and is skipped.
        if (view.getId() == R.id.ab9 || view.getId() == R.id.abp) {
            PayReq payReq = new PayReq(info.getProductId(), "0", payType);
            // Set for both the Alipay and WeChat requests.
            payReq.isWxOldFiled = true;
            ComposeManager.pay(getActivity(), payReq, new PayAdapter() {
                @Override
                public void onPayDone(boolean isSuccess, @Nullable String message, @Nullable QueryOrderResp respone) {
                    super.onPayDone(isSuccess, message, respone);
                    // On a failed payment the dialog stays open, so the user can choose again.
                    if (isSuccess) {
                        // The event is posted before dismissing, so subscribers are notified even
                        // as the dialog closes.
                        EventBus.getDefault().post(MsgEvent.obtain(2031));
                        TimeLimitDialog.this.dismissAllowingStateLoss();
                    }
                }
            });
        }
    }
}
