/*
 * Shared setup for the Robolectric tests. It sets what the ScriptServer answers by rewriting one
 * reply file, drains the serial AsyncTask queue and the main looper, and marks Wi-Fi and mobile as
 * disconnected. It also presses dialog buttons and runs the remove-ads purchase flow.
 * ScriptServer.serve is called only once, guarded by the static serving flag, and later calls only
 * replace the file.
 */
package com.syleza.physicstextbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import d.a.a.a.d_2;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import script.ScriptServer;

/** What the tests share: the script server's reply, waiting for AsyncTasks, offline, upgrading. */
final class Helpers {
    static final Path REPLY = Paths.get("target/replies/reply.json");
    /**
     * Static, so it stays true for every test class run in the same JVM.
     */
    private static boolean serving;

    /** Makes the script endpoint answer with this JSON, or 404 when it is null. */
    static void reply(String json) throws Exception {
        if (!serving) {
            Files.createDirectories(REPLY.getParent());
            for (String icon : new String[]{"book1.png", "book2.png"}) {
                Files.copy(Paths.get("stubs/server/script", icon), REPLY.resolveSibling(icon), StandardCopyOption.REPLACE_EXISTING);
            }
            ScriptServer.serve(REPLY);
            serving = true;
        }
        // Deleting first means a null json leaves no reply file at all, even after an earlier
        // reply.
        Files.deleteIfExists(REPLY);
        if (json != null) {
            Files.writeString(REPLY, json);
        }
    }

    /** The shipped reply: a title, a url and two books. */
    static void shippedReply() throws Exception {
        reply(Files.readString(Paths.get("stubs/server/script/reply.json")));
    }

    /** Waits for the queued AsyncTasks, then runs what they posted to the main thread. */
    static void waitForTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so once this latch task runs, every task queued
        // before it has finished. Idling the main looper then runs what they posted. If 20 seconds
        // pass, await returns false and the method goes on without reporting it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // Both network types report DISCONNECTED, so a check of either sees no connection.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the latest dialog; the dialog delivers the press through the main looper. */
    static AlertDialog press(int button) {
        AlertDialog dialog = latestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Buys the remove-ads upgrade from the home screen, with a purchase handed to the billing stand-in. */
    static ActivityController<MainActivity> upgrade(String purchaseJson) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // With null json no purchase is set; otherwise the billing client reports the one Purchase
        // built from the JSON. The positive button of the dialog that upgradeButton opens is then
        // pressed.
        if (purchaseJson != null) {
            ((d_2) activity.billingClient).setPurchasesForTest(List.of(new Purchase(purchaseJson)));
        }
        activity.upgradeButton.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        return controller;
    }

    static boolean upgraded() {
        // False when the Upgrade preferences hold no UpgradeStatus key.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Upgrade", Context.MODE_PRIVATE).getBoolean("UpgradeStatus", false);
    }
}
