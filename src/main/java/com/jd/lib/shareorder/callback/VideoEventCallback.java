/*
 * Single-method listener that receives a video's looked-up address as a BaseEvent.
 */
package com.jd.lib.shareorder.callback;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * Hears the playable address of a video; the event's message is the address.
 */
public interface VideoEventCallback {
    void onEvent(BaseEvent event);
}
