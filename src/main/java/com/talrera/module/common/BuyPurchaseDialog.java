/*
 * Shows a purchase popup for one ActInfo, which newInstance stores in the arguments and
 * onViewCreated reads back before anything uses it. onViewCreated loads the images, picks a
 * starting payType from Account.getPayType() and sets up both click handlers. Tapping tvPay starts
 * ComposeManager.payV2 and dismisses the dialog only on success. Tapping tvChooseType opens
 * PayTypeListDialog, and an OK result stores the new payType, refreshes the label and re-clicks
 * tvPay, so choosing a method starts payment at once.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitor.wheretogo.R;
import com.talrera.bean.ActInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialogK;
import com.talrera.module.base.MyContext;
import com.talrera.util.APPUtils;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买礼包弹窗
 */
public class BuyPurchaseDialog extends ExposedDialogFragment {

    @BindView(R.id.ae_)
    ImageView vBg;
    @BindView(R.id.ab7)
    ImageView tvPay;
    @BindView(R.id.a94)
    TextView tvChooseType;

    @BindView(R.id.r3)
    ImageView ivReduce;

    private ActInfo actInfo;
    /**
     * Starts at -1 and is overwritten in onViewCreated. The value is passed straight into PayReqV2
     * and selects the label in updatePayTypeText.
     */
    private int payType = -1;

    /**
     * Builds a fresh map each time. It relies on actInfo, which is only assigned in onViewCreated.
     */
    private void reportPopupClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("advertise_name", actInfo.getTitle());
        map.put("advertise_type", "购买项弹窗");
        map.put("advertise_id", actInfo.getId());
        map.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", map);
    }

    /**
     * The map is the one created in onViewCreated, shared with showPayTypeDialog, so keys put here
     * overwrite earlier values and sf_msg_title stays in it. The whole tap, event included, is
     * dropped when isFastClickNoDelay(1000) returns true.
     */
    private void payGiftPackage(Map map, View view) {
        if (!NoFastClickUtils.isFastClickNoDelay(1000)) {
            map.put("advertise_name", actInfo.getTitle());
            map.put("advertise_type", "限时弹框礼包");
            map.put("advertise_id", actInfo.getId());
            map.put("target_url", "");
            APPUtils.eventPoint("PlanPopupClick", map);
            // 支付逻辑
            PayReqV2 payReqV2 = new PayReqV2(actInfo.amountPriceId, "0", payType);
            ComposeManager.payV2(getActivity(), payReqV2, new PayAdapter() {
                @Override
                public void onPayDone(boolean isSuccess, @Nullable String orderId,
                                      @Nullable QueryOrderResp orderInfo) {
                    // A failed payment does nothing further, so the dialog stays open for another
                    // try.
                    super.onPayDone(isSuccess, orderId, orderInfo);
                    if (isSuccess) {
                        EventBus.getDefault().post(MsgEvent.obtain(2049));
                        // Allowing state loss lets the dismiss go through even if the payment
                        // result arrives after the activity has saved its state.
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    /**
     * Anything other than OK leaves payType and the label untouched. On OK, data must be an
     * Integer for the cast to succeed.
     */
    private void onPayTypeChosen(Object data, CompatDialogK.ChooseCode code) {
        if (code == CompatDialogK.ChooseCode.OK) {
            App.buyList.clear();
            payType = (int) data;
            updatePayTypeText();
            // Simulates a tap on tvPay, so the chosen method goes straight into payGiftPackage
            // under the same fast-click guard.
            tvPay.performClick();
        }
    }

    private void showPayTypeDialog(Map map, View view) {
        map.put("advertise_name", actInfo.getTitle());
        map.put("advertise_type", "限时弹框礼包");
        map.put("advertise_id", actInfo.getId());
        map.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", map);
        PayTypeListDialog dialog = PayTypeListDialog.newInstance("0");
        dialog.setOnclickListener(this::onPayTypeChosen);
        dialog.showAllowingLoss(getChildFragmentManager(), "");
    }

    /**
     * Value 0, or any value other than 1 and 22, keeps the R.drawable.ow icon. Values other than
     * 0, 1 and 22 also leave the previous text in place.
     */
    private void updatePayTypeText() {
        int drawableRes = R.drawable.ow;
        switch (payType) {
            case 1:
                tvChooseType.setText("已选微信支付");
                drawableRes = R.drawable.ou;
                break;
            case 0:
                tvChooseType.setText("已选支付宝支付");
                break;
            case 22:
                tvChooseType.setText("已选云闪付支付");
                drawableRes = R.drawable.ov;
                break;
        }
        tvChooseType.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public static BuyPurchaseDialog newInstance(ActInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        BuyPurchaseDialog f = new BuyPurchaseDialog();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers reportPopupClick with setDialogClickListener, so those clicks send a separate
        // event map with a different advertise_type.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.h8);
        setDialogClickListener(this::reportPopupClick);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bd, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the only place actInfo is set, so every handler assumes the view has been
        // created.
        actInfo = (ActInfo) getArguments().getSerializable("info");
        Map map = new HashMap();

        map.put("sf_msg_title", actInfo.getTitle());
        map.put("advertise_name", actInfo.getTitle());
        map.put("advertise_type", "购买项弹窗");
        map.put("advertise_id", actInfo.getId());
        APPUtils.eventPoint("PlanPopupDisplay", map);
        ImageUtil.loadImg(vBg, actInfo.getImage());
        // With no aliImage, tvPay keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(actInfo.aliImage)) {
            ImageUtil.loadInto(this, actInfo.aliImage, tvPay);
        }
        setCanceledOnTouchOutside(false);

        // 支付逻辑
        Account.PayType defaultPayType = Account.getPayType();
        // For example, PayType.All with actInfo.defaultPayType 2 gives payType 1, while any other
        // defaultPayType gives 0. Wx maps to 1, Zfb to 0, and every remaining type to 22.
        if (defaultPayType == Account.PayType.All) {
            if (actInfo.defaultPayType == 2) {
                payType = 1;
            } else {
                payType = 0;
            }
        } else if (defaultPayType == Account.PayType.Wx) {
            payType = 1;
        } else if (defaultPayType == Account.PayType.Zfb) {
            payType = 0;
        } else {
            payType = 22;
        }
        // This needs MyContext.payList to hold at least one entry, or get(0) throws.
        MyContext.payList.get(0).setAwardDesc(actInfo.zfbAward);
        updatePayTypeText();

        tvPay.setOnClickListener(v -> payGiftPackage(map, v));
        tvChooseType.setOnClickListener(v -> showPayTypeDialog(map, v));
        APPUtils.handleDiscountPay(ivReduce, getChildFragmentManager());
    }
}
