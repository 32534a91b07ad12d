/*
 * Posted by startNextPlay. When run, it records the row as the pending position and has the
 * adapter rebind it with a payload: a type 1 row gets the VideoPlayItem, marked played, and other
 * rows get true. Later posts then run without the initial delay.
 */
package com.jd.lib.shareorder;

final class ItemChangedRunnable implements Runnable {

    final CommentListController controller;
    final int position;
    final CommentListController.VideoPlayItem item;

    ItemChangedRunnable(CommentListController controller, int position, CommentListController.VideoPlayItem item) {
        this.controller = controller;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void run() {
        // item 变化，刷新
        if (this.controller.adapter != null) {
            this.controller.pendingPosition = position;
            // The type is read when the runnable runs, not when it was posted, so a data change in
            // between affects which payload is sent.
            int type = this.controller.adapter.getItemViewType(position);
            if (type == 1) {
                item.markPlayed();
                this.controller.adapter.notifyItemChanged(position, item);
            } else {
                this.controller.adapter.notifyItemChanged(position, true);
            }
            this.controller.initialDelay = false;
            this.controller.lastVideoItem = null;
        }
    }
}
