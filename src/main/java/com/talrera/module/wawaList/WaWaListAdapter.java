/*
 * Binds WaWaListInfo items into two-column grid cells. convert refreshes the shared static
 * timestamp at most once a minute and sets padding by column. It then posts setInfo onto the
 * cell's root view, which fills the trading label, machine label, status text and colour, cover
 * image, and button. The cover URL carries the timestamp as a query, so cached images are
 * refetched at most about once a minute. The static preview and time fields are shared by every
 * instance of this adapter.
 */
package com.talrera.module.wawaList;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitor.wheretogo.R;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.module.app.App;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class WaWaListAdapter extends BaseQuickAdapter<WaWaListInfo, BaseViewHolder> {

    /**
     * Last cover URL built by setInfo; static, so each bound row overwrites the value for all
     * adapters.
     */
    public static String preview;
    /**
     * Millisecond stamp appended to cover URLs; it starts at 0, so the first convert always sets
     * it.
     */
    static long time;
    private Context mContext;

    public WaWaListAdapter(Context context, int layoutResId, @Nullable List<WaWaListInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    private void setInfo(ConstraintLayout rl_root, BaseViewHolder helper, WaWaListInfo item, int position) {


        // The trading label is shown only when tradingNum is above zero, and hidden otherwise.
        helper.setGone(R.id.aaf, item.tradingNum > 0);
        // The alias text carries a "{x}" placeholder that is replaced by the count, e.g.
        // tradingNum 3 puts "3" where "{x}" stood.
        helper.setText(R.id.aaf, App.myAccount.data.switchData.getClawGrabAlias().replace("{x}", item.tradingNum + ""));

        helper.setText(R.id.aad, mContext.getString(R.string.xb, item.getMachineId()));

        int status = item.getStatus();
        String color;
        String statusStr = "";
        // Status 0 takes string n7 in grey, and 1 or 2 take n8 in red. Any other value leaves the
        // status text empty and grey.
        if (status == 0) {
            statusStr = mContext.getString(R.string.n7);
            color = "#4C4C4C";
        } else if (status == 1 || status == 2) {
            statusStr = mContext.getString(R.string.n8);
            color = "#FF421F";
        } else {
            color = "#4C4C4C";
        }


        helper.setText(R.id.afu, mContext.getString(R.string.xe, statusStr));
        helper.setTextColor(R.id.afu, Color.parseColor(color));
        // The same URL is built again on the next line for the image load; both use the stamp
        // current when this runnable runs.
        preview = item.getCover() + "?" + time;
        ImageUtil.loadImg((ImageView) helper.getView(R.id.p9), item.getCover() + "?" + time);

        helper.setText(R.id.aeb, mContext.getString(R.string.xd, item.subscribeNum + ""));
        TextView textView = helper.getView(R.id.aeb);

        // The subscribe text is filled in above but the view is always hidden.
        textView.setVisibility(View.GONE);
        // Only status 0 gets the pm background and string ve. Every other status, including
        // unknown ones, gets pp and the fixed in-game label.
        if (status == 0) {
            helper.setBackgroundRes(R.id.ti, R.drawable.pm);
            helper.setText(R.id.ah0, mContext.getString(R.string.ve));
        } else {
            helper.setBackgroundRes(R.id.ti, R.drawable.pp);
            helper.setText(R.id.ah0, "游戏中");
        }

        // Taps on the button and the cover reach the adapter's item-child click listener rather
        // than the row click.
        helper.addOnClickListener(R.id.ti).addOnClickListener(R.id.p9);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WaWaListInfo item) {

        // The stamp changes only after more than 60000 ms, so binds within that minute produce
        // identical cover URLs.
        if (System.currentTimeMillis() - time > 60000) {
            time = System.currentTimeMillis();
        }

        // Position is the layout position minus one, so layout position 2 gives 1, which is odd.
        // Odd cells get 3dp left and 6dp right padding; even cells get the reverse.
        final int position = helper.getLayoutPosition() - 1;
        ConstraintLayout rl_root = helper.getView(R.id.a2i);
        if (position % 2 != 0) {
            rl_root.setPadding(ALDisplayMetricsManager.dip2px(mContext, 3), ALDisplayMetricsManager.dip2px(mContext, 6), ALDisplayMetricsManager.dip2px(mContext, 6), 0);
        } else {
            rl_root.setPadding(ALDisplayMetricsManager.dip2px(mContext, 6), ALDisplayMetricsManager.dip2px(mContext, 6), ALDisplayMetricsManager.dip2px(mContext, 3), 0);
        }
        // setInfo is deferred until the root's message queue runs. The runnable captures this
        // helper and item, so it writes the item bound when it was posted.
        rl_root.post(new Runnable() {
            @Override
            public void run() {
                setInfo(rl_root, helper, item, position);
            }
        });
    }


}
