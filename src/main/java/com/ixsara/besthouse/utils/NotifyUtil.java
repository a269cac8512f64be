/*
 * Posts one app notification under an ID fixed at construction, and can clear notifications. The
 * constructor caches the NotificationManager; notify_normal_singline builds the notification
 * through setCompatBuilder and posts it; clear cancels everything the app has shown. Because the
 * ID never changes, each post from an instance replaces its previous notification instead of
 * adding another.
 */
package com.ixsara.besthouse.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotifyUtil {
    /**
     * Used for every notify call; two instances built with the same ID replace each other's
     * notifications.
     */
    private int NOTIFICATION_ID;
    private NotificationManager nm;
    /**
     * Holds the notification most recently posted by this instance.
     */
    private Notification notification;
    private Context mContext;
    public NotifyUtil(Context aty, int noti_id) {
        NOTIFICATION_ID = noti_id;
        mContext = aty;
        nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification setCompatBuilder(PendingIntent contentIntent, int smallIcon, String tickerText,
                                          String contentTitle, String contentText, boolean sound, boolean vibrate, boolean light) {

        // The same ID is derived from the package name on every call, so all notifications from
        // this helper share one channel.
        final String CHANNEL_ID = mContext.getPackageName()+"Notification"+"_channel";
        // Channels exist only from Android O onward. Re-creating an existing channel ID keeps the
        // importance it was first given, so changing IMPORTANCE_HIGH here does not alter a channel
        // already created on a device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }

        // On versions before O, the compat builder ignores the channel ID.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,CHANNEL_ID).setChannelId(CHANNEL_ID);

        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(smallIcon);
        builder.setTicker(tickerText);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setWhen(System.currentTimeMillis());
        // Auto-cancel removes the notification once the user taps it, which also fires
        // contentIntent.
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);//通过设置优先级来设置是否以通知形式弹出

        // Flags are ORed together: sound and light give DEFAULT_SOUND | DEFAULT_LIGHTS = 1 | 4 =
        // 5. Zero requests no default sound, vibration or light. On O and later, the channel's
        // settings take the place of these defaults.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (light) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }

        builder.setDefaults(defaults);
        return builder.build();
    }

    /**
     * 使用通知渠道的原生构建方式
     */
    private Notification setBuilder(PendingIntent contentIntent, int smallIcon, String tickerText,
                                          String contentTitle, String contentText, boolean sound, boolean vibrate, boolean light) {

        final String CHANNEL_ID = mContext.getPackageName()+"Notification"+"_channel";

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,CHANNEL_ID,NotificationManager.IMPORTANCE_LOW);
        nm.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(mContext,CHANNEL_ID);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(smallIcon);
        builder.setTicker(tickerText);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_MAX);
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (light) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);

        return builder.build();
    }

    /**
     * 普通模式
     * Title显示在第一行，Text显示在第二行
     */
    public void notify_normal_singline(PendingIntent contentIntent, int smallIcon, String tickerText,
                                       String contentTitle, String contentText, boolean sound, boolean vibrate,
                                       boolean light) {
        notification = setCompatBuilder(contentIntent, smallIcon, tickerText, contentTitle, contentText, sound, vibrate,
                light);
        // Posting under an ID that is already shown updates that notification in place.
        nm.notify(NOTIFICATION_ID, notification);
    }

    public void clear(){
        // Cancels every notification the app has posted, not only the one under this instance's
        // ID.
        nm.cancelAll();
    }



}
