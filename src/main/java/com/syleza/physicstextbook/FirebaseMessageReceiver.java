/*
 * Turns an incoming push message into a system notification that shows the message's title and
 * text in a custom layout and opens MainActivity when tapped. The title and text come from
 * remoteMessage.a(); when that is null, nothing is shown. On Android 8.0 and later it creates the
 * channel before posting.
 */
package com.syleza.physicstextbook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import c.h.b.k;

import com.google.firebase.messaging.FirebaseMessagingService;

import d.c.c.u.e0;

public class FirebaseMessageReceiver extends FirebaseMessagingService {
    @Override
    public void f(e0 remoteMessage) {
        if (remoteMessage.a() != null) {
            String notificationTitle = remoteMessage.a().a;
            String notificationMessage = remoteMessage.a().b;

            // Intent to open MainActivity when notification is clicked
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the
            // task instead of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT);

            // This channel id must match the id of the NotificationChannel created below, or the
            // post has no channel to go to on Android 8.0 and later.
            k notificationBuilder = new k(getApplicationContext(), "notification_channel");

            notificationBuilder.s.icon = R.drawable.app_icon;
            notificationBuilder.c(Notification.FLAG_AUTO_CANCEL, true);
            notificationBuilder.s.vibrate = new long[]{1000, 1000, 1000,
                    1000, 1000};
            notificationBuilder.c(Notification.FLAG_ONLY_ALERT_ONCE, true);
            notificationBuilder.g = pendingIntent;

            int importance = NotificationManager.IMPORTANCE_HIGH;
            int currentApiVersion = android.os.Build.VERSION.SDK_INT;

            RemoteViews notifLayout = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);
            notifLayout.setTextViewText(R.id.title, notificationTitle);
            notifLayout.setTextViewText(R.id.message, notificationMessage);
            notifLayout.setImageViewResource(R.id.icon, R.drawable.app_icon);
            notificationBuilder.s.contentView = notifLayout;

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (currentApiVersion >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel =
                        new NotificationChannel("notification_channel", "web_app", importance);
                // Creating a channel that already exists with the same values does nothing, so
                // running this on every message is harmless.
                notificationManager.createNotificationChannel(notificationChannel);

            }

            // Build and show the notification
            notificationManager.notify(0, notificationBuilder.a());
        }
    }
}
