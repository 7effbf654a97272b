/*
 * Shows a rules page for one `type` inside a Tencent X5 `WebView`. The page comes from
 * `AppConfig.H5_URL` with the type as a query parameter. The web settings are applied first, then
 * the client that intercepts links is set, and only then is the URL loaded. Any link the page
 * opens goes to `APPUtils.dealUrl` instead of being loaded by the `WebView` itself.
 */
package com.talrera.module.luckBag

import android.os.Bundle
import android.view.View
import com.talrera.compose.util.LogUtil
import com.talrera.module.app.AppConfig
import com.talrera.module.base.BaseKotlinFragment
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.FrUserKnowFullBinding
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * The type reaches the instance through the arguments Bundle, so a page the system recreates loads
 * the same rules.
 */
class RuleFragment : BaseKotlinFragment<FrUserKnowFullBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int = 0) =
            RuleFragment().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
    }

    /**
     * Read lazily on first use, after the fragment has its arguments; `newInstance` always puts
     * the key, with 0 as its default.
     */
    private val type by lazy { requireArguments().getInt("type") }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there is no `WebView` to set up, so nothing below runs.
        viewBinding?: return
        viewBinding?.webView?.settings?.apply {
            javaScriptEnabled = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            // 2: mixed content compatibility mode
            mixedContentMode = 2

            domStorageEnabled = true

            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            // A wide viewport with overview mode off keeps the page at its own width instead of
            // zooming out to fit the screen.
            setUseWideViewPort(true)
            setLoadWithOverviewMode(false)

            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
        }
        // Set before `loadUrl` so that links in the first page are intercepted as well.
        viewBinding?.webView?.setWebViewClient(object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                webView: WebView,
                url: String
            ): Boolean {
                APPUtils.dealUrl(context, url)
                // Returning true marks the URL as handled, so the `WebView` stays on the current
                // page.
                return true
            }
        })
        // For example, type 3 gives `H5_URL + "client/play/actProtocol?type=3"`.
        var url = AppConfig.H5_URL + "client/play/actProtocol?type=" + type
        LogUtil.dx("RuleFragment url-> $url")
        viewBinding?.webView?.loadUrl(url)
    }
}
