/*
 * Covers video in the comment list and in the photo viewer that PhotoTest opens. The tall
 * w360dp-h2600dp screen lets the RecyclerView lay out many rows at once, so row(i) and the choice
 * of visible videos reach far down the list. The network type, set through the ConnectivityManager
 * shadow, decides the behaviour: on Wi-Fi the list plays visible videos one after another, and off
 * Wi-Fi a grid video tile asks first. Tests open the viewer with PhotoTest's helpers
 * allowViewerStart and startViewer, then check its intent, current fragment and player.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.viewholder.VideoFragment;
import com.weltetia.common.utils.CommonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@Config(qualifiers = "w360dp-h2600dp")
public class VideoTest extends PhotoTest {

    /**
     * Makes the active network a connected one of the given type, for code that reads the active
     * network info to tell Wi-Fi from mobile data.
     */
    private static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /**
     * Moves the looper clock on by one second, so a repeated tap is not taken as a double tap.
     */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static VideoView videoOf(ItemVideoPlayer player) {
        return (VideoView) player.findViewById(R.id.videoView);
    }

    @Test
    public void videoCardShowsAndOpensTheVideoFullScreen() {
        openList("100001");
        // Row 1, the first row after the header, is the video card. It shows a shop name and hides
        // the star bar.
        View card = row(1);
        assertEquals("官方旗舰店", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.rb_score).getVisibility());
        ItemVideoPlayer player = (ItemVideoPlayer) card.findViewById(R.id.comment_video_img);
        assertTrue(player.getVideoRealPath().endsWith("/video/m0.mp4"));
        // The player is 200 dp high, converted to pixels with the screen density and rounded: at
        // density 2 that is 400 px.
        assertEquals(Math.round(200 * card.getResources().getDisplayMetrics().density), player.getHeight());
        assertEquals("30秒", ((TextView) player.findViewById(R.id.itemVideoTime)).getText().toString());

        allowViewerStart();
        player.performClick();
        startViewer();
        // A tap on the card opens the viewer flagged as a business video, with the video passed as
        // a parcelable of media type "2".
        assertTrue(viewerIntent.getBooleanExtra("is_business_video", false));
        CooCommentPic video = viewerIntent.getParcelableExtra("commentVideoInfo");
        assertEquals("2", video.getMediaType());
        waitFor(() -> viewer.mCurrentFragment instanceof VideoFragment);
        View page = viewer.mCurrentFragment.getView();
        // The test waits until the viewer page's own player is playing, not only until the page is
        // shown.
        waitFor(() -> videoOf((ItemVideoPlayer) page.findViewById(R.id.lib_so_comment_photo_video_player)).isPlaying());

        View pager = viewer.findViewById(R.id.comment_photo_viewpager);
        // The swipe goes down at x 300, then makes 13 moves of 20 px each down to x 40, every
        // event 10 ms after the last, and ends with an up event at x 40. That is a 260 px drag to
        // the left across the viewer's pager.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        for (int x = 280; x >= 40; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 40, 300, 0));
        returnToList();
        // After the swipe, the viewer's result asks the list to show its photo view. The list then
        // reloads, and item 1 becomes type 5.
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("to_comment_photo_fragment", false));
        waitFor(() -> fragment.isShowPhoto && !fragment.mIsQueryComment && fragment.mAdapter.getData().get(1).getItemType() == 5);
    }

    @Test
    public void reviewVideosShowInlineAndOpenTheViewerAtThem() {
        openList("100001");
        View single = row(positionOf("g0003")).findViewById(R.id.lib_so_comment_one_video_player);
        assertTrue(single instanceof ItemVideoPlayer);
        LinearLayout grid = (LinearLayout) row(positionOf("g0005")).findViewById(R.id.ll_images_container);
        // In the review with several media items, the video is the cell at position 1 of the first
        // grid in the images container.
        View cell = ((RecyclerView) grid.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        ItemVideoPlayer inGrid = (ItemVideoPlayer) cell.findViewById(R.id.comment_list_video);
        assertEquals("m2", inGrid.getMediaId());

        allowViewerStart();
        inGrid.performClick();
        startViewer();
        // The viewer opens at the index of m2 in its own media list and shows that index as a
        // video page.
        int position = viewerIntent.getIntExtra("position", -1);
        assertEquals("m2", viewer.mImgList.get(position).getMediaId());
        assertTrue(viewer.mCurrentFragment instanceof VideoFragment);
    }

    @Test
    public void wifiPlaysTheVisibleVideosOneAfterAnother() {
        network(ConnectivityManager.TYPE_WIFI);
        openList("100001");
        // On Wi-Fi the list starts the first visible video by itself, and that video is the card's
        // player.
        waitFor(() -> fragment.itemVideoPlayer != null && fragment.itemVideoPlayer.isPlaying());
        ItemVideoPlayer first = fragment.itemVideoPlayer;
        assertEquals(R.id.comment_video_img, first.getId());
        // Robolectric's VideoView never finishes on its own, so completion is fired by hand
        // through the shadow's listener. The list then moves on to the next visible video, m1.
        shadowOf(videoOf(first)).getOnCompletionListener().onCompletion(null);
        waitFor(() -> fragment.itemVideoPlayer != first && fragment.itemVideoPlayer != null && fragment.itemVideoPlayer.isPlaying());
        ItemVideoPlayer second = fragment.itemVideoPlayer;
        assertEquals("m1", second.getMediaId());
        // The server records exactly one getVideoPath request over both plays.
        assertEquals(1, server.requests("getVideoPath").size());

        // Switching the tag reloads the list, which stops the playing video and clears the
        // fragment's current player.
        tag("好评").performClick();
        assertFalse(second.isPlaying());
        assertNull(fragment.itemVideoPlayer);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void wifiPlaysAVideoCardOfItsOwnAndAFollowUpVideo() {
        network(ConnectivityManager.TYPE_WIFI);
        // Sku 400001 has a video card of its own, and on Wi-Fi it plays by itself.
        openList("400001");
        waitFor(() -> fragment.itemVideoPlayer != null && fragment.itemVideoPlayer.isPlaying());
        assertEquals(R.id.comment_video_img, fragment.itemVideoPlayer.getId());

        // On mobile data the second list plays nothing. The test scrolls g0006 to the top and
        // idles so the rows are laid out, then turns Wi-Fi on and calls collectVisibleVideos
        // itself to run the choice again. g0006's video, m3, is then played.
        network(ConnectivityManager.TYPE_MOBILE);
        openList("100001");
        ((LinearLayoutManager) list().getLayoutManager()).scrollToPositionWithOffset(positionOf("g0006"), 0);
        idle();
        network(ConnectivityManager.TYPE_WIFI);
        fragment.commentListController.collectVisibleVideos(list());
        waitFor(() -> fragment.itemVideoPlayer != null && fragment.itemVideoPlayer.isPlaying());
        assertEquals("m3", fragment.itemVideoPlayer.getMediaId());
    }

    @Test
    public void gridVideoAsksFirstOffWifi() {
        network(ConnectivityManager.TYPE_MOBILE);
        openList("100001");
        openGrid();
        allowViewerStart();
        View tile = row(1).findViewById(R.id.comment_image_item_layout);
        tile.performClick();
        // Off Wi-Fi the tile opens an asking dialog instead of the viewer, and its negative button
        // starts nothing.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.comment_video_dialog_neg_button).performClick();
        assertFalse(viewerAsked());

        later();
        tile.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((CheckBox) again.findViewById(R.id.comment_video_dialog_checkbox)).setChecked(true);
        again.findViewById(R.id.comment_video_dialog_pos_button).performClick();
        startViewer();
        assertFalse(CommonUtil.getJdSharedPreferences().getBoolean("is_remind_none_wifi", true));
        assertTrue(viewer.mCurrentFragment instanceof VideoFragment);

        later();
        allowViewerStart();
        tile.performClick();
        // The latest dialog is still the one from the second tap, so no new question was shown and
        // the viewer starts directly.
        assertEquals(again, ShadowDialog.getLatestDialog());
        startViewer();
    }

    /** On Wi-Fi, the viewer opened from the grid's video tile, its video playing. */
    private VideoView playGridVideoInViewer() {
        // The network is set to Wi-Fi before the list opens, so the grid tile opens the viewer
        // without asking and the video starts playing by itself.
        network(ConnectivityManager.TYPE_WIFI);
        openList("100001");
        openGrid();
        allowViewerStart();
        row(1).findViewById(R.id.comment_image_item_layout).performClick();
        startViewer();
        VideoView video = videoOf((ItemVideoPlayer) viewer.mCurrentFragment.getView().findViewById(R.id.lib_so_comment_photo_video_player));
        waitFor(video::isPlaying);
        return video;
    }

    @Test
    public void mobileDataPausesTheViewerVideo() {
        VideoView video = playGridVideoInViewer();
        network(ConnectivityManager.TYPE_MOBILE);
        // After the switch to mobile data, a connectivity broadcast sent through the viewer pauses
        // its playing video.
        viewer.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(video.isPlaying());
    }

    @Test
    public void viewerVideoPlaysPausesAndTurnsBackToPortrait() {
        VideoView video = playGridVideoInViewer();
        VideoFragment page = (VideoFragment) viewer.mCurrentFragment;
        // Tapping the viewer's comment button pauses the video.
        viewer.findViewById(R.id.lib_so_photo_comment).performClick();
        assertFalse(video.isPlaying());

        // Playback is restarted first, so that the pause on leaving page 0 is checked with a
        // playing video, and the return to page 0 then resumes it.
        page.startPlay();
        viewer.mViewPager.setCurrentItem(1);
        idle();
        assertFalse(video.isPlaying());

        viewer.mViewPager.setCurrentItem(0);
        idle();
        assertTrue(video.isPlaying());
        // With the configuration in landscape, pressing back makes the viewer ask for portrait
        // orientation.
        RuntimeEnvironment.setQualifiers("+land");
        viewer.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, viewer.getRequestedOrientation());
    }
}
