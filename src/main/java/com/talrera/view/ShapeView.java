package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A shape background (panel, badge, card title strip) drawn by ShapeText with no text of its own.
 * It takes the same ShapeText attributes in layouts, and setGradientColor(colors, needInvalidate)
 * from ShapeText.
 */
public class ShapeView extends ShapeText {

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
