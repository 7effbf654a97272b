/*
 * Binds each MainDolls item into one cell of a BaseQuickAdapter list. convert hands every bind to
 * bindItemViews, which toggles badges, loads the cover and marketing images, and formats the
 * current, struck-through original and score prices. It also fills a nested RecyclerView strip
 * with up to two avatars plus a count cell, and maps catchType to a stock or fragment label with
 * an icon. Alias texts come from the shared App.myAccount switch data, with "{x}" replaced by a
 * count. The hideOldPrice flag, set only by the boolean constructor, hides the original price and
 * forces a fixed text size on the state label.
 */
package com.talrera.module.main;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitor.wheretogo.R;
import com.talrera.bean.MainDolls;
import com.talrera.module.app.App;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.APPUtils;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MainAdapter extends BaseQuickAdapter<MainDolls, BaseViewHolder> {


    /**
     * Stays false unless the (layoutResId, boolean) constructor is used.
     */
    private boolean hideOldPrice;

    public MainAdapter(int layoutResId, @Nullable List<MainDolls> data) {
        super(layoutResId, data);
    }

    public MainAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MainAdapter(int layoutResId, boolean hideOldPrice) {
        super(layoutResId);
        this.hideOldPrice = hideOldPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDolls item) {
        bindItemViews(helper, item);
    }

    private void bindItemViews(BaseViewHolder helper, MainDolls item) {
        // setGone(id, true) shows the view, so this badge appears only for tradingNum > 0; its
        // text below is set even when it stays hidden.
        helper.setGone(R.id.aaf, item.tradingNum > 0);

        // String.replace swaps every "{x}" in the alias, e.g. tradingNum 5 turns each "{x}" into
        // "5".
        helper.setText(R.id.aaf, App.myAccount.data.switchData.getClawGrabAlias().replace("{x}", "" + item.tradingNum));
        helper.setGone(R.id.aia,item.getTotal_trading_value()>0);
        helper.setGone(R.id.a5h,item.getTotal_trading_value()>0);
        // Because of &&, guaranteedDisplayPosition is read only when the total is positive;
        // contains("1") matches the character anywhere, so "12" or "31" also qualify.
        boolean isGuaranteedWin=item.getTotal_trading_value()>0&& item.guaranteedDisplayPosition.contains("1");
        helper.setGone(R.id.ac_,isGuaranteedWin);
        helper.setText(R.id.ac_, App.myAccount.data.switchData.getGuaranteedWinAlias().replace("{x}", "" + item.getTotal_trading_value()));

        // Null or empty playTitle hides the view, so a recycled cell never keeps an old title.
        if (!TextUtils.isEmpty(item.playTitle)) {
            helper.setGone(R.id.a72, true);
            helper.setText(R.id.a72, item.playTitle);
        } else {
            helper.setGone(R.id.a72, false);
        }
        //封面图
        ImageUtil.loadGifInto(mContext, item.getIcon(), (ImageView) helper.getView(R.id.r7));
        //封面上的icon
        if (!TextUtils.isEmpty(item.getMarketingIcon())) {
            helper.setGone(R.id.sd, true);
            ImageUtil.loadGifInto(mContext, item.getMarketingIcon(), (ImageView) helper.getView(R.id.sd));
        } else {
            helper.setGone(R.id.sd, false);
        }
        helper.setText(R.id.ac4, item.getDollName());
        TextView tv_new_price = helper.getView(R.id.aej);
        // The activated state follows whether an original price exists, letting the view's
        // state-based styling change.
        helper.getView(R.id.aej).setActivated(item.getOriginal_price() > 0);
        APPUtils.setCoinSize(tv_new_price, item.getPrice());
        TextView tv_old_price = helper.getView(R.id.ae3);
        boolean hasOldPrice = !hideOldPrice && item.getOriginal_price() > 0;
        // INVISIBLE rather than GONE keeps the space reserved, so neighbouring views keep their
        // layout whether or not the old price shows.
        tv_old_price.setVisibility(hasOldPrice ? View.VISIBLE : View.INVISIBLE);
        // setFlags replaces all paint flags with strike-through plus anti-alias; the text is the
        // number plus "币", e.g. 120 becomes "120币". This runs even when hideOldPrice keeps the
        // view invisible.
        if (item.getOriginal_price() > 0) {
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_old_price.setText(item.getOriginal_price() + "币");
        }
        TextView tv_jifen = helper.getView(R.id.afa);
        if (item.getGoods_score() > 0) {
            tv_jifen.setVisibility(View.VISIBLE);
            tv_jifen.setText(mContext.getString(R.string.ng, String.valueOf(item.getGoods_score())));
        } else {
            tv_jifen.setVisibility(View.GONE);
        }


        // Shown only for dollType 1; the presale text below is formatted for every item
        // regardless.
        helper.setGone(R.id.a0j, item.dollType == 1); //预售
        helper.setText(R.id.a0j, mContext.getString(R.string.tz, TransitionTime.formartPreSaleTime(item.preSaleTime, false)));

        // setVisible toggles VISIBLE/INVISIBLE, so the layout space stays.
        helper.setVisible(R.id.rq, item.isFree == 1);//免费抓
        RecyclerView recyclerView = helper.getView(R.id.a3b);
        // The strip shows only when the item has at least one avatar.
        if (item.avatar != null && !item.avatar.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            // Copying keeps item.avatar untouched; then only the first two are kept and the count
            // is appended with "人" as a marker. E.g. [a, b, c] with catchShowNum 37 becomes [a, b,
            // "37人"].
            List<String> avatars = new ArrayList<>(item.avatar);
            if (avatars.size() > 2) {
                avatars = avatars.subList(0, 2);
            }
            avatars.add(item.catchShowNum + "人");
            // The nested adapter and its decoration are created once per recycled RecyclerView;
            // later binds only swap the data, so decorations do not pile up.
            if (recyclerView.getAdapter() == null) {
                RecyclerAdapter adapter = new RecyclerAdapter<String>(mContext, R.layout.j2, avatars) {
                    @Override
                    protected void convert(com.talrera.module.common.adapter.BaseViewHolder helper, String item) {
                        // A cell is treated as the count cell when its string contains "人"; other
                        // strings are loaded as image URLs.
                        boolean isCatchNum = item.contains("人");
                        helper.setVisible(R.id.fh, !isCatchNum);
                        helper.setVisible(R.id.a6c, isCatchNum);
                        if (!isCatchNum) {
                            helper.setImageUrl(R.id.fh, item);
                        } else {
                            // The marker is stripped before showRuledNum formats the number.
                            helper.setText(R.id.a6c, APPUtils.showRuledNum(item.replace("人", "")));
                        }
                    }
                };
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        //最后一个不需要偏移
                        int position = parent.getChildAdapterPosition(view);
                        // getDataSize is read at layout time, so after setNewData the last cell is
                        // still found; every other cell gets a negative 4dp right offset so
                        // neighbours overlap.
                        if (position != adapter.getDataSize() - 1) {
                            outRect.right = -UIUtil.dip2px(App.mContext, 4);
                        }

                    }
                });
            } else {
                ((RecyclerAdapter<String>) recyclerView.getAdapter()).setNewData(avatars);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Defaults cover the default branch: empty text, no drawable, and isShow switched off
        // there.
        String str_state = "";
        int res = 0;
        boolean isShow = true;
        TextView textView = helper.getView(R.id.afq);
        if (hideOldPrice) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s8));
        }
        //这个是控制抓取状态显示  无限抓还是多少个剩余
        switch (item.catchType) {
            // Types 6 and 8 show stock as "inStock/totalStock" and differ only in icon, e.g.
            // inStock 3, totalStock 10 gives "剩余数量：3/10".
            case 6:
            case 8:
                res = item.catchType == 8 ? R.drawable.mp : R.drawable.mq;
                str_state = String.format("剩余数量：%d/%d", item.inStock, item.totalStock);
                break;
            // Type 9 sets only an icon; the text stays empty.
            case 9:
                res = R.drawable.mo;
                break;
            // Type 7 shows the user's fragments over the required count.
            case 7://碎片
                str_state = String.format("碎片数量：%d/%d", item.userFragmentNum, item.fragmentNum);
                res = R.drawable.mu;
                break;
            // Any other catchType hides the R.id.ga view.
            default:
                isShow = false;
                break;

        }
        helper.setGone(R.id.ga, isShow);
        helper.setText(R.id.afq, str_state);
        helper.setImageResource(R.id.te, res);
    }

    /**
     * Returns the position itself, so an item's ID changes when items are inserted or removed
     * ahead of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
