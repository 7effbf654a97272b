/*
 * Shows one doll's details in a single scrolling list: a header with the name, score, price,
 * postage, guarantee and notice, followed by one row per detail image URL. newInstance stores the
 * doll id, room info and postage count in fields. initData builds the list and the header, then
 * requestData fetches the details; its callback fills the header through bindDetails and hands the
 * image URLs to the list. In mixed rooms the header also holds a four-column grid of styles,
 * filled by a second request that bindDetails starts only when isMix and roomAutoSelect are both
 * 1.
 */
package com.talrera.module.wwj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.other.DollsDetailsEntity;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.MixDollDetail;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.Gdm;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.DollService;
import com.talrera.view.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

public class NewDollsDetailFragment extends BaseFragment
{

    /**
     * Id passed to both the detail request and the mixed-style request.
     */
    private String dollId;

    /**
     * Room flags read by header setup, binding and the mixed-style tip; when null, initData
     * returns before creating any adapter or header.
     */
    private EnterRoomInfo.RoomInfo roomInfo;
    /**
     * Created in initTopView only when roomInfo.isMix is 1, which is also a condition for
     * loadMixDolls running, so the grid callback finds it set.
     */
    private MyAdapter mixDollAdapter;

    private MyDollsDetailAdapter detailAdapter;
    private TextView nameText, scoreText, priceText, mixTipText, guaranteeText;
    private ExpandTextView noticeText;
    private View noticeLayout, expandButton, expandIcon;
    /**
     * Number of prizes needed for free postage; the postage line appears only when this is above
     * zero.
     */
    private int postageNum;

    @BindView(R.id.a38)
    RecyclerView rvList;

    /**
     * The arguments Bundle is left empty; the three values live only in the fields set here.
     */
    public static NewDollsDetailFragment newInstance(String dollId, EnterRoomInfo.RoomInfo roomInfo, int postageNum)
    {

        Bundle args = new Bundle();
        NewDollsDetailFragment fragment = new NewDollsDetailFragment();
        fragment.setArguments(args);
        fragment.dollId = dollId;
        fragment.roomInfo = roomInfo;
        fragment.postageNum = postageNum;
        return fragment;
    }

    @Override
    protected int setContentView()
    {
        return R.layout.go;
    }

    /**
     * Fetches the styles of a mixed doll. On success it writes the style count into the tip and
     * replaces the grid data. The template depends on roomSupportSelect: 0 picks the
     * random-shipping text and any other value picks the choose-your-style text, so a list of 5
     * styles becomes "共5款" in either one.
     */
    private void loadMixDolls()
    {
        App.zwwRetrofit.create(DollService.class).reqChooseDollList(dollId).enqueue(new Tcallback<BaseEntity<MixDollDetail.Data>>()
        {
            @SuppressLint("DefaultLocale")
            @Override
            public void onCallback(BaseEntity<MixDollDetail.Data> result, int id)
            {
                // Only an id above zero counts as success; any other value leaves the tip and the
                // grid as they were.
                if (id > 0)
                {
                    String s;
                    if (roomInfo.roomSupportSelect == 0)
                        s = "该商品共有%d款，不支持选款。会根据仓库实际库存随机发货。";
                    else
                        s = "可选款式：共%d款，申请发货时可选择您喜欢的款式哦~";
                    mixTipText.setText(String.format(s, result.data.list.size()));

                    mixDollAdapter.setNewData(result.data.list);
                }
            }
        });
    }

    @Override
    protected void initData()
    {
        if (roomInfo == null)
        {
            return;
        }
        // Each row of this adapter is one detail image; the header is attached later by
        // initTopView.
        detailAdapter = new MyDollsDetailAdapter(getContext(), R.layout.ih);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(detailAdapter);
        // The header views must exist before requestData, because its callback writes into them
        // through bindDetails.
        initTopView();
        requestData();
    }

    /**
     * Fills the header from the response. The price reads 0 when roomInfo.dollType is 2, so a
     * price of 30 shows "0金币/次". The notice block appears only for a non-empty userAddrNotice and
     * is hidden otherwise.
     */
    private void bindDetails(DollsDetailsEntity com)
    {
        nameText.setText(com.name);
        scoreText.setText(String.format("%d积分", com.score));
        priceText.setText(String.format("%d金币/次", roomInfo.dollType == 2 ? 0 : com.price));

        // Both flags are needed; with isMix alone the grid section is visible but stays empty.
        if (roomInfo.isMix == 1 && roomInfo.roomAutoSelect == 1)
            loadMixDolls();

        if(!TextUtils.isEmpty(com.userAddrNotice)) {
            show(noticeLayout);
            noticeText.setText(com.userAddrNotice);
        } else {
            hide(noticeLayout);
        }
    }

    private void initTopView()
    {
        // Inflated against rvList for its layout params but not attached; the adapter shows it as
        // the list's top view.
        View layout = getLayoutInflater().inflate(R.layout.g6, rvList, false);
        detailAdapter.setTopView(layout);

        nameText = (TextView) layout.findViewById(R.id.ac1);
        noticeLayout = layout.findViewById(R.id.fj);
        noticeText = (ExpandTextView) layout.findViewById(R.id.aa3);
        // Collapses the notice to two lines; onExpandChanged then decides whether the expand
        // controls show.
        noticeText.setHandleParentScrollConflict(true);
        noticeText.setCollapsedMaxLines(2);
        guaranteeText = (TextView) layout.findViewById(R.id.aaa);
        TextView scorePre = layout.findViewById(R.id.aef);
        scoreText = layout.findViewById(R.id.aeg);
        priceText = layout.findViewById(R.id.ab6);
        TextView postageText = layout.findViewById(R.id.aeh);
        expandButton = layout.findViewById(R.id.pr);
        expandIcon = layout.findViewById(R.id.pp);
        noticeText.setOnExpandableChangedListener(this::onExpandChanged);
        expandButton.setOnClickListener(this::onExpandClick);

        // catchType 6 hides both the score label and its value.
        if (roomInfo.catchType == 6)
        {
            hide(scorePre, scoreText);
        }

        //如果包邮
        if (postageNum > 0)
        {
            show(postageText);
            postageText.setText(String.format("抓中娃娃可获得该奖品，抓中%d件免邮寄到家～", postageNum));
        }

        //如果有保底
        if (roomInfo.totalTradingValue > 0)
        {
            show(guaranteeText);
            // Replaces the {x} placeholder in the account's tip text with the guarantee value, so
            // 300 turns "{x}" into "300".
            guaranteeText.setText(App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", roomInfo.totalTradingValue + ""));
        }

        // Shown only for mixed rooms; in other rooms mixTipText and mixDollAdapter stay null.
        ConstraintLayout clMix = layout.findViewById(R.id.fq);
        if (roomInfo.isMix == 1)
        {
            mixTipText = (TextView) layout.findViewById(R.id.aaz);
            RecyclerView rvMixList = (RecyclerView) layout.findViewById(R.id.a2w);
            show(clMix);
            mixDollAdapter = new MyAdapter(getContext(), R.layout.il);
            rvMixList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvMixList.setAdapter(mixDollAdapter);

            // These four sizes go to the Gdm decoration, with the s16 value passed twice, in first
            // and last place.
            int pleft = getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s12);
            int pright = getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s16);
            int ptop = getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s9);
            int pbottom = getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s10);
            // Stops the inner grid from taking part in nested scrolling inside rvList.
            rvMixList.setNestedScrollingEnabled(false);
            rvMixList.addItemDecoration(new Gdm(pright, pleft, ptop, pbottom, pright));
        }
        else
        {
            hide(clMix);
        }
    }

    /**
     * Flips the icon first, then expands or retracts depending on the notice's current state.
     */
    private void onExpandClick(View view)
    {
        expandIcon.setSelected(!expandIcon.isSelected());
        if (noticeText.isExpand())
        {
            noticeText.retract();
        }
        else
        {
            noticeText.expand();
        }
    }

    /**
     * The icon follows the real expanded state, and the button and icon show only while the
     * listener reports that the text can expand.
     */
    private void onExpandChanged(boolean expandable)
    {
        expandIcon.setSelected(noticeText.isExpand());
        if (expandable)
        {
            show(expandIcon, expandButton);
        }
        else
        {
            hide(expandIcon, expandButton);
        }
    }

    /**
     * On success, binds the header and then splits image2 on commas into row URLs, so
     * "a.jpg,b.jpg" gives two rows. A null or empty image2 leaves only the header in the list.
     */
    private void requestData()
    {
        App.zwwRetrofit.create(DollService.class).requestDollsDetails(dollId).enqueue(new Tcallback<BaseEntity<DollsDetailsEntity>>()
        {
            @Override
            public void onCallback(BaseEntity<DollsDetailsEntity> result, int id)
            {
                if (id > 0)
                {
                    bindDetails(result.data);
                    String detail = result.data.image2;
                    if (!TextUtils.isEmpty(detail))
                    {
                        List<String> list = new ArrayList<>();
                        if (detail.contains(","))
                        {
                            // split keeps empty pieces between commas, so "a,,b" yields an empty
                            // URL row, while trailing empty pieces are dropped.
                            String[] details = detail.split(",");

                            for (String url : details)
                            {
                                list.add(url);
                            }
                        }
                        else
                            list.add(detail);

                        detailAdapter.setNewData(list);
                    }
                }
            }
        });
    }

    private class MyDollsDetailAdapter extends RecyclerAdapter<String>
    {

        public MyDollsDetailAdapter(Context context, int layoutResId)
        {
            super(context, layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item)
        {
            // Loads the row's URL into the image view with id ry.
            helper.setImageUrl(R.id.ry, item);

        }
    }

    private class MyAdapter extends RecyclerAdapter<MixDollDetail.Data.Dolls>
    {

        public MyAdapter(Context context, int layoutResId)
        {
            super(context, layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MixDollDetail.Data.Dolls item)
        {
            // The s6 overlay shows when stock is zero or negative.
            helper.setVisible(R.id.s6, item.stock <= 0);
            helper.setImageUrl(R.id.fh, item.icon);
            helper.setText(io.dcloud.base.R.id.tv_name, item.name);
        }
    }

}
