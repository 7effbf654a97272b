/*
 * Image view that clips its content to a rounded rectangle, a circle, or a shape rounded only on
 * its top or left corners, and can pin a scaled image to one edge through an image matrix. The
 * constructor reads the shape, corner radius and fit mode from XML attributes. onSizeChanged
 * rebuilds clipPath for the new size, and onDraw clips drawing to it. A ClipDrawable set as the
 * background supplies the outline used for outline clipping. When a fit mode is set, setFrame
 * recomputes the matrix after each layout, because the scale depends on the view size.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import com.talrera.voicebroadcast.R;

public class CusImageView extends AppCompatImageView {
    /**
     * Lookup tables that turn the integer XML attribute values into enum constants by array index.
     * For example, a shape value of 2 selects TopRound and a fit value of 1 selects Bottom.
     */
    static final FitType[] fitTypes = new FitType[]{FitType.Normal, FitType.Bottom, FitType.Top};
    static final Shape[] shapes = new Shape[]{Shape.Round, Shape.Circle, Shape.TopRound, Shape.LeftRound};

    private float radius;
    private Shape shape;
    private FitType fitType;
    private Path clipPath = new Path();
    /**
     * The fit attribute as read from XML, where -1 means no fit mode; only a value of 0 or more
     * makes setFrame build and apply the matrix.
     */
    private int fitIndex;

    /**
     * Enables anti-aliasing and bitmap filtering on the canvas in onDraw, so clipped edges and
     * scaled bitmaps are smoothed.
     */
    private DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * updateMatrix creates this on first use, then reuses it on every later layout before it is
     * handed to setImageMatrix.
     */
    private Matrix matrix;

    /**
     * 给IMageView加matrix  使图片顶部居中或底部居中
     */
    private void updateMatrix() {
        if (matrix == null) {
            matrix = new Matrix();
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float intrinsicWidth = drawable.getIntrinsicWidth();
        float intrinsicHeight = drawable.getIntrinsicHeight();

        // Each mode picks one uniform scale that fills one dimension, plus a translation that pins
        // the image to one edge. For a 300x200 view and a 100x100 image, Bottom gives scale 3 and
        // dy = 200 - 300 = -100, so the image's bottom meets the view's bottom and its top is cut
        // off.
        float scale = (float) viewWidth / intrinsicWidth;
        float dx = 0f;
        float dy = 0f;
        // Normal fills the height and shifts the image right by the leftover width, so its right
        // edge meets the view's right edge.
        if (fitType == FitType.Normal) {
            scale = (float) viewHeight / intrinsicHeight;
            dx = viewWidth - intrinsicWidth * scale;
        } else if (fitType == FitType.Bottom) {
            scale = (float) viewWidth / intrinsicWidth;
            dy = viewHeight - intrinsicHeight * scale;
        } else if (fitType == FitType.Top) {
            scale = (float) viewWidth / intrinsicWidth;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
    }

    public CusImageView(Context context) {
        this(context, null);
    }

    public CusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusImageView);
        // Attributes are read by position in the styleable: 0 is the corner radius in pixels, 1 is
        // the shape index and 2 is the fit index. The radius defaults to 3 dp, which is 9 px at
        // density 3.
        radius = a.getDimension(0, context.getResources().getDisplayMetrics().density * 3);
        int shapeIndex = a.getInt(1, 0);
        fitIndex = a.getInt(2, -1);
        shape = shapes[shapeIndex];
        a.recycle();
        // A fit mode needs MATRIX scaling for setImageMatrix to take effect. Without a fit mode,
        // FIT_XY from XML is kept and any other scale type becomes CENTER_CROP.
        if (fitIndex >= 0) {
            setScaleType(ScaleType.MATRIX);
            fitType = fitTypes[fitIndex];
        } else {
            if (getScaleType() != ScaleType.FIT_XY) {
                setScaleType(ScaleType.CENTER_CROP);
            }
        }
        if (useClipPath()) {
            // the background drawable supplies the outline used for clipping
            setBackgroundDrawable(new ClipDrawable(shape == Shape.Circle, radius));
            // Clips the view to the outline reported by ClipDrawable, in addition to the path clip
            // applied in onDraw.
            setClipToOutline(true);
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);//这里就是让imageview关闭硬件加速从而使得裁剪路径生效
        }
    }

    private boolean useClipPath() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving before the clip and restoring after it keeps the clip from affecting anything
        // drawn on this canvas after the image.
        if (isInEditMode() || useClipPath()) {
            canvas.setDrawFilter(drawFilter);
            int count = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt here from the new size and the current radius, and onDraw uses it as
        // built.
        RectF rect = new RectF(0, 0, w, h);
        clipPath.reset();
        if (shape == Shape.Round) {
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        } else if (shape == Shape.TopRound) {
            // The radii array holds x and y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. TopRound rounds only the first two corners; LeftRound rounds
            // the first and the last.
            float[] rs = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
            clipPath.addRoundRect(rect, rs, Path.Direction.CCW);
        } else if (shape == Shape.LeftRound) {
            float[] rs = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
            clipPath.addRoundRect(rect, rs, Path.Direction.CCW);
        } else if (shape == Shape.Circle) {
            clipPath.addOval(rect, Path.Direction.CCW);
        }
        clipPath.close();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The matrix is computed after super.setFrame, so getWidth and getHeight in updateMatrix
        // already return the new frame size.
        boolean changed = super.setFrame(l, t, r, b);
        if (fitIndex >= 0) {
            updateMatrix();
            setImageMatrix(matrix);
        }
        return changed;
    }

    enum FitType {
        Normal, Bottom, Top
    }

    enum Shape {
        Round, Circle, TopRound, LeftRound
    }

    /**
     * A background drawable that draws nothing and exists to supply the view's outline. Its radius
     * is a copy taken at construction.
     */
    static class ClipDrawable extends Drawable {
        private final Paint paint;
        private final boolean circle;
        private float radius;
        private final RectF rect;
        private final Rect bounds;

        public ClipDrawable(boolean circle, float radius) {
            this.circle = circle;
            this.radius = radius;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            rect = new RectF();
            bounds = new Rect();
        }

        @Override
        public void draw(Canvas canvas) {
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        /**
         * A null argument falls back to the drawable's current bounds, which updateRadius relies
         * on. rect and bounds are kept as copies so getOutline can read them.
         */
        private void updateBounds(Rect bounds) {
            if (bounds == null) {
                bounds = getBounds();
            }
            this.rect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
            this.bounds.set(bounds);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            updateBounds(bounds);
        }

        /**
         * Only an actual change of radius refreshes the bounds copy and requests a redraw.
         */
        void updateRadius(float radius) {
            if (radius != this.radius) {
                this.radius = radius;
                updateBounds(null);
                invalidateSelf();
            }
        }

        public float getRadius() {
            return radius;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void getOutline(Outline outline) {
            if (circle) {
                // A circle uses half the smaller side as its corner radius. Bounds of 100x60 give
                // 30, which is a true circle only when the bounds are square.
                float shadowRadius = Math.min(bounds.width() / 2.0f, bounds.height() / 2.0f);
                outline.setRoundRect(bounds, shadowRadius);
            } else {
                outline.setRoundRect(bounds, radius);
            }
        }
    }

    /**
     * Takes the radius in dp and stores it in pixels, so 4 at density 2.5 becomes 10. clipPath
     * picks up the new value at the next onSizeChanged, and the value is not passed to the
     * background drawable.
     */
    public void setRadius(float radius) {
        this.radius = radius * getContext().getResources().getDisplayMetrics().density;
    }
}
