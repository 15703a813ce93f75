// Plain stand-in for the JPush client SDK (not served by any registry; the push service itself is not rebuilt): the SDK's broadcast action and extra names (same values), and setAlias, which keeps
// the alias in the app's "jpush" preferences and reports success (code 0) to the callback on the main thread.
// deliver is what the SDK does on the device when the push server sends it a notification: it broadcasts
// NOTIFICATION_RECEIVED to the app's package and shows the notification, whose tap broadcasts NOTIFICATION_OPENED.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static int notificationId;

    /** Called by the push server side: delivers a notification (title, alert, extras JSON) to this device. */
    public static void deliver(Context context, String title, String alert, String extras) {
        String pkg = context.getPackageName();
        Intent received = new Intent(ACTION_NOTIFICATION_RECEIVED).setPackage(pkg).addCategory(pkg)
                .putExtra(EXTRA_NOTIFICATION_TITLE, title).putExtra(EXTRA_ALERT, alert).putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(received);
        int id = ++notificationId;
        PendingIntent opened = PendingIntent.getBroadcast(context, id, new Intent(received).setAction(ACTION_NOTIFICATION_OPENED),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "jpush");
        } else {
            builder = new Notification.Builder(context);
        }
        manager.notify(id, builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title)
                .setContentText(alert).setContentIntent(opened).setAutoCancel(true).build());
    }

    /**
     * The SDK registers the alias with the push server and can report failure codes; here nothing
     * is checked or sent.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }
}
