/*
 * Shows a price with the currency sign, integer part and decimals at separate sizes.
 * setCustomizeText sets the text, adding the sign through a string resource when it is missing,
 * then applyRmbStyle rebuilds it as a SpannableString with a space after the sign, ".00" when
 * there is no point, and size spans over the three parts.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;
import com.talrera.util.APPUtils;

public class RMBTextView extends AppCompatTextView {


    private float symbolTextSize;
    private float decimalTextSize;
    private float integerTextSize;
    private boolean compactMode;
    private int foregroundColor;// ¥前景色

    public RMBTextView(Context context) {
        this(context, null);
    }
    public RMBTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs, com.talrera.voicebroadcast.R.styleable.RMBTextView, defStyleAttr, 0);
        if (arr != null) {
            // Defaults are 14dp for the sign, 22dp for the integer and 18dp for the decimals;
            // compactMode defaults to true.
            symbolTextSize = arr.getDimension(0, App.dip2px(14));
            integerTextSize = arr.getDimension(2, App.dip2px(22));
            decimalTextSize = arr.getDimension(1, App.dip2px(18));
            compactMode = arr.getBoolean(3, true);
            arr.recycle();
        }
    }
    /**
     * Zero, the default, leaves the sign in the view's own colour; the colour is only applied
     * while styling, so set it before setCustomizeText.
     */
    public void set$SizeColor(int $SizeColor) {
        this.foregroundColor = $SizeColor;
    }

    public void setCustomizeText(String text) {
        // A null text is set as is and then skipped by the empty check in applyRmbStyle.
        if (text != null && !text.contains("¥")) {
            setText(App.mContext.getString(R.string.sz, text));
        } else {
            setText(text);
        }
        applyRmbStyle();
    }

    private void applyRmbStyle() {
        try {

            String text = (String) getText();
            if (TextUtils.isEmpty(text)) return;
            if (text.contains("¥") && !text.contains("null")) {
                StringBuffer stringBuffer = new StringBuffer(text);
                int pos = text.indexOf("¥");
                // The space sits at pos + 1 and gets no size span, since the sign span ends there
                // and the integer span starts at pos + 2.
                stringBuffer.insert(pos + 1, " ");
                String afterSpaceString = stringBuffer.toString();
                if (!afterSpaceString.contains(".")) {
                    afterSpaceString += ".00";
                }
                if (!compactMode){
                    afterSpaceString = APPUtils.keepTwoDecimal(afterSpaceString);
                }
                // For "¥12.5" with the sign at 0, the text becomes "¥ 12.5": the sign spans 0 to
                // 1, the integer 2 to 4, and the decimals from the point at 4 to 6.
                int index = afterSpaceString.indexOf('.');
                SpannableString spannableStr = new SpannableString(afterSpaceString);
                spannableStr.setSpan(new AbsoluteSizeSpan((int) symbolTextSize), 0, pos + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (foregroundColor != 0) {
                    spannableStr.setSpan(new ForegroundColorSpan(foregroundColor), 0, pos + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Outside compact mode the integer size runs to the end, and the decimal span is
                // then set over the part from the point.
                if (!compactMode){
                    spannableStr.setSpan(new AbsoluteSizeSpan((int) integerTextSize), pos + 2, afterSpaceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }else {
                    spannableStr.setSpan(new AbsoluteSizeSpan((int) integerTextSize), pos + 2, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (index != -1) {
                    spannableStr.setSpan(new AbsoluteSizeSpan((int) decimalTextSize), index, afterSpaceString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                setText(spannableStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
