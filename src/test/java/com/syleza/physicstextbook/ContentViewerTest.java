/*
 * Tests Content, reached from MainActivity's openButton, and Viewer, reached by clicking a topic
 * view. Each step captures the started intent and builds the next activity from it. The checks
 * cover: each of 17 topics hands its own PDF name and bytes to Viewer; topicCard1 requests an
 * interstitial only on the third open; banners fill the named containers unless upgraded; More
 * Apps targets AppList; and the offline dialog buttons work.
 */
package com.syleza.physicstextbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ContentViewerTest {
    @Before
    public void setUp() throws Exception {
        Helpers.shippedReply();
    }

    private Content openContent() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.openButton.performClick();
        return Robolectric.buildActivity(Content.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private Viewer openViewer(Content content, int topic) {
        // Topic views are found by the resource name topic_N, so each topic from 1 to 17 needs an
        // id of that form.
        content.findViewById(content.getResources().getIdentifier("topic_" + topic, "id", content.getPackageName())).performClick();
        return Robolectric.buildActivity(Viewer.class, shadowOf(content).getNextStartedActivity()).setup().get();
    }

    @Test
    public void eachTopicOpensItsPdfInViewer() {
        Content content = openContent();
        for (int topic = 1; topic <= 17; topic++) {
            Viewer viewer = openViewer(content, topic);
            assertEquals("topic_" + topic + ".pdf", viewer.getIntent().getStringExtra("File"));
            // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as text
            // without decoding errors.
            String pdf = new String(viewer.pdfView.document, StandardCharsets.ISO_8859_1);
            assertTrue(pdf.startsWith("%PDF") && pdf.contains("(Topic " + topic + ")"));
        }
        Viewer viewer = openViewer(content, 17);
        assertEquals(d.b.a.a.n.a.WIDTH, viewer.pdfView.options.m);
        assertEquals("PLACEHOLDER", viewer.pdfView.options.h);
        assertTrue(viewer.pdfView.options.b && viewer.pdfView.options.p && !viewer.pdfView.options.f);
    }

    /**
     * Clicks topicCard1 three times and records how many UnityAdsExample log lines exist after
     * each click. The second count must be zero. The AD preference click must read 0, not the
     * default -1, after the third click. The third count shows whether that click asked for an
     * interstitial.
     */
    private long interstitialsAfterThreeOpens() {
        Content content = openContent();
        ShadowLog.clear();
        long[] shown = new long[3];
        for (int open = 0; open < 3; open++) {
            content.topicCard1.performClick();
            shown[open] = ShadowLog.getLogsForTag("UnityAdsExample").size();
        }
        assertEquals(0, shown[1]);
        assertEquals(0, content.getSharedPreferences("AD", Context.MODE_PRIVATE).getInt("click", -1));
        return shown[2];
    }

    @Test
    public void everyThirdOpenRequestsAnInterstitialUnlessUpgraded() throws Exception {
        assertTrue(interstitialsAfterThreeOpens() > 0);
        Helpers.upgrade("{\"purchaseState\":0}");
        assertEquals(0, interstitialsAfterThreeOpens());
    }

    /**
     * Counts AdView children with a laid-out height above zero, so an ad view that was added but
     * never sized does not count.
     */
    private int banners(android.app.Activity activity, String... containers) {
        int count = 0;
        for (String name : containers) {
            LinearLayout container = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            for (int i = 0; i < container.getChildCount(); i++) {
                count += container.getChildAt(i) instanceof AdView && container.getChildAt(i).getHeight() > 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void bannersShowUnlessUpgraded() throws Exception {
        Content content = openContent();
        assertEquals(3, banners(content, "banner_containerTop", "banner_containerBody", "container_medium"));
        assertEquals(1, banners(openViewer(content, 1), "banner_viewer"));

        Helpers.upgrade("{\"purchaseState\":0}");
        // The upgraded run also goes offline and clears earlier dialogs, so a null latest dialog
        // shows that neither screen raised the offline dialog.
        Helpers.offline();
        ShadowAlertDialog.reset();
        content = openContent();
        assertEquals(0, banners(content, "banner_containerTop", "banner_containerBody", "container_medium"));
        assertEquals(0, banners(openViewer(content, 1), "banner_viewer"));
        assertNull(Helpers.latestDialog());
    }

    @Test
    public void moreAppsOpenAppList() {
        Content content = openContent();
        content.moreButton.performClick();
        assertEquals(AppList.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        content.moreAppsCard.performClick();
        assertEquals(AppList.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineDialogsExitOrCancel() {
        Helpers.offline();
        Content content = openContent();
        assertEquals("No Internet Connection", shadowOf(Helpers.latestDialog()).getMessage().toString());
        // Cancel must hide the dialog and leave Content running, while Exit on Viewer's dialog
        // must finish Viewer.
        assertFalse(Helpers.press(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertFalse(content.isFinishing());

        Viewer viewer = openViewer(content, 2);
        assertEquals("No Internet Connection", shadowOf(Helpers.latestDialog()).getMessage().toString());
        Helpers.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(viewer.isFinishing());
    }
}
