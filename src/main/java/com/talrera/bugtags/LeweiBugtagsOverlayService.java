/*
 * Runs the floating reporter as a foreground service. onStartCommand puts up the notification,
 * starts the screen capture once from the granted result, and adds a draggable bubble over other
 * apps. A tap on the bubble briefly hides it, grabs the latest mirrored frame from the
 * ImageReader, and starts the reporter activity with the screenshot and the current LaunchConfig.
 * onDestroy removes the bubble and releases the display, reader and projection. Each of these runs
 * on the main thread through handler.
 */
package com.talrera.bugtags;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.nio.ByteBuffer;

/**
 * Foreground service of the application-wide floating reporter: a bubble drawn over every app
 * and a screen capture granted by LeweiBugtagsFloatingReporterActivity ("result_code",
 * "capture_data"). A tap on the bubble captures the screen and opens the reporter form with it.
 * The notification's stop action, hide() or the end of the capture stops it.
 */
public final class LeweiBugtagsOverlayService extends Service {
    private static final String CHANNEL_ID = "lewei_bugtags_overlay";
    private static final int NOTIFICATION_ID = 9404;
    /**
     * Sent back to this service by the notification's stop action, and checked first in
     * onStartCommand.
     */
    private static final String ACTION_STOP = "com.talrera.bugtags.action.STOP_FLOATING_REPORTER";

    /**
     * This is the main-thread handler that runs the projection's stop callback, the virtual
     * display's events and the delayed capture.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    private View bubble;
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without settings there is nothing to report to, e.g. after the process was recreated.
        if ((intent != null && ACTION_STOP.equals(intent.getAction()))
                || LeweiBugtagsReporterActivity.LaunchConfig.config == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The foreground start comes before the capture because Android requires a
        // media-projection foreground service to be running before getMediaProjection is called.
        startInForeground();
        // A repeated start keeps the capture already running and only makes sure the bubble is
        // shown.
        if (projection == null && intent != null) {
            startCapture(intent.getIntExtra("result_code", 0), intent.getParcelableExtra("capture_data"));
        }
        showBubble();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (bubble != null) {
            // The bubble is removed here so that no overlay window outlives the service.
            windowManager.removeView(bubble);
            bubble = null;
        }
        releaseCapture();
        super.onDestroy();
    }

    private void startInForeground() {
        NotificationManager notifications = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifications.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "缺陷上报悬浮球", NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_IMMUTABLE is required on newer Android. FLAG_UPDATE_CURRENT reuses the same stop
        // intent across starts.
        PendingIntent stop = PendingIntent.getService(this, 0,
                new Intent(this, LeweiBugtagsOverlayService.class).setAction(ACTION_STOP),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID)
                : new Notification.Builder(this);
        Notification notification = builder
                .setSmallIcon(android.R.drawable.ic_menu_camera)
                .setContentTitle("缺陷上报悬浮球已开启")
                .setContentText("点击悬浮球截屏上报，点停止关闭")
                .setOngoing(true)
                .addAction(0, "停止", stop)
                .build();
        // From Android Q, the foreground type must name media projection to match the capture this
        // service holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    /**
     * The virtual display mirrors the screen into an ImageReader for the whole session, because a
     * projection may create only one display. Without a projection the bubble still opens the form,
     * with no screenshot.
     */
    private void startCapture(int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        MediaProjectionManager manager = getSystemService(MediaProjectionManager.class);
        projection = manager == null ? null : manager.getMediaProjection(resultCode, data);
        if (projection == null) {
            return;
        }
        // Registered before createVirtualDisplay, which recent Android versions refuse without a
        // callback. When the system or the user ends the capture, the service stops itself.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stopSelf();
            }
        }, handler);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Holds two buffered frames so that acquireLatestImage can skip an older one.
        imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        virtualDisplay = projection.createVirtualDisplay("LeweiBugtagsCapture",
                metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
    }

    private void releaseCapture() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (projection != null) {
            // The field is cleared before stop(), so it never refers to a stopped projection.
            MediaProjection stopped = projection;
            projection = null;
            stopped.stop();
        }
    }

    private void showBubble() {
        if (bubble != null) {
            return;
        }
        windowManager = getSystemService(WindowManager.class);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int size = Math.round(56 * metrics.density);
        TextView view = new TextView(this);
        view.setText("Bug");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setContentDescription("Bugtags 缺陷上报");
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF8057F6);
        view.setBackground(circle);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // The bubble starts 12 dp from the right edge and 55% down the screen. At density 3 on a
        // 1080×2400 screen, size is 168, x = 1080−168−36 = 876 and y = 1320.
        params.x = metrics.widthPixels - size - Math.round(12 * metrics.density);
        params.y = Math.round(metrics.heightPixels * 0.55f);
        installDrag(view, params, Math.round(4 * metrics.density));
        view.setOnClickListener(ignored -> captureAndReport());
        windowManager.addView(view, params);
        bubble = view;
    }

    /**
     * A move of more than slop pixels drags the bubble; a shorter touch is a click.
     */
    private void installDrag(View view, WindowManager.LayoutParams params, int slop) {
        // The press state lives in arrays because the lambda can only capture effectively final
        // variables. down holds the raw touch x and y, then the window x and y.
        float[] down = new float[4];
        boolean[] dragged = new boolean[1];
        view.setOnTouchListener((touched, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down[0] = event.getRawX();
                    down[1] = event.getRawY();
                    down[2] = params.x;
                    down[3] = params.y;
                    dragged[0] = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - down[0];
                    float dy = event.getRawY() - down[1];
                    // The window follows every move, but only a move past slop marks a drag. For
                    // example, a touch at (500,800) moved to (530,790) with slop 12 becomes a
                    // drag.
                    if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        dragged[0] = true;
                    }
                    params.x = Math.round(down[2] + dx);
                    params.y = Math.round(down[3] + dy);
                    windowManager.updateViewLayout(touched, params);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragged[0]) {
                        // Only an undragged touch becomes a click, which runs captureAndReport
                        // through the click listener.
                        touched.performClick();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    /**
     * The bubble is hidden for one frame so that the capture does not show it.
     */
    private void captureAndReport() {
        LeweiBugtagsReporterActivity.LaunchConfig current = LeweiBugtagsReporterActivity.LaunchConfig.config;
        if (current == null) {
            stopSelf();
            return;
        }
        bubble.setVisibility(View.INVISIBLE);
        handler.postDelayed(() -> {
            Bitmap screenshot = captureScreen();
            // The service may be destroyed during the delay, and onDestroy sets bubble to null.
            if (bubble != null) {
                bubble.setVisibility(View.VISIBLE);
            }
            // The settings read before the delay are passed on unchanged, with only the screenshot
            // added. The screenshot is null when there is no capture.
            LeweiBugtagsReporterActivity.LaunchConfig.set(screenshot, current.projects, current.testVersion,
                    current.options, current.submissionListener, current.failureListener);
            // A service has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            startActivity(new Intent(this, LeweiBugtagsReporterActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }, 120L);
    }

    /**
     * The latest mirrored frame, or null when there is no capture or no frame yet.
     */
    private Bitmap captureScreen() {
        Image image = imageReader == null ? null : imageReader.acquireLatestImage();
        if (image == null) {
            return null;
        }
        try {
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer pixels = plane.getBuffer();
            int pixelStride = plane.getPixelStride();
            // Rows may be padded, so the bitmap is made as wide as a row and then cropped.
            int rowWidth = plane.getRowStride() / pixelStride;
            // For example, a width of 1080 with pixelStride 4 and rowStride 4352 gives rowWidth
            // 1088. That makes a 1088-wide bitmap, which is then cropped to 1080.
            Bitmap padded = Bitmap.createBitmap(rowWidth, image.getHeight(), Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(pixels);
            if (rowWidth == image.getWidth()) {
                return padded;
            }
            Bitmap screenshot = Bitmap.createBitmap(padded, 0, 0, image.getWidth(), image.getHeight());
            padded.recycle();
            return screenshot;
        } finally {
            // Closing the image returns its buffer to the reader, which holds only two.
            image.close();
        }
    }
}
