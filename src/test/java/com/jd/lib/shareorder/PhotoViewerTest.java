/*
 * Checks the photo viewer opened from the pictures of review g0001: the page count and bottom bar,
 * paging and loading the next list page, the ways of closing, likes, the review detail result,
 * view counts, saving, the folding text, the album button and the drag-down guide. Each opening
 * clears the launch guard first. Where the list needs the viewer's answer, the viewer must finish
 * with RESULT_OK.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.state.CommentListContentState;
import com.jd.lib.shareorder.view.GiveALikeView;
import com.weltetia.common.utils.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PhotoViewerTest extends PhotoTest {

    /** The viewer as the list opens it from the index-th picture of the review g0001. */
    private void openFromReview(int index) {
        // The list's first page must be on screen before a g0001 picture cell can be clicked.
        openList("100001");
        allowViewerStart();
        pictureCell("g0001", index).performClick();
        startViewer();
    }

    private String shown(int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    /** A finger put down at the first height, moved through the others in 20 px steps, then lifted. */
    private static void drag(View view, float... heights) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, heights[0], 0));
        for (int i = 1; i < heights.length; i++) {
            // step is +20 going down and -20 going up. Example: heights 100, 300, 100 move through
            // 120 to 300, then 280 to 100, ten moves each way, 10 ms apart.
            float step = Math.signum(heights[i] - heights[i - 1]) * 20;
            for (float y = heights[i - 1] + step; step > 0 ? y <= heights[i] : y >= heights[i]; y += step) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
        }
        // The lift comes 10 ms after the last move, at the last height.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, heights[heights.length - 1], 0));
    }

    @Test
    public void reviewPictureOpensTheViewerAtIt() {
        openFromReview(1);
        // position is the picture index passed on; the shown page index counts from 1, so index 1
        // shows 2.
        assertEquals(1, viewerIntent.getIntExtra("position", -1));
        CommentListContentState params = viewerIntent.getParcelableExtra("comment_list_params");
        assertEquals("100001", params.getKeyword());
        assertEquals("2", shown(R.id.comment_photo_page_index));
        assertEquals("/" + viewer.mImgList.size(), shown(R.id.comment_photo_page_num));
        assertTrue(shown(R.id.lib_so_photo_comment).startsWith("这是一条很长的评价"));
        assertEquals(5f, ((RatingBar) viewer.findViewById(R.id.lib_so_photo_bottom_rating_bar)).getRating(), 0f);
        assertEquals("7", shown(R.id.lib_so_photo_like_count));
        assertEquals("左滑查看更多晒图", shown(R.id.comment_photo_more_layout));
        assertEquals(Color.BLACK, ((ColorDrawable) viewer.mViewPager.getBackground()).getColor());
    }

    @Test
    public void swipingFollowsThePagesAndLoadsTheNextOnes() {
        openFromReview(0);
        int firstPage = viewer.mImgList.size();
        // Page 6 belongs to the next review, g0002, so the comment text changes with it.
        viewer.mViewPager.setCurrentItem(5);
        idle();
        assertEquals("6", shown(R.id.comment_photo_page_index));
        assertEquals("g0002", viewer.mImgList.get(5).getGuid());
        assertTrue(shown(R.id.lib_so_photo_comment).startsWith("音质很好"));
        // Waits for page 5's cached image path, then moving to the last loaded picture makes the
        // viewer ask for list page 2.
        waitFor(() -> viewer.getCacheImagePaths().get(5) != null);
        viewer.mViewPager.setCurrentItem(firstPage - 1);
        waitFor(() -> viewer.mImgList.size() > firstPage);
        assertEquals("2", server.requests("getCommentListWithCard").get(1).getString("offset"));
    }

    @Test
    public void closingHandsTheCountsBackToTheList() {
        openFromReview(0);
        // Four closes are checked in turn: the back button, whose result carries the refresh flag;
        // system back; drags; and a tap on the photo.
        viewer.findViewById(R.id.comment_photo_back).performClick();
        returnToList();
        assertTrue(finishedOk(viewer));
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("V7_1_6_refresh", false));

        allowViewerStart();
        pictureCell("g0001", 0).performClick();
        startViewer();
        viewer.onBackPressed();
        waitFor(viewer::isFinishing);

        allowViewerStart();
        pictureCell("g0001", 0).performClick();
        startViewer();
        // A drag down 200 px and back up ends where it started, so the viewer stays open. A drag
        // down 360 px closes it with RESULT_OK.
        drag(viewer.mViewPager, 100, 300, 100);
        idle();
        assertFalse(viewer.isFinishing());
        drag(viewer.mViewPager, 100, 460);
        waitFor(viewer::isFinishing);
        assertTrue(finishedOk(viewer));

        allowViewerStart();
        pictureCell("g0001", 0).performClick();
        startViewer();
        View photo = ((ImageFragment) viewer.mCurrentFragment).photoView;
        long t = SystemClock.uptimeMillis();
        // A 50 ms press without movement, as a single tap on the photo, closes the viewer.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        waitFor(viewer::isFinishing);
    }

    @Test
    public void likeTogglesTheCountAndTellsTheList() {
        openFromReview(0);
        // Page 1's guid is cleared before the like. The like still reaches g0001, the review on
        // show, and the list's copy of it.
        viewer.mImgList.get(1).setGuid(null);
        viewer.findViewById(R.id.lib_so_photo_like_img).performClick();
        waitFor(() -> "8".equals(shown(R.id.lib_so_photo_like_count)));
        assertTrue(((GiveALikeView) viewer.findViewById(R.id.lib_so_photo_like_img)).isChecked());
        // positionOf gives the row position, one more than the data index here.
        CooComment listed = (CooComment) fragment.mAdapter.getData().get(positionOf("g0001") - 1);
        assertEquals(8, listed.getPraiseCnt());
        assertFalse(listed.isCanPraise());
        // A second tap undoes the like: the count goes back to 7, and the second clickUseful
        // request carries type 1.
        viewer.findViewById(R.id.lib_so_photo_like_img).performClick();
        waitFor(() -> "7".equals(shown(R.id.lib_so_photo_like_count)));
        assertEquals("1", server.requests("clickUseful").get(1).getString("type"));
    }

    @Test
    public void starRowOpensTheReviewDetailWhoseResultUpdatesTheBar() {
        openFromReview(0);
        viewer.mImgList.get(1).setGuid(null);
        viewer.findViewById(R.id.lib_so_photo_bottom_rl).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(CommentPhotoActivity.REQUEST_CODE_EVALUATE_DETAIL, detail.requestCode);
        assertEquals("g0001", detail.intent.getStringExtra("commentId"));
        // The detail's answer sets the like count to 9 and the replies to 5. isCanPraise false
        // shows the heart checked.
        shadowOf(viewer).receiveResult(detail.intent, Activity.RESULT_OK,
                new Intent().putExtra("replyTimes", 5).putExtra("isCanPraise", false).putExtra("praiseCnt", 9));
        idle();
        assertEquals("9", shown(R.id.lib_so_photo_like_count));
        assertEquals("5", shown(R.id.lib_so_photo_reply_count));
        assertTrue(((GiveALikeView) viewer.findViewById(R.id.lib_so_photo_like_img)).isChecked());
    }

    @Test
    public void commentSelectionWithoutItsReviewsCloses() {
        // Opened as a comment selection with no reviews in its intent, the viewer finishes at
        // once.
        CommentPhotoActivity empty = Robolectric.buildActivity(CommentPhotoActivity.class,
                new Intent().putExtra(CommentPhotoActivity.OPEN_APP_KEY_SOURCE_TYPE, "commentSelection")).setup().get();
        idle();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void showingAReviewAddsAView() {
        openFromReview(0);
        // The first review shown asks addViewCount once and shows the new count. Moving to page 1
        // adds no further request.
        waitFor(() -> shown(R.id.lib_so_photo_bottom_flag).equals("浏览112次"));
        assertEquals(1, server.requests("addViewCount").size());
        viewer.mViewPager.setCurrentItem(1);
        idle();
        assertEquals(1, server.requests("addViewCount").size());
    }

    @Test
    public void saveCopiesTheShownPicture() {
        // With storage mounted, save shows the saved toast; with it removed, the toast says no
        // card was found.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openFromReview(0);
        View save = viewer.findViewById(R.id.lib_so_photo_save_iv);
        // The save button is enabled only once the picture is ready.
        waitFor(save::isEnabled);
        save.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存到"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        save.performClick();
        assertEquals("未检测到存储卡，无法保存图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentTextUnfoldsAndAZoomFoldsIt() {
        openFromReview(0);
        TextView comment = (TextView) viewer.findViewById(R.id.lib_so_photo_comment);
        // The comment starts at two lines, and a tap unfolds it. The unfolded bottom bar must
        // still sit below the top bar and keep its buttons inside it.
        assertEquals(2, comment.getMaxLines());
        comment.performClick();
        assertEquals(Integer.MAX_VALUE, comment.getMaxLines());
        idle();
        View bottom = viewer.findViewById(R.id.lib_so_photo_bottom);
        assertTrue(bottom.getTop() >= viewer.findViewById(R.id.comment_photo_top).getBottom()
                && viewer.findViewById(R.id.ll_bottom_buttons).getBottom() <= bottom.getHeight());
        View photo = ((ImageFragment) viewer.mCurrentFragment).photoView;
        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart make a double tap, which zooms the photo and folds the text back
        // to two lines.
        for (int i = 0; i < 2; i++) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, MotionEvent.ACTION_UP, 50, 50, 0));
            t += 100;
        }
        assertEquals(2, comment.getMaxLines());
    }

    @Test
    public void albumButtonReturnsToTheGrid() {
        openFromReview(0);
        // The album button's result carries a flag that makes the list show the grid, whose item 1
        // has type 5.
        viewer.findViewById(R.id.comment_photo_to_photo_album).performClick();
        returnToList();
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("to_comment_photo_fragment", false));
        waitFor(() -> fragment.isShowPhoto && !fragment.mIsQueryComment && fragment.mAdapter.getData().get(1).getItemType() == 5);
    }

    @Test
    public void dragDownGuideShowsOnce() {
        // With this preference stored, the first opening moves the hand and then hides the guide.
        // A second opening leaves the hand at 0.
        CommonUtil.getJdSharedPreferences().edit().putString("pjsd_imgdg", "1").commit();
        openFromReview(0);
        View hand = viewer.dropDownViewGuide.findViewById(R.id.lib_pd_comment_dropDown_hand);
        waitFor(() -> hand.getTranslationY() > 0 && viewer.dropDownViewGuide.getVisibility() == View.GONE);
        viewer.onBackPressed();
        waitFor(viewer::isFinishing);
        allowViewerStart();
        pictureCell("g0001", 0).performClick();
        startViewer();
        idle();
        assertEquals(0f, viewer.dropDownViewGuide.findViewById(R.id.lib_pd_comment_dropDown_hand).getTranslationY(), 0f);
    }
}
