/*
 * Shows a room's record page in an embedded web view, and offers a link that opens a related
 * record page on a separate web screen. newInstance stores the room. initData then sets up the web
 * view and sends every link the page tries to follow to APPUtils.dealUrl instead of loading it in
 * place. Finally it loads a URL built from the room and the current session.
 */
package com.talrera.module.fanshang

import android.graphics.Paint
import com.talrera.bean.other.EnterRoomInfo
import com.talrera.module.account.Account
import com.talrera.module.app.AppConfig
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.module.main.WebViewActivity
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.FrScRecordV2Binding
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class ScRecordV2Fragment : BaseKotlinFragment<FrScRecordV2Binding?>() {
    /**
     * Only newInstance assigns this; a page recreated by the system has none and loads nothing.
     */
    private lateinit var room: EnterRoomInfo.RoomInfo

    override fun initData() {
        super.initData()
        // Returning here leaves the web view blank instead of failing on an unset lateinit
        // property.
        if (!::room.isInitialized) return
        if (viewBinding != null) {
            viewBinding!!.run {
                tvRecord.paintFlags = tvRecord.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                webView.settings.javaScriptEnabled = true //支持js

                webView.settings.setSupportZoom(false) //不支持缩放
                webView.settings.builtInZoomControls = false
                webView.settings.displayZoomControls = false

                webView.settings.mixedContentMode = 2 //允许混合内容（兼容模式）
                webView.settings.domStorageEnabled = true //设置可以使用localStorage
                webView.settings.layoutAlgorithm =
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                webView.settings.useWideViewPort = true
                webView.settings.loadWithOverviewMode = false //不缩放
                webView.settings.pluginState = WebSettings.PluginState.ON // 设置支持flash
                webView.settings.allowFileAccess = true
                // Returning true keeps the web view on its first page; each navigation is passed
                // to APPUtils.dealUrl with the fragment's context.
                webView.setWebViewClient(object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        APPUtils.dealUrl(getContext(), url)
                        return true
                    }


                })
                // Fills AppConfig.FS_RECORD_V2 in order with 1, the room's rename, its dollId, a
                // flag that is 1 only when catchType is 14 and 0 otherwise, and Account.curSid().
                // The pattern's placeholders must accept these five values in this order.
                webView.loadUrl(
                    String.format(
                        AppConfig.FS_RECORD_V2,
                        1,
                        room.rename,
                        room.dollId,
                        if (room.catchType == 14) 1 else 0,
                        Account.curSid()
                    )
                )

                // The same catchType flag is the only value formatted into AppConfig.FS_RECORD.
                tvRecord.setOnClickListener { WebViewActivity.toWebView(getContext(), String.format(AppConfig.FS_RECORD, if (room.catchType == 14) 1 else 0)) }
            }
        }
    }

    companion object {
        fun newInstance(room: EnterRoomInfo.RoomInfo): ScRecordV2Fragment {
            val fragment = ScRecordV2Fragment()
            fragment.room = room
            return fragment
        }
    }
}
