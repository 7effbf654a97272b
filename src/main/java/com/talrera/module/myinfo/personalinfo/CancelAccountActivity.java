/*
 * Shows the signed-in account's avatar and a text built from its user id, and opens a logout
 * dialog when the cancel-account text is tapped. Callers open it through the static start method.
 * initData reads App.myAccount.data directly, so that account must already be loaded when the
 * screen is shown.
 */
package com.talrera.module.myinfo.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.LogoutDialog;
import com.talrera.util.image.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class CancelAccountActivity extends BaseActivity {
    @BindView(R.id.ro)
    CircleImageView ivHead;
    @BindView(R.id.aba)
    TextView tvContent;
    @BindView(R.id.aam)
    TextView tvCancelAccount;

    public static void start(Context context) {
        Intent intent = new Intent(context, CancelAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * The View argument is ignored; it exists only so the method can be passed as a
     * View.OnClickListener method reference. The dialog is shown with an empty tag.
     */
    private void showLogoutDialog(View v) {
        LogoutDialog.newInstance().showAllowingLoss(getSupportFragmentManager(), "");
    }

    @Override
    protected void initData() {
        ImageUtil.loadInto(this, App.myAccount.data.avatar, ivHead);
        // The string resource is a format string, and the user id fills its placeholder.
        tvContent.setText(getString(R.string.c9, App.myAccount.data.userId));
        tvCancelAccount.setOnClickListener(this::showLogoutDialog);
    }

    @Override
    protected int getContentView() {
        return R.layout.a5;
    }
}
