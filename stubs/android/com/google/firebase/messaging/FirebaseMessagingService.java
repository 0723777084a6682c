/*
 * Stand-in for Firebase Cloud Messaging (not rebuilt): a push message is delivered by starting the
 * service with its title and body in the intent's extras "title" and "body"; f(e0) gets the message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.c.c.u.e0;

public class FirebaseMessagingService extends Service {
    public void f(e0 remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // f runs on the main thread here, while the SDK delivers messages on a worker thread.
        f(new e0(intent.getStringExtra("title"), intent.getStringExtra("body")));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
