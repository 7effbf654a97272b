/*
 * Draws a pull-to-refresh header: a looping GIF decoded from a raw resource sits at the bottom
 * centre, an optional arrow at the top is stretched while the user drags, and an image loaded by
 * URL can be painted behind both. The refresh layout drives it through the RefreshHeader
 * callbacks. onMoving invalidates and stretches the arrow from the edges onLayout cached,
 * onReleased starts the GIF and onFinish stops it. onSizeChanged recomputes the bounds of both the
 * GIF and the URL image, since the view still has zero size at construction.
 */
package com.talrera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrera.util.image.ImageUtil;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Pull-to-refresh header showing a GIF read from a raw resource, plus an arrow that stretches
 * while the user drags. It implements RefreshHeader and is revealed behind the content (see
 * getSpinnerStyle).
 */
public class GifHeader extends RelativeLayout implements RefreshHeader {

    /**
     * True from a setImageUrl request until Glide delivers the image.
     */
    private boolean loading;
    /**
     * Last rectangle given to either drawable; onSizeChanged and the Glide callback overwrite it
     * in turn, so it holds whichever was set last.
     */
    Rect bounds;

    /**
     * Created only when bottomAligned is true; otherwise it stays null and onLayout and onMoving
     * skip it.
     */
    private ImageView arrow;
    /**
     * Image from setImageUrl, drawn over the whole view behind the children in dispatchDraw; null
     * until a load finishes.
     */
    private Drawable imageDrawable;

    /**
     * Null when the raw resource could not be opened or decoded.
     */
    private GifDrawable gifDrawable;
    private AnimationDrawable animation;

    /**
     * Read from styleable index 1, default true; it chooses bottom or vertical-centre placement of
     * the GIF bounds and decides whether the arrow exists.
     */
    private boolean bottomAligned;

    /**
     * Set to 1 on the first onMoving call that reports dragging, and back to 0 when the offset
     * returns to 0.
     */
    int dragState = 0; // 0=停留在顶部，1=正在下拉

    /**
     * Applied in dispatchDraw so the stretched URL image is drawn with anti-aliasing and bitmap
     * filtering; the filter stays on the canvas for the children drawn after it.
     */
    private DrawFilter drawFilter =
            new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public GifHeader(Context context) {
        this(context, null);
    }

    public GifHeader(Context context, AttributeSet att) {
        this(context, att, 0);
    }

    @SuppressLint("ResourceType")
    public GifHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, com.talrera.voicebroadcast.R.styleable.GifHeader);

        a.getResourceId(0, 0);
        bottomAligned = a.getBoolean(1, true);
        a.recycle();

        InputStream stream = null;
        try {
            // Any IOException from opening or decoding leaves gifDrawable null and adds no GIF
            // view; the arrow below is still added.
            stream = getResources().openRawResource(com.dravitor.wheretogo.R.drawable.o7);
            gifDrawable = new GifDrawable(stream);
            // Loop count 0 makes the GIF library repeat the animation without end.
            gifDrawable.setLoopCount(0);
            // The view has no size yet, so these bounds are provisional; onSizeChanged recomputes
            // them.
            bounds = computeGifBounds(gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            gifDrawable.setBounds(bounds);

            ImageView image = new GifImageView(getContext());
            image.setImageDrawable(gifDrawable);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The GIF view sits at the bottom centre whatever bottomAligned says; bottomAligned
            // changes only the drawable bounds.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(image, lp);

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bottomAligned) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only a horizontal rule is set, so the arrow is laid out at the top of the header.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            arrow = new ImageView(getContext());
            arrow.setBackgroundResource(com.dravitor.wheretogo.R.drawable.o8);
            arrow.setId(com.dravitor.wheretogo.R.id.n8);
            arrow.setScaleX(1.1f);
            arrow.setScaleY(1.1f);
            addView(arrow, lp);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs once the real size is known; the GIF keeps its intrinsic size and is only
        // repositioned, while the URL image is stretched to the whole view.
        if (gifDrawable != null) {
            bounds = computeGifBounds(gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            gifDrawable.setBounds(bounds);
        }

        if (imageDrawable != null) {
            bounds = computeViewBounds(imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
            imageDrawable.setBounds(bounds);
        }
        Log.i("TAG_GifHeader", "w == " + w);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Caches the arrow's laid-out edges so onMoving always stretches from this original box
        // and never compounds its own earlier stretch.
        if (arrow != null) {
            right = arrow.getRight();
            top = arrow.getTop();
            bottom = arrow.getBottom();
            left = arrow.getLeft();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw, so the URL image lies under the GIF and arrow views.
        if (imageDrawable != null) {
            canvas.setDrawFilter(drawFilter);
            imageDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setImageUrl(String imageUrl) {
        // A null or empty URL returns at once and keeps any image already shown.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        loading = true;
        Glide.with(getContext())
                .load(imageUrl)
                .apply(ImageUtil.glideOption)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                        imageDrawable = resource;
                        // The callback lets an animated drawable invalidate this view as its
                        // frames change.
                        imageDrawable.setCallback(GifHeader.this);
                        bounds = computeViewBounds(imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
                        imageDrawable.setBounds(bounds);
                        loading = false;
                        // Needed because the image is painted in dispatchDraw rather than by a
                        // child view.
                        invalidate();
                    }
                });
    }

    public void pause() {
        gifDrawable.pause();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {

        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        // Returning 0 asks the refresh layout to close the header with no extra delay.
        return 0;
    }

    int top;
    int left;
    int right;
    int bottom;

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Each drag step invalidates so dispatchDraw repaints the background image.
        if (isDragging) {
            invalidate();
            if(dragState == 0) {
                dragState = 1;
            }
        }
        if(offset == 0){
            dragState = 0;
        }

        // Stretches the arrow downward by an eighth of the offset while the offset is below the
        // view width. For example, width 1080 and offset 240 give la = 240 % 1080 / 8 = 30, so the
        // arrow's bottom moves 30 px past its cached edge; at or beyond the width the arrow keeps
        // its last stretch.
        if (arrow != null && offset < getWidth()) {
            int la = offset % getWidth() / 8;
            arrow.layout(left, top, right, bottom + la);
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /** The header does not open itself; the layout's own autoRefresh does it. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The GIF plays only from release until onFinish stops it.
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }


    /**
     * Keeps the GIF at its intrinsic size and only offsets it: it is centred horizontally, then
     * either set flush with the bottom or centred vertically. For example, a 1080x300 view and a
     * 400x200 GIF give (340, 100, 740, 300) when bottom-aligned and (340, 50, 740, 250) otherwise.
     */
    private Rect computeGifBounds(int intrinsicWidth, int intrinsicHeight) {
        int width = getWidth();
        int height = getHeight();
        float factor = Math.max(intrinsicWidth * 1f / width, intrinsicHeight * 1f / height);

        Rect rect;
        if (bottomAligned) {
            rect = new Rect(0, 0, gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            rect.offset((width - rect.width()) / 2, height - rect.height());
        } else {
            rect = new Rect(0, 0, gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            rect.offset((width - rect.width()) / 2, (height - rect.height()) / 2);
        }
        return rect;
    }

    /**
     * Ignores the intrinsic size and returns the full view rectangle, so the URL image is
     * stretched to fill the header.
     */
    private Rect computeViewBounds(int intrinsicWidth, int intrinsicHeight) {
        Rect rect = new Rect();
        rect.set(0, 0, getWidth(), getHeight());
        return rect;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

}
