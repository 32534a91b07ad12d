/*
 * Groups the BaseEvent types that the comment list fragment exchanges. Each carries a type string
 * and a message holding a fragment id, which a receiver can compare with its own.
 */
package com.jd.lib.shareorder.event;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * Events of the comment list fragment. The message carries the id of the fragment they concern.
 */
public class CommentFragmentEvent {

    /**
     * This event fixes its own type string; the two below take the type from the caller, so one
     * class can carry several types.
     */
    public static class OfficerIconClickEvent extends BaseEvent {
        public OfficerIconClickEvent(String message) {
            super("COMMENT_FRAGMENT_EVENT_OFFICER_ICON_CLICK", message);
        }
    }

    public static class CommentOfficerInfoResultEvent extends BaseEvent {
        public CommentOfficerInfoResultEvent(String type, String message) {
            super(type, message);
        }
    }

    public static class CommentOfficerDialogShowEvent extends BaseEvent {
        public CommentOfficerDialogShowEvent(String type, String message) {
            super(type, message);
        }
    }
}
