/*
 * Asks the host to fold comments when the touch image view enters zoom or drag; other states, or
 * an activity that is not a PhotoHost, do nothing.
 */
package com.jd.lib.shareorder;

import com.weltetia.common.utils.CooTouchImageView;

final class ImageTouchStateListener implements CooTouchImageView.OnTouchStateListener {

    final ImageFragment fragment;

    ImageTouchStateListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    public final void onUpdateTouchState(CooTouchImageView.State state) {
        if ((state == CooTouchImageView.State.ZOOM || state == CooTouchImageView.State.DRAG)
                && fragment.thisActivity instanceof ImageFragment.PhotoHost) {
            ((ImageFragment.PhotoHost) fragment.thisActivity).onFoldComment();
        }
    }
}
