package com.talrera.view.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text in its own size and colour, centred on the line's vertical middle instead of
 * sitting on the line's baseline.
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {

    private final int fontSizePx;
    private final int color;

    /**
     * @param color a colour Color.parseColor accepts, such as "#FF0000"
     */
    public CustomVerticalCenterSpan(int fontSizePx, String color) {
        this.fontSizePx = fontSizePx;
        this.color = Color.parseColor(color);
    }

    private TextPaint spanPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(fontSizePx);
        textPaint.setColor(color);
        return textPaint;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        return (int) spanPaint(paint).measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        TextPaint textPaint = spanPaint(paint);
        Paint.FontMetricsInt line = paint.getFontMetricsInt();
        Paint.FontMetricsInt own = textPaint.getFontMetricsInt();
        // Puts the middle of this text's ascent..descent on the middle of the line's.
        float lineMiddle = y + (line.ascent + line.descent) / 2f;
        float baseline = lineMiddle - (own.ascent + own.descent) / 2f;
        canvas.drawText(text, start, end, x, baseline, textPaint);
    }
}
