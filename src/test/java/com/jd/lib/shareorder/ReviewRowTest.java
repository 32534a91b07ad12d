/*
 * Exercises one review row of the comment list and the cards placed between reviews: likes,
 * folding of long texts, follow-up and shop reply, the picture grid, the officer dialog, the links
 * each part opens, results from the review detail screen, status events and keeping a card's
 * scroll position. Reviews are found by guid and cards by item type through the inherited helpers.
 * Each lookup scrolls the row into view again, since rows are recycled between steps. Navigation
 * clicks are spaced with later(), and link checks read the activity's queue of started intents.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.event.CommentStatusEvent;
import com.jd.lib.shareorder.view.CommentLottieAnimationView;
import com.jd.lib.shareorder.view.ExpandTextView;
import com.jd.lib.shareorder.view.GiveALikeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import de.greenrobot.event.EventBus;

public class ReviewRowTest extends PluginTest {

    /** Lets more than the 500 ms between two navigations pass. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent nextStarted() {
        // Idles a second before reading the started intent, which also spaces this navigation from
        // the test's next one.
        later();
        return shadowOf(activity).getNextStartedActivity();
    }

    private View review(String guid) {
        // Looked up afresh on every call, because a row view kept across a rebind may be showing
        // another review.
        return row(positionOf(guid));
    }

    /** The row of the first list item of this type. */
    private View card(int itemType) {
        for (int i = 0; i < fragment.mAdapter.getData().size(); i++) {
            if (fragment.mAdapter.getData().get(i).getItemType() == itemType) {
                // Adds the header count to turn the data index into an adapter position, as
                // positionOf does.
                return row(i + fragment.mAdapter.getHeaderLayoutCount());
            }
        }
        throw new AssertionError("no card " + itemType);
    }

    private static String text(View row, int id) {
        View view = row.findViewById(id);
        // An ExpandTextView is read through its own getText(); any other view is cast to TextView.
        return view instanceof ExpandTextView ? ((ExpandTextView) view).getText().toString() : ((TextView) view).getText().toString();
    }

    @Test
    public void likeCountsAndACancelTakesItBack() {
        openList("100001");
        // Tapping like raises g0002's count from 14 to 15, checks the icon and loads the like
        // animation; the first request carries an empty type and the guid as commentId.
        review("g0002").findViewById(R.id.ll_comment_useful).performClick();
        waitFor(() -> "15".equals(text(review("g0002"), R.id.tv_comment_useful_count)));
        assertTrue(((GiveALikeView) review("g0002").findViewById(R.id.commentlist_useful_img)).isChecked());
        assertNotNull(((CommentLottieAnimationView) review("g0002").findViewById(R.id.lib_shareorder_like_lottie)).getComposition());
        assertEquals("", server.requests("clickUseful").get(0).getString("type"));
        assertEquals("g0002", server.requests("clickUseful").get(0).getString("commentId"));

        // A second tap takes the like back: the count returns to 14, the cancel animation loads
        // and the request type is "1".
        review("g0002").findViewById(R.id.ll_comment_useful).performClick();
        waitFor(() -> "14".equals(text(review("g0002"), R.id.tv_comment_useful_count)));
        assertFalse(((GiveALikeView) review("g0002").findViewById(R.id.commentlist_useful_img)).isChecked());
        assertNotNull(((CommentLottieAnimationView) review("g0002").findViewById(R.id.lib_shareorder_cancel_lottie)).getComposition());
        assertEquals("1", server.requests("clickUseful").get(1).getString("type"));
    }

    @Test
    public void longTextsFoldAndUnfoldAndStaySo() {
        openList("100001");
        View row = review("g0001");
        View button = row.findViewById(R.id.lib_so_tv_expand);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Folded text is capped at three lines, with the expand button visible.
        assertEquals(3, ((TextView) row.findViewById(R.id.tv_expand_content)).getMaxLines());
        button.performClick();
        // The data index is the adapter position minus the one header; the fold state is kept on
        // the comment itself.
        CooComment comment = (CooComment) fragment.mAdapter.getData().get(positionOf("g0001") - 1);
        assertFalse(comment.isCommentTvIsCollapsed());
        // Rebinding reads that state back, so the unfolded text stays at Integer.MAX_VALUE lines.
        fragment.mAdapter.notifyDataSetChanged();
        idle();
        assertEquals(Integer.MAX_VALUE, ((TextView) review("g0001").findViewById(R.id.tv_expand_content)).getMaxLines());

        // The follow-up and the shop reply fold separately, each flipping its own flag on the same
        // comment.
        ExpandTextView followUp = (ExpandTextView) review("g0001").findViewById(R.id.tv_content_add);
        followUp.findViewById(R.id.lib_so_tv_expand).performClick();
        assertFalse(comment.getAfterComment().isAfterCommentTvIsCollapse());
        ExpandTextView reply = (ExpandTextView) review("g0001").findViewById(R.id.tv_merchant_reply);
        reply.findViewById(R.id.lib_so_tv_expand).performClick();
        assertFalse(comment.isMerchantsTvIsCollapsed());
    }

    @Test
    public void followUpAndShopReplyShow() {
        openList("100001");
        View row = review("g0001");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_content_add).getVisibility());
        assertEquals("收货后30天追评", text(row, R.id.tv_days_add));
        assertTrue(text(row, R.id.tv_content_add).startsWith("用了一个月再来追评"));
        LinearLayout pictures = (LinearLayout) row.findViewById(R.id.ll_images_container_add);
        assertEquals(2, ((RecyclerView) pictures.getChildAt(0)).getAdapter().getItemCount());
        assertTrue(text(row, R.id.tv_merchant_reply).startsWith("官方旗舰店: 感谢您的支持"));

        // A plain shop reply is prefixed "商家回复: ", and a review without a reply hides the whole
        // reply block.
        assertEquals("商家回复: 很抱歉给您带来不好的体验，已安排专人联系您。", text(review("g0009"), R.id.tv_merchant_reply));
        assertEquals(View.GONE, review("g0002").findViewById(R.id.ll_merchant_reply).getVisibility());
        // Rebinding g0009's holder with g0010's position must hide the reply block, so a recycled
        // row keeps no earlier reply.
        RecyclerView.ViewHolder replied = list().getChildViewHolder(review("g0009"));
        fragment.mAdapter.onBindViewHolder(replied, positionOf("g0010"));
        assertEquals(View.GONE, replied.itemView.findViewById(R.id.ll_merchant_reply).getVisibility());
    }

    @Test
    public void moreThanNinePicturesOpenOnViewAll() {
        openList("100001");
        LinearLayout pictures = (LinearLayout) review("g0004").findViewById(R.id.ll_images_container);
        // Of g0004's 12 pictures only 9 are shown, with a second child after the grid; clicking
        // that child shows all 12 and removes it.
        assertEquals(9, ((RecyclerView) pictures.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).performClick();
        idle();
        pictures = (LinearLayout) review("g0004").findViewById(R.id.ll_images_container);
        assertEquals(12, ((RecyclerView) pictures.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(1, pictures.getChildCount());
    }

    @Test
    public void officerIconShowsTheServersDialogOnce() {
        openList("100001");
        // The first tap fetches the officer status and shows a dialog with the server's title and
        // button text.
        review("g0002").findViewById(R.id.icon_officer).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("评价官", ((TextView) dialog.findViewById(com.weltetia.common.R.id.jd_dialog_title)).getText().toString());
        assertEquals("去看看", ((TextView) dialog.findViewById(com.weltetia.common.R.id.jd_dialog_right_button)).getText().toString());

        // Tapping while that dialog is still open fetches again but shows no second dialog.
        review("g0002").findViewById(R.id.icon_officer).performClick();
        waitFor(() -> server.requests("getCommentOfficerStatusInfo").size() == 2);
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The right button opens the link the server gave; after that, a tap builds a new dialog.
        dialog.findViewById(com.weltetia.common.R.id.jd_dialog_right_button).performClick();
        assertEquals("openapp.shop://virtual?params=officer", shadowOf(activity).getNextStartedActivity().getDataString());
        review("g0002").findViewById(R.id.icon_officer).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void linksGoToTheShopAppsPages() {
        openList("100001");
        // Each link is read through nextStarted, which also keeps the taps more than the gap
        // apart.
        review("g0001").findViewById(R.id.iv_avatar).performClick();
        assertEquals("router://JDCommuneModule/show?subDes=communepersonalhomepage&ugcUserId=@u0001", nextStarted().getDataString());
        review("g0003").findViewById(R.id.icon_plus2).performClick();
        assertEquals("https://plus.example.com/join", nextStarted().getDataString());
        assertEquals(View.VISIBLE, review("g0002").findViewById(R.id.icon_plus).getVisibility());
        review("g0003").findViewById(R.id.lib_ec_skin_image).performClick();
        assertEquals("openapp.shop://virtual?params=skin", nextStarted().getDataString());

        // The review body opens the detail page for a result with the guid as commentId; the reply
        // area opens the same page asking it to scroll to the replies.
        review("g0002").findViewById(R.id.comment_list_item_root).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("deeplink://evaluatedetail", detail.getDataString());
        assertEquals("g0002", detail.getStringExtra("commentId"));
        // Without this wait, the reply tap would fall inside the gap after the previous
        // navigation.
        later();
        review("g0002").findViewById(R.id.ll_comment_reply).performClick();
        detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(detail.getBooleanExtra("quickScrollReplyArea", false));

        // In the type 3 card, item 0 opens the report screen with the report id, sku and category
        // ids, while item 2 opens its own web link.
        RecyclerView articles = (RecyclerView) card(3).findViewById(R.id.comment_content_item_recycleview);
        articles.getLayoutManager().findViewByPosition(0).findViewById(R.id.lib_pd_comment_content_item).performClick();
        Intent report = nextStarted();
        assertEquals(CommentReportDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("r1", report.getStringExtra("reportId"));
        assertEquals("100001", report.getStringExtra("skuId"));
        assertEquals("9987;653;655", report.getStringExtra("categroyId"));
        articles.scrollToPosition(2);
        idle();
        articles.getLayoutManager().findViewByPosition(2).findViewById(R.id.lib_pd_comment_content_item).performClick();
        assertEquals("https://www.example.com/manual", nextStarted().getDataString());

        // In the type 4 card, the head opens the question list and item 0 opens question q1.
        View questions = card(4);
        questions.findViewById(R.id.lib_pd_comment_card_head).performClick();
        assertEquals("deeplink://communelist", nextStarted().getDataString());
        RecyclerView list = (RecyclerView) questions.findViewById(R.id.comment_content_item_recycleview);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.lib_pd_comment_qa_content_item).performClick();
        Intent question = nextStarted();
        assertEquals("deeplink://communedetail", question.getDataString());
        assertEquals("q1", question.getStringExtra("questionID"));
        RecyclerView.ViewHolder answered = list.getChildViewHolder(list.getLayoutManager().findViewByPosition(0));
        // Binding item 2 into that holder leaves answer and time empty, so no text from the
        // earlier binding is kept.
        list.getAdapter().onBindViewHolder(answered, 2);
        assertEquals("", text(answered.itemView, R.id.lib_pd_comment_qa_content_ans));
        assertEquals("", text(answered.itemView, R.id.lib_pd_comment_qa_content_time));
    }

    @Test
    public void reviewDetailResultUpdatesTheRow() {
        openList("100001");
        review("g0002").findViewById(R.id.comment_list_item_root).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The detail screen's result carries a reply count, a like count, whether liking is
        // allowed and a view count; the row then shows 7 replies and 40 likes.
        Intent result = new Intent().putExtra("replyTimes", 7).putExtra("isCanPraise", false).putExtra("praiseCnt", 40)
                .putExtra("viewCount", "500");
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, result);
        idle();
        assertEquals("7", text(review("g0002"), R.id.tv_comment_reply_count));
        assertEquals("40", text(review("g0002"), R.id.tv_comment_useful_count));
    }

    @Test
    public void statusEventUpdatesTheReview() {
        openList("100001");
        CommentStatusEvent event = new CommentStatusEvent("Update_Comment_Status");
        // The event names the review by commentId "c0002", not by guid, yet it updates the review
        // whose guid is g0002.
        event.commentId = "c0002";
        event.praiseCnt = 99;
        event.replyTimes = 3;
        event.isCanPraise = false;
        EventBus.getDefault().post(event);
        CooComment comment = (CooComment) fragment.mAdapter.getData().get(positionOf("g0002") - 1);
        assertEquals(99, comment.getPraiseCnt());
        assertEquals(3, comment.getReplyCnt());
        assertFalse(comment.isCanPraise());
    }

    @Test
    public void cardScrollPositionIsKept() {
        openList("100001");
        RecyclerView articles = (RecyclerView) card(3).findViewById(R.id.comment_content_item_recycleview);
        // Waits for the smooth scroll to stop past item 0 before recording the first visible item.
        articles.smoothScrollToPosition(2);
        waitFor(() -> articles.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && ((LinearLayoutManager) articles.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        int first = ((LinearLayoutManager) articles.getLayoutManager()).findFirstVisibleItemPosition();
        // Recycling and restoring the fragment rebuilds the card, which must come back at the same
        // first visible item.
        fragment.recycle();
        idle();
        fragment.restore(0);
        idle();
        RecyclerView rebound = (RecyclerView) card(3).findViewById(R.id.comment_content_item_recycleview);
        assertEquals(first, ((LinearLayoutManager) rebound.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
