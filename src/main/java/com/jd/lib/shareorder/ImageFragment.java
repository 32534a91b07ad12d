/*
 * A ViewPager-style page fragment that shows one review photo in a zoomable CooTouchImageView.
 * newInstance stores the position, thumbnail URL and large URL in the arguments, and onCreate
 * reads them back. onCreateView shows the thumbnail from the image cache when there is one.
 * Otherwise it either shows nothing, if this is the host's starting page, or goes straight to
 * loadImage. loadImage fetches the large picture when the PhotoHost host reports a network, or
 * falls back to saving the thumbnail path through the CommentPhotoActivity. Gesture, touch and
 * load listeners hold this fragment and call back into it.
 */
package com.jd.lib.shareorder;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.CooTouchImageView;
import com.weltetia.common.utils.JDImageUtils;

public class ImageFragment extends BaseFragment {
    @Nullable
    CommentPhotoActivity activity;

    @Nullable
    CooTouchImageView photoView;

    String thumbnailUrl;
    String largerPicUrl;

    Drawable placeholder;
    int position;

    /**
     * Large pictures are loaded with memory caching turned off.
     */
    JDDisplayImageOptions displayOptions = JDDisplayImageOptions.createSimple().cacheInMemory(false);

    public static ImageFragment newInstance(int position, String thumbnailUrl, String largerPicUrl) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("thumbnail_url", thumbnailUrl);
        bundle.putString("larger_pic_url", largerPicUrl);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so the fields are already filled when the
        // base class runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            thumbnailUrl = bundle.getString("thumbnail_url");
            largerPicUrl = bundle.getString("larger_pic_url");
            position = bundle.getInt("position");
        }
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof CommentPhotoActivity) {
            this.activity = (CommentPhotoActivity) activity;
        }
        setIsUseBasePV(false);
    }

    boolean isCurrent;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.lib_so_comment_photo_page, null);
        photoView = (CooTouchImageView) content.findViewById(R.id.lib_pd_comment_photo_page_imgV);
        photoView.setOnDoubleTapListener(new ImageGestureListener(this));
        photoView.setTouchStateListener(new ImageTouchStateListener(this));
        // Marks whether this page is the one the host opened at. A host that is not a PhotoHost
        // makes it false.
        isCurrent = thisActivity instanceof PhotoHost && ((PhotoHost) thisActivity).getBeginIndex() == position;

        // Reset on every view creation, so a recreated view can start a new large-image load.
        loadingLarge = false;
        if (photoView != null) {
            if (TextUtils.isEmpty(thumbnailUrl)) {
                if (isCurrent) {
                    // The starting page with no thumbnail URL does not call loadImage here, unlike
                    // the other pages.
                    JDImageUtils.displayImage("", photoView, JDDisplayImageOptions.createSimple().cacheInMemory(false));
                } else {
                    loadImage();
                }
            } else {
                // Only the cache is consulted for the thumbnail, with an empty ColorDrawable shown
                // while loading; ImageLoadingListener handles what comes next.
                JDImageUtils.displayImageOnlyCache(thumbnailUrl, photoView, JDDisplayImageOptions.createSimple().showImageOnLoading(new ColorDrawable()), new ImageLoadingListener(this));
            }
        }

        return content;
    }

    private boolean loadingLarge;
    /**
     * Runs at most once per view creation because of the loadingLarge flag. It also needs a view,
     * a CommentPhotoActivity host, and a non-null cache-path map from that host.
     */
    public final void loadImage() {
        if (!loadingLarge && photoView != null && activity != null) {
            loadingLarge = true;
            SparseArrayCompat<String> cacheImagePaths = activity.getCacheImagePaths();
            if (cacheImagePaths != null) {
                activity.checkSaveState();
                // The cached path for this position is dropped before the new load, so the map
                // does not keep a stale path for this page.
                cacheImagePaths.remove(position);
                if (thisActivity instanceof PhotoHost && ((PhotoHost) thisActivity).isNetWork()) {
                    JDImageUtils.displayImage(largerPicUrl, photoView, displayOptions, new ImageLoadStateListener(this));
                } else {
                    // Without a network, the thumbnail URL is handed to showThumbnail instead of
                    // loading the large picture.
                    showThumbnail(thumbnailUrl);
                }
            }
        }
    }

    final void showThumbnail(String cachePath) {
        // No saver is posted once the fragment is leaving, detached or not visible.
        if (activity == null || isRemoving() || isDetached() || !isVisible()) {
            return;
        }
        activity.post(new CacheImagePathSaver(this, cachePath));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returns false, so key events are never consumed by this page.
        return false;
    }

    public final boolean isNotZoomed() {
        // False when there is no view, so the host treats a page without a view as not ready to
        // swipe.
        return photoView != null && !photoView.isZoomed();
    }

    public final String getLargerPicUrl() {
        return largerPicUrl;
    }

    /**
     * The contract the host activity is checked against, through instanceof, in onCreateView and
     * loadImage.
     */
    public interface PhotoHost {
        int getBeginIndex();
        boolean isNetWork();
        void onSingleTapConfirmed();
        void onFoldComment();
    }
}
