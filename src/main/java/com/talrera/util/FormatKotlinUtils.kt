/*
 * Text helpers: one checks that a string is digits, optionally joined by plus signs. The other
 * colors and resizes tagged substrings inside a TextView's text.
 */
package com.talrera.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.talrera.module.app.App
import com.talrera.view.span.CustomVerticalCenterSpan
import kotlin.text.Regex

object FormatKotlinUtils {

    /**
     * 是否是数字（可用加号连接多个数字）
     */
    fun formatNumber(inputstr: String): Boolean {
        val str =
            "^\\d+(\\+\\d+)*$" //\\d为一个十进制数字，\\+为加号，(\\+\\d+)*为加号后跟数字可重复多次，$为结束
        return Regex(str).matches(inputstr)
    }

    /**
     * 改变文字的颜色
     */
    fun formatTextViewStyle(
        tv: TextView?,
        source: String,
        color: String?,
        textSize: Float,
        isCenter: Boolean = false,
        vararg tag: String
    ) {
        // Returns without touching the TextView when it is null, when source is empty or when no
        // tags are given. Otherwise the TextView's text is replaced even if no tag is found.
        if (tv == null) {
            return
        }
        if (TextUtils.isEmpty(source)) {
            return
        }
        if (tag.isEmpty()) {
            return
        }
        val spannable: Spannable = SpannableString(source)
        for (s in tag) {
            if (!TextUtils.isEmpty(s)) {
                if (source.contains(s)) { //字符包含
                    // Only the first occurrence of each tag is styled; for example, tag "ab" in
                    // "xabab" spans indexes 1 to 3.
                    val start = source.indexOf(s)
                    val end = start + s.length
                    // Without isCenter, the tag gets a color span plus a size span of textSize
                    // converted by App.dip2px. With isCenter, a single CustomVerticalCenterSpan
                    // carries both the size and the color.
                    if (!isCenter) {
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor(color)),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        //字号的设置
                        spannable.setSpan(
                            AbsoluteSizeSpan(App.dip2px(textSize)),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            CustomVerticalCenterSpan(
                                App.dip2px(textSize),
                                color
                            ), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                    }
                }
            }
        }
        tv.text = spannable
    }
}
