package com.talrera.module.wwj;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * What an Html.ImageGetter hands back at once while the image is still loading. It draws nothing
 * until the loaded image is set, then draws that image in its place.
 */
public class URLDrawable extends BitmapDrawable {
    private Drawable drawable;

    public URLDrawable() {
        super();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
