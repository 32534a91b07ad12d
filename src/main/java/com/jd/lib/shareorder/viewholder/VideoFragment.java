/*
 * One video page of the photo viewer: it finds its player in the layout, reads its picture item
 * from the arguments, and starts playback either at once or the first time it becomes visible.
 * onCreateView, setUserVisibleHint and pauseVideo share isPrimaryItem and pendingPlay to decide
 * when startPlay runs. The host sets isPrimaryItem from outside. The remaining methods let the
 * host pause off Wi-Fi, return to portrait and pad the player.
 */
package com.jd.lib.shareorder.viewholder;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.weltetia.jdsdk.utils.NetUtils;

/**
 * The photo viewer's video page. It plays when it is the page on show: at once if it already is
 * when its view is made, else when it is shown (pendingPlay). A pause sets pendingPlay again, so the
 * page plays when it is shown again.
 */
public class VideoFragment extends Fragment {

    /**
     * Read once, in onCreateView, so it must be set before the view is made to take effect.
     */
    public boolean isPrimaryItem;
    public boolean pendingPlay;
    private ItemVideoPlayer player;
    private CooCommentPic pic;

    public static VideoFragment newInstance(CooCommentPic pic, String sku, String category) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("pic", pic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_so_comment_video_fragment, container, false);
        player = (ItemVideoPlayer) view.findViewById(R.id.lib_so_comment_photo_video_player);
        ItemVideoPlayer.setFragmentActivity(player, getActivity());
        pic = getArguments().getParcelable("pic");
        if (isPrimaryItem) {
            startPlay();
        } else {
            pendingPlay = true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // player is null before onCreateView, so an early visible hint leaves pendingPlay for
        // later. The flag is cleared first, so each showing starts playback only once.
        if (isVisibleToUser && pendingPlay && player != null) {
            pendingPlay = false;
            startPlay();
        }
    }

    public void startPlay() {
        if (player != null && pic != null) {
            // A missing URL becomes an empty string, since Uri.parse does not take null.
            player.setVideoUri(Uri.parse(pic.getMediaUrl() == null ? "" : pic.getMediaUrl()));
            player.start();
        }
    }

    public void pauseVideo() {
        if (player != null) {
            player.pause();
            // Set only when a player exists, so a pause before the view is made leaves the flag
            // alone.
            pendingPlay = true;
        }
    }

    public boolean isPlayingVideoOnLand() {
        // False whenever no player exists yet.
        return player != null && player.isPlaying()
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void switchToPortrait() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Off Wi-Fi the video stops until it is started again.
     */
    public void onNetworkChanged() {
        if (!NetUtils.isWifi()) {
            pauseVideo();
        }
    }

    /**
     * Keeps the player clear of the viewer's bottom bar.
     */
    public void setBottomHeight(int height) {
        if (player != null) {
            player.setPadding(0, 0, 0, height);
        }
    }
}
