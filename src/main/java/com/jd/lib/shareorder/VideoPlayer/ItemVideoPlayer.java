/*
 * Wraps a VideoView with a cover image, a play mark, a length label and an error text, all
 * inflated from one layout. The owner passes the video data to setCooCommentVideo, the address to
 * setVideoUri, and its listeners to the setters. start hides the cover and plays. Completion and a
 * playback error both bring the cover back through afterStopView before the owner's listener is
 * called. A tap hands the current video to the jump listener, and mediaId and guid are carried for
 * the owner and for the play report built in mtaVideoPlay.
 */
package com.jd.lib.shareorder.VideoPlayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.video.VideoCallbacks;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * An inline video: its cover with the play mark and length until it plays, then the video itself
 * (Android's VideoView). A tap asks the owner to open it full screen; the end and a failure are
 * reported to the owner.
 */
public class ItemVideoPlayer extends FrameLayout {

    /**
     * How long the lookup of the playing video's address took, in milliseconds.
     */
    public long loadUrlTime;
    private final VideoView videoView;
    private final ImageView cover;
    private final View playMark;
    private final TextView length;
    private final TextView error;
    private Activity activity;
    private CooCommentVideo video;
    private String mediaId;
    private String guid;
    /**
     * The last address given to setVideoUri. When set, it takes precedence over the video's
     * videoRealPath in getVideoRealPath.
     */
    private Uri videoUri;
    /**
     * When true, a playback error brings back the cover but keeps the error text hidden.
     */
    private boolean filterMsg;
    /**
     * Both owner listeners may stay null; the player checks each one before calling it.
     */
    private VideoCallbacks.ActionCallback completionListener;
    private VideoCallbacks.ItemClickCallback failedListener;

    public ItemVideoPlayer(Context context) {
        this(context, null);
    }

    public ItemVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view with attach set to true, so the children looked up below belong
        // to this player. Each cast assumes the layout's ids name views of those types.
        LayoutInflater.from(context).inflate(R.layout.lib_so_item_video_player, this, true);
        videoView = (VideoView) findViewById(R.id.videoView);
        cover = (ImageView) findViewById(R.id.video_cover);
        playMark = findViewById(R.id.app_video_play);
        length = (TextView) findViewById(R.id.itemVideoTime);
        error = (TextView) findViewById(R.id.video_description);
        // Completion restores the cover and play mark before telling the owner, so the owner sees
        // the cover already back. The VideoView itself is not hidden here.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                afterStopView();
                if (completionListener != null) {
                    completionListener.onAction();
                }
            }
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own. The cover comes back on every error, and the text is shown only when filterMsg is
        // false.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                afterStopView();
                if (!filterMsg) {
                    error.setVisibility(VISIBLE);
                }
                if (failedListener != null) {
                    failedListener.onItemAction();
                }
                return true;
            }
        });
    }

    /**
     * The activity the player reports its plays from. A missing player is ignored.
     */
    public static void setFragmentActivity(ItemVideoPlayer player, Activity activity) {
        // The method is static so callers can pass a player that may be null; in that case it does
        // nothing.
        if (player != null) {
            player.activity = activity;
        }
    }

    /**
     * The video must not be null, because its fields are read at once. The length label is
     * videoTime followed by the seconds string, or empty when videoTime is null or empty.
     */
    public void setCooCommentVideo(CooCommentVideo video) {
        this.video = video;
        JDImageUtils.displayImage(video.videoImgUrl, cover);
        length.setText(TextUtils.isEmpty(video.videoTime) ? "" : video.videoTime + getContext().getString(R.string.lib_so_comment_second));
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * The URI is kept for getVideoRealPath and handed to the VideoView. Playback begins only when
     * start is called.
     */
    public void setVideoUri(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
    }

    /**
     * Prefers the URI set last, then the video's videoRealPath. It returns an empty string rather
     * than null when neither is there.
     */
    public String getVideoRealPath() {
        if (videoUri != null) {
            return videoUri.toString();
        }
        return video == null || video.videoRealPath == null ? "" : video.videoRealPath;
    }

    /**
     * true keeps the failure message hidden.
     */
    public void isFilterMsg(boolean filterMsg) {
        this.filterMsg = filterMsg;
    }

    /**
     * The listener is captured now, but the video field is read at tap time, so a later
     * setCooCommentVideo is seen. A tap before any video is set passes null.
     */
    public void setItemViewPlayerOnJumpListener(final VideoCallbacks.VideoCallback listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.playVideo(video);
            }
        });
    }

    public void setItemVideoPlayerOnCompletionListener(VideoCallbacks.ActionCallback listener) {
        completionListener = listener;
    }

    public void setItemViewPlayerOnFailedListener(VideoCallbacks.ItemClickCallback listener) {
        failedListener = listener;
    }

    /**
     * Hides the error text, cover and play mark before playing, so an earlier failure message does
     * not stay over a new attempt.
     */
    public void start() {
        error.setVisibility(GONE);
        cover.setVisibility(GONE);
        playMark.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Stopping does not bring the cover back; afterStopView does that.
     */
    public void stop() {
        videoView.stopPlayback();
    }

    /**
     * Back to the cover with the play mark.
     */
    public void afterStopView() {
        cover.setVisibility(VISIBLE);
        playMark.setVisibility(VISIBLE);
    }

    /**
     * Suspends the VideoView's playback when the owner goes away.
     */
    public void onDestroy() {
        videoView.suspend();
    }

    /**
     * Builds the report value from category, sku, guid, mediaId, tagName, tagId and testId joined
     * by underscores, adding flag only when it is not null. A missing video gives an empty sku,
     * while null strings among the others print as "null". For example, category "c", sku "1",
     * guid "g", mediaId "m", tagName "t", tagId "2", testId "x" and a null flag give
     * "c_1_g_m_t_2_x". The activity argument, not the field set by setFragmentActivity, is the one
     * reported to.
     */
    public void mtaVideoPlay(BaseActivity activity, String pageId, String eventId, String category, String tagName, String flag,
                             String tagId, String testId) {
        StringBuilder param = new StringBuilder().append(category).append("_").append(video == null ? "" : video.sku)
                .append("_").append(guid).append("_").append(mediaId).append("_").append(tagName).append("_").append(tagId)
                .append("_").append(testId);
        if (flag != null) {
            param.append("_").append(flag);
        }
        JDMtaUtils.onClickWithPageId(activity, eventId, pageId, param.toString(), "Productdetail_Comment");
    }
}
