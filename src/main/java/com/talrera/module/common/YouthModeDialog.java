/*
 * Shows the youth-mode dialog with texts chosen by Account.isYouthOpen() and logs a
 * PlanPopupDisplay event. The adm button waits for the mini program to load, then either opens its
 * teenMode page or shows an error toast, and ag0 simply closes the dialog. Each click is reported
 * as PlanPopupClick once, either at the end of onClick or inside the asynchronous load callback.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitor.wheretogo.R;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialog;
import com.talrera.util.APPUtils;
import com.dorsavik.minisdk.MiniManager;
import com.dorsavik.minisdk.MiniUtils;

import java.util.HashMap;
import java.util.Map;

public class YouthModeDialog extends CompatDialog {
    @BindView(R.id.adm)
    TextView tvMode;
    @BindView(R.id.agg)
    TextView tvTitle;
    @BindView(R.id.aba)
    TextView tvContent;

    public static YouthModeDialog newInstance() {
        Bundle args = new Bundle();
        YouthModeDialog fragment = new YouthModeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.adm, R.id.ag0})
    public void onClick(View view) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("advertise_name", "青少年模式");
        paramMap.put("advertise_type", "其他");
        paramMap.put("advertise_id", "");
        switch (view.getId()) {
            // This branch returns instead of breaking, so its click event is sent only from the
            // callback after the load result is known, with target_url set only on success.
            case R.id.adm:
                showLoadingProgress();

                MiniUtils.checkMiniLoad(new MiniUtils.OnMiniLoadListener() {
                    @Override
                    public void onLoadStatus(boolean success) {
                        // Both outcomes hide the loading progress started above and dismiss the
                        // dialog.
                        dismissLoadingProgress();
                        if (success) {
                            MiniManager.getInstance().openUniToPath("pages/loading/index?path=teenMode");

                            paramMap.put("target_url", "pages/loading/index?path=teenMode");
                        } else {
                            ToastUtil.show(getString(R.string.r_));
                        }
                        dismissAllowingStateLoss();
                        APPUtils.eventPoint("PlanPopupClick", paramMap);
                    }
                });
                return;
            case R.id.ag0:
                dismissAllowingStateLoss();
                break;
        }
        APPUtils.eventPoint("PlanPopupClick", paramMap);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.gw);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sf_msg_title", "青少年模式");
        paramMap.put("advertise_type", "其他");
        APPUtils.eventPoint("PlanPopupDisplay", paramMap);

        // With youth mode on, title, content and mode button all switch to the on-state strings
        // with fixed arguments. Otherwise only the content changes, formatted with the app name,
        // and title and button keep their layout text.
        if(Account.isYouthOpen()){
            tvTitle.setText(App.mContext.getString(R.string.xp,  "开启"));
            tvContent.setText(App.mContext.getString(R.string.xo));
            tvMode.setText(App.mContext.getString(R.string.xm,  "关闭"));
        } else {
            tvContent.setText(App.mContext.getString(R.string.xn, App.mContext.getString(com.lihang.R.string.app_name)));
        }
    }

    /**
     * The layout must hold every id that YouthModeDialog_ViewBinding requires.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fw;
    }
}
