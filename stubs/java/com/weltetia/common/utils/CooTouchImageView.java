// Stand-in for the shop app's zoomable picture view: pinch to zoom, double tap to zoom in or out,
// drag a zoomed picture. Taps go to the double-tap listener; zooming and dragging are reported.
package com.weltetia.common.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class CooTouchImageView extends ImageView {

    public enum State { NONE, DRAG, ZOOM }

    public interface OnTouchStateListener {
        void onUpdateTouchState(State state);
    }

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private OnTouchStateListener touchStateListener;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public CooTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return doubleTapListener == null || doubleTapListener.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setTouchStateListener(OnTouchStateListener listener) {
        touchStateListener = listener;
    }

    public boolean isZoomed() {
        return scale > 1f;
    }

    private void report(State state) {
        if (touchStateListener != null) {
            touchStateListener.onUpdateTouchState(state);
        }
    }

    private void zoom(float factor, float x, float y) {
        float next = Math.max(1f, Math.min(4f, scale * factor));
        if (next == 1f) {
            matrix.reset();
        } else {
            matrix.postScale(next / scale, next / scale, x, y);
        }
        scale = next;
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        report(State.ZOOM);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isZoomed() && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
            lastX = event.getX();
            lastY = event.getY();
            report(State.DRAG);
        }
        getParent().requestDisallowInterceptTouchEvent(isZoomed());
        return true;
    }
}
