/*
 * Turns gestures on an image page into host callbacks. A confirmed single tap calls
 * onSingleTapConfirmed, and double-tap events call onFoldComment. Each host call needs the
 * fragment's activity to be an ImageFragment.PhotoHost.
 */
package com.jd.lib.shareorder;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ImageFragment fragment;

    ImageGestureListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (fragment.thisActivity instanceof ImageFragment.PhotoHost) {
            ((ImageFragment.PhotoHost) fragment.thisActivity).onSingleTapConfirmed();
        }
        // Returning false leaves the single tap unconsumed.
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (fragment.thisActivity instanceof ImageFragment.PhotoHost) {
            ((ImageFragment.PhotoHost) fragment.thisActivity).onFoldComment();
        }
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent ev) {
        // onDoubleTapEvent fires for the down, move and up events of the second tap, on top of
        // onDoubleTap, so onFoldComment may run several times per double tap.
        if (fragment.thisActivity instanceof ImageFragment.PhotoHost) {
            ((ImageFragment.PhotoHost) fragment.thisActivity).onFoldComment();
        }
        return super.onDoubleTapEvent(ev);
    }
}
