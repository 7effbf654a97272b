/*
 * A banner widget that inflates a pager and an indicator into itself, binds them with ButterKnife
 * and wires one adapter to both. The adapter supplies the indicator's navigator, and the pager is
 * bound to the indicator. fillData hands the list to the adapter, and start and stop drive the
 * pager's autoplay. Tapping a banner either opens a pay dialog or follows the item's url, and
 * clickPurchase records which so callers can read and reset it.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrera.bean.other.MarketBannerInfo;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.PayCoinDialog;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.weiget.LoopAdapter;
import com.taobao.weex.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketBannerView extends FrameLayout {

    private Context context;

    public MarketBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MarketBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @BindView(R.id.viewpager)
    LoopViewPager viewpager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    private MyAdapter adapter;

    private void initView() {
        View view = LayoutInflater.from(context).inflate(com.dravitor.wheretogo.R.layout.n6, this);
        ButterKnife.bind(this, view);
        adapter = new MyAdapter(context);
        // LoopViewPager.setAdapter throws for adapters that do not implement its LoopAdapter
        // interface, so this adapter has to implement it.
        viewpager.setAdapter(adapter);
        adapter.setViewPager(viewpager);
        indicator.setNavigator(adapter.getIndicator());
        viewpager.bindIndicator(indicator);
    }

    public void fillData(List<MarketBannerInfo.MarketBannerInnerInfo> data) {
        adapter.setDataAndNotify(data);
    }

    private class MyAdapter extends LoopAdapter<MarketBannerInfo.MarketBannerInnerInfo> {

        public MyAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        protected void convert(View view, int pos) {
            // getItem may return null; that page then gets no image and no click handler.
            final MarketBannerInfo.MarketBannerInnerInfo item = getItem(pos);
            if (item == null) return;
            ImageView iv = view.findViewById(com.dravitor.wheretogo.R.id.sk);
            ImageUtil.loadInto(mContext, item.pic, iv);
            view.setOnClickListener(v -> handleClick(item, v));
        }



        private void handleClick(MarketBannerInfo.MarketBannerInnerInfo item, View v) {
            // Items with purchaseFavor open a pay dialog priced from its rmb value and product id;
            // all other items go to item.url through APPUtils.dealUrl.
            if (item.purchaseFavor != null) {
                clickPurchase = true;
                PayCoinDialog dialog = PayCoinDialog.newInstance(new PayCoinDialog.PayDialogData(0,
                        APPUtils.subZeroAndDot(item.purchaseFavor.rmb),
                        item.purchaseFavor.productId, 0, null, null, null));
                // The default pay type is 2 only when Account.payWx() holds and firstPopFoldWechat
                // is 0, and 1 otherwise. The value is also written back into the item.
                if (Account.payWx() && App.myAccount.data.switchData.firstPopFoldWechat == 0) {
                    item.purchaseFavor.defaultPayType = 2;
                } else {
                    item.purchaseFavor.defaultPayType = 1;
                }
                dialog.setDefaultPayType(item.purchaseFavor.defaultPayType);
                dialog.setZfbAward(item.purchaseFavor.zfbAward);
                // The cast requires the banner to live in a BaseActivity, whose fragment manager
                // hosts the dialog.
                dialog.showAllowingLoss(((BaseActivity) mContext).getSupportFragmentManager(), "");
            } else {
                clickPurchase = false;
                APPUtils.dealUrl(mContext, item.url);
            }
        }
    }

    public boolean isClickPurchase() {
        return clickPurchase;
    }

    public void setClickPurchase(boolean clickPurchase) {
        this.clickPurchase = clickPurchase;
    }

    /**
     * True after the last tap opened the pay dialog and false after a url tap; callers can reset
     * it with the setter.
     */
    private boolean clickPurchase;// 是否点击了特惠
    public void start(){
        viewpager.play();
    }
    public void stop(){
        viewpager.stop();
    }
}
