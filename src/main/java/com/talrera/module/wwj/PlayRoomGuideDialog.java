/*
 * Shows a dialog that steps through a series of play guide images. After the view is created, it
 * logs a display event and picks the small-screen or big-screen comma-separated image list from
 * the entity given to newInstance. It loads those bitmaps on a disk thread and shows the first one
 * on the main thread. Each tap on the image logs a click and moves to the next bitmap, and a tap
 * past the last one posts an EventBus event and closes the dialog. The dialog also closes itself
 * when there is no entity, no first URL, or no bitmap loads.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.compose.R;
import com.talrera.compose.util.AppExecutors;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.base.MyContext;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 玩法指引弹窗
 */
public class PlayRoomGuideDialog extends CompatDialog {

    /**
     * Index into guideBitmaps of the image on screen; it starts at 0 because onViewCreated shows
     * the first bitmap.
     */
    private int currentIndex = 0;
    List<Bitmap> guideBitmaps = new ArrayList<>();

    @BindView(R.id.img)
    ImageView img;

    private PlayTypeEntity playTypeInfo;

    public static PlayRoomGuideDialog newInstance(PlayTypeEntity playTypeInfo) {

        Bundle args = new Bundle();

        PlayRoomGuideDialog fragment = new PlayRoomGuideDialog();
        fragment.setArguments(args);
        // The entity is kept only in a field, not in the arguments bundle, so after the system
        // recreates the dialog it is null and onViewCreated dismisses.
        fragment.playTypeInfo = playTypeInfo;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, com.dravitor.wheretogo.R.style.gw);
    }

    @Override
    protected int getLayoutResource() {
        return com.dravitor.wheretogo.R.layout.f5;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, Object> params = new HashMap<>();
        params.put("sf_msg_title", "玩法指引");
        params.put("advertise_type", "其他");
        APPUtils.eventPoint("PlanPopupDisplay", params);

        if (playTypeInfo == null) {//重建后无玩法数据
            dismissAllowingStateLoss();
            return;
        }
        // A value such as "a.png,b.png" gives two URLs; an empty string splits into one empty
        // element, which the next check catches.
        final String[] ss = MyContext.gameState.screenType == GameState.ScreenType.SMALL ? playTypeInfo.smallGuideImg.split(",") : playTypeInfo.bigGuideImg.split(",");
        if (ss == null || TextUtils.isEmpty(ss[0])) {//未解析到玩法指引图
            dismissAllowingStateLoss();
            return;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) img.getLayoutParams();
        if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
            layoutParams.dimensionRatio = "750:1334";
        } else {
            layoutParams.dimensionRatio = "1125:2436";
        }
        final View view1 = view;
        final Context context = requireContext();
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // This is checked again on the worker thread because the dialog may have been
                // detached before the task runs.
                if (isAdded()) {
                    List<Bitmap> list = new ArrayList<>();
                    for (String coverImg : ss) {
                        try {
                            // URLs that throw or return null are dropped, so the list can be
                            // shorter than ss.
                            Bitmap bitmap = ImageUtil.loadOnlySync(context, coverImg);
                            if (bitmap == null) {
                                continue;
                            }
                            list.add(bitmap);
                        } catch (Exception e) {
                            // an image that fails to load is skipped
                        }
                    }
                    AppExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            View content = getView();
                            // Results are applied only if the same view is still showing; if the
                            // view was destroyed or recreated in the meantime, they are discarded.
                            if (content != view1) {
                                return;
                            }
                            guideBitmaps = list;
                            if (guideBitmaps.isEmpty()) {
                                dismissAllowingStateLoss();
                            } else {
                                img.setImageBitmap(guideBitmaps.get(0));
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.img)
    public void onClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("advertise_name", "玩法指引");
        params.put("advertise_type", "其他");
        params.put("advertise_id", "");
        params.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", params);

        if (!isAdded()) return;
        // With three bitmaps, taps move the index to 1 and then 2, and the third tap reaches 3,
        // which ends the guide.
        currentIndex++;
        if (currentIndex >= guideBitmaps.size()) {
            EventBus.getDefault().post(2052);
            dismissAllowingStateLoss();
        } else if (currentIndex < guideBitmaps.size()) {
            img.setImageBitmap(guideBitmaps.get(currentIndex));
        }
    }
}
