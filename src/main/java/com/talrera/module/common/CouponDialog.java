/*
 * Shows a dialog for an expiring coupon of type "express" or "charge" and dismisses itself for any
 * other type or on failure. newInstance stores the coupon in a field. onViewCreated logs a display
 * event, checks the type and fills the views. The button click reuses the same map to log a click
 * event, then opens the mini-program coupon page.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.dravitor.wheretogo.R;
import com.talrera.bean.ExpireCoupon;
import com.talrera.util.APPUtils;
import com.dorsavik.minisdk.MiniManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CouponDialog extends ExposedDialogFragment {
    private ExpireCoupon coupon;


    /**
     * The coupon is kept only in the field while the bundle stays empty, so an instance rebuilt by
     * the framework from its arguments has a null coupon and is dismissed by the type check in
     * onViewCreated.
     */
    public static CouponDialog newInstance(ExpireCoupon item){
        Bundle bundle = new Bundle();
        CouponDialog dialog = new CouponDialog();
        dialog.setArguments(bundle);
        dialog.coupon = item;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.hc);
        setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dt, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, String> map = new HashMap<>();
        map.put("sf_msg_title", "充值券即将到期");
        map.put("advertise_type", "其他");

        // The display event fires before the type check, so it is logged even when the dialog then
        // dismisses itself.
        APPUtils.eventPoint("PlanPopupDisplay", map);

        // A null coupon makes getType throw, and the catch treats that like an unsupported type,
        // dismissing before any view is touched.
        try {
            if ("express".equals(coupon.getType()) || "charge".equals(coupon.getType())) {

            } else {
                dismiss();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
            return;
        }

        TextView tv_discount = view.findViewById(R.id.abe);
        TextView tv_time = view.findViewById(R.id.ag_);
        TextView tv_charge_whole = view.findViewById(com.lihang.R.id.message);
        TextView title = view.findViewById(com.lihang.R.id.title);
        title.setText(coupon.getName() + "即将到期");

        tv_discount.setText(String.valueOf(coupon.getExtra()));
        SimpleDateFormat sdf = new SimpleDateFormat("使用期限：yyyy年M月d日");
        // getEnd is in seconds and is multiplied by 1000 for the millisecond Date constructor.
        tv_time.setText(sdf.format(new Date(coupon.getEnd() * 1000L)));

        // The condition is divided by 100, so 5000 is shown as 50.00 by the two-decimal format
        // below.
        float timeFee = coupon.getCondition() / 100f;

        if ("charge".equals(coupon.getType())) {
            tv_charge_whole.setText(String.format("充值满%.2f元使用", timeFee));
        } else {
            tv_charge_whole.setVisibility(View.INVISIBLE);
        }

        view.findViewById(R.id.a0e).setOnClickListener((v) -> {
            onCouponClick(map, v);
        });
    }


    /**
     * Clears the map shared with the display event so none of its entries carry over, logs the
     * click, and opens the same path it reports as target_url. dismissAllowingStateLoss does not
     * fail if the fragment state was already saved.
     */
    private void onCouponClick(Map<String, String> map, View v) {
        map.clear();
        map.put("advertise_name", "充值券即将到期");
        map.put("advertise_type", "其他");
        map.put("advertise_id", "");
        map.put("target_url", "pages/loading/index?path=coupon");
        APPUtils.eventPoint("PlanPopupClick", map);
        MiniManager.getInstance().openUniToPath("pages/loading/index?path=coupon");
        dismissAllowingStateLoss();
    }
}
