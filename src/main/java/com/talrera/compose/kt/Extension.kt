package com.talrera.compose.kt

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.talrera.compose.R
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.io.IOException

/**
 * Shows message in the app's toast.
 *
 * @param type the duration: Toast.LENGTH_SHORT (0, the default) or Toast.LENGTH_LONG (1)
 */
fun showToast(type: Int = Toast.LENGTH_SHORT, message: String?) {
    ToastUtil.show(message, type)
}

/**
 * Shows HTML content in this TextView; a tap on one of its links hands the link's URL to
 * onLinkClick instead of opening it in another app. Null content clears the text.
 */
fun TextView.setRichTextContent(content: String?, onLinkClick: (String) -> Unit) {
    val text = SpannableStringBuilder(HtmlCompat.fromHtml(content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
    for (link in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(link)
        val end = text.getSpanEnd(link)
        val flags = text.getSpanFlags(link)
        text.removeSpan(link)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick(link.url)
            }
        }, start, end, flags)
    }
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}

/** The same for callers that pass the TextView. */
@JvmName("setRichTextContentOf")
fun setRichTextContent(textView: TextView, content: String?, onLinkClick: (String) -> Unit) {
    textView.setRichTextContent(content, onLinkClick)
}

/**
 * Runs this request off the main thread and returns its body, or null when the request fails
 * (no connection, or an HTTP status other than 200).
 *
 * @param showToast whether to toast a failure: the network error, or the msg of a BaseEntity body
 *                  whose code is not 200 (302, 304 and -8 stay silent, as in Tcallback)
 */
suspend fun <T> Call<out T>.responseV2(showToast: Boolean = true): T? {
    val response = try {
        withContext(Dispatchers.IO) { execute() }
    } catch (e: IOException) {
        null
    }
    if (response == null || !response.isSuccessful) {
        if (showToast) ToastUtil.show(ComposeManager.mContext?.getString(R.string.http_network_error))
        return null
    }
    val body = response.body()
    if (showToast && body is BaseEntity<*> && body.code != 200 && body.code !in listOf(302, 304, -8)) {
        ToastUtil.show(body.msg)
    }
    return body
}
