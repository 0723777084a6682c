/*
 * Tests AppList against the ScriptServer reply set through Helpers. Each test either opens AppList
 * through Content's moreButton and the intent it starts, or builds it directly. It then drains the
 * AsyncTask queue twice, so tasks queued while the first batch's results are posted, such as icon
 * loads, also finish. The checks cover the loading dialog, rows with names and icons, opening a
 * row's download URL, replies that yield no books, and the offline dialog.
 */
package com.syleza.physicstextbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * One book in the reply format, with an empty imageIconUrl, so its row starts no icon
     * download.
     */
    private static final String BOOK = "{\"bookName\":\"Chemistry\",\"imageIconUrl\":\"\",\"downloadUrl\":\"https://www.textbook-publisher.example/chemistry\"}";

    @Before
    public void setUp() throws Exception {
        Helpers.shippedReply();
    }

    /** Opens AppList as Content's More Apps does, and waits for the fetch and the icons. */
    private AppList open() throws Exception {
        Content content = Robolectric.buildActivity(Content.class).setup().get();
        content.moreButton.performClick();
        AppList appList = Robolectric.buildActivity(AppList.class, shadowOf(content).getNextStartedActivity()).setup().get();
        Helpers.waitForTasks();
        Helpers.waitForTasks();
        return appList;
    }

    @Test
    public void loadingDialogThenBookRowsWithIcons() throws Exception {
        // This task blocks the serial AsyncTask executor, so AppList's fetch queues behind it and
        // the loading dialog is still up when checked. countDown then lets the queue run.
        CountDownLatch release = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        AppList appList = Robolectric.buildActivity(AppList.class).setup().get();
        assertTrue(appList.progressDialog.isShowing());
        AlertDialog loading = appList.progressDialog;
        release.countDown();
        Helpers.waitForTasks();
        Helpers.waitForTasks();
        assertTrue(!loading.isShowing() && appList.progressDialog == null);
        String[] names = {"Chemistry Textbook", "Biology Textbook"};
        for (int i = 0; i < names.length; i++) {
            View row = appList.bookListView.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.bookName)).getText().toString());
            // Non-null drawables show that both icon tasks of the shipped reply finished while
            // their rows' tags still matched.
            assertNotNull(((ImageView) row.findViewById(R.id.bookIcon)).getDrawable());
        }
    }

    @Test
    public void tappingARowOpensItsDownloadUrl() throws Exception {
        AppList appList = open();
        // Position 1 picks the second book, so the started VIEW intent must carry that book's
        // download URL.
        appList.bookListView.performItemClick(appList.bookListView.getChildAt(1), 1, 1);
        Intent intent = shadowOf(appList).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.textbook-publisher.example/biology", intent.getDataString());
    }

    @Test
    public void badRepliesLeaveTheListEmpty() throws Exception {
        // A 404 and an object without a data array must both leave the adapter empty and the
        // dialog cleared; open builds a fresh AppList for each.
        for (String reply : new String[]{null, "{\"books\":[]}"}) {
            Helpers.reply(reply);
            AppList appList = open();
            assertEquals(0, appList.adapter.getCount());
            assertNull(appList.progressDialog);
        }
        // A data array holding a book, the number 5 and the same book again must yield only one
        // row, the entry before the number.
        Helpers.reply("{\"data\":[" + BOOK + ",5," + BOOK + "]}");
        AppList appList = open();
        assertEquals(1, appList.adapter.getCount());
        assertEquals("Chemistry", appList.adapter.getItem(0).bookName);
        // That book's empty imageIconUrl starts no icon task, so the image stays cleared.
        assertNull(((ImageView) appList.bookListView.getChildAt(0).findViewById(R.id.bookIcon)).getDrawable());
    }

    @Test
    public void offlineDialogAndTheFetchStillRuns() throws Exception {
        Helpers.offline();
        AppList appList = open();
        // The "Loading..." dialog comes up over it.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        AlertDialog dialog = (AlertDialog) shown.get(shown.size() - 2);
        assertEquals("No Internet Connection", shadowOf(dialog).getMessage().toString());
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The simulated disconnect only adds the dialog; the fetch still runs and fills both
        // books.
        assertEquals(2, appList.adapter.getCount());
    }
}
