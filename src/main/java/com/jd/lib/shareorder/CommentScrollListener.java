/*
 * Passes RecyclerView scroll events to CommentListController so an auto-play scan is tried when
 * scrolling stops or after a relayout; nothing happens while the controller ignores scrolling.
 */
package com.jd.lib.shareorder;

import android.support.v7.widget.RecyclerView;

import com.weltetia.corelib.utils.Log;

final class CommentScrollListener extends RecyclerView.OnScrollListener {

    final CommentListController controller;

    CommentScrollListener(CommentListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (Log.D) {
            Log.d("CommentListController", "onScrollStateChanged state: " + newState);
        }
        // Every state change calls the scan, but collectVisibleVideos returns unless the new state
        // is idle.
        if (this.controller.ignoreScroll) {
            return;
        }
        this.controller.collectVisibleVideos(recyclerView);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (Log.D) {
            Log.d("CommentListController", String.format("dy:%d", dy));
        }
        // RecyclerView calls onScrolled with dy 0 when the visible range changes after a layout
        // pass, so a scan also runs after data changes without a scroll.
        if (dy == 0) {
            if (Log.D) {
                Log.d("CommentListController", String.format("dy:%d", dy));
            }
            if (this.controller.ignoreScroll) {
                return;
            }
            this.controller.collectVisibleVideos(recyclerView);
        }
    }
}
