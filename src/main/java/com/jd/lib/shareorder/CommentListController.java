/*
 * Drives Wi-Fi auto-play of videos in a pull-to-refresh comment list. When the list is idle,
 * collectVisibleVideos scans the visible rows top to bottom and queues a VideoPlayItem for each
 * player that is at least half inside the band between header and footer. startNextPlay then takes
 * the queue head and posts an ItemChangedRunnable that rebinds that row. Adapter callbacks for
 * photo and video events record a position and pull the next item. loadVideoUrl resolves URLs to
 * playable paths through a cache filled by VideoResultListener and VideoPathRunnable. Scans need
 * setAdapter, bindRefreshView and setAutoPlayAllowed(true) first.
 */
package com.jd.lib.shareorder;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.callback.VideoEventCallback;
import com.jd.lib.shareorder.entity.BaseComment;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.presenter.adapter.CommentListAdapter;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.common.videoplayer.VideoDataUitls;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CommentListController implements CommentListAdapter.CommentActionListener {

    /**
     * Row types treated as single-video rows, with one player under comment_video_img; type 1
     * comment rows are checked separately.
     */
    private static final Integer[] videoItemTypes = new Integer[]{2};

    CommentListAdapter adapter;
    LinearLayoutManager layoutManager;
    CommentListFragment fragment;
    private PullToRefreshRecyclerView refreshView;
    /**
     * Set when the adapter reports a video start or stop; cleared when a row refresh runs or on
     * reset.
     */
    VideoPlayItem lastVideoItem;
    /**
     * While true, collectVisibleVideos returns at once.
     */
    private boolean loading;
    private boolean paused;
    /**
     * Queue in on-screen order, rebuilt by every scan; startNextPlay removes from the front.
     */
    private final ArrayList<VideoPlayItem> pendingItems = new ArrayList<>();
    /**
     * Adapter position last handed to playback or reported by the adapter, -1 for none;
     * VideoPathRunnable only delivers a path for this position.
     */
    int pendingPosition = -1;
    /**
     * True until the first ItemChangedRunnable runs, giving the first refresh a 500 ms delay and
     * later ones none.
     */
    boolean initialDelay = true;
    /**
     * Maps a video URL to its resolved path; filled by VideoPathRunnable and read by loadVideoUrl.
     */
    ArrayMap<String, String> videoUrls = new ArrayMap<>();
    private RecyclerView.OnScrollListener scrollListener = new CommentScrollListener(this);
    /**
     * Starts true, so scroll events trigger no scans until setIgnoreScroll(false).
     */
    boolean ignoreScroll = true;
    /**
     * The status bar, a 90 dp header, the app height and a 50 dp footer bound the band used by the
     * half-visible tests.
     */
    private int statusBarHeight = 0;
    private final int headerHeight = DPIUtil.dip2px(90);
    private final int appHeight = DPIUtil.getAppHeight(null);
    private final int footerHeight = DPIUtil.dip2px(50);
    private boolean wifiAutoPlay;

    /**
     * Set by onDestroy so late path results are dropped in VideoPathRunnable.
     */
    boolean destroyed = false;

    public CommentListController(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    public final void setAdapter(CommentListAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setItemActionListener(this);
    }

    public final void bindRefreshView(PullToRefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
        layoutManager = (LinearLayoutManager) this.refreshView.getRefreshableView().getLayoutManager();
        this.refreshView.getRefreshableView().addOnScrollListener(this.scrollListener);
        int statusBarId;
        int resourceId;
        //计算状态栏高度
        if (refreshView == null || (statusBarId = refreshView.getResources().getIdentifier("status_bar_height", "dimen", "android")) <= 0) {
            resourceId = 0;
        } else {
            resourceId = this.refreshView.getResources().getDimensionPixelSize(statusBarId);
        }
        this.statusBarHeight = resourceId;
    }

    public final void collectVisibleVideos(RecyclerView recyclerView) {
        // A scan needs auto-play allowed, a list, no page load in progress and a Wi-Fi connection.
        if (!this.wifiAutoPlay || recyclerView == null || loading || !NetUtils.isWifi()) {
            return;
        }
        if (this.adapter == null) {
            return;
        }
        List datas = this.adapter.getData();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Scans only run when the list is idle, not while it is dragged or settling.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        //判断当前已经播放的item越过一半才可以播放下一个
        if (this.fragment != null && this.fragment.itemVideoPlayer != null && isVideoPlayLargeHalf(this.fragment.itemVideoPlayer)) {
            return;
        }
        // Each scan clears a pause set earlier by setPaused(true).
        this.paused = false;
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // The queue is rebuilt from scratch, so items from older scans are dropped.
        pendingPosition = -1;
        pendingItems.clear();
        View view;
        for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
            boolean addCommentPlay = false;
            int viewType = adapter.getItemViewType(position);
            view = layoutManager.findViewByPosition(position);
            if (Arrays.asList(videoItemTypes).contains(viewType) && view != null) {
                if (this.fragment != null) {
                    ItemVideoPlayer videoPlayer = view.findViewById(R.id.comment_video_img);
                    ItemVideoPlayer.setFragmentActivity(videoPlayer, this.fragment.getActivity());
                    // The index check keeps header and footer rows from reading past the data
                    // list.
                    if (isViewVisible(videoPlayer) && getDataPosition(position) < datas.size() && adapter.getItem(getDataPosition(position)) != null) {
                        pendingItems.add(new VideoPlayItem(position, adapter.getItem(getDataPosition(position)), videoPlayer));
                    }
                }
            }

            // A comment row qualifies when its main comment has a video, or its after-comment is
            // non-empty and has one.
            if (viewType == 1) {
                if (getDataPosition(position) < adapter.getData().size() && adapter.getItem(getDataPosition(position)) instanceof CooComment) {
                    CooComment cooComment = (CooComment) adapter.getItem(getDataPosition(position));
                    if ((cooComment.hasVideo() || (!cooComment.getAfterComment().isEmpty() && (cooComment.getAfterComment().hasVideo())))) {
                        addCommentPlay = true;
                    }
                }
            }

            if (addCommentPlay) {
                int pos = getDataPosition(position);
                if (viewType == 1 && pos < adapter.getData().size()) {
                    if (adapter.getItem(pos) instanceof CooComment) {
                        CooComment cooComment = ((CooComment) adapter.getItem(pos));
                        // The main player is looked up only when the main comment has a video;
                        // the after-comment video is queued either way.
                        if (cooComment.hasVideo() || (!cooComment.getAfterComment().isEmpty() && cooComment.getAfterComment().hasVideo())) {
                            View typeView = layoutManager.findViewByPosition(position);
                            if (typeView != null) {
                                // A main video with a single picture uses its own player;
                                // otherwise the player sits inside ll_content. Main-comment items
                                // get type 0.
                                if (cooComment.hasVideo() && cooComment.getPictureInfoList().size() == 1) {
                                    if (this.fragment != null) {
                                        ItemVideoPlayer videoPlayer = typeView.findViewById(R.id.lib_so_comment_one_video_player);
                                        ItemVideoPlayer.setFragmentActivity(videoPlayer, this.fragment.getActivity());
                                        if (isViewVisible(videoPlayer)) {
                                            pendingItems.add(new VideoPlayItem(position, adapter.getItem(getDataPosition(position)), 0, videoPlayer));
                                        }
                                    }
                                } else if (cooComment.hasVideo()) {
                                    ViewGroup linearLayout = typeView.findViewById(R.id.ll_content);
                                    if (linearLayout != null) {
                                        if (this.fragment != null) {
                                            ItemVideoPlayer videoPlayer = linearLayout.findViewById(R.id.comment_list_video);
                                            ItemVideoPlayer.setFragmentActivity(videoPlayer, this.fragment.getActivity());
                                            if (isViewVisible(videoPlayer)) {
                                                pendingItems.add(new VideoPlayItem(position, adapter.getItem(getDataPosition(position)), 0, videoPlayer));
                                            }
                                        }
                                    }
                                }
                                //追评视频
                                if (!cooComment.getAfterComment().isEmpty() && cooComment.getAfterComment().hasVideo()) {
                                    if (this.fragment != null) {
                                        ItemVideoPlayer videoPlayer = null;
                                        // An after-comment with exactly one image uses its own
                                        // player; otherwise the player under ll_content_add is
                                        // used. Example: at adapter position 3 with a header (data
                                        // index 2), a row whose main and after-comment both show
                                        // videos queues (3, type 0) and then (3, type 1).
                                        if (cooComment.getAfterComment().getImages().size() == 1) {
                                            videoPlayer = typeView.findViewById(R.id.lib_so_add_comment_one_video_player);
                                            ItemVideoPlayer.setFragmentActivity(videoPlayer, this.fragment.getActivity());
                                            if (isViewVisible(videoPlayer)) {
                                                pendingItems.add(new VideoPlayItem(position, adapter.getItem(getDataPosition(position)), 1, videoPlayer));
                                            }
                                        } else {
                                            ViewGroup linearLayout = typeView.findViewById(R.id.ll_content_add);
                                            if (linearLayout != null) {
                                                videoPlayer = linearLayout.findViewById(R.id.comment_list_video);
                                                ItemVideoPlayer.setFragmentActivity(videoPlayer, this.fragment.getActivity());
                                                if (isViewVisible(videoPlayer)) {
                                                    pendingItems.add(new VideoPlayItem(position, adapter.getItem(getDataPosition(position)), 1, videoPlayer));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the queue head is handed on now; later items wait for adapter callbacks.
        startNextPlay();
    }

    /**
     * 判断正在播放的目标view是否在屏幕区域内显示超过一半
     * @return true： 超过一半
     */
    private boolean isVideoPlayLargeHalf(ItemVideoPlayer videoPlayer) {
        if(null != videoPlayer && videoPlayer.isPlaying()){
            int playerHeight = videoPlayer.getHeight();
            int playerTopY = getScreenY(videoPlayer);
            // Example with statusBarHeight 60, headerHeight 270, appHeight 2000 and footerHeight
            // 150 px: a 400 px player at y 300 gives 300+400-60-270=370 and 2000-150-300=1550.
            // Both exceed 200, so the player counts as more than half shown.
            return (playerTopY + playerHeight - statusBarHeight - headerHeight) > (playerHeight / 2) &&
                    (appHeight - footerHeight - playerTopY) > (playerHeight / 2);
        }
        return false;
    }

    private static int getScreenY(View view) {
        int[] location = new int[2];
        // Window coordinates, which is why statusBarHeight is subtracted in the tests.
        view.getLocationInWindow(location);
        return location[1];
    }

    /**
     * Same half-height test as isVideoPlayLargeHalf, without requiring playback; null counts as
     * not visible.
     */
    private boolean isViewVisible(View view) {
        if (view != null) {
            int visibleHeight = view.getHeight();
            int viewY = getScreenY(view);
            return (viewY + visibleHeight - this.statusBarHeight - headerHeight) > (visibleHeight / 2)
                    && (appHeight - footerHeight - viewY) > (visibleHeight / 2);
        }
        return false;
    }

    private int getDataPosition(int adapterPos) {
        // Any header shifts positions by exactly one, so adapter position 1 maps to data index 0.
        return adapter.getHeaderLayoutCount() != 0 ? adapterPos - 1 : adapterPos;
    }

    /**
     * Clears queue and play state and drops refreshView; layoutManager, the scroll listener and
     * the URL cache are kept.
     */
    public final void reset() {
        initialDelay = true;
        loading = false;
        paused = false;
        pendingItems.clear();
        pendingPosition = -1;
        refreshView = null;
        lastVideoItem = null;
    }

    /**
     * 按视频item进入屏幕的先后顺序进行播放及其后续处理
     */
    private void startNextPlay() {
        if (this.fragment == null || adapter == null || paused) {
            return;
        }
        if (pendingItems.isEmpty()) {
            return;
        }
        // The head of the queue is taken and removed whether or not a position is pending.
        VideoPlayItem pendingItem = null;
        if (pendingPosition == -1) {
            if (pendingItems.size() != 0) {
                pendingItem = pendingItems.get(0);
                pendingItems.remove(0);
            }
        } else {
            if (pendingItems.size() != 0) {
                pendingItem = pendingItems.get(0);
                pendingItems.remove(0);
            }
        }
        if (pendingItem != null) {
            int pos = pendingItem.getPosition();
            if (pos != -1) {
                // Items with position -1 are consumed without being posted.
                fragment.post(new ItemChangedRunnable(this, pos, pendingItem), initialDelay ? 500 : 0);
            }
        }
    }

    /**
     * With fragment null, startNextPlay, VideoResultListener and VideoTimeRunnable stop acting.
     */
    public final void onDestroy() {
        if (this.fragment != null) {
            this.fragment = null;
        }
        this.destroyed = true;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
        // Pausing also stops, tears down and forgets the fragment's current player; unpausing only
        // clears the flag.
        if (paused && this.fragment != null && this.fragment.itemVideoPlayer != null) {
            this.fragment.itemVideoPlayer.stop();
            this.fragment.itemVideoPlayer.afterStopView();
            this.fragment.itemVideoPlayer.onDestroy();
            this.fragment.itemVideoPlayer = null;
        }
    }

    public final void setAutoPlayAllowed(boolean allowed) {
        // Auto-play needs both the caller's permission and the user's global Wi-Fi auto-play
        // setting.
        this.wifiAutoPlay = allowed && JDSettingUtils.isWifiVideoAutoPlay();
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final void onPhotoSelected(int position) {
        playPosition(position);
    }

    @Override
    public final void onVideoPlayStarted(int position, VideoPlayItem item) {
        playPendingItem(position, item);
    }

    @Override
    public final void onPhotoDeselected(int position) {
        playPosition(position);
    }

    @Override
    public final void onVideoPlayStopped(int position, VideoPlayItem item) {
        playPendingItem(position, item);
    }

    /**
     * Ignored for -1 or an empty queue; otherwise records the position and advances the queue by
     * one item.
     */
    private void playPosition(int position) {
        if (position == -1 || pendingItems.isEmpty()) {
            return;
        }
        if (pendingItems.size() <= 0) {
            return;
        }
        this.pendingPosition = position;
        startNextPlay();
    }

    /**
     * Like playPosition, but also keeps the reported item as lastVideoItem.
     */
    private void playPendingItem(int position, VideoPlayItem item) {
        if (position == -1 || pendingItems.isEmpty()) {
            return;
        }
        if (pendingItems.size() <= 0) {
            return;
        }
        this.pendingPosition = position;
        this.lastVideoItem = item;
        startNextPlay();
    }

    public final void setIgnoreScroll(boolean ignoreScroll) {
        this.ignoreScroll = ignoreScroll;
    }

    /**
     * Empty URLs and cached paths are answered synchronously; other URLs are fetched
     * asynchronously and answered through VideoResultListener. If the fragment is gone or its
     * context is not a BaseActivity, the callback never fires.
     */
    public final void loadVideoUrl(int position, String url, VideoEventCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onEvent(createGetUrlEvent(""));
            return;
        }
        String path;
        if (!TextUtils.isEmpty(url)) {
            path = videoUrls.get(url);
        } else {
            path = "";
        }
        if (TextUtils.isEmpty(path)) {
            if (this.fragment != null) {
                Context context = this.fragment.getContext();
                if (context instanceof BaseActivity) {
                    //没有缓存的视频地址时异步获取
                    VideoDataUitls.getVideoPath((BaseActivity) context, url, new VideoResultListener(this, url, position, callback));
                }
            }
        } else {
            // 直接回调缓存的地址
            callback.onEvent(createGetUrlEvent(path));
        }
    }

    /**
     * "getUrl" is also the event name VideoPathRunnable sends, so callbacks see one event type for
     * both paths.
     */
    private static BaseEvent createGetUrlEvent(String path) {
        return new BaseEvent("getUrl", path);
    }

    /**
     * One queued player: adapter position, comment, type (0 main, 1 after-comment, -1 single-video
     * row) and the player view. ItemChangedRunnable marks it played.
     */
    public static final class VideoPlayItem {

        private final int position;
        private final BaseComment comment;
        private boolean played;
        //主评论视频为0，追评视频为1，其他为-1
        private int type;

        private ItemVideoPlayer player;

        public VideoPlayItem(final int position, final BaseComment comment, ItemVideoPlayer player) {
            this(position, comment, -1, player);
        }

        public VideoPlayItem(final int position, final BaseComment comment, int type, ItemVideoPlayer player) {
            this.position = position;
            this.comment = comment;
            this.type = type;
            this.player = player;
        }

        public final int getPosition() {
            return this.position;
        }

        public final BaseComment getComment() {
            return this.comment;
        }

        public final boolean isPlayed() {
            return this.played;
        }

        public final void markPlayed() {
            this.played = true;
        }

        public final ItemVideoPlayer getPlayer() {
            return this.player;
        }
    }
}
