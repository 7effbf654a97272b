/*
 * Shows a confirm dialog whose message makes the user agreement and privacy policy titles in a
 * string resource tappable. Each link opens AgreementWebActivity on the remote URL when the
 * network is available, or on a bundled asset page otherwise. Confirming passes the stored type to
 * LoginActivity.handleLogin when that is the host, or else reports ChooseCode.OK to
 * onclickListener. Both buttons dismiss the dialog.
 */
package com.talrera.module.main

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.dravitor.wheretogo.R
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.CompatDialogK
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogUncheckBinding

class UnCheckDialog : CompatDialogK<DialogUncheckBinding>() {
    /**
     * Set by newInstance, restored from arguments in onCreate, and passed to handleLogin on
     * confirm.
     */
    var type: String = ""


    /**
     * Rebuilt on every read; the resource must contain both bracketed titles, because indexOf
     * gives each span's start and the title's length gives its end.
     */
    private val spannableString: SpannableString
        private get() {
            val content = getString(R.string.x1)
            val spannableString = SpannableString(content)
            var agreement = content.indexOf("《用户协议》")
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (APPUtils.isNetworkAvailable(App.mContext)) {
                        AgreementWebActivity.toWebView(App.mContext, AppConfig.USERAGREEMENT_URL)
                    } else {
                        AgreementWebActivity.toWebView(App.mContext, "file:///android_asset/www/user_protocol.html")
                    }
                    Log.i("TAG_onClick", "用户使用协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Both links are drawn in color c3 without an underline.
                    ds.color = ContextCompat.getColor(App.mContext, R.color.c3)
                    ds.isUnderlineText = false
                }
            }, agreement, agreement + "《用户协议》".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            agreement = content.indexOf("《隐私政策》")
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (APPUtils.isNetworkAvailable(App.mContext)) {
                        AgreementWebActivity.toWebView(App.mContext, AppConfig.PRIVACY_USERAGREEMENT_URL)
                    } else {
                        AgreementWebActivity.toWebView(App.mContext, "file:///android_asset/www/privacy_protocol.html")
                    }
                    Log.i("TAG_onClick", "隐私保护声明")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(App.mContext, R.color.c3)
                    ds.isUnderlineText = false
                }
            }, agreement, agreement + "《隐私政策》".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            return spannableString
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored argument wins, and the field keeps its current value only when no type was
        // stored.
        type = arguments?.getString("type") ?: type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vb = viewBinding ?: return
        val spanColorStr = spannableString

        // 设置空间的可以点击事件
        vb.message.movementMethod = LinkMovementMethod.getInstance()
        // The LinkMovementMethod set above is what lets the ClickableSpans receive taps.
        vb.message.text = spanColorStr
        vb.positive.setOnClickListener { v ->
            if (APPUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (activity is LoginActivity) {
                (activity as LoginActivity?)!!.handleLogin(type)
            } else {
                if (onclickListener != null) {
                    onclickListener!!.onClick("", ChooseCode.OK)
                }
            }
            dismissAllowingStateLoss()
        }
        // Cancel only closes the dialog; neither handleLogin nor the listener is called.
        vb.negative.setOnClickListener { v -> dismissAllowingStateLoss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String): UnCheckDialog {
            val args = Bundle()
            // The type goes into args as well as the field so that onCreate can restore it after
            // recreation.
            args.putString("type", type)
            val fragment = UnCheckDialog()
            fragment.arguments = args
            fragment.type = type
            return fragment
        }
    }
}
