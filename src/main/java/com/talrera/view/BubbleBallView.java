/*
 * Draws an open-topped rounded container with a gradient fill, and white translucent bubbles
 * rising inside it. onSizeChanged centers the container in the padded area, builds the outline and
 * fill paths, and sets the bubble area and gradient. A background thread, started on attach and
 * interrupted on detach, loops every frameDelay milliseconds: it may spawn a bubble, moves or
 * removes each bubble, then calls postInvalidate so onDraw repaints on the UI thread. The bubble
 * list is shared between that thread and drawing, and spawnBubble, updateBubbles and drawBubbles
 * are all synchronized on the view.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Random;

public class BubbleBallView extends View {

    // 去除内边距后的视图区域
    private RectF bounds;
    // 气泡属性
    private int maxRadius = 30;
    private int minRadius = 5;
    private int maxBubbles = 30;
    private int frameDelay = 20;
    private int speedScale = 5;
    private int alpha = 128;

    // 气泡数据
    private ArrayList<BubbleParticle> bubbles = new ArrayList<>();

    // 工具
    private Random random = new Random();

    // 其他参数
    private RectF area = new RectF(); // 气泡可用区域
    /**
     * Only one thread is kept, because startAnimation interrupts the previous one before creating
     * another.
     */
    private Thread animThread; // 动画线程
    private Paint circlePaint; // 画笔

    /**
     * dpToPx can run in field initializers because the View super constructor has already run, so
     * getResources is available.
     */
    private float ballWidth = dpToPx(130);
    private float ballHeight = dpToPx(260);
    private float strokeWidth = dpToPx(8);
    private float cornerRadius = dpToPx(15);
    private float edgeOffset = dpToPx(5);
    /**
     * fillHeight is 20dp less than ballHeight, so the fill stops below the top of the outline.
     */
    private float fillHeight = dpToPx(240);

    private Path outlinePath = new Path();
    private Path fillPath = new Path();

    private Paint outlinePaint = new Paint();
    private Paint fillPaint;

    public BubbleBallView(Context context) {
        this(context, null);
    }

    private float dpToPx(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制填充
        canvas.drawPath(fillPath, fillPaint);

        // 绘制外边框
        canvas.drawPath(outlinePath, outlinePaint);

        // 绘制内部气泡
        drawBubbles(canvas);
    }


    /**
     * 绘制气泡
     */
    private synchronized void drawBubbles(Canvas canvas) {
        ArrayList<BubbleParticle> copyList = new ArrayList<>(bubbles);
        for (BubbleParticle bubble : copyList) {
            if (bubble == null) {
                continue;
            }

            canvas.drawCircle(bubble.x, bubble.y, bubble.radius, circlePaint);
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAlpha(alpha);
    }


    /**
     * 更新气泡数据
     */
    private synchronized void updateBubbles() {
        // Removals go to the live list while the loop walks this snapshot, which avoids a
        // ConcurrentModificationException.
        ArrayList<BubbleParticle> copyList = new ArrayList<>(bubbles);

        for (BubbleParticle particle : copyList) {

            // A bubble whose next step would bring its top to area.top is removed, so bubbles
            // disappear before crossing the fill's upper edge.
            if (particle.y - particle.speed <= area.top + particle.radius) {
                bubbles.remove(particle);
                continue;
            }

            int indexOf = bubbles.indexOf(particle);
            float particleWidth = particle.x + particle.velocityX;

            // 检测气泡边界
            if (particleWidth <= area.left + particle.radius + (strokeWidth / 2)) {
                particle.x = area.left + particle.radius + (strokeWidth / 2);
            } else if (particleWidth >= area.right - particle.radius - (strokeWidth / 2)) {
                particle.x = area.right - particle.radius - (strokeWidth / 2);
            } else {
                particle.x = particle.x + particle.velocityX;
            }

            particle.y = particle.y - particle.speed;

            // 设置新值给气泡
            bubbles.set(indexOf, particle);
        }
    }

    /**
     * 启动动画
     */
    private void startAnimation() {
        // 先停止动画
        stopAnimation();

        // The loop ends only through InterruptedException: an interrupt during sleep throws at
        // once, and one arriving between sleeps is caught by the next sleep.
        animThread = new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(frameDelay);
                        spawnBubble();
                        updateBubbles();
                        postInvalidate();
                    }
                } catch (InterruptedException e) {
                    System.out.println("Bubble线程结束");
                }
            }
        };

        animThread.start();
    }

    private void stopAnimation() {
        Thread tempThread = animThread;
        if (tempThread == null) {
            return;
        }

        // 终止动画线程
        tempThread.interrupt();
        // Clearing the field lets stopAnimation return early on later calls.
        animThread = null;
    }

    private synchronized void spawnBubble() {
        // bounds is null until the first onSizeChanged, so no bubble spawns before area has a
        // size.
        if (bounds == null) {
            return;
        }

        if (bubbles.size() >= maxBubbles) {
            return;
        }


        // 每次循环有95%的概率不生成新气泡
        if (random.nextFloat() < 0.95) {
            return;
        }

        BubbleParticle particle = new BubbleParticle();
        // radius falls in [minRadius, maxRadius), 5 to 29 with the defaults; nextInt throws if
        // maxRadius is not greater than minRadius.
        int radius = random.nextInt(maxRadius - minRadius) + minRadius;
        float speed = random.nextFloat() * speedScale;

        // 让气泡有1px/帧以上的速度
        while (speed < 1) {
            speed = random.nextFloat() * speedScale;
        }

        particle.radius = radius;
        particle.speed = speed;
        particle.x = area.centerX();
        // Each bubble starts at the horizontal center, resting on the bottom just inside the
        // stroke.
        particle.y = area.bottom - radius - (strokeWidth / 2);

        float velocityX = random.nextFloat() - 0.5f;
        // 取值范围[-1, 1)，且不为0
        while (velocityX == 0) {
            velocityX = random.nextFloat() - 0.5f;
        }
        // nextFloat minus 0.5 lies in [-0.5, 0.5); doubling gives [-1, 1). For example, 0.8
        // becomes 0.3 and then 0.6 px per frame to the right.
        velocityX = velocityX * 2;
        particle.velocityX = velocityX;

        // 新增气泡
        bubbles.add(particle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        bounds = new RectF(getPaddingLeft(), getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom());

        // The container keeps a fixed dp size centered in bounds and is not scaled to the view.
        float left = bounds.centerX() - (ballWidth / 2.0f);
        float top = bounds.centerY() - (ballHeight / 2.0f);

        float right = bounds.centerX() + (ballWidth / 2.0f);
        float bottom = bounds.centerY() + (ballHeight / 2.0f);

        // 初始化线条路径
        outlinePath.reset();
        // The outline starts edgeOffset outside the top-left corner and curves into the left wall,
        // forming a lip. It is never closed, so the top stays open.
        outlinePath.moveTo(left - edgeOffset, top - edgeOffset);

        outlinePath.quadTo(left, top - edgeOffset, left, top);
        outlinePath.lineTo(left, bottom - cornerRadius);
        outlinePath.quadTo(left, bottom, left + cornerRadius, bottom);
        outlinePath.lineTo(right - cornerRadius, bottom);
        outlinePath.quadTo(right, bottom, right, bottom - cornerRadius);
        outlinePath.lineTo(right, top);
        outlinePath.quadTo(right, top - edgeOffset, right + edgeOffset, top - edgeOffset);

        // 初始化填充路径
        fillPath.reset();
        // The fill uses the same rounded bottom corners but starts fillHeight above the bottom and
        // is closed, so it is a solid shape.
        fillPath.moveTo(left, bottom - fillHeight);

        fillPath.lineTo(left, bottom - cornerRadius);
        fillPath.quadTo(left, bottom, left + cornerRadius, bottom);
        fillPath.lineTo(right - cornerRadius, bottom);
        fillPath.quadTo(right, bottom, right, bottom - cornerRadius);
        fillPath.lineTo(right, bottom - fillHeight);
        fillPath.close();

        // 气泡活动区域
        area.set(left, bottom - fillHeight, right, bottom);

        // 颜色渐变
        LinearGradient shader = new
                LinearGradient(area.centerX(), area.top, area.centerX(), area.bottom, 0xFF4286F4,
                0xFF373B44, Shader.TileMode.CLAMP);
        // fillPaint is created in the constructor, which always runs before the first size change.
        fillPaint.setShader(shader);
    }

    public BubbleBallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // circlePaint must exist before the first onDraw, because drawBubbles uses it.
        initPaint();

        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    private class BubbleParticle {
        int radius; // 气泡半径
        float speed; // 气泡上升速度
        float x; // 气泡x坐标
        float y; // 气泡y坐标
        float velocityX; // 气泡x轴速度
    }
}
