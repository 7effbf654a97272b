/*
 * Shows a RegisterPackage's popup image and reports display and click events. Tapping the image
 * opens WaWaLiveRoomActivity for the package's doll and room when both ids are set, then closes
 * the dialog in every case. Views are bound with ButterKnife in onCreateView, and the package is
 * held in a field set by newInstance, not in arguments.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.other.WaWaListInfo;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import java.util.HashMap;
import java.util.Map;

public class UserRegisterGiftDialog extends ExposedDialogFragment {
    @BindView(R.id.cv)
    ImageView base;

    private RegisterPackage registerPackage;

    public static UserRegisterGiftDialog newInstance(RegisterPackage registerGift) {
        Bundle args = new Bundle();
        UserRegisterGiftDialog fragment = new UserRegisterGiftDialog();
        fragment.setArguments(args);
        // Lost when the fragment is recreated, because the arguments stay empty; onViewCreated
        // then dismisses the dialog.
        fragment.registerPackage = registerGift;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.gw);
        setCanceledOnTouchOutside(false);

        Map<String, Object> paramMap = new HashMap<>();
        // Prefers title and falls back to name when title is empty. The try block means a null
        // registerPackage leaves sf_msg_title unset instead of throwing, and the display event is
        // still sent before onViewCreated checks for null.
        try {
            paramMap.put("sf_msg_title",
                        !TextUtils.isEmpty(registerPackage.title) ? registerPackage.title : registerPackage.name);
        } catch (Exception e) {
        }
        paramMap.put("advertise_type", "活动弹框");
        APPUtils.eventPoint("PlanPopupDisplay", paramMap);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fs, container, false);
        // Binds base and its click handler through UserRegisterGiftDialog_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (registerPackage == null) {
            dismissAllowingStateLoss();
            return;
        }
        // With no popupPic the image view keeps whatever the layout sets.
        if (!TextUtils.isEmpty(registerPackage.popupPic)) {
            ImageUtil.loadImg(base, registerPackage.popupPic);
        }
        APPUtils.reportEvent("home_register");
    }


    @OnClick({R.id.cv})
    public void onViewClicked(View view) {
        Map<String, Object> paramMap = new HashMap<>();

        try {
            paramMap.put("advertise_name",
                        !TextUtils.isEmpty(registerPackage.title) ? registerPackage.title : registerPackage.name);
        } catch (Exception e) {
        }
        paramMap.put("advertise_type", "活动弹框");
        paramMap.put("advertise_id", registerPackage.id);

        switch (view.getId()) {
            case R.id.cv:
                APPUtils.reportEvent("home_register_button");

                // The room opens only when dollId and roomId are both non-empty; dollId must be a
                // decimal integer, or Integer.parseInt throws.
                if (!TextUtils.isEmpty(registerPackage.dollId) && !TextUtils.isEmpty(registerPackage.roomId)) {
                    WaWaListInfo info = new WaWaListInfo();
                    info.setRoomId(registerPackage.roomId);
                    info.setDollId(Integer.parseInt(registerPackage.dollId));
                    info.fromType = 1;
                    WaWaLiveRoomActivity.start(getActivity(), info);
                    // target_url is added only when a room was opened, so only then does the click
                    // event carry it.
                    paramMap.put("target_url", WaWaLiveRoomActivity.class.getName());
                }

                dismissAllowingStateLoss();
                break;
        }

        // Sent after the switch, so the click is logged even though the dialog is already
        // dismissed.
        APPUtils.eventPoint("PlanPopupClick", paramMap);
    }
}
