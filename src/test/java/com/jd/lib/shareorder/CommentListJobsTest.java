/*
 * Drives the comment list through paging, the switch to folded reviews, pull to refresh, tag
 * filters, the sku box, empty and failed loads, scrolling, the question bubble and a tag tap
 * during a load. Each test checks both the requests the server saw and what the list shows.
 * PluginTest supplies the opened fragment, the server and helpers such as openList, row, list,
 * idle and waitFor. The helpers here count reviews among the adapter's mixed items, find a tag box
 * by its label, scroll to the load-more row and wait until no query runs.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.shareorder.entity.BaseComment;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.CooNetError;
import com.jd.lib.shareorder.entity.CooNoData;
import com.jd.lib.shareorder.entity.DefaultComment;
import com.jd.lib.shareorder.view.CommentCheckBox;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CommentListJobsTest extends PluginTest {

    private List<JSONObject> listRequests() {
        // Every request body the server got for the list call, in order, so index 0 is the first
        // page.
        return server.requests("getCommentListWithCard");
    }

    private List<BaseComment> items() {
        return fragment.mAdapter.getData();
    }

    /**
     * Counts only CooComment items, since the data can also hold items such as DefaultComment or
     * CooNetError.
     */
    private int reviewCount() {
        int count = 0;
        for (BaseComment item : items()) {
            if (item instanceof CooComment) {
                count++;
            }
        }
        return count;
    }

    private CommentCheckBox tag(String name) {
        for (CommentCheckBox box : fragment.viewList) {
            // The label must start with the name and a space, so one tag does not match another
            // whose name merely begins with the same characters.
            if (box.getText().toString().startsWith(name + " ")) {
                return box;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /** Scrolls to the end of the list, where the load-more row asks for the next page. */
    private void scrollToEnd() {
        // Moving to the last adapter position puts the load-more row on screen, and idle runs the
        // work that starts the next page.
        list().scrollToPosition(fragment.mAdapter.getItemCount() - 1);
        idle();
    }

    private void waitIdle() {
        // mIsQueryComment is true while a list query runs, so this waits for the last one to end.
        waitFor(() -> !fragment.mIsQueryComment);
    }

    @Test
    public void scrollingPagesOnThenSwitchesToFoldedReviews() {
        openList("100001");
        // Pages come ten reviews at a time, and offset counts pages from 1. The second request
        // sends "2" and makes 20, and the third sends "3" and holds only 5, making 25.
        assertEquals(10, reviewCount());
        scrollToEnd();
        waitFor(() -> listRequests().size() == 2 && reviewCount() == 20);
        assertEquals("2", listRequests().get(1).getString("offset"));
        assertEquals(View.GONE, fragment.footer.getVisibility());
        scrollToEnd();
        waitFor(() -> reviewCount() == 25);
        assertEquals("3", listRequests().get(2).getString("offset"));

        // After the short third page, the next scroll asks for folded reviews instead of a fourth
        // list page. The list request count stays at 3, and the footer shows its hint and the
        // look-all button.
        scrollToEnd();
        waitFor(() -> fragment.lookVisible);
        assertEquals(1, server.requests("getFoldCommentList").size());
        assertEquals(3, listRequests().size());
        assertEquals("以下为对您帮助较少的评价", ((TextView) fragment.footer.findViewById(R.id.comment_fold_hint_tv)).getText().toString());
        View lookAll = fragment.footer.findViewById(R.id.comment_fold_look_btn);
        assertEquals(View.VISIBLE, lookAll.getVisibility());
        assertEquals(25, reviewCount());
    }

    @Test
    public void lookAllShowsTheFoldedReviewsAndPagesOn() {
        openList("100001");
        // Scrolls at most 20 times until the footer offers the folded reviews, however many pages
        // that takes.
        for (int i = 0; i < 20 && !fragment.lookVisible; i++) {
            scrollToEnd();
        }
        fragment.footer.findViewById(R.id.comment_fold_look_btn).performClick();
        // Look-all adds ten folded reviews to the 25. The item ten from the end of the data is
        // g0101, the first of them.
        waitFor(() -> reviewCount() == 35);
        assertEquals("g0101", ((CooComment) items().get(items().size() - 10)).getGuid());
        scrollToEnd();
        // The next folded page, asked for with offset 2, adds the last two.
        waitFor(() -> reviewCount() == 37);
        assertEquals("2", server.requests("getFoldCommentList").get(1).getString("offset"));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        openList("100001");
        View ptr = fragment.ptrRecycleView;
        long t = SystemClock.uptimeMillis();
        // A drag from y 50 down to 450 in 30 px steps, starting at the top of the list, pulls far
        // enough to start a refresh.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 450; y += 30) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 450, 0));
        waitFor(() -> listRequests().size() == 2);
        waitIdle();
        // The refresh asks for page 1 again and replaces the list, so it still holds ten reviews,
        // and the pull widget is back in RESET.
        assertEquals("1", listRequests().get(1).getString("offset"));
        assertEquals(PullToRefreshBase.State.RESET, fragment.ptrRecycleView.getState());
        assertEquals(10, reviewCount());
    }

    @Test
    public void generalTagsListTheirScore() {
        openList("100001");
        tag("差评").performClick();
        waitFor(() -> listRequests().size() == 2);
        waitIdle();
        // This general tag sends type 1 and brings back two reviews, each with score 1. Its box
        // becomes the only checked one.
        assertEquals("1", listRequests().get(1).getString("type"));
        assertEquals(2, reviewCount());
        for (BaseComment item : items()) {
            if (item instanceof CooComment) {
                assertEquals(1, ((CooComment) item).getCommentScore());
            }
        }
        assertTrue(tag("差评").isChecked());
        assertFalse(tag("全部").isChecked());
    }

    @Test
    public void keywordTagsFilterOnlyWhenTheyCan() {
        openList("100001");
        tag("包装简陋").performClick();
        tag("音质好").performClick();
        // Of the two taps, only one makes a request: tagId t1, tagType 4 and type 0. Every review
        // it brings has an even-numbered guid, such as g0002.
        waitFor(() -> listRequests().size() == 2);
        waitIdle();
        JSONObject request = listRequests().get(1);
        assertEquals("t1", request.getString("tagId"));
        assertEquals("4", request.getString("tagType"));
        assertEquals("0", request.getString("type"));
        assertEquals(10, reviewCount());
        for (BaseComment item : items()) {
            if (item instanceof CooComment) {
                assertEquals(0, Integer.parseInt(((CooComment) item).getGuid().substring(1)) % 2);
            }
        }
    }

    @Test
    public void tagRowsOpenAndClose() {
        openList("100001");
        waitFor(() -> fragment.tagBtn.getVisibility() == View.VISIBLE);
        // The open height is read once the toggle shows, so the close and reopen are compared
        // against it.
        int open = fragment.tagLayout.getHeight();
        assertTrue(fragment.tagIsOpen);
        fragment.tagBtn.performClick();
        waitFor(() -> fragment.tagLayout.getHeight() < open);
        assertFalse(fragment.tagIsOpen);
        fragment.tagBtn.performClick();
        waitFor(() -> fragment.tagLayout.getHeight() == open);
    }

    @Test
    public void currentSkuBoxListsThatSkuOnly() {
        openList("100001");
        // Tapping the current-sku header sends isCurrentSku true and checks the sticky bar's box
        // too. Every review then has the same ware attribute.
        assertEquals(View.VISIBLE, fragment.currentSkuCheckBoxHeader.getVisibility());
        fragment.currentSkuCheckBoxHeader.performClick();
        waitFor(() -> listRequests().size() == 2);
        waitIdle();
        assertTrue(listRequests().get(1).getBooleanValue("isCurrentSku"));
        assertTrue(fragment.currentSkuCheckBox.isChecked());
        for (BaseComment item : items()) {
            if (item instanceof CooComment) {
                assertEquals("颜色：曜石黑", ((CooComment) item).getWareAttributeStr());
            }
        }
    }

    @Test
    public void emptyAndFailedListsShowTheirPages() {
        // Sku 200001 gets a default-praise row, 300001 gets the no-data row, and a stopped server
        // gets the network-error row. Each is the first data item, shown right after the adapter's
        // headers.
        openList("200001");
        waitFor(() -> items().get(0) instanceof DefaultComment);
        assertEquals("120人默认好评", ((TextView) row(fragment.mAdapter.getHeaderLayoutCount()).findViewById(R.id.default_tv)).getText().toString());

        openList("300001");
        waitFor(() -> items().get(0) instanceof CooNoData);
        assertEquals("暂无评价", ((TextView) row(fragment.mAdapter.getHeaderLayoutCount()).findViewById(com.weltetia.common.R.id.jd_tip_tv1)).getText().toString());

        activity = startList("100001");
        waitFor(() -> activity.fragment != null);
        // The server stops right after the fragment exists, so its first list query fails.
        server.stop();
        fragment = activity.fragment;
        waitFor(() -> fragment.mAdapter != null && !items().isEmpty() && items().get(0) instanceof CooNetError);
        assertEquals("网络请求失败", ((TextView) row(fragment.mAdapter.getHeaderLayoutCount()).findViewById(com.weltetia.common.R.id.jd_tip_tv1)).getText().toString());
    }

    @Test
    public void unreadableVideoInfoShowsTheErrorPage() throws Exception {
        // Passes every answer on from the comment server, with the list's videoInfos made a non-object.
        String real = server.getHost();
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // Each request is forwarded with its URI and body to the real server. In the reply,
            // the videoInfos string is changed to begin with [ instead of {.
            HttpURLConnection forward = (HttpURLConnection) new URL(real + exchange.getRequestURI()).openConnection();
            forward.setDoOutput(true);
            forward.getOutputStream().write(exchange.getRequestBody().readAllBytes());
            byte[] body = new String(forward.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                    .replace("\"videoInfos\":\"{", "\"videoInfos\":\"[").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        // Points the comment host at the proxy before the list starts.
        System.setProperty("comment.host", "http://127.0.0.1:" + proxy.getAddress().getPort());
        try {
            activity = startList("100001");
            waitFor(() -> activity.fragment != null);
            fragment = activity.fragment;
            waitFor(() -> fragment.mAdapter != null && !items().isEmpty() && items().get(0) instanceof CooNetError);
            // The failed parse must still end the query, so the list is not left busy.
            assertFalse(fragment.mIsQueryComment);
        } finally {
            proxy.stop(0);
        }
    }

    @Test
    public void failedPageOfferItsRetry() {
        openList("100001");
        // With the server gone, the next page fails. The load-more row shows its failure view, and
        // the query flag is cleared.
        server.stop();
        scrollToEnd();
        View loadMore = row(fragment.mAdapter.getItemCount() - 1);
        waitFor(() -> loadMore.findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
        assertFalse(fragment.mIsQueryComment);
    }

    @Test
    public void scrollingMovesTheStickyBarAndToTopButton() {
        openList("100001");
        assertEquals(View.GONE, fragment.currentSkuLayout.getVisibility());
        assertEquals(View.INVISIBLE, fragment.mToTopView.getVisibility());
        // A 600 px scroll shows both the sticky sku bar and the to-top button. Tapping the button
        // brings the first visible position back to 0 and hides the button again.
        list().scrollBy(0, 600);
        waitFor(() -> fragment.mToTopView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.currentSkuLayout.getVisibility());
        fragment.mToTopView.performClick();
        waitFor(() -> fragment.mToTopView.getVisibility() == View.INVISIBLE);
        assertEquals(0, fragment.firstVisibleItemPosition);
    }

    @Test
    public void questionBubbleOpensTheQuestions() {
        openList("100001");
        // The bubble shows the product's first question. A tap starts the question list by
        // deeplink with the product sku.
        assertEquals(View.VISIBLE, fragment.uniQaExpandingButton.getVisibility());
        assertEquals("这款耳机适合跑步用吗？", fragment.uniQaExpandingButton.message.getText().toString());
        fragment.uniQaExpandingButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("deeplink://communelist", intent.getDataString());
        assertEquals("100001", intent.getStringExtra("productSku"));
    }

    @Test
    public void tagTapWhileAPageLoadsIsUndone() {
        openList("100001");
        // The first fetch starts a page load, so the tag tap lands while it runs. The second call
        // adds no request, as the total of 2 shows. The tapped box is unchecked again, and no
        // request carries type 3.
        fragment.fetchCommentList(false);
        fragment.fetchCommentList(false);
        tag("好评").performClick();
        assertFalse(tag("好评").isChecked());
        waitIdle();
        assertEquals(2, listRequests().size());
        assertNotEquals("3", listRequests().get(1).getString("type"));
    }
}
