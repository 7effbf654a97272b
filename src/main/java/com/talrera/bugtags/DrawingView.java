/*
 * Full-view touch overlay where taps drop numbered markers, drags move them, and the marker set is
 * later painted onto screenshot bitmaps. onTouchEvent sorts each gesture: a press on a marker or
 * its label starts a drag, a release without dragging reports that marker to the listener, and a
 * release on empty space within touch slop adds a marker reported as new. onDraw paints the
 * overlay bitmap, the stroke path, the markers with wrapped labels and a short expanding ring
 * around a newly added marker. drawOn and drawFocusedOn copy a base bitmap and scale marker
 * positions from view to bitmap coordinates.
 */
package com.talrera.bugtags;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DrawingView extends View {
    private static final long PULSE_DURATION_MS = 360L;

    /**
     * Invoked from touch handling. isNew is true only for a marker just created by a tap, whose
     * description is then empty.
     */
    public interface OnMarkerSelectedListener {
        void onMarkerSelected(int number, String description, boolean isNew);
    }

    /**
     * Coordinates are view pixels and change while dragging. The number is fixed for the marker's
     * life, and text is stored trimmed by setMarkerText.
     */
    private static final class DrawingMarker {
        final int number;
        float x;
        float y;
        String text = "";

        DrawingMarker(float x, float y, int number) {
            this.x = x;
            this.y = y;
            this.number = number;
        }
    }

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This paint is shared by the live pulse and renderAnnotated, and each sets its alpha before
     * drawing.
     */
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path strokePath = new Path();
    private final List<DrawingMarker> markers = new ArrayList<>();
    private Bitmap overlayBitmap;
    private Canvas overlayCanvas;
    private DrawingMarker draggedMarker;
    private float touchDownX;
    private float touchDownY;
    private float dragOffsetX;
    private float dragOffsetY;
    private boolean moved;
    private boolean dragged;
    private OnMarkerSelectedListener selectionListener;
    /**
     * Holds -1 when no pulse is running; otherwise it holds the marker number whose ring animates
     * from focusTime, in uptime milliseconds.
     */
    private int focusedMarkerNumber = -1;
    private long focusTime;

    public DrawingView(Context context) {
        super(context);
        strokePaint.setColor(0xFFFF0000);
        strokePaint.setStrokeWidth(dp(4));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setColor(0xFF8057F6);
        haloPaint.setColor(0x99FFFFFF);
        labelBackgroundPaint.setColor(0x992D273B);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dp(11));
        focusPaint.setColor(0x888057F6);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(dp(2));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Zero sizes are ignored so createBitmap never gets a zero dimension. A real resize
        // replaces the overlay with a blank bitmap, and anything drawn on the old one is lost.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }
        overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlayBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }
        canvas.drawPath(strokePath, strokePaint);
        for (DrawingMarker marker : markers) {
            drawMarker(canvas, marker);
        }
        drawFocusPulse(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                moved = false;
                dragged = false;
                // The hit test runs at the press, so a press on a marker or its label is a drag
                // candidate. The offset keeps the marker from jumping under the finger.
                draggedMarker = findMarkerAt(touchDownX, touchDownY);
                if (draggedMarker != null) {
                    dragOffsetX = touchDownX - draggedMarker.x;
                    dragOffsetY = touchDownY - draggedMarker.y;
                    // Stops a scrolling parent from taking the gesture while a marker is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedMarker != null) {
                    float dx = event.getX() - touchDownX;
                    float dy = event.getY() - touchDownY;
                    // dragged becomes true once movement exceeds 3 dp on either axis. Smaller
                    // jitter still moves the marker, but the release then counts as a tap.
                    if (Math.abs(dx) > dp(3) || Math.abs(dy) > dp(3)) {
                        dragged = true;
                    }
                    // Centres are clamped one marker radius inside the view so the whole dot stays
                    // visible.
                    draggedMarker.x = clamp(event.getX() - dragOffsetX,
                            markerRadius(), getWidth() - markerRadius());
                    draggedMarker.y = clamp(event.getY() - dragOffsetY,
                            markerRadius(), getHeight() - markerRadius());
                    invalidate();
                    return true;
                }
                // Outside a drag, moving past the system touch slop marks the gesture as a swipe,
                // so ACTION_UP adds no marker, and the parent may intercept again.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - touchDownX) > touchSlop
                        || Math.abs(event.getY() - touchDownY) > touchSlop) {
                    moved = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (draggedMarker != null) {
                    // draggedMarker is cleared before the listener runs, so no drag appears to be
                    // in progress during the callback.
                    DrawingMarker releasedMarker = draggedMarker;
                    draggedMarker = null;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    if (!dragged) {
                        notifySelected(releasedMarker, false);
                    }
                    return true;
                }
                if (!moved) {
                    addMarker(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                draggedMarker = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Also cancels any running pulse; the listener stays registered.
     */
    public void clear() {
        if (overlayCanvas != null) {
            overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        strokePath.reset();
        markers.clear();
        focusedMarkerNumber = -1;
        invalidate();
    }

    public boolean hasAnnotations() {
        return !markers.isEmpty();
    }

    public Bitmap drawOn(Bitmap base) {
        return renderAnnotated(base, -1);
    }

    public Bitmap drawFocusedOn(Bitmap base, int markerNumber) {
        return renderAnnotated(base, markerNumber);
    }

    /**
     * Returns the numbers of the first n markers in creation order, where n is fallbackNumber
     * clamped to 0..size. For example, 5 with markers 1, 2, 4 gives [1, 2, 4], and -1 gives an
     * empty array.
     */
    public int[] focusedMarkerNumbers(int fallbackNumber) {
        int count = Math.min(Math.max(0, fallbackNumber), markers.size());
        int[] numbers = new int[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = markers.get(i).number;
        }
        return numbers;
    }

    public void setOnMarkerSelectedListener(OnMarkerSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * An unknown number changes nothing, and null becomes empty text.
     */
    public void setMarkerText(int number, String description) {
        for (DrawingMarker marker : markers) {
            if (marker.number == number) {
                marker.text = description == null ? "" : description.trim();
                invalidate();
                return;
            }
        }
    }

    /**
     * Numbers are not reassigned, so removal leaves a gap.
     */
    public void removeMarker(int number) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (markers.get(i).number == number) {
                markers.remove(i);
                if (focusedMarkerNumber == number) {
                    focusedMarkerNumber = -1;
                }
                invalidate();
                return;
            }
        }
    }

    public String firstMarkerText() {
        for (DrawingMarker marker : markers) {
            String text = marker.text == null ? "" : marker.text.trim();
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    private void addMarker(float x, float y) {
        // Numbers continue from the last marker in the list. With markers 1, 2, 3, removing 2
        // makes the next one 4, but removing 3 lets the next new marker reuse 3.
        DrawingMarker marker = new DrawingMarker(
                clamp(x, markerRadius(), getWidth() - markerRadius()),
                clamp(y, markerRadius(), getHeight() - markerRadius()),
                markers.isEmpty() ? 1 : markers.get(markers.size() - 1).number + 1
        );
        markers.add(marker);
        // Each new marker starts the focus pulse and is reported to the listener as new.
        focusedMarkerNumber = marker.number;
        focusTime = SystemClock.uptimeMillis();
        invalidate();
        notifySelected(marker, true);
    }

    private void drawMarker(Canvas canvas, DrawingMarker marker) {
        float radius = markerRadius();
        canvas.drawCircle(marker.x, marker.y, radius + dp(3), haloPaint);
        canvas.drawCircle(marker.x, marker.y, radius, dotPaint);
        if (!marker.text.isEmpty()) {
            drawLabel(canvas, marker);
        }
    }

    private void drawLabel(Canvas canvas, DrawingMarker marker) {
        RectF bounds = labelRect(marker);
        float padding = dp(6);
        // The line height and wrap width follow labelRect, so the text fills the box that method
        // sized.
        float lineHeight = textPaint.getFontMetrics().descent
                - textPaint.getFontMetrics().ascent + dp(2);
        List<String> lines = wrapText(marker.text, Math.max(dp(72), bounds.width() - padding * 2));
        canvas.drawRoundRect(bounds, dp(4), dp(4), labelBackgroundPaint);
        // ascent is negative, so subtracting it puts the first baseline one ascent below the top
        // padding.
        float baseline = bounds.top + padding - textPaint.getFontMetrics().ascent;
        for (String line : lines) {
            canvas.drawText(line, bounds.left + padding, baseline, textPaint);
            baseline += lineHeight;
        }
    }

    private void drawFocusPulse(Canvas canvas) {
        if (focusedMarkerNumber < 0) {
            return;
        }
        // Time is read at draw time. Once 360 ms have passed, the pulse clears itself and stops
        // scheduling frames.
        long elapsed = SystemClock.uptimeMillis() - focusTime;
        if (elapsed >= PULSE_DURATION_MS) {
            focusedMarkerNumber = -1;
            return;
        }
        DrawingMarker selected = null;
        for (DrawingMarker marker : markers) {
            if (marker.number == focusedMarkerNumber) {
                selected = marker;
            }
        }
        if (selected == null) {
            return;
        }
        // Example: at 180 ms the progress is 0.5, so alpha is 80 and the ring is 6 dp beyond the
        // marker radius; at 0 ms alpha is 160.
        float progress = elapsed / (float) PULSE_DURATION_MS;
        int alpha = Math.round(160 * (1 - progress));
        focusPaint.setAlpha(alpha);
        canvas.drawCircle(selected.x, selected.y,
                markerRadius() + dp(12) * progress, focusPaint);
        // Schedules the next frame, so the ring keeps animating without touch events.
        postInvalidateOnAnimation();
    }

    private DrawingMarker findMarkerAt(float x, float y) {
        // The marker radius is 5 dp, and 1.6 times that is 8 dp, so the hit radius is 16 dp.
        // Markers are scanned newest first so the topmost wins, and labels get an extra 8 dp
        // margin.
        float hitRadius = Math.max(dp(16), markerRadius() * 1.6f);
        for (int i = markers.size() - 1; i >= 0; i--) {
            DrawingMarker marker = markers.get(i);
            float dx = marker.x - x;
            float dy = marker.y - y;
            if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                return marker;
            }
            if (!marker.text.isEmpty() && labelHitRect(marker).contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    private RectF labelRect(DrawingMarker marker) {
        float padding = dp(6);
        // The maximum label width is 62% of the view width capped at 230 dp. For example, on a
        // 1080 px view at density 3 that is min(669.6, 690) = 669.6 px.
        float maxWidth = Math.min(getWidth() * 0.62f, dp(230));
        float minWidth = dp(72);
        List<String> lines = wrapText(marker.text,
                Math.max(minWidth, maxWidth - padding * 2));
        float measuredWidth = 0;
        for (String line : lines) {
            measuredWidth = Math.max(measuredWidth, textPaint.measureText(line));
        }
        float width = Math.min(maxWidth, measuredWidth + padding * 2);
        float height = padding * 2
                + (textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent
                + dp(2)) * lines.size();
        // The label goes right of the dot; if that crosses the right edge it flips left, no closer
        // than 4 dp to the edge. It is centred vertically on the marker within 4 dp margins.
        float left = marker.x + markerRadius() + dp(4);
        if (left + width > getWidth() - dp(4)) {
            left = Math.max(dp(4), marker.x - markerRadius() - dp(4) - width);
        }
        float top = Math.max(dp(4), Math.min(getHeight() - height - dp(4),
                marker.y - height / 2));
        return new RectF(left, top, left + width, top + height);
    }

    private RectF labelHitRect(DrawingMarker marker) {
        RectF rect = labelRect(marker);
        rect.inset(-dp(8), -dp(8));
        return rect;
    }

    private List<String> wrapText(String text, float maxWidth) {
        List<String> result = new ArrayList<>();
        // \r becomes a break, so "\r\n" yields an empty line between the two parts, and the -1
        // limit keeps trailing empty lines. Breaks fall between characters whenever the next one
        // would exceed maxWidth, and each line keeps at least one character.
        for (String source : text.replace('\r', '\n').split("\n", -1)) {
            if (source.isEmpty()) {
                result.add("");
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < source.length(); ) {
                String character = String.valueOf(source.charAt(i));
                if (line.length() > 0
                        && textPaint.measureText(line.toString() + character) > maxWidth) {
                    result.add(line.toString());
                    line.setLength(0);
                }
                line.append(character);
                i++;
            }
            if (line.length() > 0) {
                result.add(line.toString());
            }
        }
        return result.isEmpty() ? Collections.singletonList("") : result;
    }

    private void notifySelected(DrawingMarker marker, boolean isNew) {
        if (selectionListener != null) {
            selectionListener.onMarkerSelected(marker.number, marker.text, isNew);
        }
    }

    private Bitmap renderAnnotated(Bitmap base, int focusedMarkerNumber) {
        // Draws on a mutable ARGB copy so base is untouched, and the overlay is stretched to
        // base's full size.
        Bitmap bitmap = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        if (overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, null,
                    new Rect(0, 0, base.getWidth(), base.getHeight()), null);
        }
        // Example: a 1080x2340 view over a 540x1170 screenshot scales by 0.5 on both axes,
        // dp-sized radii included. The max(1, ...) avoids dividing by zero before layout.
        float scaleX = base.getWidth() / (float) Math.max(1, getWidth());
        float scaleY = base.getHeight() / (float) Math.max(1, getHeight());
        canvas.save();
        canvas.scale(scaleX, scaleY);
        for (DrawingMarker marker : markers) {
            // A number of 0 or more draws only that marker, ringed at 13 dp with alpha 210; -1
            // draws every marker without rings.
            if (focusedMarkerNumber >= 0 && marker.number != focusedMarkerNumber) {
                continue;
            }
            if (focusedMarkerNumber >= 0) {
                focusPaint.setAlpha(210);
                canvas.drawCircle(marker.x, marker.y,
                        markerRadius() + dp(13), focusPaint);
            }
            drawMarker(canvas, marker);
        }
        canvas.restore();
        return bitmap;
    }

    private float markerRadius() {
        return dp(5);
    }

    private float clamp(float value, float minimum, float maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }

    /**
     * Converts dp to pixels using the display density, so dp(4) is 12 px at density 3.
     */
    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
