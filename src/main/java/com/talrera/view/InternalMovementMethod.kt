/*
 * Handles taps on links in a TextView. On finger lift it maps the touch point to a character
 * offset and looks for a URLSpan there. When it finds one, it opens that URL in the in-app
 * WebViewActivity and consumes the event. All other events, and lifts that miss a link, go to
 * LinkMovementMethod.
 */
package com.talrera.view

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.talrera.module.main.WebViewActivity

class InternalMovementMethod(private val context: Context) : LinkMovementMethod() {


    // 内置浏览器跳转
    private fun openInInternalBrowser(url: String) {
        WebViewActivity.toWebView(context, url)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()

                // Padding is subtracted and scroll is added, so the touch point is in layout
                // coordinates before the line and offset lookup.
                val offset = widget.layout.let {
                    val line = it.getLineForVertical(
                        y - widget.totalPaddingTop + widget.scrollY
                    )
                    it.getOffsetForHorizontal(
                        line, x - widget.totalPaddingLeft + widget.scrollX.toFloat()
                    )
                }

                // A zero-length range returns the spans covering that offset; only the first one
                // is opened.
                val link = buffer.getSpans(offset, offset, URLSpan::class.java)
                if (link.isNotEmpty()) {
                    link[0].url.let { url ->
                        openInInternalBrowser(url)
                        // Returning true here keeps the superclass from also running the span's
                        // default click.
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
