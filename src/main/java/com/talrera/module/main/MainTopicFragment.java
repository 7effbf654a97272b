/*
 * Shows up to three topic sections, each with a header, an optional icon, a slogan and a
 * horizontal list of items from coverPicList, and sends taps on a section or an item to other
 * screens. The topic list arrives through newInstance. onCreate builds the three list adapters,
 * onCreateView binds the views, and onViewCreated attaches adapters and dividers before showInfo
 * fills them. showInfo sorts topics into three slots by showType, hides slots that stay empty,
 * sets the height ratios of the first two sections, and posts an event saying which slots are
 * filled. Tapping a section opens the topic screen and records an analytics event.
 */
package com.talrera.module.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dravitor.wheretogo.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.MainDolls;
import com.talrera.bean.UserThematic;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.wawaList.SpecialTopicActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTopicFragment extends CompatFragment {

    @BindView(R.id.rz)
    ImageView ivNew1;
    @BindView(R.id.afr)
    TextView tvTopic1;
    @BindView(R.id.afx)
    TextView tvTopicTip1;
    @BindView(R.id.t9)
    ImageView ivTopicRight1;
    @BindView(R.id.afu)
    TextView tvTopicFindMore1;
    @BindView(R.id.a2v)
    RecyclerView rvTopic1;
    @BindView(R.id.g7)
    ConstraintLayout clTopic1;
    @BindView(R.id.a4y)
    Space spTopic1;
    @BindView(R.id.s0)
    ImageView ivNew2;
    @BindView(R.id.afs)
    TextView tvTopic2;
    @BindView(R.id.afy)
    TextView tvTopicTip2;
    @BindView(R.id.t_)
    ImageView ivTopicRight2;
    @BindView(R.id.afv)
    TextView tvTopicFindMore2;
    @BindView(R.id.a2w)
    RecyclerView rvTopic2;
    @BindView(R.id.g8)
    ConstraintLayout clTopic2;
    @BindView(R.id.a4z)
    Space spTopic2;
    @BindView(R.id.s1)
    ImageView ivNew3;
    @BindView(R.id.aft)
    TextView tvTopic3;
    @BindView(R.id.afz)
    TextView tvTopicTip3;
    @BindView(R.id.ta)
    ImageView ivTopicRight3;
    @BindView(R.id.afw)
    TextView tvTopicFindMore3;
    @BindView(R.id.a2x)
    RecyclerView rvTopic3;
    @BindView(R.id.g9)
    ConstraintLayout clTopic3;
    @BindView(R.id.a50)
    Space spTopic3;

    /**
     * Binding handle returned in onCreateView and released in onDestroyView; after release the
     * view fields are null until the next onCreateView.
     */
    Unbinder unbinder;

    /**
     * Topic list set by newInstance. When the field is null, as after the system recreates the
     * fragment, showInfo parses it from the "topics" argument.
     */
    private List<UserThematic.Data.ThematicList> topics;
    /**
     * One slot per showType: 0 fills firstTopic, 1 fills secondTopic, and any other value fills
     * thirdTopic.
     */
    private UserThematic.Data.ThematicList       firstTopic;
    private UserThematic.Data.ThematicList       secondTopic;
    private UserThematic.Data.ThematicList       thirdTopic;

    /**
     * Built once in onCreate, so they outlive each view; onViewCreated attaches them to the newly
     * inflated RecyclerViews and showInfo fills them with setNewData.
     */
    private RecyclerAdapter<MainDolls> adapter1, adapter2, adapter3;

    /**
     * The list is kept in a field, and a JSON copy in the arguments for a fragment that the system
     * recreates.
     */
    public static MainTopicFragment newInstance(List<UserThematic.Data.ThematicList> topics) {
        Bundle bundle = new Bundle();
        bundle.putString("topics", JSON.toJSONString(topics));
        MainTopicFragment fragment = new MainTopicFragment();
        fragment.topics = topics;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示信息
     */
    private void showInfo() {
        // Only newInstance sets the field, so it is null after recreation, and the arguments then
        // hold the same list as JSON.
        if (topics == null && getArguments() != null) {
            topics = JSON.parseArray(getArguments().getString("topics"), UserThematic.Data.ThematicList.class);
        }
        // With nothing to show, every section keeps its layout defaults and no indicator event is
        // posted.
        if (topics == null || topics.size() == 0) return;
        // With duplicate showType values the later topic wins; for example, two entries with
        // showType 0 leave the second one in firstTopic.
        for (UserThematic.Data.ThematicList thematicList : topics) {
            if (thematicList.showType == 0) {
                firstTopic = thematicList;
            } else if (thematicList.showType == 1) {
                secondTopic = thematicList;
            } else {
                thirdTopic = thematicList;
            }
        }
        // Each filled slot shows its container and spacer and hides the icon view when icon is
        // empty. titleColor is applied to the slogan line only when one is given; otherwise the
        // layout's color stays.
        if (firstTopic != null) {
            show(clTopic1, spTopic1);
            if (TextUtils.isEmpty(firstTopic.icon)) {
                hide(ivNew1);
            } else {
                show(ivNew1);
                ImageUtil.loadInto(this, firstTopic.icon, ivNew1);
            }
            tvTopic1.setText(firstTopic.title);
            tvTopicTip1.setText(firstTopic.slogen);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one without a leading '#'.
            if (!TextUtils.isEmpty(firstTopic.titleColor)) {
                tvTopicTip1.setTextColor(Color.parseColor(firstTopic.titleColor));
            }
            adapter1.setNewData(firstTopic.coverPicList);
        } else {
            hide(clTopic1, spTopic1);
        }

        if (secondTopic != null) {
            show(clTopic2, spTopic2);
            if (TextUtils.isEmpty(secondTopic.icon)) {
                hide(ivNew2);
            } else {
                show(ivNew2);
                ImageUtil.loadInto(this, secondTopic.icon, ivNew2);
            }
            tvTopic2.setText(secondTopic.title);
            tvTopicTip2.setText(secondTopic.slogen);
            if (!TextUtils.isEmpty(secondTopic.titleColor)) {
                tvTopicTip2.setTextColor(Color.parseColor(secondTopic.titleColor));
            }
            adapter2.setNewData(secondTopic.coverPicList);
        } else {
            hide(clTopic2, spTopic2);
        }

        if (thirdTopic != null) {
            show(clTopic3, spTopic3);
            if (TextUtils.isEmpty(thirdTopic.icon)) {
                hide(ivNew3);
            } else {
                show(ivNew3);
                ImageUtil.loadInto(this, thirdTopic.icon, ivNew3);
            }
            tvTopic3.setText(thirdTopic.title);
            tvTopicTip3.setText(thirdTopic.slogen);
            if (!TextUtils.isEmpty(thirdTopic.titleColor)) {
                tvTopicTip3.setTextColor(Color.parseColor(thirdTopic.titleColor));
            }
            adapter3.setNewData(thirdTopic.coverPicList);
        } else {
            hide(clTopic3, spTopic3);
        }

        //调整比例
        ConstraintLayout.LayoutParams params1 = ((ConstraintLayout.LayoutParams) clTopic1.getLayoutParams());
        // Dimension ratios are width:height, so a first section shown alone is shorter than one
        // followed by others; at 750px wide, 375:300 gives 600px of height and 375:349 gives
        // 698px.
        if (firstTopic != null && secondTopic == null && thirdTopic == null) {
            params1.dimensionRatio = "375:300";
        } else {
            params1.dimensionRatio = "375:349";
        }
        ConstraintLayout.LayoutParams params2 = ((ConstraintLayout.LayoutParams) clTopic2.getLayoutParams());
        // The second section's height depends only on whether a third section follows; at 750px
        // wide, 375:179 gives 358px and 375:234 gives 468px.
        if (thirdTopic == null) {
            params2.dimensionRatio = "375:179";
        } else {
            params2.dimensionRatio = "375:234";
        }

        //刷新指示器
        EventTypes.RefreshMainIndicatorBg type = new EventTypes.RefreshMainIndicatorBg();
        // One branch always matches because the list is non-empty and every topic fills a slot: a
        // filled third slot gives 2, otherwise a filled second slot gives 1, otherwise only the
        // first slot is filled and gives 0.
        if (thirdTopic != null) {
            type.showType = 2;
        } else if (secondTopic != null && thirdTopic == null) {
            type.showType = 1;
        } else if (firstTopic != null && secondTopic == null && thirdTopic == null) {
            type.showType = 0;
        }
        EventBus.getDefault().post(type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter1 = new RecyclerAdapter<MainDolls>(getContext(), R.layout.iw) {
            @Override
            protected void convert(BaseViewHolder helper, MainDolls item) {
                APPUtils.setCoinSize((TextView) helper.getView(R.id.aa9), item.getPrice());
                ImageUtil.loadInto(mContext, item.getIcon(), (ImageView) helper.getView(R.id.qo));
                // isFree is turned into a string so that bindDoll can treat an empty value as 0
                // before parsing.
                bindDoll(helper, item.isFree + "", item.getDollName());
                // The listener is set on every convert call, so a recycled holder opens its
                // current item.
                helper.setOnItemClickListener(view -> openDoll(item, view));
            }

            private void openDoll(MainDolls dolls, View view) {
                APPUtils.dealUrl(MainTopicFragment.this.getActivity(), "app://listOrRoom&dollId=" + dolls.getDollId());
            }
        };
        // This adapter binds no gift badge or name, unlike adapter1 and adapter3.
        adapter2 = new RecyclerAdapter<MainDolls>(getContext(), R.layout.ix) {
            @Override
            protected void convert(BaseViewHolder helper, MainDolls item) {
                APPUtils.setCoinSize((TextView) helper.getView(R.id.aa9), item.getPrice());
                ImageUtil.loadInto(mContext, item.getIcon(), (ImageView) helper.getView(R.id.qo));
                helper.setOnItemClickListener(view -> openDoll(item, view));
            }

            private void openDoll(MainDolls dolls, View view) {
                APPUtils.dealUrl(MainTopicFragment.this.getActivity(), "app://listOrRoom&dollId=" + dolls.getDollId());
            }
        };
        adapter3 = new RecyclerAdapter<MainDolls>(getContext(), R.layout.iy) {
            @Override
            protected void convert(BaseViewHolder helper, MainDolls item) {
                APPUtils.setCoinSize((TextView) helper.getView(R.id.aa9), item.getPrice());
                ImageUtil.loadInto(mContext, item.getIcon(), (ImageView) helper.getView(R.id.qo));
                bindDoll(helper, item.isFree + "", item.getDollName());
                helper.setOnItemClickListener(view -> openDoll(item, view));
            }

            private void openDoll(MainDolls dolls, View view) {
                APPUtils.dealUrl(MainTopicFragment.this.getActivity(), "app://listOrRoom&dollId=" + dolls.getDollId());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        View view = inflater.inflate(R.layout.jk, container, false);
        // Fills every @BindView field and wires the three section click handlers; binding fails
        // with an exception if a required id is missing from the layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners so the destroyed view tree is no longer
        // referenced.
        unbinder.unbind();
    }

    /**
     * The ids are the three section containers. The slot checks ignore taps on a section with no
     * topic, and the last argument to trackSpecialClick is the 1-based section position.
     */
    @OnClick({R.id.g7, R.id.g8, R.id.g9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.g7:
                if (firstTopic != null) {
                    // layoutType must be a decimal integer string; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    SpecialTopicActivity.start(getActivity(), firstTopic.thematicId, Integer.parseInt(firstTopic.layoutType));
                    trackSpecialClick(firstTopic.title, firstTopic.thematicId, 1);
                }
                break;
            case R.id.g8:
                if (secondTopic != null) {
                    SpecialTopicActivity.start(getActivity(), secondTopic.thematicId, Integer.parseInt(secondTopic.layoutType));
                    trackSpecialClick(secondTopic.title, secondTopic.thematicId, 2);
                }
                break;
            case R.id.g9:
                if (thirdTopic != null) {
                    SpecialTopicActivity.start(getActivity(), thirdTopic.thematicId, Integer.parseInt(thirdTopic.layoutType));
                    trackSpecialClick(thirdTopic.title, thirdTopic.thematicId, 3);
                }
                break;
        }
    }


    /**
     * Chooses a gift badge for isFree values 0, 1 or 2, with an empty value treated as 0; any
     * other value leaves the badge as it was. It then writes the name with an inline image in
     * front of it.
     */
    private void bindDoll(BaseViewHolder helper, String isFree, String name) {
        ImageView ivGift = (ImageView) helper.getView(R.id.t0);
        TextView tvName = (TextView) helper.getView(R.id.ab9);

        int free = Integer.parseInt(TextUtils.isEmpty(isFree) ? "0" : isFree);
        if (free == 0) {
            ivGift.setImageResource(R.drawable.v3);
        } else if (free == 1) {
            ivGift.setImageResource(R.drawable.v4);
        } else if (free == 2) {
            ivGift.setImageResource(R.drawable.uy);
        }

        // The view with id va is rendered into a drawable, which is shown in front of the name.
        Drawable drawable = APPUtils.convertViewToDrawable(helper.getView(R.id.va));

        // The four placeholder characters exist only to carry the span. The range 0 to 4 covers
        // all of "icon", so the image is drawn in its place, and EXCLUSIVE_EXCLUSIVE keeps the
        // appended name outside the span as plain text.
        SpannableStringBuilder ssb = new SpannableStringBuilder("icon");
        // Bounds must be set before the span can draw; the width comes from the intrinsic width
        // and the height from the minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());

        ImageSpan imageSpan = new ImageSpan(drawable);
        ssb.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(ssb);
        tvName.append(name);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // adapter1's list gets no divider. Lists 2 and 3 each get one with equal outer gaps and a
        // smaller inner gap, both computed by APPUtils.getWidth.
        rvTopic1.setAdapter(adapter1);

        int outerSpace2 = APPUtils.getWidth(getContext(), 2.9f);
        int innerSpace2 = APPUtils.getWidth(getContext(), 2.7f);
        rvTopic2.addItemDecoration(new LinearDivider(outerSpace2, innerSpace2, outerSpace2));
        rvTopic2.setAdapter(adapter2);

        int outerSpace3 = APPUtils.getWidth(getContext(), 2.9f);
        int innerSpace3 = APPUtils.getWidth(getContext(), 2.7f);
        rvTopic3.addItemDecoration(new LinearDivider(outerSpace3, innerSpace3, outerSpace3));
        rvTopic3.setAdapter(adapter3);

        // Runs last because it fills the adapters attached above and reads the bound views.
        showInfo();
    }

    /**
     * Sends one "SpecialClick" analytics event with five keys: the title, the id, the target
     * screen's class name, the 1-based section position and a fixed source title.
     */
    private void trackSpecialClick(String specialTitle, String specialId, int specialSort) {
        Map<String, Object> map = new HashMap<>();
        map.put("special_title", specialTitle);
        map.put("special_id", specialId);
        map.put("url", SpecialTopicActivity.class.getName());
        map.put("special_sort", specialSort);
        map.put("source_title", "首页");
        APPUtils.eventPoint("SpecialClick", map);
    }
}
