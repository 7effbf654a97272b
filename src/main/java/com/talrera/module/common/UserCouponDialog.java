/*
 * Shows one UserCouponIq, with its name, extra coins, recharge condition and expiry time, and logs
 * a PlanPopupDisplay event. Tapping adf opens the coupon page through MiniManager, closes the
 * dialog and logs a PlanPopupClick event with the coupon id. The coupon is passed through a field,
 * not the arguments bundle.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.bean.UserCouponIq;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.APPUtils;
import com.dorsavik.minisdk.MiniManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserCouponDialog extends CompatDialog {

    private UserCouponIq coupon;

    @BindView(R.id.agg)
    TextView tvTitle;
    @BindView(R.id.afs)
    TextView tvSpContent;//卡券名称
    @BindView(R.id.ab3)
    TextView tvCoin;//金币数
    @BindView(R.id.abi)
    TextView tvCouponRule;//使用条件
    @BindView(R.id.abt)
    TextView tvDeadTime;//使用到期

    public static UserCouponDialog newInstance(UserCouponIq item) {
        Bundle args = new Bundle();
        UserCouponDialog fragment = new UserCouponDialog();
        fragment.setArguments(args);
        // Not put in the arguments, so a dialog the system recreates has a null coupon, and
        // onViewCreated dismisses it.
        fragment.coupon = item;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.hc);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (coupon == null) {
            dismissAllowingStateLoss();
            return;
        }
        // An empty name leaves the layout's default text in tvSpContent.
        if(!TextUtils.isEmpty(coupon.coupon_name)) {
            tvSpContent.setText(coupon.coupon_name);
        }
        tvCoin.setText(coupon.coupon_extra);
        // coupon_condition is divided by 100 as a float, so 5000 becomes the string "50.0" before
        // subZeroAndDot formats it.
        tvCouponRule.setText(String.format("单次充值满%s元送%s金币", APPUtils.subZeroAndDot(coupon.coupon_condition / 100f + ""), coupon.coupon_extra));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // coupon_end is in seconds. The 1000L factor keeps the millisecond product in long range,
        // since current second counts times 1000 exceed int. The result is formatted in the
        // device's default time zone.
        String deadTime = simpleDateFormat.format(new Date(coupon.coupon_end * 1000L));
        tvDeadTime.setText(deadTime + "前有效");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sf_msg_title", coupon.coupon_name);
        paramMap.put("advertise_type", "优惠券弹窗");
        APPUtils.eventPoint("PlanPopupDisplay", paramMap);
    }

    @OnClick(R.id.adf)
    public void onViewClicked() {
        MiniManager.getInstance().openUniToPath("pages/loading/index?path=coupon");
        dismissAllowingStateLoss();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("advertise_name", coupon.coupon_name);
        paramMap.put("advertise_type", "优惠券弹窗");
        paramMap.put("advertise_id", coupon.id);
        paramMap.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", paramMap);
    }

    /**
     * The layout must contain every id that UserCouponDialog_ViewBinding looks up as required.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.gx;
    }

}
