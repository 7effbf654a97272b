/*
 * Shows a dialog for appealing a game flow. A caller builds it with newInstance and passes reason
 * catalogs with setData, which also saves them as JSON in the arguments so a recreated dialog
 * restores them in onCreate. onViewCreated gives the catalogs to a list adapter in which tapping a
 * row selects it. A global-layout listener detects the soft keyboard from the visible window frame
 * and slides the content frame up, then back down. The submit button needs a chosen reason and at
 * most 50 characters, then sends the appeal and dismisses.
 */
package com.talrera.module.wwj;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravitor.wheretogo.R;
import com.talrera.bean.other.NewAppealInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONObject;

public class AppealDialog extends ExposedDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The flow id sent with the appeal and recorded in the game state when the server reports
     * success.
     */
    private String flowId = "";

    private String roomId = "";

    /**
     * Reasons shown in the list; replaced by setData or by the parsed copy when the dialog is
     * recreated.
     */
    private List<NewAppealInfo.AppealCatalog> appealCatalogs = new ArrayList<>();

    /**
     * True while the keyboard is judged open, so the slide back happens once per close.
     */
    private boolean keyboardShowing;

    /**
     * Cached screen height in pixels; 0 means not yet read.
     */
    private int screenHeight;

    /**
     * Pixels the frame was moved up for the keyboard; 0 when it sits at its layout position.
     */
    private int keyboardOffset;

    @BindView(R.id.a3c)
    RecyclerView rvReason;

    @BindView(R.id.ls)
    EditText etReason;

    @BindView(com.taobao.weex.R.id.bg)
    ShapeView bg;

    @BindView(R.id.agg)
    TextView tvTitle;

    @BindView(R.id.yv)
    ShapeText negative;

    @BindView(R.id.a0e)
    ShapeText positive;

    @BindView(R.id.a5m)
    Space space;

    @BindView(R.id.ho)
    ConstraintLayout contentFrame;

    @BindView(R.id.n1)
    ConstraintLayout fullContent;

    /**
     * Built in onCreate before any view exists; onViewCreated attaches it to the list.
     */
    private RecyclerAdapter<NewAppealInfo.AppealCatalog> reasonAdapter;

    /**
     * The height is read once and reused for every layout pass.
     */
    private int getScreenHeight() {
        if (screenHeight > 0) return screenHeight;

        screenHeight = APPUtils.getHeight(getContext());
        return screenHeight;
    }

    private ObjectAnimator slideAnimator;

    /**
     * Each new animator gets a 100 ms linear timing before it starts; does nothing if none was
     * built.
     */
    private void startSlideAnimator() {
        if (slideAnimator != null) {
            slideAnimator.setDuration(100).setInterpolator(new LinearInterpolator());
            slideAnimator.start();
        }
    }

    /**
     * Arguments carry keys "flow" and "room"; setData later adds "catalogs" to the same bundle.
     */
    public static AppealDialog newInstance(String flowId, String roomId) {
        Bundle args = new Bundle();
        args.putString("flow", flowId);
        args.putString("room", roomId);
        AppealDialog fragment = new AppealDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        setStyle(STYLE_NO_TITLE, R.style.hc);
        this.flowId = getArguments().getString("flow");
        this.roomId = getArguments().getString("room");
        // A dialog the system recreates takes its reasons from the copy setData keeps.
        if (savedInstanceState != null) {
            appealCatalogs = JSON.parseArray(getArguments().getString("catalogs"),
                    NewAppealInfo.AppealCatalog.class);
        }

        // Each row's indicator shows item.isSelected(). A tap hands the item to setSelectItem, and
        // getSelectItem later returns the chosen reason to the submit check.
        reasonAdapter = new RecyclerAdapter<NewAppealInfo.AppealCatalog>(getContext(), R.layout.ju) {

            private void selectCatalog(NewAppealInfo.AppealCatalog item, View v) {
                setSelectItem(item);
                // Refreshes every row so each rereads its selected state after the change.
                notifyDataSetChanged();
            }

            @Override
            protected void convert(BaseViewHolder helper, NewAppealInfo.AppealCatalog item) {
                helper.getView(R.id.qi).setSelected(item.isSelected());
                helper.setText(R.id.aba, item.reasonName);
                helper.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCatalog(item, v);
                    }
                });
            }
        };
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateView later calls the fragment's setCancelable(false), which runs after this
        // dialog exists.
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.db, container, false);
        ButterKnife.bind(this, v);
        setCancelable(false);
        // The listener fires on every layout of the dialog's view tree; onDestroyView removes it.
        v.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Removed before super so getView still returns the root the listener was added to.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onGlobalLayout() {
        final Rect rect = new Rect();
        final Dialog dialog = getDialog();
        // The visible frame excludes the area covered by the soft keyboard.
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // For example, a 2000 px screen with a frame bottom of 1200 gives 800. That is above
        // 2000/5 = 400, so the keyboard counts as shown.
        final int heightDifference = getScreenHeight() - rect.bottom;
        final int yTop = contentFrame.getTop();

        if (Math.abs(heightDifference) > getScreenHeight() / 5) {
            keyboardShowing = true;
            final int viewBottom = contentFrame.getHeight();
            final int positiveTop = positive.getTop();
            // With the 800 above, top 300, frame height 600 and submit-button top 500: 800 - 300 -
            // (600 - 500) = 400, so the frame slides to y = 300 - 400 = -100.
            final int diff = heightDifference - yTop - (viewBottom - positiveTop);
            if (diff > 0) {
                keyboardOffset = diff;
                // Animating Y changes translation, not layout, so getTop keeps the layout
                // position, and the slide back targets that same top.
                slideAnimator = ObjectAnimator.ofFloat(contentFrame, View.Y, contentFrame.getY(), yTop - keyboardOffset);
                startSlideAnimator();
            }
        } else {
            // Only the change from shown to hidden slides back; repeated layouts with the keyboard
            // closed do nothing.
            if (keyboardShowing) {
                keyboardShowing = false;
                if (keyboardOffset > 0) {
                    keyboardOffset = 0;
                    slideAnimator = ObjectAnimator.ofFloat(contentFrame, View.Y, contentFrame.getY(), yTop);
                    startSlideAnimator();
                }
            }
        }
    }

    @OnClick({R.id.yv, R.id.a0e})
    public void onViewClicked(View view) {

        // The analytics event is posted before the switch, so both buttons report a click.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("advertise_name", "申诉游戏");
        stringObjectMap.put("advertise_type", "其他");
        stringObjectMap.put("advertise_id", "");
        stringObjectMap.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", stringObjectMap);

        switch (view.getId()) {
            case R.id.yv:
                LogService.writeLog(getContext(), "游戏中申诉弹窗：点击关闭");
                dismissAllowingStateLoss();
                break;
            case R.id.a0e:
                // Without a chosen reason the dialog stays open and only a toast is shown.
                if (reasonAdapter.getSelectItem() == null) {
                    ToastUtil.show("请选择申诉理由");
                    return;
                }
                NewAppealInfo.AppealCatalog catalog = reasonAdapter.getSelectItem();

                // Text length is counted in characters; exactly 50 is accepted and 51 is rejected
                // with a toast.
                if (etReason.length() > 50) {
                    ToastUtil.show("提交内容不超过50个字");
                    return;
                }

                // The progress indicator is shown only for BaseActivity hosts, though the callback
                // below casts the activity to BaseActivity.
                if (getActivity() instanceof BaseActivity)
                    ((BaseActivity) getActivity()).showLoadingProgress();
                LogService.writeLog(getContext(), "游戏中申诉弹窗：点击提交申诉");
                App.zwwRetrofit.create(DollService.class)
                        .submitAppeal(flowId, etReason.getText().toString(), catalog.reasonId)
                        .enqueue(new Tcallback<BaseEntity<JSONObject>>() {

                            @Override
                            public void onCallback(BaseEntity<JSONObject> result, int code) {
                                // If the host activity is gone, the callback returns without
                                // hiding progress or dismissing.
                                if (getActivity() == null) return;

                                ((BaseActivity) getActivity()).dismissLoadingProgress();
                                // A code above zero counts as success and marks this flow as
                                // appealed; the dialog is dismissed either way.
                                if (code > 0) {
                                    MyContext.gameState.appealedFlow = flowId;
                                    ToastUtil.show("提交成功");
                                }
                                dismissAllowingStateLoss();
                            }
                        }.acceptNullData(true));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("sf_msg_title", "申诉游戏");
        stringObjectMap.put("advertise_type", "其他");
        APPUtils.eventPoint("PlanPopupDisplay", stringObjectMap);

        // The adapter and its data are attached each time a view is created, using whatever list
        // is held then.
        rvReason.setAdapter(reasonAdapter);
        rvReason.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReason.addItemDecoration(new LinearDivider(0, UIUtil.dip2px(getContext(), 18)));
        reasonAdapter.setNewData(appealCatalogs);
    }

    /**
     * Needs the arguments bundle from newInstance, since getArguments is written here; returns
     * this so calls can be chained.
     */
    public AppealDialog setData(List<NewAppealInfo.AppealCatalog> catalogList) {
        appealCatalogs = catalogList;
        getArguments().putString("catalogs", JSON.toJSONString(catalogList));
        return this;
    }

}
