package com.talrera.module.agora;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.dravitor.wheretogo.R;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.module.wwj.NewDollsDetailFragment;

/**
 * Doll detail sheet of the anchor live room: the doll's detail page (name, points, price, the
 * free-postage count and the detail images) in a bottom sheet. A tap outside closes it.
 */
public class AgoraWawaDetailDialog extends ExposedDialogFragment {
    private String dollId;
    private int postageNum;

    public static AgoraWawaDetailDialog newInstance(String dollId, int postageNum) {
        AgoraWawaDetailDialog dialog = new AgoraWawaDetailDialog();
        Bundle args = new Bundle();
        args.putString("dollId", dollId);
        args.putInt("postageNum", postageNum);
        dialog.setArguments(args);
        dialog.dollId = dollId;
        dialog.postageNum = postageNum;
        dialog.setMyCancelable(true);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            dollId = args.getString("dollId");
            postageNum = args.getInt("postageNum");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iv);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        content.setBackgroundColor(Color.WHITE);
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page reads the doll type and mix flags from a room info. The live room passes only
        // the doll, so they keep their defaults: the doll's own price and no style list.
        EnterRoomInfo.RoomInfo roomInfo = new EnterRoomInfo.RoomInfo();
        roomInfo.dollId = dollId;
        getChildFragmentManager().beginTransaction()
                .replace(view.getId(), NewDollsDetailFragment.newInstance(dollId, roomInfo, postageNum))
                .commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A bottom sheet over the lower two thirds of the screen.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3);
        }
    }
}
