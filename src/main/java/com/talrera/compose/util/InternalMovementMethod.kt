/*
 * Link movement method that hands tapped URLs to a listener instead of opening them. On finger-up
 * it maps the touch point to a text offset, looks for a URLSpan at that offset and passes its url
 * to listener.doNext.
 */
package com.talrera.compose.util

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class InternalMovementMethod(private val listener: LUtils.DoNextListener) :
    LinkMovementMethod() {
    private fun openInInternalBrowser(url: String) {
        listener.doNext(url)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var x: Int = event.x.toInt()
            var y: Int = event.y.toInt()
            // Converts view coordinates into layout coordinates by removing padding and adding
            // scroll; without this, taps in padded or scrolled text resolve to the wrong offset.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout: Layout = widget.layout
            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())
            val link: Array<URLSpan> = buffer.getSpans(off, off, URLSpan::class.java)
            if (link.isNotEmpty()) {
                // When several spans overlap at the offset, only the first one is used.
                val url: String = link[0].url
                openInInternalBrowser(url) //内部浏览器打开链接
                return true
            }
        }
        // Other actions, and taps outside a link, fall through to normal link-movement handling.
        return super.onTouchEvent(widget, buffer, event)
    }
}
