/*
 * Tests MainActivity's home screen against the ScriptServer. start builds the activity and drains
 * the fetch, and nextStarted reads the intent a click launched. The tests cover how the fetched
 * title and url reach the web button and default preferences, and the open, website, rate and
 * privacy buttons. They also cover the remove-ads flow for a missing, a non-zero and a zero
 * purchase state, the interstitial log, and the offline dialog with the billing connection across
 * the lifecycle.
 */
package com.syleza.physicstextbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Helpers.shippedReply();
    }

    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Helpers.waitForTasks();
        return activity;
    }

    private Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fetchSavesTitleAndUrlAndShowsTitle() throws Exception {
        // A reply with a title but no url must keep the default Website label and leave title out
        // of the default preferences.
        Helpers.reply("{\"title\":\"No url\"}");
        MainActivity activity = start();
        assertEquals("Website", activity.webButton.getText().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("title"));

        Helpers.shippedReply();
        activity = start();
        assertEquals("Visit Our Website", activity.webButton.getText().toString());
        assertEquals("https://www.textbook-publisher.example/", PreferenceManager.getDefaultSharedPreferences(activity).getString("url", null));
    }

    @Test
    public void openButtonOpensContent() throws Exception {
        MainActivity activity = start();
        activity.openButton.performClick();
        assertEquals(Content.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void webButtonOpensSavedUrl() throws Exception {
        Helpers.reply(null);
        MainActivity activity = start();
        // With checkActivities on, an intent nothing resolves is not recorded as started, and the
        // click with no saved url must leave no started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.webButton.performClick();
        assertNull(nextStarted(activity));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        Helpers.shippedReply();
        activity = start();
        activity.webButton.performClick();
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.textbook-publisher.example/", intent.getDataString());
    }

    @Test
    public void rateOpensMarketOrElseWebStore() throws Exception {
        MainActivity activity = start();
        activity.rateButton.performClick();
        assertEquals("market://details?id=com.syleza.physicstextbook", nextStarted(activity).getDataString());

        // A browser is registered only for the web store URL and resolution checking is on, so the
        // market intent cannot resolve and the second click must fall back to the https store
        // page.
        String webStore = "https://play.google.com/store/apps/details?id=com.syleza.physicstextbook";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webStore)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.rateButton.performClick();
        assertEquals(webStore, nextStarted(activity).getDataString());
    }

    @Test
    public void shareOpensPrivacyPolicy() throws Exception {
        MainActivity activity = start();
        activity.shareButton.performClick();
        assertEquals("https://www.textbook-publisher.example/p/privacy-policy.html", nextStarted(activity).getDataString());
    }

    @Test
    public void upgradeGrantsOnlyAPaidPurchase() throws Exception {
        // A missing purchase and state 4 must both leave the Remove ads dialog latest and grant
        // nothing. Only state 0 sets UpgradeStatus and shows Congratulations.
        Helpers.upgrade(null);
        assertEquals("Remove ads", shadowOf(Helpers.latestDialog()).getTitle());
        assertFalse(Helpers.upgraded());

        Helpers.upgrade("{\"purchaseState\":4}");
        assertFalse(Helpers.upgraded());
        assertEquals("Remove ads", shadowOf(Helpers.latestDialog()).getTitle());

        ActivityController<MainActivity> controller = Helpers.upgrade("{\"purchaseState\":0}");
        MainActivity before = controller.get();
        assertTrue(Helpers.upgraded());
        assertEquals("Congratulations!", shadowOf(Helpers.latestDialog()).getTitle());
        Helpers.press(AlertDialog.BUTTON_POSITIVE);
        // Ok on Congratulations recreates the activity, so the controller must now hold a
        // different instance.
        assertNotSame(before, controller.get());

        MainActivity activity = start();
        activity.upgradeButton.performClick();
        // Once upgraded, a fresh home screen's upgradeButton still opens a dialog whose negative
        // button closes it.
        assertFalse(Helpers.press(AlertDialog.BUTTON_NEGATIVE).isShowing());
    }

    @Test
    public void interstitialShowsUnlessUpgraded() throws Exception {
        ShadowLog.clear();
        start();
        // The interstitial is detected by its show-start line under the UnityAdsExample tag.
        assertTrue(ShadowLog.getLogsForTag("UnityAdsExample").stream().anyMatch(log -> log.msg.equals("onUnityAdsShowStart: Interstitial_Android")));

        Helpers.upgrade("{\"purchaseState\":0}");
        ShadowLog.clear();
        start();
        assertTrue(ShadowLog.getLogsForTag("UnityAdsExample").isEmpty());
    }

    @Test
    public void offlineDialogAndBillingConnection() throws Exception {
        Helpers.offline();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("No Internet Connection", shadowOf(Helpers.latestDialog()).getMessage().toString());
        assertFalse(Helpers.press(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());
        // The test expects b() on the billing client to be true while the activity lives, even
        // offline, and false after destroy.
        assertTrue(activity.billingClient.b());

        controller.pause().resume();
        // After pause and resume, Exit on the latest dialog must finish the activity.
        Helpers.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(activity.billingClient.b());
    }
}
