package com.talrera.compose.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;

/**
 * 支付回调. Every callback does nothing here, so a caller overrides only the ones it needs. The
 * adapter given to ComposeManager.injectPay also carries the pay settings (isDevelop, isOpenPost)
 * and the hooks that PayManager and PayChannel call around every payment.
 */
public abstract class PayAdapter {

    /** 是否是测试支付; PayManager.initPay copies it into every request. */
    public boolean isDevelop;
    /** Orders are posted as a JSON body (PayChannel.createOrder). */
    public boolean isOpenPost;

    /**
     * 创建订单成功.
     */
    public void onCreateOrder(@NonNull PayReq payReq, @Nullable String orderId) {
        onCreateOrder(payReq, orderId, true);
    }

    /**
     * 创建订单的结果; success is false when the server refused the order or could not be reached.
     */
    public void onCreateOrder(@NonNull PayReq payReq, @Nullable String orderId, boolean success) {
    }

    /**
     * 支付结果. resp holds the coin balance of a paid order; it may be null when unpaid.
     */
    public void onPayDone(boolean success, @Nullable String orderId, @Nullable QueryOrderResp resp) {
    }

    /**
     * 拦截支付: true stops the payment before an order is created.
     */
    public boolean onPayInterrupt(@NonNull FragmentActivity activity, @NonNull PayReq payReq) {
        return false;
    }

    /**
     * 查单达到上限: the order was queried the most times without being confirmed.
     */
    public void onCheckOrderMaxDone(@Nullable FragmentActivity activity, @Nullable String orderId) {
    }

    /**
     * As {@link #onCheckOrderMaxDone}, with the product type of the order.
     */
    public void onCheckOrderMaxDoneV2(@Nullable FragmentActivity activity, @Nullable String orderId, @Nullable String productType) {
    }

    /**
     * 新接口下单前: may adjust the request before its order is created.
     */
    public void onPayBeforeV2Params(@NonNull PayReqV2 payReq) {
    }
}
