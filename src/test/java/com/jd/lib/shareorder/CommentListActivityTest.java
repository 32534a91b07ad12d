/*
 * Starts the comment list as another screen would: it calls CommentListActivity.launch from a
 * PluginMainActivity and builds the list from the intent that call started. The tests check the
 * first page and the back button, the refusal of a zero id or an empty sku, and a detail screen's
 * result. Lists load from the server ServerTest provides, so the checks wait with waitFor until
 * the adapter holds more than five items.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jd.lib.shareorder.entity.CooComment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommentListActivityTest extends ServerTest {

    /** Launches the list as the shop app does, from one of its screens. */
    private static CommentListActivity launch(long id, String sku) {
        Activity shopScreen = Robolectric.buildActivity(PluginMainActivity.class).setup().get();
        // launch only records a start on the shop screen; getNextStartedActivity reads that intent
        // back to build the list.
        CommentListActivity.launch(shopScreen, id, sku, CommentListActivity.KEY_PAGE_ALL);
        Intent intent = shadowOf(shopScreen).getNextStartedActivity();
        return Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
    }

    private static CommentListFragment fragment(CommentListActivity activity) {
        return (CommentListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.commentlist_root_fragement);
    }

    @Test
    public void launchShowsTheFirstPageAndClosesOnBack() {
        CommentListActivity activity = launch(100001, "100001");
        assertEquals("商品评价", ((TextView) activity.findViewById(com.weltetia.common.R.id.titleText)).getText().toString());
        waitFor(() -> fragment(activity).mAdapter != null && fragment(activity).mAdapter.getData().size() > 5);
        assertEquals("小明同学", ((CooComment) fragment(activity).mAdapter.getData().get(1)).getUserNickName());

        activity.findViewById(com.weltetia.common.R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingToListClosesAtOnce() {
        // An id of 0 finishes the screen during setup. The null view lookup shows its layout was
        // never set. An empty sku finishes it too.
        CommentListActivity noId = launch(0, "100001");
        assertTrue(noId.isFinishing());
        assertNull(noId.findViewById(R.id.commentlist_title));
        assertTrue(launch(100001, "").isFinishing());
    }

    @Test
    public void reviewDetailResultReachesTheList() {
        CommentListActivity activity = launch(100001, "100001");
        waitFor(() -> fragment(activity).mAdapter != null && fragment(activity).mAdapter.getData().size() > 5);
        CommentListFragment fragment = fragment(activity);
        RecyclerView list = fragment.ptrRecycleView.getRefreshableView();
        // Scrolled into view first, since findViewByPosition returns null for rows that are not
        // laid out.
        list.scrollToPosition(2);
        waitFor(() -> list.getLayoutManager().findViewByPosition(2) != null);
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.comment_list_item_root).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult hands the detail screen's answer back as if it had finished. The list must
        // copy replyTimes 9 onto the review at data index 1.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK,
                new Intent().putExtra("replyTimes", 9).putExtra("isCanPraise", true).putExtra("praiseCnt", 1));
        assertEquals(9, ((CooComment) fragment.mAdapter.getData().get(1)).getReplyCnt());
    }
}
