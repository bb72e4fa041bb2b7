/*
 * Drives WebPageFragment on the main screen through Robolectric's shadow WebView, which records
 * loads and history without rendering. The tests open the page from the web button and fetch the
 * fragment after idling the main looper. They call the page's WebClient directly to simulate
 * finished pages and tapped links. They also check the toolbar, the spinner and the FLAG_SECURE
 * window flag while a page is shown, and how back handling and the second frame restore the main
 * screen.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrotix.currencyconverter.all.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContext;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Both URLs point at the local server on port 8765: the article index, and one article whose
     * file name supplies the slug that gets saved as read.
     */
    private static final String INDEX = "http://127.0.0.1:8765/articles/", ARTICLE = "http://127.0.0.1:8765/article/first-post.html";

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static WebPageFragment page(ccMain main, int frame) {
        // Idling first lets the pending fragment transaction commit, so findFragmentById can see
        // the fragment. After the fragment is removed, this returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (WebPageFragment) main.getSupportFragmentManager().findFragmentById(frame);
    }

    private static WebClient client(WebPageFragment page) {
        return (WebClient) shadowOf(page.webView).getWebViewClient();
    }

    private static boolean secure(ccMain main) {
        // The window counts as secure while FLAG_SECURE is set in its attributes.
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void webButtonOpensThePageWithTitleAndSpinnerAndFinishedPageHidesTheSpinner() {
        ccMain main = AppTestSupport.startMain();
        main.findViewById(R.id.webButton).performClick();
        WebPageFragment page = page(main, R.id.main_frame);
        assertEquals("News", ((TextView) main.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals(View.VISIBLE, main.toolbarView.getVisibility());
        assertEquals(View.VISIBLE, page.progressLayout.getVisibility());
        assertEquals(INDEX, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(secure(main));

        client(page).onPageFinished(page.webView, INDEX);
        // The spinner hides after a delay, so the looper is advanced 600 ms before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, page.progressLayout.getVisibility());
    }

    @Test
    public void aBlogArticleIsSavedOnceInTheReadList() {
        AppContext.prefs.edit().remove("blogPostRead").commit();
        ccMain main = AppTestSupport.startMain();
        main.findViewById(R.id.webButton).performClick();
        WebPageFragment page = page(main, R.id.main_frame);
        client(page).onPageFinished(page.webView, ARTICLE);
        AppTestSupport.waitFor(() -> AppContext.prefs.getString("blogPostRead", "").length() > 0);
        // A repeated finish on the same article adds nothing, and a second article is appended
        // after '|', giving first-post|second-post.
        client(page).onPageFinished(page.webView, ARTICLE);
        client(page).onPageFinished(page.webView, ARTICLE.replace("first", "second"));
        AppTestSupport.waitFor(() -> AppContext.prefs.getString("blogPostRead", "").contains("second"));
        assertEquals("first-post|second-post", AppContext.prefs.getString("blogPostRead", ""));
    }

    @Test
    public void linksShareInAChooserOpenOtherHostsOutsideAndLoadTheSameHostInPlace() {
        ccMain main = AppTestSupport.startMain();
        ccApplication app = (ccApplication) main.getApplication();
        app.openedExternally = false;
        main.findViewById(R.id.webButton).performClick();
        WebClient client = client(page(main, R.id.main_frame));

        // A share link opens a chooser. Its text is the URL without the share parameter, and its
        // subject is the decoded share value.
        assertTrue(client.shouldOverrideUrlLoading(null, ARTICLE + "?s=1&share=First%20post"));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("First post", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(ARTICLE + "?s=1", send.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(client.shouldOverrideUrlLoading(null, "http://localhost:8765/"));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8765/", view.getDataString());
        assertTrue(app.openedExternally);

        assertFalse(client.shouldOverrideUrlLoading(null, ARTICLE));
    }

    @Test
    public void backGoesBackInThePageThenClosesItAndPutsTheMainScreenBack() {
        ccMain main = AppTestSupport.startMain();
        main.findViewById(R.id.webButton).performClick();
        WebPageFragment page = page(main, R.id.main_frame);
        // With two history entries, the first back press goes back inside the page. The second
        // closes the fragment and hides the toolbar and the frame.
        shadowOf(page.webView).pushEntryToHistory(INDEX);
        shadowOf(page.webView).pushEntryToHistory(ARTICLE);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());

        main.getOnBackPressedDispatcher().onBackPressed();
        assertNull(page(main, R.id.main_frame));
        assertEquals(View.GONE, main.toolbarView.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_frame).getVisibility());
        assertFalse(secure(main));
    }

    @Test
    public void withTheChartShownThePageOpensInTheSecondFrameAndToolbarBackClosesIt() {
        ccMain main = AppTestSupport.startMain();
        // With the chart open in main_frame, the page opens in second_frame instead, and the
        // toolbar back button closes only that frame.
        main.findViewById(R.id.chartButton).performClick();
        main.findViewById(R.id.webButton).performClick();
        assertTrue(page(main, R.id.second_frame) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.second_frame).getVisibility());

        main.findViewById(R.id.toolbarBackPressed).performClick();
        assertNull(page(main, R.id.second_frame));
        assertEquals(View.GONE, main.findViewById(R.id.second_frame).getVisibility());
        assertFalse(secure(main));
    }
}
