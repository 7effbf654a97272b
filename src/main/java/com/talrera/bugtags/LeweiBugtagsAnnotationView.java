/*
 * Shows a screenshot stretched to the view and lets the user tap to add numbered markers and drag
 * existing ones. Each marker is drawn as a filled circle with its number and an optional one-line
 * label. A release that did not start on a marker always adds a marker, while a tap on a marker is
 * reported through MarkerListener with the marker object itself. renderAnnotated copies the base
 * bitmap and redraws the markers scaled from view to bitmap coordinates.
 */
package com.talrera.bugtags;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class LeweiBugtagsAnnotationView extends View {

    interface MarkerListener {
        void onMarkerTapped(AnnotationMarker marker, boolean isNew);
    }

    /**
     * Coordinates are view pixels. This class never assigns text; callers holding the marker
     * object set it.
     */
    static final class AnnotationMarker {
        final int number;
        float x;
        float y;
        String text = "";

        AnnotationMarker(float x, float y, int number) {
            this.x = x;
            this.y = y;
            this.number = number;
        }
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<AnnotationMarker> markers = new ArrayList<>();
    private MarkerListener markerListener;
    private Bitmap baseBitmap;
    private AnnotationMarker draggedMarker;
    private float touchDownX;
    private float touchDownY;
    private boolean dragged;

    LeweiBugtagsAnnotationView(Context context, Bitmap bitmap) {
        super(context);
        baseBitmap = bitmap;
        circlePaint.setColor(0xFF8057F6);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(dp(11));
        numberPaint.setFakeBoldText(true);
        labelBackgroundPaint.setColor(0xCC282331);
        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setTextSize(dp(12));
    }

    void setMarkerListener(MarkerListener markerListener) {
        this.markerListener = markerListener;
    }

    /**
     * New numbers come from the list size, so after this the next new marker reuses the removed
     * number.
     */
    void removeLastMarker() {
        if (!markers.isEmpty()) {
            markers.remove(markers.size() - 1);
        }
        invalidate();
    }

    void clearMarkers() {
        markers.clear();
        invalidate();
    }

    String firstMarkerText() {
        for (AnnotationMarker marker : markers) {
            // Text made only of whitespace counts as empty.
            if (!marker.text.trim().isEmpty()) {
                return marker.text.trim();
            }
        }
        return "";
    }

    Bitmap renderAnnotated() {
        Bitmap result = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Example: a 1080x2340 view over a 540x1170 bitmap scales by 0.5. The max(1, ...) avoids
        // dividing by zero before layout.
        float scaleX = baseBitmap.getWidth() / (float) Math.max(1, getWidth());
        float scaleY = baseBitmap.getHeight() / (float) Math.max(1, getHeight());
        canvas.save();
        canvas.scale(scaleX, scaleY);
        for (AnnotationMarker marker : markers) {
            drawMarker(canvas, marker);
        }
        canvas.restore();
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseBitmap != null) {
            // The bitmap is stretched without keeping its aspect ratio, so view coordinates map
            // linearly onto it, as renderAnnotated assumes.
            canvas.drawBitmap(baseBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (AnnotationMarker marker : markers) {
            drawMarker(canvas, marker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                dragged = false;
                // ACTION_DOWN only records the pressed marker; nothing moves until a move passes 3
                // dp.
                draggedMarker = findMarkerAt(touchDownX, touchDownY);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedMarker != null) {
                    // A finger that stays within 3 dp of the down point is a tap, not a drag.
                    if (!dragged && Math.abs(event.getX() - touchDownX) <= dp(3)
                            && Math.abs(event.getY() - touchDownY) <= dp(3)) {
                        return true;
                    }
                    dragged = true;
                    // Unlike a press offset, the centre jumps to the finger. It is clamped 11 dp
                    // (the circle radius) inside the view.
                    draggedMarker.x = clamp(event.getX(), dp(11), getWidth() - dp(11));
                    draggedMarker.y = clamp(event.getY(), dp(11), getHeight() - dp(11));
                    invalidate();
                    return true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release that began on a marker never adds one. If it never moved past 3 dp, it
                // is reported as a tap with isNew false.
                if (draggedMarker != null) {
                    if (!dragged && markerListener != null) {
                        markerListener.onMarkerTapped(draggedMarker, false);
                    }
                    draggedMarker = null;
                    return true;
                }
                // Any other release adds a marker, even after a long swipe, numbered size + 1.
                AnnotationMarker marker = new AnnotationMarker(
                        clamp(event.getX(), dp(11), getWidth() - dp(11)),
                        clamp(event.getY(), dp(11), getHeight() - dp(11)),
                        markers.size() + 1
                );
                markers.add(marker);
                invalidate();
                if (markerListener != null) {
                    markerListener.onMarkerTapped(marker, true);
                }
                return true;
            // ACTION_CANCEL lands here and leaves draggedMarker set until the next ACTION_DOWN
            // replaces it.
            default:
                return true;
        }
    }

    private AnnotationMarker findMarkerAt(float x, float y) {
        // Markers are scanned newest first so the topmost wins, and a hit must fall strictly
        // inside 24 dp.
        for (int i = markers.size() - 1; i >= 0; i--) {
            AnnotationMarker marker = markers.get(i);
            float dx = x - marker.x;
            float dy = y - marker.y;
            if (dx * dx + dy * dy < dp(24) * dp(24)) {
                return marker;
            }
        }
        return null;
    }

    private void drawMarker(Canvas canvas, AnnotationMarker marker) {
        float radius = dp(11);
        canvas.drawCircle(marker.x, marker.y, radius, circlePaint);
        Paint.FontMetrics metrics = numberPaint.getFontMetrics();
        // Centres the number vertically; for example, ascent -30 and descent 8 put the baseline 11
        // px below the centre.
        float textY = marker.y - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(String.valueOf(marker.number), marker.x, textY, numberPaint);
        if (marker.text.trim().isEmpty()) {
            return;
        }
        // Text longer than 32 characters shows its first 31 followed by "...".
        String label = marker.text.length() > 32 ? marker.text.substring(0, 31) + "..." : marker.text;
        // The label is at most the view width minus 8 dp wide. It sits right of the circle, shifts
        // left to stay 4 dp from the right edge, and never starts left of 4 dp.
        float labelWidth = Math.min(getWidth() - dp(8), labelTextPaint.measureText(label) + dp(12));
        float left = Math.min(getWidth() - labelWidth - dp(4), marker.x + radius + dp(4));
        if (left < dp(4)) {
            left = dp(4);
        }
        // The box is 25 dp tall, starts 18 dp above the marker centre and is kept 4 dp below the
        // top.
        float top = Math.max(dp(4), marker.y - dp(18));
        canvas.drawRoundRect(left, top, left + labelWidth, top + dp(25), dp(4), dp(4), labelBackgroundPaint);
        canvas.drawText(label, left + dp(6), top + dp(17), labelTextPaint);
    }

    private float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

}
