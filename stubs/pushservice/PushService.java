/* Stand-in for a phone maker's push service (the app names no push SDK; none is served here): registers the device and shows what is pushed to it. */
package pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The channel is the device maker's (Build.MANUFACTURER); the token is this app's on this device
 * (made from the package and ANDROID_ID), answered on the main thread. A pushed message is shown as a
 * notification; tapping it hands its title and payload to the receiver registered last.
 */
public final class PushService {

    /** What the push service tells the app. */
    public interface Receiver {
        void onToken(String channel, String token);

        void onMessageClick(Context context, String title, String payload);
    }

    private static final String CHANNEL_ID = "push";
    private static Receiver receiver;
    /** The context the tap of a notification is listened for in. */
    private static Context listening;
    private static int nextId = 1;

    private PushService() {
    }

    public static void register(Context appContext, Receiver receiver) {
        Context context = appContext.getApplicationContext();
        String channel = Build.MANUFACTURER.toLowerCase();
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = UUID.nameUUIDFromBytes((channel + "|" + context.getPackageName() + "|" + device)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        PushService.receiver = receiver;
        new Handler(Looper.getMainLooper()).post(() -> receiver.onToken(channel, token));
    }

    /** A message the app's server pushed to the device (the app's context there), shown as a notification. */
    public static void push(Context device, String title, String payload) {
        Context context = device.getApplicationContext();
        if (context != listening) {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    receiver.onMessageClick(c, intent.getStringExtra("title"), intent.getStringExtra("payload"));
                }
            }, new IntentFilter(clickAction(context)), Context.RECEIVER_NOT_EXPORTED);
            listening = context;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = nextId++;
        Intent click = new Intent(clickAction(context)).setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("payload", payload);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(id, notification);
    }

    private static String clickAction(Context context) {
        return context.getPackageName() + ".push.CLICK";
    }
}
