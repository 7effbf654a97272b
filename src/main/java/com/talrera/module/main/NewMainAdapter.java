/*
 * Binds a mixed home-page list in which each MainDolls row's item type picks both a layout and a
 * bind routine: 0 is a goods card, 1 and 2 are video rows, 3 is a conversion block with a
 * background and an image grid, and 4 is an image banner. The base adapter calls convert for each
 * visible row. convert first tags the row view for goods analytics, then dispatches by type. Click
 * handlers open links through APPUtils.dealUrl or, for banners that carry purchase data, show a
 * payment dialog. Binding also reads global switches from App.myAccount.
 */
package com.talrera.module.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitor.wheretogo.R;
import com.talrera.analytics.GoodsAnalytics;
import com.talrera.bean.DollMarketingTag;
import com.talrera.bean.MainDolls;
import com.talrera.bean.other.ConversionInLayoutVos;
import com.talrera.bean.other.MarketBannerInfo;
import com.talrera.bean.other.PurchaseFavor;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.PayCoinDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ShapeText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are recycled, so the bind methods set a view's visibility on both branches of each check;
 * otherwise a reused row would keep what an earlier item showed.
 */
public class NewMainAdapter extends BaseMultiItemQuickAdapter<MainDolls, BaseViewHolder> {

    /**
     * MainDolls.getItemType must return these values for the conversion block and banner rows; 0,
     * 1 and 2 appear only as bare numbers in the constructor and convert.
     */
    public static final int ITEM_TYPE_CONVERSION = 3;
    public static final int ITEM_TYPE_ADVERTISEMENT = 4;

    /**
     * Types 1 and 2 share a layout and one bind routine, which tells them apart by videoType
     * rather than by item type.
     */
    public NewMainAdapter(List<MainDolls> data) {
        super(data);
        addItemType(0, R.layout.gm);//正常数据列表0
        addItemType(1, R.layout.gk);//直播1
        addItemType(2, R.layout.gk);//直播预告位2
        addItemType(ITEM_TYPE_CONVERSION, R.layout.gj);//兑换氛围位3
        addItemType(ITEM_TYPE_ADVERTISEMENT, R.layout.gi);//广告位4
    }

    /**
     * Reports event 1 with the tile's id, then opens the tile's link.
     */
    private void handleConversionClick(ConversionInLayoutVos bean, View imageView) {
        APPUtils.eventTrack(1, bean.getId());
        APPUtils.dealUrl(mContext, bean.getLink());
    }

    /**
     * When the banner carries purchaseFavor, a PayCoinDialog for its price and product is shown
     * and the url is ignored; the url is followed only when purchaseFavor is null.
     */
    private void handleBannerClick(MainDolls dolls, View xv) {
        MarketBannerInfo.MarketBannerInnerInfo bannerInfo = dolls.bannerVo;
        PurchaseFavor vo = bannerInfo.purchaseFavor;
        if (vo != null) {
            PayCoinDialog payCoinDialog = PayCoinDialog.newInstance(new PayCoinDialog.PayDialogData(0, APPUtils.subZeroAndDot(vo.rmb), vo.productId, 0, null, null, null));
            // Pay type 2 is chosen only when Account.payWx() is true and the firstPopFoldWechat
            // switch is 0; every other combination gives 1. The choice is written back onto vo, so
            // the banner model keeps it.
            if (Account.payWx() && App.myAccount.data.switchData.firstPopFoldWechat == 0) {
                vo.defaultPayType = 2;
            } else {
                vo.defaultPayType = 1;
            }
            payCoinDialog.setDefaultPayType(vo.defaultPayType);
            payCoinDialog.setZfbAward(vo.zfbAward);//支付宝优惠金额
            // mContext must be a BaseActivity here, because the cast supplies the fragment manager
            // that shows the dialog.
            payCoinDialog.showAllowingLoss(((BaseActivity) mContext).getSupportFragmentManager(), "");
        } else {//如有跳转url跳转对应页面
            APPUtils.dealUrl(mContext, bannerInfo.url);
        }
    }

    private void handleConversionInfoClick(MainDolls dolls, View view) {
        APPUtils.eventTrack(1, dolls.conversionInfo.getId());
        APPUtils.dealUrl(mContext, dolls.conversionInfo.getUrl());
    }

    /**
     * Pairs each prepared image view with the entry at the same index. Only ivs.size() entries are
     * read, so datas must hold at least that many, and extras are ignored: for example, seven
     * entries bind only the first five.
     */
    private void bindConversionImages(List<ImageView> ivs, List<ConversionInLayoutVos> datas) {
        for (int i = 0; i < ivs.size(); i++) {
            ConversionInLayoutVos bean = datas.get(i);
            ImageUtil.loadInto(mContext, bean.getImage(), ivs.get(i));
            ivs.get(i).setOnClickListener(v -> handleConversionClick(bean, v));
        }
    }

    private void bindBanner(BaseViewHolder bh, MainDolls item) {
        ImageView iv = bh.getView(R.id.po);
        // An empty pic hides the image and returns early, leaving any earlier click listener on
        // the view.
        if (TextUtils.isEmpty(item.bannerVo.pic)) {
            iv.setVisibility(View.GONE);
            return;
        } else {
            iv.setVisibility(View.VISIBLE);
            if (iv.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                // The ratio comes from the w and h values that APPUtils.getValueByName reads out
                // of pic, so values 750 and 300 give "750:300". A pic lacking either key gets a
                // square 1:1 ratio.
                if (item.bannerVo.pic.contains("w=") && item.bannerVo.pic.contains("h=")) {
                    String w = APPUtils.getValueByName(item.bannerVo.pic, "w");
                    String h = APPUtils.getValueByName(item.bannerVo.pic, "h");
                    ((ConstraintLayout.LayoutParams) iv.getLayoutParams()).dimensionRatio = String.format("%s:%s", w, h);
                } else {
                    ((ConstraintLayout.LayoutParams) iv.getLayoutParams()).dimensionRatio = "1:1";
                }
            }
        }
        ImageUtil.loadInto(mContext, item.bannerVo.pic, iv);
        iv.setOnClickListener(v -> handleBannerClick(item, v));
    }

    /**
     * Shows the background pz and hides all four image groups first, then reveals the one group
     * matching the entry count: 1 uses pa, 3 uses h0's three images, 4 uses h1's four, and 5 or
     * more uses h2's five.
     */
    private void bindConversionLayout(BaseViewHolder bh, MainDolls item) {
        Integer size = 0;
        ImageView iv = bh.getView(R.id.pz);
        bh.setGone(R.id.pz, true);
        ImageUtil.loadInto(mContext, item.conversionInfo.getBgImage(), iv);
        iv.setOnClickListener(v -> handleConversionInfoClick(item, v));
        bh.setGone(R.id.pa, false);
        bh.setGone(R.id.h0, false);
        bh.setGone(R.id.h1, false);
        bh.setGone(R.id.h2, false);
        List<ImageView> imaArr = new ArrayList<>();
        // A null entry list leaves size at 0.
        if (null != item.conversionInfo.getConversionInLayoutVos()) {
            size = item.conversionInfo.getConversionInLayoutVos().size();
        }

        switch (size) {
            case 1:
                bh.setGone(R.id.pa, true);
                imaArr.add(bh.getView(R.id.pa));
                break;
            case 3:
                bh.setGone(R.id.h0, true);
                imaArr.add(bh.getView(R.id.pc));
                imaArr.add(bh.getView(R.id.pd));
                imaArr.add(bh.getView(R.id.pe));
                break;
            case 4:
                bh.setGone(R.id.h1, true);
                imaArr.add(bh.getView(R.id.pf));
                imaArr.add(bh.getView(R.id.pg));
                imaArr.add(bh.getView(R.id.ph));
                imaArr.add(bh.getView(R.id.pi));
                break;
            case 5:
            // case 5 falls into default, so any count of 5 or more uses the five-image group.
            // Counts 0 and 2 reach the else branch, which hides the whole block.
            default:
                if (size >= 5) {
                    bh.setGone(R.id.h2, true);
                    imaArr.add(bh.getView(R.id.pj));
                    imaArr.add(bh.getView(R.id.pk));
                    imaArr.add(bh.getView(R.id.pl));
                    imaArr.add(bh.getView(R.id.pm));
                    imaArr.add(bh.getView(R.id.pn));
                } else {//其它数量不显示
                    // imaArr stays empty here, so bindConversionImages loops zero times and never
                    // reads the entry list, which may be null.
                    bh.setGone(R.id.pz, false);
                }
                break;
        }
        bindConversionImages(imaArr, item.conversionInfo.getConversionInLayoutVos());
    }

    /**
     * Label texts come from account switch templates in which "{x}" is replaced by a number; a
     * tradingNum of 12 puts "12" in place of "{x}". Label aaf shows only when tradingNum is above
     * 0.
     */
    private void bindGoodsItem(BaseViewHolder bh, MainDolls item) {
        bh.setGone(R.id.aaf, item.tradingNum > 0);
        bh.setText(R.id.aaf, App.myAccount.data.switchData.getClawGrabAlias().replace("{x}", "" + item.tradingNum));

        /*
         * 展示保本赔标签
         * 逻辑：娃娃配置，显示字段包含 1 ✔️
         */
        boolean showGuarantee = false;
        // The guarantee group (aia, a5h, ac_) shows only when the total trading value is positive
        // and guaranteedDisplayPosition contains "1". Its text is set even while the group is
        // hidden.
        if (item.getTotal_trading_value() > 0) { // 有累计交易值的情况
            if (item.guaranteedDisplayPosition.contains("1")) {
                showGuarantee = true;
            }
        }
        bh.setGone(R.id.aia, showGuarantee);
        bh.setGone(R.id.a5h, showGuarantee);
        bh.setGone(R.id.ac_, showGuarantee);
        bh.setText(R.id.ac_, App.myAccount.data.switchData.getGuaranteedWinAlias().replace("{x}", "" + item.getTotal_trading_value()));

        if (!TextUtils.isEmpty(item.playTitle)) {
            bh.setGone(R.id.a72, true);
            bh.setText(R.id.a72, item.playTitle);
        } else {
            bh.setGone(R.id.a72, false);
        }
        ImageUtil.loadRVInto(mContext, item.getIcon(), bh.getView(R.id.r7));
        if (!TextUtils.isEmpty(item.getMarketingIcon())) {
            bh.setGone(R.id.sd, true);
            ImageUtil.loadGifInto(mContext, item.getMarketingIcon(), bh.getView(R.id.sd));
        } else {
            bh.setGone(R.id.sd, false);
        }
        bh.setText(R.id.ac4, item.getDollName());//娃娃名字

        TextView coin_tv = bh.getView(R.id.aej);//娃娃金币
        // The price view is activated only when an original price exists. The crossed-out original
        // price uses INVISIBLE rather than GONE, so it keeps its space in the row.
        bh.getView(R.id.aej).setActivated(item.getOriginal_price() > 0);
        APPUtils.setCoinSize(coin_tv, item.getPrice());

        TextView coinOld_tv = bh.getView(R.id.ae3);//娃娃展示的原价
        coinOld_tv.setVisibility(item.getOriginal_price() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (item.getOriginal_price() > 0) {
            // setFlags replaces all paint flags, which is why anti-aliasing is set again alongside
            // strike-through.
            coinOld_tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            coinOld_tv.setText(item.getOriginal_price() + "金币");
        }

        // 商品评分，大于0时显示
        TextView tv_goods_score = bh.getView(R.id.afa);
        if (item.getGoods_score() > 0) {
            tv_goods_score.setVisibility(View.VISIBLE);
            tv_goods_score.setText(mContext.getString(R.string.ng, String.valueOf(item.getGoods_score())));
        } else {
            tv_goods_score.setVisibility(View.GONE);
        }

        //预售数据
        bh.setGone(R.id.a0j, item.preSaleTime > System.currentTimeMillis() / 1000);
        bh.setText(R.id.a0j, mContext.getString(R.string.tz, TransitionTime.formartPreSaleTime(item.preSaleTime, false)));

        // setVisible hides with INVISIBLE, so the free icon keeps its space on non-free items.
        bh.setVisible(R.id.rq, item.isFree == 1);

        RecyclerView avaList = bh.getView(R.id.a3b);
        if (item.avatar != null && !item.avatar.isEmpty()) {
            avaList.setVisibility(View.VISIBLE);
            // At most two avatars are kept, and the model's own list is replaced by that sublist.
            // A last entry holding catchShowNum plus "人" is then appended, so avatars [a, b] with
            // 35 become [a, b, "35人"].
            if (item.avatar.size() > 2) {
                item.avatar = item.avatar.subList(0, 2);
            }
            List<String> avatars = new ArrayList<>(item.avatar);
            avatars.add(item.catchShowNum + "人");
            // The inner adapter and the overlap decoration are created once per RecyclerView. A
            // recycled row only gets new data, so decorations do not pile up.
            if (avaList.getAdapter() == null) {
                //设置头像
                RecyclerAdapter<String> avatarAdapter = new RecyclerAdapter<String>(mContext, R.layout.j2, avatars) {

                    @Override
                    protected void convert(com.talrera.module.common.adapter.BaseViewHolder helper, String item) {
                        // An entry containing "人" is the viewer-count cell: its number goes
                        // through showRuledNum and the avatar image is hidden. Every other entry
                        // is treated as an image url.
                        boolean isNum = item.contains("人");
                        helper.setVisible(R.id.fh, !isNum);
                        helper.setVisible(R.id.a6c, isNum);
                        if (!isNum) {
                            helper.setImageUrl(R.id.fh, item);
                        } else {
                            helper.setText(R.id.a6c, APPUtils.showRuledNum(item.replace("人", "")));
                        }
                    }
                };
                avaList.setAdapter(avatarAdapter);
                avaList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Each cell except the last gets a negative right offset of dimen s8, so
                        // neighbouring avatars overlap and the count cell ends the row without a
                        // shift.
                        if (parent.getChildAdapterPosition(view) != avatarAdapter.getDataSize() - 1) {
                            outRect.right =
                                    -App.mContext.getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s8);
                        }
                    }
                });
            } else {
                ((RecyclerAdapter) avaList.getAdapter()).setNewData(avatars);
            }

        } else {
            avaList.setVisibility(View.GONE);
        }

        // 6、8、14 剩余数量  7 碎片数量  9、11、99 仅显示图标
        String limitSt = "";
        boolean isShowLimit = false;
        int resId = 0;

        // catchType drives the limit strip. Types 6, 8 and 14 show stock, so inStock 3 and
        // totalStock 10 give "剩余数量：3/10", with 8 using icon mp and the others mq. Type 7 shows
        // owned against required fragments. Types 9, 11 and 99 show only an icon. Any other type
        // hides strip ga.
        switch (item.catchType) {
            case 6:
            case 8:
            case 14:
                isShowLimit = true;
                resId = (item.catchType == 8) ? R.drawable.mp : R.drawable.mq;
                limitSt = String.format("剩余数量：%d/%d", item.inStock, item.totalStock);
                break;
            case 7:
                isShowLimit = true;
                limitSt = String.format("碎片数量：%d/%d", item.userFragmentNum, item.fragmentNum);
                resId = R.drawable.mu;
                break;
            case 9:
                isShowLimit = true;
                resId = R.drawable.mo;
                break;
            case 11:
                isShowLimit = true;
                resId = R.drawable.ms;
                break;
            case 99:
                isShowLimit = true;
                resId = R.drawable.mt;
                break;
            default:
                break;
        }

        bh.setGone(R.id.ga, isShowLimit);
        bh.setText(R.id.afq, limitSt);
        bh.setImageResource(R.id.te, resId);


        TagFlowLayout tagFlowLayout = bh.getView(R.id.mr);
        // hasLimit needs catchLimit 1 or 2 and a positive catchLimitMax. The tag row hides only
        // when there are no marketing tags and no limit.
        boolean hasLimit = item.catchLimitMax > 0 && (item.catchLimit == 1 || item.catchLimit == 2);
        if ((null == item.dollMarketingTagList || item.dollMarketingTagList.isEmpty()) && !hasLimit) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // The tags are copied so the inserted limit tag never enters the model's list.
            List<DollMarketingTag> tagList = item.dollMarketingTagList == null ? new ArrayList<>() : new ArrayList<>(item.dollMarketingTagList);
            if (hasLimit) {
                // catchLimit 1 inserts "每日" and 2 inserts nothing, so limit 1 with max 2 reads
                // "每人每日限抓2个". Index 0 puts this tag first.
                String tagStr = String.format("每人%s限抓%d个", item.catchLimit == 1 ? "每日" : "", item.catchLimitMax);
                tagList.add(0, new DollMarketingTag("#FFEEFF", "#FF4A4A", tagStr));
            }
            tagFlowLayout.setAdapter(new TagAdapter<DollMarketingTag>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, DollMarketingTag tagBean) {
                    View root = LayoutInflater.from(mContext).inflate(R.layout.j1, tagFlowLayout, false);
                    ShapeText tagTv = root.findViewById(R.id.ag4);
                    // Tag colors must be strings Color.parseColor accepts, such as "#FFEEFF";
                    // otherwise it throws.
                    tagTv.setColor(Color.parseColor(tagBean.getTagBgColor()));
                    tagTv.setTextColor(Color.parseColor(tagBean.getTagFontColor()));
                    tagTv.setText(tagBean.getTagName());
                    return root;
                }
            });
        }
    }

    /**
     * videoType 2 is a preview that shows a next-live time from previewTime and view a73. Any
     * other value shows audienceNum and view we. Without anchorImage, the placeholder drawable is
     * chosen by the same videoType test.
     */
    private void bindVideoItem(BaseViewHolder bh, MainDolls item) {
        LogUtil.d("首页列表监听：视频加载位置" + bh.getLayoutPosition());
        if (!TextUtils.isEmpty(item.anchorImage)) {
            ImageUtil.loadLivePic(mContext, item.anchorImage, (ImageView) bh.getView(R.id.ff));
        } else {
            if (item.videoType == 2) {
                bh.setImageResource(R.id.ff, R.drawable.sg);
            } else {
                bh.setImageResource(R.id.ff, R.drawable.t_);
            }
        }
        if (item.videoType == 2) {
            bh.setVisible(R.id.ff, true);
        } else {
            bh.setVisible(R.id.ff, true);
        }
        bh.setVisible(R.id.a73, item.videoType == 2);
        bh.setGone(R.id.we, item.videoType != 2);
        bh.setText(R.id.ad8, item.anchorTitle);
        bh.setText(R.id.adv, item.videoType == 2 ? "下次直播时间：" : "观众数：");
        bh.setText(R.id.adu, item.videoType == 2 ? TransitionTime.formartLivePreview(item.previewTime) : item.audienceNum);

    }

    /**
     * Analytics gets the doll id only for item types 0 and 1 whose videoType is not 2; other rows
     * pass null. Because the call runs on every bind, a recycled view is always given a fresh
     * value.
     */
    @Override
    protected void convert(BaseViewHolder bh, MainDolls item) {
        //商品埋点绑定
        GoodsAnalytics.bind(bh.itemView,
                (item.getItemType() == 0 ||
                        item.getItemType() == 1) && item.videoType != 2
                        ? item.getDollId() : null);
        switch (item.getItemType()) {
            case ITEM_TYPE_CONVERSION:
                bindConversionLayout(bh, item);
                break;
            case ITEM_TYPE_ADVERTISEMENT:
                bindBanner(bh, item);
                break;
            case 0://正常娃娃
                bindGoodsItem(bh, item);
                break;
            // Types 1, 2 and any unregistered type all go to the video binder.
            case 2://直播及直播预告位
            case 1:
            default:
                bindVideoItem(bh, item);
                break;
        }
    }

    /**
     * Ids are adapter positions, so an id names a slot, not an item, and it shifts when rows are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
