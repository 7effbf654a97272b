/*
 * Works as a scratch-card overlay. onMeasure builds an offscreen mask bitmap the size of the view
 * and paints a cover image on it, and touches grow one Path. Every onDraw clears that whole path
 * from the mask with a CLEAR stroke before drawing the mask. When a finger lifts,
 * completionChecker counts fully transparent mask pixels on a worker thread; above 40 percent it
 * marks the card completed, after which onDraw draws nothing and the listener is told on the UI
 * thread. completed and the mask are shared between threads under the view's monitor.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravitor.wheretogo.R;

public class GuaGuaKaLayer extends View {

    private Paint paint = new Paint();
    /**
     * One path collects every stroke since construction and is never reset afterwards, so erasing
     * it again on each frame restores the scratched area even after onMeasure rebuilds the mask.
     */
    private Path path = new Path();
    /**
     * Recreated on every measure pass; the checker reads it under the same lock.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Bitmap coverBitmap;
    private Bitmap iconBitmap;

    private Resources resources;

    private int lastX, lastY;

    private boolean completed = false; // 是否已经刮卡完毕
    private boolean touching = false; // 是否正在触摸

    /**
     * Runs on a worker thread started at each ACTION_UP. It copies maskBitmap's pixels holding the
     * view's lock, which onDraw and onMeasure also hold while they write the mask, counts them
     * without it, and hands the listener call back to the UI thread with post(). Only the first
     * check that finds the card scratched completes it.
     */
    private Runnable completionChecker = new Runnable() {
        @Override
        public void run() {
            int wid;
            int hi;
            int[] pixels;
            synchronized (GuaGuaKaLayer.this) {
                if (completed) {
                    return;
                }
                Bitmap bitmap = maskBitmap;
                wid = bitmap.getWidth();
                hi = bitmap.getHeight();

                pixels = new int[wid * hi];

                // 从掩图里取出所有像素点
                bitmap.getPixels(pixels, 0, wid, 0, 0, wid, hi);
            }

            // Copying the pixels under the lock and counting them outside it keeps onDraw on the
            // UI thread from waiting on the full pixel loop.
            int totalPixels = wid * hi;
            float wipeArea = 0;
            float totalArea = totalPixels;

            for (int i = 0; i < wid; i++) {
                for (int j = 0; j < hi; j++) {
                    int index = i + j * wid;
                    // A cleared pixel is 0, transparent black; transparent pixels of the cover
                    // image count as scratched too.
                    if (pixels[index] == 0) {
                        wipeArea++;
                    }
                }
            }

            if (wipeArea > 0 && totalArea > 0) {
                // Example: a 100x100 mask with 4100 cleared pixels gives 41, which completes the
                // card; 4000 gives exactly 40, which does not.
                int percent = (int) (wipeArea * 100 / totalArea);
                if (percent > 40) {
                    synchronized (GuaGuaKaLayer.this) {
                        // Checked again because another checker thread may have completed the card
                        // since these pixels were copied.
                        if (completed) {
                            return;
                        }
                        completed = true;
                    }
                    // postInvalidate can be called from this worker thread; the redraw then sees
                    // completed and draws nothing.
                    postInvalidate();

                    // 刮刮卡完成
                    if (completeListener != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                completeListener.onComplete();
                            }
                        });
                    }
                }
            }
        }
    };
    public CompleteListener completeListener;

    public GuaGuaKaLayer(Context context) {
        this(context, null);
    }

    public GuaGuaKaLayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuaGuaKaLayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.resources = context.getResources();
        resetPath();
    }

    private void resetPath() {
        path = new Path();
    }

    /**
     * 把刮的路径在掩图上抹掉
     */
    private void erasePath() {
        // CLEAR makes the covered pixels fully transparent whatever the paint colour, and those
        // are the pixels the checker counts.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskCanvas.drawPath(path, paint);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        // Once completed, the mask is not drawn, so the view turns transparent and shows what lies
        // beneath.
        if (!completed) {
            erasePath();
            // 绘制掩图
            canvas.drawBitmap(maskBitmap, 0, 0, null);

        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Each measure pass discards the previous mask, so scratches disappear until the next
        // onDraw erases the kept path again.
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        maskCanvas = new Canvas(maskBitmap);

//        正常画笔
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The 50 px round stroke sets how wide each scratch is.
        paint.setStrokeWidth(50);

        // 加载覆盖在上面的图层图片

        Bitmap sourceBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(resources, R.drawable.n7));
        Bitmap tempBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(resources, R.drawable.o9));
        iconBitmap = Bitmap.createScaledBitmap(tempBitmap, 100, 100, true);

        // The cover image is stretched to exactly the view size so it fills the mask.
        coverBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
        maskCanvas.drawBitmap(coverBitmap, 0, 0, null); // 设置背景图片

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Actions other than down, move and up, such as ACTION_CANCEL, change no path and start no
        // check, but they still invalidate.
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path.moveTo(lastX, lastY);
                touching = true;

                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - lastX);
                int dy = Math.abs(y - lastY);
                // Only a move of more than 3 px on one axis since the last point extends the path,
                // and only then does the last point advance, so slow moves add up.
                if (dx > 3 || dy > 3) {
                    path.lineTo(x, y);
                    lastX = x;
                    lastY = y;
                }

                touching = true;

                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (!completed) {
                    // Each lift starts a new thread; completionChecker itself guards against
                    // completing twice.
                    new Thread(completionChecker).start();
                }
                break;
        }

        invalidate();
        // Returning true keeps this view receiving the move and up events of the gesture.
        return true;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface CompleteListener {
        /**
         * 刮刮卡刮完了
         */
        void onComplete();

    }

}
