/*
 * Defines the two events that the photo viewer's like and view-count requests post. Each stores
 * the server value as the BaseEvent message and keeps the review id alongside it.
 */
package com.jd.lib.shareorder.event;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * Results of the photo viewer's requests, posted on EventBus for CommentPhotoPresenter.
 */
public class CommentPhotoActEvent {

    public static class PubUseEvent extends BaseEvent {
        private final String commentId;

        /**
         * The result string becomes the message, and getResult reads it back, so both name the
         * same value.
         */
        public PubUseEvent(String result, String commentId) {
            super("COMMENT_PHOTO_EVENT_PUB_USEFUL", result);
            this.commentId = commentId;
        }

        public String getResult() {
            return getMessage();
        }

        public String getCommentId() {
            return commentId;
        }
    }

    public static class AddViewCountEvent extends BaseEvent {
        private final String commentId;

        /**
         * In the same way, the view count travels as the message, still as the server's string.
         */
        public AddViewCountEvent(String viewCount, String commentId) {
            super("COMMENT_PHOTO_EVENT_ADD_VIEW_COUNT", viewCount);
            this.commentId = commentId;
        }

        public String getViewCount() {
            return getMessage();
        }

        public String getCommentId() {
            return commentId;
        }
    }
}
