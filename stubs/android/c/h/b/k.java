/*
 * Stand-in for the support library's notification builder: it builds the platform Notification
 * from the fields that the caller fills in s, on the channel that it is made with.
 */
package c.h.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class k {
    public final Context context;
    public final String channelId;
    public Notification s = new Notification();
    public PendingIntent g;

    public k(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Sets or clears a flag of s. */
    public void c(int flag, boolean on) {
        s.flags = on ? s.flags | flag : s.flags & ~flag;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(s.icon)
                .setContent(s.contentView)
                .setVibrate(s.vibrate)
                .setContentIntent(g);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        notification.flags |= s.flags;
        return notification;
    }
}
