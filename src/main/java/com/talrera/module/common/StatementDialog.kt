/*
 * Shows a consent dialog with two panels inside one view: the statement panel (rlDialog) and a
 * follow-up panel (cons2). Both panels use the same two ClickableSpans, which open the privacy
 * policy or the user agreement. The first left button only swaps panels. Agreeing on either panel
 * has an effect only when select is set: it dismisses the dialog, stores false under
 * "check_statement_dialog" in MMKV, reports RIGHT_BTN and sends an analytics event. Declining on
 * the second panel reports LEFT_BTN and dismisses. The back key is swallowed, so the dialog closes
 * only through its buttons.
 */
package com.talrera.module.common

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.ExposedDialogFragment
import com.dravitor.wheretogo.R
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.main.AgreementWebActivity
import com.talrera.service.LogService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogStatement2Binding
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

/**
 * The caller assigns select after newInstance and before showing the dialog; otherwise the agree
 * buttons do nothing.
 */
class StatementDialog : ExposedDialogFragment() {


    companion object {
        @JvmStatic
        fun newInstance(): StatementDialog {
            val args = Bundle()

            val fragment = StatementDialog()
            fragment.arguments = args

            return fragment
        }

        //左边按钮被点击
        val LEFT_BTN = 0

        //右边按钮被点击
        val RIGHT_BTN = 1
    }


    /**
     * Assigned in onCreateView; every listener reads it, so none can run before the view exists.
     */
    private lateinit var inflate: DialogStatement2Binding


    /**
     * A null value makes both agree buttons ignore taps, while the decline button still dismisses.
     */
    var select: IDialogSelectObjData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the framework builds the Dialog.
        setStyle(STYLE_NO_TITLE, R.style.hc)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates from the fragment's context with no parent, ignoring the supplied inflater and
        // container.
        inflate = DialogStatement2Binding.inflate(LayoutInflater.from(context))
        return inflate.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 曝光
        APPUtils.eventPoint("PlanPopupDisplay", hashMapOf(
            "sf_msg_title" to "安装隐私协议",
            "advertise_type" to "其他"
        ))
        // The dialog always opens on the statement panel and hides the follow-up panel.
        inflate.rlDialog.visibility = View.VISIBLE
        inflate.cons2.visibility = View.GONE
        // On tap, opens the remote URL when the network is available and the bundled asset page
        // otherwise.
        val privacyLink: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                APPUtils.eventPoint("PlanPopupClick", hashMapOf(
                    "advertise_name" to "安装隐私协议",
                    "advertise_type" to "其他",
                    "advertise_id" to "",
                    "target_url" to (AgreementWebActivity::class.qualifiedName).toString()
                ))
                if (APPUtils.isNetworkAvailable(context)) {
                    AgreementWebActivity.toWebView(context, AppConfig.PRIVACY_USERAGREEMENT_URL)
                } else {
                    AgreementWebActivity.toWebView(context, "file:///android_asset/www/privacy_protocol.html")
                }
                Log.i("TAG_onClick", "弹窗-隐私保护声明")
            }

            // Draws the link in colour g1 with no underline; context!! throws if the fragment has
            // been detached when the span redraws.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context!!, R.color.g1)
                ds.isUnderlineText = false
            }
        }
        val agreementLink: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                APPUtils.eventPoint("PlanPopupClick", hashMapOf(
                    "advertise_name" to "安装隐私协议",
                    "advertise_type" to "其他",
                    "advertise_id" to "",
                    "target_url" to (AgreementWebActivity::class.qualifiedName).toString()
                ))
                if (APPUtils.isNetworkAvailable(context)) {
                    AgreementWebActivity.toWebView(context, AppConfig.USERAGREEMENT_URL)
                } else {
                    AgreementWebActivity.toWebView(context, "file:///android_asset/www/user_protocol.html")
                }
                Log.i("TAG_onClick", "弹窗-用户使用协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context!!, R.color.g1)
                ds.isUnderlineText = false
            }
        }
        // The span lengths match the bracketed titles: 8 characters for 《隐私保护政策》 and 6 for 《用户协议》.
        // The string resource must contain both titles, because indexOf returns -1 when a title is
        // missing.
        var content = getString(R.string.vf,"本")
        val spannableString = SpannableString(content)
        val privacyIndex = content.indexOf("《隐私保护政策》")
        val agreementIndex = content.indexOf("《用户协议》")
        spannableString.setSpan(privacyLink,privacyIndex,privacyIndex+8,Spannable.SPAN_INCLUSIVE_INCLUSIVE )
        spannableString.setSpan(agreementLink,agreementIndex,agreementIndex+6,Spannable.SPAN_INCLUSIVE_INCLUSIVE )
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpans.
        inflate.tvContent.setMovementMethod(LinkMovementMethod.getInstance())
        if (!TextUtils.isEmpty(content)) {
            inflate.tvContent.visibility = View.VISIBLE
            inflate.tvContent.text = spannableString
        } else {
            inflate.tvContent.visibility = View.GONE
        }

        // The selected states only style the buttons and mark the right one as the preferred
        // choice.
        inflate.tvLeftBtn.isSelected = false
        inflate.tvRightBtn.isSelected = true
        // This does not close the dialog; it moves to the follow-up panel, which holds the final
        // accept and decline buttons.
        inflate.tvLeftBtn.setOnClickListener {
            inflate.cons2.visibility = View.VISIBLE
            inflate.rlDialog.visibility = View.GONE
        }
        // The dialog is dismissed and the MMKV flag written before the callback runs, so the
        // callback sees the dialog already closing.
        inflate.tvRightBtn.setOnClickListener {
            if (null != select) {
                LogService.writeLog(App.mContext, "声明的弹窗：同意关闭")
                dismissAllowingStateLoss()
                MMKV.defaultMMKV().encode("check_statement_dialog",false)
                select?.onSelected(this@StatementDialog, RIGHT_BTN, null)
                APPUtils.eventPoint("PlanPopupClick", hashMapOf(
                    "advertise_name" to "安装隐私协议",
                    "advertise_type" to "其他",
                    "advertise_id" to "",
                    "target_url" to ""
                ))
            }
        }
        // Uses the same span objects and fixed lengths as the first panel, so R.string.vg must
        // also contain both titles.
        val content2 = getString(R.string.vg)
        val spannableString2 = SpannableString(content2)
        val privacyIndex2 = content2.indexOf("《隐私保护政策》")
        spannableString2.setSpan(privacyLink,privacyIndex2,privacyIndex2+8,Spannable.SPAN_INCLUSIVE_INCLUSIVE )
        val agreementIndex2 = content2.indexOf("《用户协议》")
        spannableString2.setSpan(agreementLink,agreementIndex2,agreementIndex2+6,Spannable.SPAN_INCLUSIVE_INCLUSIVE )
        inflate.tvContentTip.setText(spannableString2)
        inflate.tvContentTip.setMovementMethod(LinkMovementMethod.getInstance())
        // Runs whether or not select is set; the safe call turns the callback into a no-op when it
        // is null.
        inflate.tvLeftBtn2.setOnClickListener {
            LogService.writeLog(App.mContext, "声明的弹窗：不同意关闭")
            select?.onSelected(this@StatementDialog, LEFT_BTN, null)
            dismissAllowingStateLoss()
            APPUtils.eventPoint("PlanPopupClick", hashMapOf(
                "advertise_name" to "安装隐私协议",
                "advertise_type" to "其他",
                "advertise_id" to "",
                "target_url" to ""
            ))
        }
        // Same sequence as the first panel's agree button, so both accept paths leave identical
        // state.
        inflate.tvRightBtn2.setOnClickListener {
            if (null != select) {
                LogService.writeLog(App.mContext, "声明的弹窗：同意关闭")
                dismissAllowingStateLoss()
                MMKV.defaultMMKV().encode("check_statement_dialog",false)
                select?.onSelected(this@StatementDialog, RIGHT_BTN, null)
                APPUtils.eventPoint("PlanPopupClick", hashMapOf(
                    "advertise_name" to "安装隐私协议",
                    "advertise_type" to "其他",
                    "advertise_id" to "",
                    "target_url" to ""
                ))
            }
        }
    }

    /**
     * The listener returns true for KEYCODE_BACK, consuming both its down and up events, and false
     * for any other key.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // 拦截返回键，禁止关闭弹窗
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Here type is LEFT_BTN or RIGHT_BTN, and obj is always passed as null.
     */
    interface IDialogSelectObjData {
        fun onSelected(dialog: ExposedDialogFragment?, type: Int, obj: Any?)
    }

}
