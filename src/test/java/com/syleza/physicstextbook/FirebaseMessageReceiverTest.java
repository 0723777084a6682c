/*
 * Tests FirebaseMessageReceiver by building it as a service with a message intent and calling
 * startCommand, then reading what reached the shadow NotificationManager. An intent without title
 * and body extras must post nothing. An intent with both must post an auto-cancel notification on
 * notification_channel and create that channel. It must fill the custom view's title, message and
 * icon, and carry a PendingIntent whose saved intent opens MainActivity.
 */
package com.syleza.physicstextbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReceiverTest {
    private void deliver(Intent message) {
        // create runs onCreate, and startCommand(0, 1) delivers the intent with flags 0 and start
        // id 1 through onStartCommand.
        Robolectric.buildService(FirebaseMessageReceiver.class, message).create().startCommand(0, 1);
    }

    @Test
    public void pushMessagePostsNotificationThatOpensMainActivity() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        deliver(new Intent());
        assertEquals(0, notifications.size());

        deliver(new Intent().putExtra("title", "New chapter").putExtra("body", "Optics is out"));
        Notification notification = notifications.getNotification(0);
        assertEquals("notification_channel", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("notification_channel"));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The notification's RemoteViews are inflated into a real view tree so its TextViews and
        // ImageView can be read.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("New chapter", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Optics is out", ((TextView) view.findViewById(R.id.message)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.icon)).getDrawable());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
