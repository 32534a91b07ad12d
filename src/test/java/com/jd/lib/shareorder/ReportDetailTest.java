/*
 * Tests the report detail screen against the test server: its header and content rows, sharing,
 * opening a picture, the scroll-to-top button, the back button and its error screens. Each test
 * builds the screen with the extras that the article card sends, then waits on the content
 * container, which counts as loaded once it is visible and has children. The error test stops and
 * restarts the server and turns the network off, and it reassigns the server field after each
 * restart.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.CommentServer;

public class ReportDetailTest extends ServerTest {

    /** The report screen as the article card of sku 100001 opens it. */
    private static CommentReportDetailActivity open(String reportId) {
        // The category key is spelled categroyId, the same key ReviewRowTest expects the article
        // card to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReportDetailActivity.class)
                .putExtra("reportId", reportId).putExtra("skuId", "100001").putExtra("categroyId", "9987;653;655");
        return Robolectric.buildActivity(CommentReportDetailActivity.class, intent).setup().get();
    }

    private static void waitShown(CommentReportDetailActivity activity) {
        waitFor(() -> activity.contents.getVisibility() == View.VISIBLE && activity.contents.getChildCount() > 0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void reportShowsItsHeaderAndRows() {
        CommentReportDetailActivity activity = open("r1");
        waitShown(activity);
        assertEquals("深度评测：这款耳机值不值得买", text(activity.headTitle));
        assertEquals("评测实验室", text(activity.tvSource));
        assertEquals("2026-12-01", text(activity.tvTime));
        assertTrue(text(activity.tvGuide).contains("两周实测"));
        // Four children, the last (index 3) being the end layout; index 1 is a text row and index
        // 2 holds the picture the picture test clicks.
        assertEquals(4, activity.contents.getChildCount());
        assertEquals("音质：低频饱满，人声清晰。", text(activity.contents.getChildAt(1).findViewById(R.id.lid_pd_commom_report_tv_content)));
        assertEquals(R.id.lid_pd_commom_report_end_layout, activity.contents.getChildAt(3).getId());
    }

    @Test
    public void shareHandsTheReportToTheSharePanel() {
        CommentReportDetailActivity activity = open("r1");
        waitFor(() -> activity.share.getVisibility() == View.VISIBLE);
        activity.share.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share URL is built from the report id, so "r1" gives a URL ending in "/report/r1".
        assertEquals("https://www.example.com/report/r1", share.getStringExtra("url"));
        assertEquals("深度评测：这款耳机值不值得买", share.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void errorsShowTheirViewsAndRetryFetchesAgain() throws Exception {
        // An unknown report id, "r9", gets the general error layout instead of content.
        CommentReportDetailActivity unknown = open("r9");
        waitFor(() -> unknown.findViewById(R.id.lib_pd_errorLayout).getVisibility() == View.VISIBLE);

        // The greedy pattern strips everything up to the last colon, so a host such as
        // "localhost:8080" gives 8080; the restarted server reuses that port so the retry reaches
        // it at the same host.
        int port = Integer.parseInt(server.getHost().replaceAll(".*:", ""));
        server.stop();
        CommentReportDetailActivity down = open("r1");
        waitFor(() -> down.findViewById(R.id.lib_pd_errorLayout).getVisibility() == View.VISIBLE);
        server = CommentServer.start(port);
        // The retry must bring the content back and hide the error layout again.
        down.findViewById(R.id.lib_pd_reTry).performClick();
        waitShown(down);
        assertEquals(View.GONE, down.findViewById(R.id.lib_pd_errorLayout).getVisibility());

        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows the separate net-error layout instead, and its
        // tip button retries once the server is back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CommentReportDetailActivity offline = open("r1");
        waitFor(() -> offline.findViewById(R.id.lib_pd_netErrorLayout).getVisibility() == View.VISIBLE);
        server = CommentServer.start(port);
        offline.findViewById(com.weltetia.common.R.id.jd_tip_button).performClick();
        waitShown(offline);
        assertEquals(View.GONE, offline.findViewById(R.id.lib_pd_netErrorLayout).getVisibility());
    }

    @Test
    public void pictureOpensTheBigImagePage() {
        CommentReportDetailActivity activity = open("r1");
        waitShown(activity);
        // The picture in row 2 opens with position 2 and the whole image list, whose entry 2 is
        // that picture's URL.
        activity.contents.getChildAt(2).findViewById(R.id.lid_pd_commom_report_photo).performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals("deeplink://imageactivity", big.getDataString());
        assertEquals(2, big.getIntExtra("position", -1));
        assertTrue(big.getStringArrayListExtra("image_show_list_url").get(2).endsWith("/img/r1c_l.png"));
    }

    @Test
    public void toTopShowsFarDownAndScrollsBack() {
        CommentReportDetailActivity activity = open("r1");
        waitShown(activity);
        ScrollView scroll = activity.mScrollView.getRefreshableView();
        assertEquals(View.GONE, activity.mToTopView.getVisibility());
        // Scrolling far down makes the to-top view appear; clicking it scrolls back to 0 and hides
        // it again.
        scroll.scrollTo(0, 10000);
        idle();
        assertEquals(View.VISIBLE, activity.mToTopView.getVisibility());
        activity.mToTopView.performClick();
        idle();
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.GONE, activity.mToTopView.getVisibility());
    }

    @Test
    public void backClosesTheReport() {
        CommentReportDetailActivity activity = open("r1");
        // The title bar's back button finishes the activity.
        activity.findViewById(com.weltetia.common.R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
