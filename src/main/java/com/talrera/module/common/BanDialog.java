/*
 * Shows a notice whose text combines the app name and a supplied name, with a button that opens an
 * in-app page through APPUtils.dealUrl. Displays, key presses and button taps are logged through
 * APPUtils.eventPoint. Cancelling, which the back key triggers, removes the saved account entry
 * from MMKV and calls App.cleanBeforeKick.
 */
package com.talrera.module.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class BanDialog extends ExposedDialogFragment {
    /**
     * newInstance sets this directly, and onCreate restores it from the arguments when the
     * fragment is recreated with a null field.
     */
    private String name;
    TextView messageView;

    private void onKefuClick(View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("advertise_name", "封号提示");
        params.put("advertise_type", "其他");
        params.put("advertise_id", "");
        params.put("target_url", "app://kefuPage");
        APPUtils.eventPoint("PlanPopupClick", params);
        APPUtils.dealUrl(getContext(), "app://kefuPage");
    }

    /**
     * name is kept in the field and in the argument bundle.
     */
    public static BanDialog newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        BanDialog fragment = new BanDialog();
        fragment.setArguments(args);
        fragment.setName(name);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs only on cancel, not on a plain dismiss. That makes the back key the path in this
        // code that clears the saved entry and calls App.cleanBeforeKick.
        MMKV.defaultMMKV().remove("save_my_account_data");
        LogService.writeLog(App.mContext, "BanDialog(封号提示弹窗) onCancel disconnect");
        App.cleanBeforeKick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field starts null, and the copy in the arguments restores it.
        if (name == null && getArguments() != null) {
            name = getArguments().getString("name");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.hc);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(null);
        messageView = view.findViewById(com.lihang.R.id.message);
        // The string resource is formatted with the app name and then name. A null name is
        // formatted as the text "null".
        messageView.setText(getString(R.string.ml, getString(com.lihang.R.string.app_name), name));
        view.findViewById(R.id.a0e).setOnClickListener(v -> onKefuClick(v));
        Map<String, Object> params = new HashMap<>();
        params.put("sf_msg_title", "封号提示");
        params.put("advertise_type", "其他");
        APPUtils.eventPoint("PlanPopupDisplay", params);
    }

    /**
     * A value set before onCreate takes priority over the argument copy, because onCreate reads
     * the arguments only when name is null.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Every key event is logged as a popup click. Back is consumed and cancels the dialog, so
     * the onCancel cleanup runs on this path.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                Map<String, Object> params = new HashMap<>();
                params.put("advertise_name", "封号提示");
                params.put("advertise_type", "其他");
                params.put("advertise_id", "");
                params.put("target_url", "");
                APPUtils.eventPoint("PlanPopupClick", params);
                // onKey runs for both the down and the up event of a press, so one press logs two
                // clicks.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    return true;
                }
                return false;
            }
        });
    }
}
