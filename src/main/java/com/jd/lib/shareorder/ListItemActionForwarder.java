package com.jd.lib.shareorder;

import com.jd.lib.shareorder.presenter.adapter.CommentListAdapter;

/**
 * Hands the list rows' video and photo callbacks to the fragment's video controller.
 */
final class ListItemActionForwarder implements CommentListAdapter.CommentActionListener {

    final CommentListFragment fragment;

    ListItemActionForwarder(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoPlayStarted(int position, CommentListController.VideoPlayItem item) {
        if (fragment.commentListController != null) {
            fragment.commentListController.onVideoPlayStarted(position, item);
        }
    }

    @Override
    public void onVideoPlayStopped(int position, CommentListController.VideoPlayItem item) {
        if (fragment.commentListController != null) {
            fragment.commentListController.onVideoPlayStopped(position, item);
        }
    }

    @Override
    public void onPhotoSelected(int position) {
        if (fragment.commentListController != null) {
            fragment.commentListController.onPhotoSelected(position);
        }
    }

    @Override
    public void onPhotoDeselected(int position) {
        if (fragment.commentListController != null) {
            fragment.commentListController.onPhotoDeselected(position);
        }
    }
}
