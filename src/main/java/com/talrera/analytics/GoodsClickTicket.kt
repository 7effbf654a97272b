/*
 * Carries the context of one goods click, including its creation time, and hands it back once to
 * the page that issued it.
 */
package com.talrera.analytics

import android.os.SystemClock

import java.lang.ref.WeakReference

/**
 * 商品点击的上下文票据。
 *
 * 页面以弱引用持有，[confirm] 只生效一次。
 */
class GoodsClickTicket internal constructor(
    page: GoodsTrackingPage,
    internal val goodsId: String,
    internal val identity: GoodsAnalytics.Identity,
    internal val generation: Long,
    internal val createdAt: Long = SystemClock.elapsedRealtime()
) {
    private val page = WeakReference(page)
    private var consumed = false

    internal fun confirm() {
        if (consumed) return
        consumed = true
        // If the page has already been collected, the ticket is still marked consumed and nothing
        // else happens.
        page.get()?.confirmClick(this)
    }
}
