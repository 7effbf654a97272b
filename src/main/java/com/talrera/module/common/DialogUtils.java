/*
 * Static builders for EasyDialog popups. showOrderHandler puts a message into a layout and toggles
 * the dialog. showStatementDialog builds a consent dialog whose body turns the two bracketed
 * agreement titles inside msg into links. It hides the title or body when empty and reports button
 * presses to an IDialogSelect through the LEFT_BTN and RIGHT_BTN codes.
 */
package com.talrera.module.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.main.AgreementWebActivity;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.mmkv.MMKV;

public class DialogUtils {
    /**
     * Codes passed as the which argument of IDialogSelect.onSelected: the left button reports 0
     * and the right button reports 1.
     */
    public static final int LEFT_BTN = 0;
    public static final int RIGHT_BTN = 1;

    public interface IDialogSelect {
        void onSelected(EasyDialog dialog, int which);
    }

    public interface IDialogSelectObjData {
        void onSelected(EasyDialog dialog, int which, Object obj);
    }

    // 订单处理提醒
    public static EasyDialog showOrderHandler(Activity ac, String msg) {
        EasyDialog dialog = new EasyDialog(ac, R.layout.f7, false);
        ((TextView) dialog.getView(R.id.adk)).setText(msg);
        dialog.toggleDialog();
        return dialog;
    }

    public static EasyDialog showStatementDialog(Context ac,String title, String msg, IDialogSelect select) {
        EasyDialog dialog = new EasyDialog(ac, R.layout.md, false);
        // The listener returns true for the back key, reporting it as handled, so back does not
        // close the statement dialog and one of the buttons has to be pressed.
        dialog.setOnKeyDown((diag, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        LogService.writeLog(App.mContext, "声明的弹窗， 显示" +title +" : " + msg);

        TextView tv_content = (TextView) dialog.getView(R.id.aba);
        tv_content.setTypeface(Typeface.SERIF);

        // Opens the privacy page at the configured URL when the network is available, and the copy
        // bundled in assets otherwise. updateDrawState colors the link with R.color.fi and removes
        // the underline.
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (APPUtils.isNetworkAvailable(ac)) {
                    AgreementWebActivity.toWebView(ac, AppConfig.PRIVACY_USERAGREEMENT_URL);
                } else {
                    AgreementWebActivity.toWebView(ac, "file:///android_asset/www/privacy_protocol.html");
                }
                Log.i("TAG_onClick","弹窗-隐私保护声明");

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(ac, R.color.fi));
                ds.setUnderlineText(false);
            }
        };

        // Works like the privacy span, but targets the user agreement URL and its bundled asset.
        ClickableSpan useSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                if (APPUtils.isNetworkAvailable(ac)) {
                    AgreementWebActivity.toWebView(ac, AppConfig.USERAGREEMENT_URL);
                } else {
                    AgreementWebActivity.toWebView(ac, "file:///android_asset/www/user_protocol.html");
                }
                Log.i("TAG_onClick","弹窗-用户使用协议");

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(ac, R.color.fi));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };

        SpannableString content = new SpannableString(msg);
        final String privacyProtocol = "《隐私保护声明》";
        // Each span covers exactly the first occurrence of the bracketed title in msg. Both titles
        // are 8 characters long, so a title found at index 12 gets a span from 12 to 20.
        int privacyIndex = msg.indexOf(privacyProtocol);
        content.setSpan(privacySpan, privacyIndex, privacyIndex + privacyProtocol.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        final String userProtocol = "《用户使用协议》";
        int userProtocolIndex = msg.indexOf(userProtocol);
        content.setSpan(privacySpan, privacyIndex, privacyIndex + privacyProtocol.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(useSpan, userProtocolIndex, userProtocolIndex + userProtocol.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpan onClick methods.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        if (!TextUtils.isEmpty(msg)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        } else
            tv_content.setVisibility(View.GONE);

        TextView et_title = (TextView) dialog.getView(R.id.agg);
        et_title.setTypeface(Typeface.SERIF);

        // The title follows the same rule as the body: it is shown when non-empty, and set to GONE
        // otherwise so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            et_title.setVisibility(View.VISIBLE);
            et_title.setText(title);
        } else {
            et_title.setVisibility(View.GONE);
        }

        View lBtn = dialog.getView(R.id.acw);
        ((ShapeText)lBtn).setTypeface(Typeface.SERIF);
        View  rBtn = dialog.getView(R.id.af3);
        ((ShapeText)rBtn).setTypeface(Typeface.SERIF);
        lBtn.setSelected(false);
        rBtn.setSelected(true);
        // The disagree button reports LEFT_BTN before dismissing, and it dismisses even when no
        // listener was given.
        lBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogService.writeLog(App.mContext, "声明的弹窗："+"不同意关闭");
                if (select != null) {
                    select.onSelected(dialog, LEFT_BTN);
                }
                dialog.dismissDialog();
            }
        });

        // The agree button acts only when a listener is supplied. It dismisses, stores false under
        // check_statement_dialog, and then reports RIGHT_BTN, so the callback already sees the
        // stored value.
        rBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (select != null) {
                    LogService.writeLog(App.mContext, "声明的弹窗："+"同意关闭");
                    dialog.dismissDialog();
                    MMKV.defaultMMKV().encode("check_statement_dialog",false);
                    select.onSelected(dialog, RIGHT_BTN);
                }
            }
        });
        dialog.toggleDialog();
        return dialog;
    }
}
