// Stand-in for the shop app's customised pull-to-refresh library: wraps a scrolling view; pulling
// it past its start (or end) opens a loading row, and letting go past the threshold refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public enum State { RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T refreshableView;
    private final View headerLayout;
    private final View footerLayout;
    private final int threshold;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode pulling;
    private State state = State.RESET;
    private boolean ready;
    private float downX;
    private float downY;
    private OnRefreshListener<T> refreshListener;
    private OnPullEventListener<T> pullEventListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(isVertical() ? VERTICAL : HORIZONTAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END);
        addView(headerLayout, edgeParams());
        LayoutParams params = isVertical() ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
                : new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(refreshableView, params);
        addView(footerLayout, edgeParams());
        ready = true;
    }

    /** Once built, children given to this view (as from a layout file) go into the scrolling view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (ready && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    private LayoutParams edgeParams() {
        return isVertical() ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                : new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isVertical();

    /** The row that opens while pulling; subclasses may give their own. */
    protected View createLoadingLayout(Context context, Mode side) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("…");
        return text;
    }

    protected View getLoadingLayout(Mode side) {
        return side == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public State getState() {
        return state;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        pullEventListener = listener;
    }

    public void onRefreshComplete() {
        if (state != State.RESET) {
            setState(State.RESET);
            setPullSize(0);
        }
    }

    private void setState(State newState) {
        state = newState;
        if (pullEventListener != null && pulling != null) {
            pullEventListener.onPullEvent(this, state, pulling);
        }
    }

    private void setPullSize(int size) {
        View edge = getLoadingLayout(pulling == null ? Mode.PULL_FROM_START : pulling);
        ViewGroup.LayoutParams params = edge.getLayoutParams();
        if (isVertical()) {
            params.height = size;
        } else {
            params.width = size;
        }
        edge.setLayoutParams(params);
    }

    private boolean allows(Mode side) {
        return mode == side || mode == Mode.BOTH;
    }

    private float distance(MotionEvent event) {
        return isVertical() ? event.getY() - downY : event.getX() - downX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || state == State.REFRESHING) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            pulling = null;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float moved = distance(event);
            float across = isVertical() ? Math.abs(event.getX() - downX) : Math.abs(event.getY() - downY);
            if (Math.abs(moved) > touchSlop && Math.abs(moved) > across) {
                if (moved > 0 && allows(Mode.PULL_FROM_START) && isReadyForPullStart()) {
                    pulling = Mode.PULL_FROM_START;
                } else if (moved < 0 && allows(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
                    pulling = Mode.PULL_FROM_END;
                }
            }
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int size = (int) Math.abs(distance(event)) / 2;
                setPullSize(size);
                State next = size >= threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (next != state) {
                    setState(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == State.RELEASE_TO_REFRESH) {
                    setPullSize(threshold);
                    setState(State.REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                    pulling = null;
                }
                return true;
            default:
                return true;
        }
    }
}
