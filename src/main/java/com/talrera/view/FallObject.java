package com.talrera.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One falling picture of a FallingView. The Builder holds the picture and its speed, size and
 * wind settings; FallingView makes each object from a builder and the view's size. Every
 * drawObject moves the object one step down (and sideways with the wind) and draws it; an object
 * that leaves the view starts again above its top.
 */
public class FallObject {

    private static final Random RANDOM = new Random();
    private static final float MAX_WIND_ANGLE = 30f;

    public final Builder builder;

    private final int parentWidth;
    private final int parentHeight;
    private Bitmap bitmap;
    private float x;
    private float y;
    private float speed;
    private float angle;

    public FallObject(Builder builder, int parentWidth, int parentHeight) {
        this.builder = builder;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        reset(true);
    }

    private FallObject(Builder builder) {
        this(builder, 0, 0);
    }

    private void reset(boolean anywhere) {
        float sizeScale = builder.randomSize ? 0.5f + RANDOM.nextFloat() * 0.5f : 1f;
        int width = Math.max(1, (int) (builder.width * sizeScale));
        int height = Math.max(1, (int) (builder.height * sizeScale));
        bitmap = Bitmap.createScaledBitmap(builder.bitmap, width, height, true);
        speed = builder.randomSpeed ? builder.speed * (0.5f + RANDOM.nextFloat()) : builder.speed;
        angle = builder.randomWind ? (RANDOM.nextFloat() * 2 - 1) * builder.wind : builder.wind;
        x = parentWidth > 0 ? RANDOM.nextInt(parentWidth) : 0;
        y = anywhere && parentHeight > 0 ? -height - RANDOM.nextInt(parentHeight) : -height;
    }

    public void drawObject(Canvas canvas) {
        move();
        canvas.drawBitmap(bitmap, x, y, null);
    }

    private void move() {
        if (builder.windChange) {
            angle += (RANDOM.nextFloat() - 0.5f) * 0.2f;
            angle = Math.max(-builder.wind, Math.min(builder.wind, angle));
        }
        double radians = Math.toRadians(angle);
        x += (float) (speed * Math.sin(radians));
        y += (float) (speed * Math.cos(radians));
        if (y > parentHeight || x < -bitmap.getWidth() || x > parentWidth) {
            reset(false);
        }
    }

    public static class Builder {
        private final Bitmap bitmap;
        private int width;
        private int height;
        private float speed = 10;
        private boolean randomSpeed;
        private boolean randomSize;
        private float wind;
        private boolean randomWind;
        private boolean windChange;

        public Builder(Drawable drawable) {
            this(toBitmap(drawable));
        }

        public Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        }

        private static Bitmap toBitmap(Drawable drawable) {
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }

        /**
         * Pixels per frame; with isRandomSpeed each object falls at 0.5 to 1.5 times that.
         */
        public Builder setSpeed(int speed, boolean isRandomSpeed) {
            this.speed = speed;
            this.randomSpeed = isRandomSpeed;
            return this;
        }

        /**
         * Size in pixels; with isRandomSize each object is 0.5 to 1 times that.
         */
        public Builder setSize(int width, int height, boolean isRandomSize) {
            this.width = width;
            this.height = height;
            this.randomSize = isRandomSize;
            return this;
        }

        /**
         * level 0 to 10 tilts the fall by up to 30 degrees; isWindRandom gives each object its
         * own tilt within that, and isWindChange lets the tilt drift while it falls.
         */
        public Builder setWind(int level, boolean isWindRandom, boolean isWindChange) {
            this.wind = MAX_WIND_ANGLE * Math.max(0, Math.min(10, level)) / 10f;
            this.randomWind = isWindRandom;
            this.windChange = isWindChange;
            return this;
        }

        public FallObject build() {
            return new FallObject(this);
        }
    }
}
