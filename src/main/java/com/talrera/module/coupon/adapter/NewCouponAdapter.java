/*
 * Binds each CouponInfo to one list row and styles the row by a single adapter-wide uiType that
 * the host sets through setTypeUI. Every mode fills the type label, amount, name, threshold text
 * and description the same way. Then uiType 0, 1 or 2 picks the icons, colours and date line, and
 * decides whether the action view R.id.aae shows. Whether the description shows follows each
 * item's isExpand flag, which the host flips from the R.id.sg child click registered here. Tapping
 * R.id.aae navigates only in mode 0, chosen by coupon type and the first entry of useList.
 */
package com.talrera.module.coupon.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitor.wheretogo.R;
import com.talrera.bean.CouponInfo;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.main.WebViewFragment;
import com.talrera.module.main.fragment.MainFragment;
import com.talrera.util.APPUtils;
import com.talrera.util.FormatUtils;
import com.talrera.view.RMBTextView;

import java.util.List;

public class NewCouponAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {



    /**
     * Display mode shared by every row: 0 is the default, and 1 and 2 each have a branch in
     * convert. Any other value leaves the mode-specific views as the recycled holder last had
     * them.
     */
    private int uiType;

    public NewCouponAdapter(int layoutResId, @Nullable List<CouponInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo item) {
        // The label text is set only for "charge" or "buy". For any other type a recycled row
        // keeps whatever label it last showed.
        if (TextUtils.equals("charge", item.type)) {
            helper.setText(R.id.a8z, "盲盒");
        } else if (TextUtils.equals("buy", item.type)) {
            helper.setText(R.id.a8z, "商城");
        }

        ((RMBTextView) helper.getView(R.id.a64)).setCustomizeText(App.mContext.getString(R.string.q3, APPUtils.keepTwoDecimal(item.extra)));
        helper.setText(R.id.a7g, item.couponName);
        // Uses the raw condition and extra, so condition 100 and extra 20 give "单次购买满100元减20".
        helper.setText(R.id.a6n, "单次购买满" + item.condition + "元减" + item.extra);
        helper.setText(R.id.a7l, item.desc);
        final TextView tvTips = helper.getView(R.id.a7l);
        // Routes taps on R.id.sg to the adapter's item-child-click listener, where the fragment
        // toggles isExpand.
        helper.addOnClickListener(R.id.sg);


        switch (uiType) {
            case 0:
                // setGone with false makes the description GONE, so a collapsed row gives up its
                // height, while setVisible(true) shows it again.
                if (item.isExpand) {
                    helper.setVisible(R.id.a7l, true);
                    helper.setImageResource(R.id.ns, R.drawable.xf);
                } else {
                    helper.setGone(R.id.a7l, false);
                    helper.setImageResource(R.id.ns, R.drawable.xe);
                }
                helper.setGone(R.id.qk, true);
                // The description view is selected only in mode 0. Modes 1 and 2 clear it, so a
                // recycled row cannot keep the state.
                tvTips.setSelected(true);
                helper.setVisible(R.id.aae, true);
                // Mode 0 passes startTime and endTime to the range formatter unscaled, while modes
                // 1 and 2 multiply their time by 1000L first.
                helper.setText(R.id.a7d, FormatUtils.transformToDate_ymd_ymd(item.startTime, item.endTime));
                helper.setBackgroundRes(R.id.a8z, R.drawable.xc);
                helper.setTextColor(R.id.a8z, ContextCompat.getColor(mContext, R.color.b6));
                helper.setTextColor(R.id.a64, ContextCompat.getColor(mContext, R.color.b6));
                helper.setTextColor(R.id.a62, ContextCompat.getColor(mContext, R.color.bf));
                helper.setTextColor(R.id.a7g, ContextCompat.getColor(mContext, R.color.bf));
                break;
            case 1:
                if (item.isExpand) {
                    helper.setVisible(R.id.a7l, true);
                    helper.setImageResource(R.id.ns, R.drawable.xh);
                } else {
                    helper.setGone(R.id.a7l, false);
                    helper.setImageResource(R.id.ns, R.drawable.xg);
                }
                helper.setVisible(R.id.qk, true);
                helper.setImageResource(R.id.qk, R.drawable.xj);
                tvTips.setSelected(false);
                helper.setGone(R.id.aae, false);
                // The 1000L factor forces long arithmetic, so a seconds value near 1.7e9 becomes
                // about 1.7e12 milliseconds without int overflow.
                helper.setText(R.id.a7d, FormatUtils.transformToDateYMDHM(item.useTime * 1000L) + "使用");
                helper.setBackgroundRes(R.id.a8z, R.drawable.xd);
                helper.setTextColor(R.id.a8z, ContextCompat.getColor(mContext, R.color.d4));
                helper.setTextColor(R.id.a64, ContextCompat.getColor(mContext, R.color.d4));
                helper.setTextColor(R.id.a62, ContextCompat.getColor(mContext, R.color.d4));
                helper.setTextColor(R.id.a7g, ContextCompat.getColor(mContext, R.color.d4));
                break;
            case 2:
                if (item.isExpand) {
                    helper.setVisible(R.id.a7l, true);
                    helper.setImageResource(R.id.ns, R.drawable.xh);
                } else {
                    helper.setGone(R.id.a7l, false);
                    helper.setImageResource(R.id.ns, R.drawable.xg);
                }
                helper.setVisible(R.id.qk, true);
                helper.setImageResource(R.id.qk, R.drawable.xi);
                tvTips.setSelected(false);
                helper.setGone(R.id.aae, false);
                // Same scaling as mode 1, but it formats endTime and appends "过期" instead of "使用".
                helper.setText(R.id.a7d, FormatUtils.transformToDateYMDHM(item.endTime * 1000L) + "过期");
                helper.setBackgroundRes(R.id.a8z, R.drawable.xd);
                helper.setTextColor(R.id.a8z, ContextCompat.getColor(mContext, R.color.d4));
                helper.setTextColor(R.id.a64, ContextCompat.getColor(mContext, R.color.d4));
                helper.setTextColor(R.id.a62, ContextCompat.getColor(mContext, R.color.d4));
                helper.setTextColor(R.id.a7g, ContextCompat.getColor(mContext, R.color.d4));
                break;
        }
        // A fresh listener is set on every bind, replacing the one left by the row's previous
        // item. It reads this item and the current uiType at click time, so taps do nothing unless
        // the mode is 0.
        helper.setOnClickListener(R.id.aae, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uiType == 0) {
                    String useList = "";
                    // Only the first comma-separated entry is kept: "12,34" gives "12", "12" stays
                    // "12", and a null or empty useList leaves "".
                    if (!TextUtils.isEmpty(item.useList)) {
                        if (item.useList.contains(",")) {
                            useList = item.useList.split(",")[0];
                        } else {
                            useList = item.useList;
                        }
                    }

                    // For "charge", an empty useList returns to the home screen on MainFragment,
                    // and a non-empty one does nothing. For "buy", an empty useList returns home
                    // on WebViewFragment; otherwise it opens the goods page, e.g. useList "12"
                    // gives H5_URL + "/shop?route=/goodsDetails/12&minAppSid=" + the current sid.
                    switch (item.type) {
                        case "charge":
                            if (TextUtils.isEmpty(useList)) {
                                App.cleanActivityToHome(mContext, MainFragment.class);
                            }
                            break;
                        case "buy":
                            if (TextUtils.isEmpty(useList)) {
                                App.cleanActivityToHome(mContext, WebViewFragment.class);
                            } else {
                                WebViewActivity.toWebView(mContext, AppConfig.H5_URL + "/shop?route=/goodsDetails/" + useList + "&minAppSid=" + Account.curSid());
                            }
                            break;
                    }
                }
            }
        });
    }


    /**
     * Stores the mode without redrawing; rows pick it up only on their next bind, such as after
     * notifyDataSetChanged.
     */
    public void setTypeUI(int typeUI) {
        this.uiType = typeUI;
    }

    public void setActivity(Activity activity) {

    }
}
