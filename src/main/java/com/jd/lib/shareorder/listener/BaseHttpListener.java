/*
 * Gives empty onStart and onProgress, so subclasses only implement onEnd and onError from
 * HttpGroup.OnAllListener.
 */
package com.jd.lib.shareorder.listener;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

/**
 * Request listener that only needs the end and error callbacks; start and progress do nothing.
 */
public abstract class BaseHttpListener implements HttpGroup.OnAllListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }
}
