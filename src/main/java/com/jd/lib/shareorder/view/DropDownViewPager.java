/*
 * Extends ViewPager so the page shown can grow out of a thumbnail rectangle, be dragged downward
 * to shrink over a fading black background, and then spring back or shrink away before the host
 * closes it. The launching screen stores the thumbnail's screen rectangle with captureValues under
 * EXTRA_VIEW_INFO. On first layout, that rectangle and the current page view give the scale and
 * translation used by the enter animation and reused by finishWithAnimation. Touch handling
 * records the down point, intercepts the downward drags the listener allows, and drives
 * setupMoving, setupBack or the exit animations. The listener must be set before the first layout.
 */
package com.jd.lib.shareorder.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import com.weltetia.sdk.utils.DPIUtil;

public class DropDownViewPager extends ViewPager {

    /**
     * Lower bound that setupScale applies to the drag scale; with an app height of 2000 px the
     * clamp takes over once the finger is 1500 px below the down point, where 1 - 1500/2000 =
     * 0.25.
     */
    public static final float MIN_SCALE_WEIGHT = 0.25f;

    /**
     * Duration in milliseconds for the return animators in setupBack and for the enter and both
     * exit animator sets, where it is set on the whole AnimatorSet.
     */
    private static final int DURATION = 300;

    public static final int BACK_DURATION = 300;

    /**
     * Screen rectangle of the thumbnail, read in onGlobalLayout from the EXTRA_VIEW_INFO bundle
     * that captureValues produced.
     */
    int mOriginLeft;

    int mOriginTop;
    int mOriginWidth;
    int mOriginHeight;
    /**
     * Thumbnail centre in integer pixels; the halving truncates, so left 100 and width 51 give 100
     * + 25 = 125.
     */
    int mOriginCenterX;
    int mOriginCenterY;

    /**
     * Size of the current page view at first layout, kept as float so the scale ratios in
     * onGlobalLayout divide in floating point.
     */
    float mTargetWidth;
    float mTargetHeight;

    /**
     * Raw screen x of the last down event; drag offsets in setupMoving are measured from it, and
     * setupBack animates toward it.
     */
    float mLastMotionX;

    float mLastMotionY;

    /**
     * Drag state: setupMoving sets MOVING and setupBack sets BACK. NORMAL returns when a return
     * animation reaches the down point, or when the view is released on it.
     */
    int currentStatus = STATUS_NORMAL;

    public static final int STATUS_NORMAL = 0;

    public static final int STATUS_MOVING = 1;

    public static final int STATUS_BACK = 2;

    public static final String TAG = "DropDownViewPager";

    // 在拖动过程中存在上下的抖动，因此在拖动有一定间距之后才开始做动画处理
    public static final int DRAG_GAP_PX = 50;

    /**
     * Scaled touch slop from ViewConfiguration; onInterceptTouchEvent requires the straight-line
     * distance from the down point to reach it before a drag is considered.
     */
    private int touchSlop;


    /**
     * 控制是否能滑动
     */
    public boolean canScroll = true;

    /**
     * 为了支持兼容的动画操作，某些情况需要记录对应的位置
     * 在不支持的情况下，移除掉属性动画
     */
    boolean supportAnimation = false;


    /**
     * Source of the current page view, intent and identifier, and receiver of page and drag
     * callbacks. While it is null, moves are not intercepted for dragging, setupMoving does
     * nothing, and the exit methods return early.
     */
    @Nullable
    DropViewPagerListener dropViewPagerListener;

    /**
     * 支持修改位置的View的唯一标识
     */
    String mUniqueIdentifier;

    /**
     * 当前页面的状态
     * ViewPager.SCROLL_STATE_IDLE,ViewPager.SCROLL_STATE_SETTLING,ViewPager.SCROLL_STATE_DRAGGING
     */
    int currentPageStatus;

    /**
     * 键值对应的数值
     */
    public static final String EXTRA_VIEW_INFO = "EXTRA_VIEW_INFO";
    /**
     * Bundle keys written by captureValues and read in onGlobalLayout; a missing LEFT reads as -1
     * and turns the enter animation off.
     */
    public static final String LEFT = "left";
    public static final String TOP = "top";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";

    /**
     * 入场动画目标位置和原始位置的变换数据
     * 启动针对View做缩放和位移动画
     */
    float mScaleX;
    float mScaleY;
    float mTranslationX;
    float mTranslationY;

    /**
     * 拖动过程中当前的背景透明度，出场动画沿用该值
     */
    float currentAlpha = 1.0f;

    /**
     * 入场动画是否已经结束
     */
    boolean enterAnimationEnd = true;

    /**
     * 出场动画触发之后不再重复触发
     */
    private boolean finishWithAnimationStart = false;

    /**
     * 速度采集
     * 获取速度判定是否需要滑动消失
     */
    @Nullable
    private VelocityTracker mVelocityTracker;

    /**
     * Both constructors finish in onInit, which registers the page and layout listeners.
     */
    public DropDownViewPager(Context context) {
        super(context);
        onInit(context);
    }

    public DropDownViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit(context);
    }


    /**
     * Sets up the touch slop, a transparent background until first layout decides otherwise, a
     * page-change forwarder, and a one-shot layout listener that prepares the enter animation.
     */
    private void onInit(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 设置所有的背景颜色为透明
        setBackgroundColor(Color.TRANSPARENT);
        // Forwards every page event to the listener when one is set; the scroll state is also
        // cached so that onTouchEvent can leave horizontal page drags alone.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (dropViewPagerListener != null) {
                    dropViewPagerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (dropViewPagerListener != null) {
                    dropViewPagerListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                currentPageStatus = state;
                if (dropViewPagerListener != null) {
                    dropViewPagerListener.onPageScrollStateChanged(state);
                }
            }
        });


        // Runs after layout, so the current page view has a size and a screen position to measure
        // against the thumbnail.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; on older releases the listener
                // stays registered and this setup runs again on each global layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Without a listener there is no view to animate, so the pager simply shows opaque
                // black with animations off.
                if (dropViewPagerListener == null) {
                    supportAnimation = false;
                    // 没有对应的View，此处异常，关闭动画，内容撑满
                    setBackgroundColor(Color.BLACK);
                } else {
                    // Identifier of the entry page, compared in finishWithAnimation to tell
                    // whether the user has moved to another page.
                    mUniqueIdentifier = dropViewPagerListener.getUniqueIdentifier();
                    Bundle info = null;
                    if (dropViewPagerListener.getIntent() != null) {
                        info = dropViewPagerListener.getIntent().getBundleExtra(EXTRA_VIEW_INFO);
                    }
                    // 未带历史坐标信息，或者坐标信息不正确，启动页面的时候，直接添加进去，不做任何的动画操作
                    if (info == null || info.getInt(LEFT, -1) == -1) {
                        // 没有对应的View，此处异常，关闭动画，内容撑满
                        supportAnimation = false;
                        setBackgroundColor(Color.BLACK);
                        // Reports the content as already in place; the enter animation gives the
                        // same callback when it starts.
                        dropViewPagerListener.onDropDownRecovered(true);
                        return;
                    }
                    View view = dropViewPagerListener.getCurrentView();
                    if (view == null) {
                        // 没有对应的View，此处异常，关闭动画，内容撑满
                        supportAnimation = false;
                        setBackgroundColor(Color.BLACK);
                        dropViewPagerListener.onDropDownRecovered(true);
                        return;
                    }
                    // From here on, the exit in finishWithAnimation may animate back to the
                    // thumbnail, using the values computed below.
                    supportAnimation = true;
                    setBackgroundColor(Color.BLACK);
                    mOriginLeft = info.getInt(LEFT, 0);
                    mOriginTop = info.getInt(TOP, 0);
                    mOriginWidth = info.getInt(WIDTH, 0);
                    mOriginHeight = info.getInt(HEIGHT, 0);
                    mOriginCenterX = mOriginLeft + (mOriginWidth / 2);
                    mOriginCenterY = mOriginTop + (mOriginHeight / 2);
                    // 自适应高度，位置信息
                    int[] position = new int[2];
                    // 获取当前页面View在屏幕上的位置
                    view.getLocationOnScreen(position);
                    mTargetWidth = view.getWidth();
                    mTargetHeight = view.getHeight();
                    // 计算动画缩放比例
                    mScaleX = mOriginWidth / mTargetWidth;
                    mScaleY = mOriginHeight / mTargetHeight;
                    float targetCenterX = position[0] + (mTargetWidth / 2f);
                    float targetCenterY = position[1] + (mTargetHeight / 2f);
                    // 计算动画位移数值
                    mTranslationX = (mOriginCenterX - targetCenterX);
                    mTranslationY = mOriginCenterY - targetCenterY;
                    // 先设置位移动作
                    view.setTranslationX(mTranslationX);
                    view.setTranslationY(mTranslationY);
                    // 在设置动画缩放比例
                    view.setScaleX(mScaleX);
                    view.setScaleY(mScaleY);
                    performEnterAnimation(view);
                }

            }
        });
    }

    /**
     * Decides whether a gesture becomes a drop-down drag. Nothing is intercepted while canScroll
     * is false; otherwise the down point is recorded and later moves are judged against it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (canScroll) {
                switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mLastMotionX = ev.getRawX();
                        mLastMotionY = ev.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (dropViewPagerListener != null) {
                            // 多指操作拦截
                            if (ev.getPointerCount() > 1) {
                                // With two or more pointers the pager keeps its normal behaviour,
                                // so multi-finger gestures do not start a drag here.
                                return super.onInterceptTouchEvent(ev);
                            }
                            float x = ev.getRawX();
                            float y = ev.getRawY();
                            // leapY keeps its sign, so only downward movement counts. For a down
                            // at (500, 800) and a move to (510, 830), leapY is 30, the sideways
                            // offset is 10 and the distance is about 31.6; this qualifies when
                            // 31.6 reaches touchSlop, since 30 > 10.
                            float leapY = (y - mLastMotionY);
                            float absOffsetX = Math.abs(x - mLastMotionX);
                            float absOffsetY = Math.abs(leapY);
                            boolean isReturn = false;
                            //1. 向下拉且移动距离超过最小滑动距离，并且以竖直方向为主
                            if (leapY > 0 && Math.sqrt(absOffsetX * absOffsetX + absOffsetY * absOffsetY) >= touchSlop
                                    && absOffsetY > absOffsetX) {
                                //2. 交给外部判断是否允许下拉
                                isReturn = dropViewPagerListener.canDropDown();
                            }
                            //如果没被拦截，就交给父类处理
                            if (isReturn) {
                                // onDropDownStart runs each time this branch is taken. That can
                                // happen more than once per gesture if the result below is false
                                // and the next move is judged again.
                                dropViewPagerListener.onDropDownStart(false);
                                // The interception result is whatever onTouchEvent returns for
                                // this move. Below DRAG_GAP_PX that is the ViewPager's own answer,
                                // so the 30 px move above is handled by super.onTouchEvent.
                                return onTouchEvent(ev);
                            } else {
                                return super.onInterceptTouchEvent(ev);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                // Down events, up events and moves with no listener fall through to the
                // ViewPager's own interception.
                return super.onInterceptTouchEvent(ev);
            }
            return false;
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException raised while handling is printed, and the event is left
            // unintercepted.
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Must be set before the first layout pass for the enter animation to run, because
     * onGlobalLayout reads the view and intent from it only then.
     */
    public void setDropViewPagerListener(@Nullable DropViewPagerListener dropViewPagerListener) {
        this.dropViewPagerListener = dropViewPagerListener;
    }


    /**
     * Contract the host implements: it supplies the page view, launch intent and identifier, and
     * decides whether a drag may start. It is also told when drags start, are released and
     * recover.
     */
    public static interface DropViewPagerListener {

        /**
         * PageScrolled发生改变
         *
         * @param position             position
         * @param positionOffset       positionOffset
         * @param positionOffsetPixels positionOffsetPixels
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * Page被选中了
         *
         * @param position position
         */
        void onPageSelected(int position);

        /**
         * Page触发scroll状态改变
         *
         * @param state state
         */
        void onPageScrollStateChanged(int state);

        /**
         * 页面被拖动开始了
         *
         * @param firstTime 是否是第一次拉
         */
        void onDropDownStart(boolean firstTime);

        /**
         * 页面被拖动松开了
         *
         * @param releaseFlag    表明触发按键的来源
         * @param withAnimation  是否是属性动画方式进行的操作
         */
        void onDropDownRelease(String releaseFlag, boolean withAnimation);

        /**
         * DropDown恢复已经回到位置
         *
         * @param firstTime 是否是第一次回调
         */
        void onDropDownRecovered(boolean firstTime);

        /**
         * 在Touch的时候，判定当前是否能进行DropDown操作
         *
         * @return 是否能下拉
         */
        boolean canDropDown();

        /**
         * 获取页面唯一标识符
         *
         * @return 唯一标识符
         */
        @Nullable
        String getUniqueIdentifier();

        /**
         * 当前跳转的参数
         *
         * @return intent
         */
        Intent getIntent();

        /**
         * 获取当前ViewPager展示的View
         *
         * @return view
         */
        @Nullable
        View getCurrentView();

    }


    /**
     * 处理下拉拖动：超过阈值后跟随手指移动、缩放并改变背景；
     * 松手时根据速度和距离决定回弹或退出
     *
     * @param event event
     * @return 是否消耗事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While canScroll is false, touches are neither dragged nor paged.
        if (!canScroll) {
            return false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // 返回状态下，不允许再做任何Touch事件处理，否则可能会造成View位置不确定
        if (currentStatus == STATUS_BACK) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 注意一旦发生拦截，此处不会走，流程会直接进入到MOVE
                mLastMotionX = event.getRawX();
                mLastMotionY = event.getRawY();
                // The velocity tracker starts collecting here; when interception began the drag,
                // its first sample is the intercepted move instead.
                addIntoVelocity(event);
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                addIntoVelocity(event);
                float moveY = event.getRawY();
                // Vertical offset from the down point, truncated to int, so 50.9 px counts as 50
                // and does not pass the threshold.
                int leapY = (int) (moveY - mLastMotionY);
                // 在没有达到阀值以上，直接内容消耗
                if (leapY > DRAG_GAP_PX || currentStatus == STATUS_MOVING) {
                    // Besides the threshold already tested, the drag only proceeds when the pager
                    // is not being dragged sideways; otherwise the move falls through to the
                    // ViewPager below. Once the state is MOVING, every move drives the view,
                    // including moves above the down point, where scale and background stay full.
                    if (currentPageStatus != SCROLL_STATE_DRAGGING && (leapY > DRAG_GAP_PX || currentStatus == STATUS_MOVING)) {
                        setupMoving(event.getRawX(), event.getRawY());
                        return true;
                    }
                    // 页面处于横向拖动状态时直接略过
                } else {
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Springs back only when the Y velocity is under 500 px/s and the finger ended
                // within a quarter of the app height of the down point. With a height of 2000 px
                // the limit is 500 px: a slow 300 px drag returns, while a 600 px drag or an 800
                // px/s flick exits. An upward fling has negative velocity and counts as slow.
                if (currentStatus == STATUS_MOVING) {
                    float endX = event.getRawX();
                    float endY = event.getRawY();
                    // Reading the velocity also recycles the tracker, so the next gesture starts
                    // with a fresh one.
                    float velocity = computeYVelocity();
                    Context context = getContext();
                    if (velocity < 500 && Math.abs(endY - mLastMotionY) <= DPIUtil.getAppHeight(context instanceof Activity ? (Activity) context : null) / 4) {
                        setupBack(endX, endY);
                    } else {
                        if (dropViewPagerListener != null) {
                            // "2" is passed on unchanged as the release flag in onDropDownRelease.
                            finishWithAnimationFromDropDown("2");
                        }
                    }
                } else {
                    // An up or cancel outside a drag is a normal pager gesture.
                    return super.onTouchEvent(event);
                }
                break;
        }
        // Moves skipped during a sideways page drag, and releases that started a return or an
        // exit, still reach the ViewPager.
        return super.onTouchEvent(event);
    }

    /**
     * 松手后未达到退出条件，View通过动画回到按下时的位置
     * 位移、缩放和背景随之恢复
     *
     * @param endX endX
     * @param endY endY
     */
    private void setupBack(float endX, float endY) {
        // BACK stops onTouchEvent from handling events until the first animation frame, where
        // setupMoving switches the state to MOVING; the last frame then sets NORMAL.
        currentStatus = STATUS_BACK;
        // Only one axis is animated back: Y when it moved, otherwise X. The other coordinate is
        // held at its release value for the whole animation. Neither moved: no animation.
        if (endY != mLastMotionY) {
            // Each frame replays the drag through setupMoving at the held x, so translation, scale
            // and background ease back together. Going from 900 to 600 with a fixed x, the view
            // rises 300 px over DURATION ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(endY, mLastMotionY);
            valueAnimator.setDuration(DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Object value = valueAnimator.getAnimatedValue();
                    if (value instanceof Float) {
                        float currentY = (float) value;
                        setupMoving(endX, currentY);
                        // Exact comparison works because the final animator frame yields the end
                        // value itself.
                        if (currentY == mLastMotionY) {
                            currentStatus = STATUS_NORMAL;
                        }
                    }
                }
            });
            valueAnimator.start();
        } else if (endX != mLastMotionX) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(endX, mLastMotionX);
            valueAnimator.setDuration(DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Object value = valueAnimator.getAnimatedValue();
                    if (value instanceof Float) {
                        float currentX = (float) value;
                        // In this branch endY equals the down y, so the vertical offset stays zero
                        // while x returns.
                        setupMoving(currentX, endY);
                        if (currentX == mLastMotionX) {
                            currentStatus = STATUS_NORMAL;
                        }
                    }
                }
            });
            valueAnimator.start();
        } else {
            // Released on the down point: the view is put back at once.
            setupMoving(endX, endY);
            currentStatus = STATUS_NORMAL;
        }
    }

    /**
     * 1. View的中点位置
     * 2. 平滑的缩放
     * 3.背景颜色改变
     *
     * @param moveX moveX
     * @param moveY moveY
     */
    final void setupMoving(float moveX, float moveY) {
        // Needs both a listener and a current view; without them nothing changes, not even the
        // state.
        if (dropViewPagerListener != null && dropViewPagerListener.getCurrentView() != null) {
            currentStatus = STATUS_MOVING;
            float offsetX = moveX - mLastMotionX;
            // Offsets from the down point become the view's translation directly, so the view
            // follows the finger one to one.
            float offsetY = moveY - mLastMotionY;
            float scale = 1;
            float alpha = 1;
            // Only a downward offset shrinks and fades. With an app height of 2000 px and offsetY
            // 400, scale is 1 - 400/2000 = 0.8 and alpha is 1 - 400/1000 = 0.6; alpha reaches 0 at
            // 1000 px.
            if (offsetY > 0) {
                Context context = getContext();
                int height = DPIUtil.getAppHeight(context instanceof Activity ? (Activity) context : null);
                scale = 1 - Math.abs(offsetY) / height;
                // height / 2 is integer division, done before the float division.
                alpha = 1 - (Math.abs(offsetY)) / (height / 2);
            }
            ViewCompat.setTranslationX(dropViewPagerListener.getCurrentView(), offsetX);
            ViewCompat.setTranslationY(dropViewPagerListener.getCurrentView(), offsetY);
            // Scale is clamped in setupScale and alpha in convertPercentToBlackAlphaColor, so
            // out-of-range values here are limited before use.
            setupScale(scale);
            // The alpha stored just after this is unclamped and can be negative after a drag past
            // half the app height. finishWithAnimationFromDropDown multiplies it into its
            // background, and the converter clamps the product.
            setupBackground(alpha);
            // 将当前的动画值赋给变量，保持应用动画出场动画全局一致性
            currentAlpha = alpha;
        }
    }

    /**
     * 限制当前的缩放比例，在可接受的范围内
     *
     * @param scale scale
     */
    private void setupScale(float scale) {
        if (dropViewPagerListener != null && dropViewPagerListener.getCurrentView() != null) {
            // Clamps to [MIN_SCALE_WEIGHT, 1] and applies the same factor to both axes, so the
            // view keeps its proportions; 0.1 becomes 0.25 and 1.2 becomes 1.
            float realScale = Math.min(Math.max(scale, MIN_SCALE_WEIGHT), 1);
            // 进行实体缩放添加
            ViewCompat.setScaleX(dropViewPagerListener.getCurrentView(), realScale);
            ViewCompat.setScaleY(dropViewPagerListener.getCurrentView(), realScale);
        }
    }

    /**
     * 在拖动过程中，改变当前的背景颜色，直到放开手指，要不消失要不回弹
     */
    final void setupBackground(float alpha) {
        // Only the alpha of the black background changes; the colour channels stay at 0.
        setBackgroundColor(convertPercentToBlackAlphaColor(alpha));
    }

    /**
     * 根据百分比，转换成对应的黑色透明通道颜色值
     *
     * @param alpha alpha
     * @return color
     */
    private int convertPercentToBlackAlphaColor(float alpha) {
        // Clamps to [0, 1] and builds an #AARRGGBB string for Color.parseColor. 0.6 gives 153, hex
        // 99, #99000000; 0.02 gives 5, padded to 05.
        float percent = Math.min(1, Math.max(0, alpha));
        // The int cast truncates, so 0.999 gives 254 rather than 255.
        String hex = Integer.toHexString((int) (255 * percent)).toLowerCase();
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        String color = "#" + hex + "000000";
        return Color.parseColor(color);
    }

    /**
     * 1.   Scale从目标大小到原始大小
     * 2.   X，Y坐标位移
     * 备注：此处视图放置基于页面中点，因此不会存在偏差值
     */
    final void performEnterAnimation(final View target) {
        // Animates the translation preset in onGlobalLayout back to zero, moving the view from the
        // thumbnail centre to its laid-out place.
        ValueAnimator xAnim = ValueAnimator.ofFloat(target.getTranslationX(), 0);
        xAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float) {
                    float currentX = (float) value;
                    target.setTranslationX(currentX);
                    target.requestLayout();
                }
            }
        });
        ValueAnimator yAnim = ValueAnimator.ofFloat(target.getTranslationY(), 0);
        yAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float) {
                    float currentY = (float) value;
                    target.setTranslationY(currentY);
                    target.requestLayout();
                }
            }
        });
        // 缩放
        ValueAnimator scaleXAnim = ValueAnimator.ofFloat(Math.max(mScaleX, mScaleY), 1);
        scaleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float) {
                    target.setScaleX((Float) value);
                    target.requestLayout();
                }
            }
        });
        ValueAnimator scaleYAnim = ValueAnimator.ofFloat(Math.max(mScaleX, mScaleY), 1);
        scaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float) {
                    target.setScaleY((Float) value);
                    target.requestLayout();
                }
            }
        });
        // The four animators run together, and the set's duration replaces each child's.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(DURATION);
        animatorSet.play(xAnim).with(yAnim).with(scaleXAnim).with(scaleYAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Recovery is reported when the animation starts, not when it ends.
                if (dropViewPagerListener != null) {
                    dropViewPagerListener.onDropDownRecovered(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // enterAnimationEnd gates both exit methods, which return at once while it is
                // false.
                enterAnimationEnd = true;
                animation.removeAllListeners();
            }
        });
        animatorSet.start();
    }

    /**
     * 出场动画，结束后回调外部处理退场
     */
    public void finishWithAnimation(final String releaseFrom) {
        // Exit used outside a drag. finishWithAnimationStart is set before the listener check, and
        // nothing in this class resets it. So the first call to this method or to
        // finishWithAnimationFromDropDown blocks every later call to either.
        if (!enterAnimationEnd) {
            return;
        }
        // 防止重复触发出场动画
        if (finishWithAnimationStart) {
            return;
        }
        finishWithAnimationStart = true;
        if (dropViewPagerListener == null) {
            return;
        }
        final View target = dropViewPagerListener.getCurrentView();
        // Without the entry geometry or a view, the host is told at once, with withAnimation
        // false.
        if (!supportAnimation || target == null) {
            dropViewPagerListener.onDropDownRelease(releaseFrom, false);
            return;
        }
        // 只有相同的页面，才允许通过出场效果回到原始位置
        boolean change = TextUtils.isEmpty(mUniqueIdentifier) || !TextUtils.equals(mUniqueIdentifier, dropViewPagerListener.getUniqueIdentifier());
        // 位置回到原始页
        final ValueAnimator xAnim = ValueAnimator.ofFloat(0, mTranslationX);
        final ValueAnimator yAnim = ValueAnimator.ofFloat(0, mTranslationY);

        xAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float && target != null) {
                    float currentX = (float) value;
                    ViewCompat.setTranslationX(target, currentX);
                }
            }
        });


        yAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float && target != null) {
                    float currentY = (float) value;
                    ViewCompat.setTranslationY(target, currentY);
                }
            }
        });
        // 页面不同时将内容直接缩小消失，不回到原始位置
        final ValueAnimator scaleXAnim = ValueAnimator.ofFloat(1, change ? 0 : Math.max(mScaleX, mScaleY));
        scaleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float) {
                    if (target != null) {
                        ViewCompat.setScaleX(target, (Float) value);
                    }
                    // The background follows the X scale value, fading from opaque to the end
                    // scale. Ending at 0.185 leaves alpha 47, #2f000000; a changed page fades to
                    // fully transparent.
                    setupBackground((Float) value);
                }
            }
        });
        final ValueAnimator scaleYAnim = ValueAnimator.ofFloat(1, change ? 0 : Math.max(mScaleX, mScaleY));
        scaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float && target != null) {
                    float currentSize = (float) value;
                    ViewCompat.setScaleY(target, currentSize);
                }
            }
        });
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(DURATION);
        // 替换内容的情况下，只做缩放，直接消失
        if (change) {
            animatorSet.play(scaleXAnim).with(scaleYAnim);
        } else {
            animatorSet.play(xAnim).with(yAnim).with(scaleXAnim).with(scaleYAnim);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (dropViewPagerListener != null) {
                    // onDropDownStart(false) marks the start of the exit and
                    // onDropDownRelease(releaseFrom, true) marks its end; after that the host
                    // handles closing.
                    dropViewPagerListener.onDropDownStart(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                if (dropViewPagerListener != null) {
                    dropViewPagerListener.onDropDownRelease(releaseFrom, true);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * 拖动松手后的退场动画：从当前缩放值缩小到0，背景随之变淡
     *
     * @param releaseFrom releaseFrom
     */
    public void finishWithAnimationFromDropDown(final String releaseFrom) {
        // Exit after a drag release. It shares the guards and the one-shot flag with
        // finishWithAnimation but does not check supportAnimation, so it animates even when no
        // entry geometry was given.
        if (!enterAnimationEnd) {
            return;
        }
        // 防止重复触发出场动画
        if (finishWithAnimationStart) {
            return;
        }
        finishWithAnimationStart = true;
        if (dropViewPagerListener == null) {
            return;
        }
        final View target = dropViewPagerListener.getCurrentView();
        if (target == null) {
            dropViewPagerListener.onDropDownRelease(releaseFrom, false);
            return;
        }
        // Starts from the view's present scale, which is the clamped drag scale, and leaves the
        // drag translation as it is, so the view shrinks where the finger left it.
        final ValueAnimator scaleXAnim = ValueAnimator.ofFloat(target.getScaleX(), 0);
        scaleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float) {
                    if (target != null) {
                        ViewCompat.setScaleX(target, (Float) value);
                    }
                    // The background scales the frame value by the drag's last alpha; with
                    // currentAlpha 0.6, a frame value of 0.4 gives alpha 0.24.
                    setupBackground((Float) value * currentAlpha);
                }
            }
        });
        final ValueAnimator scaleYAnim = ValueAnimator.ofFloat(target.getScaleY(), 0);
        scaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object value = valueAnimator.getAnimatedValue();
                if (value instanceof Float && target != null) {
                    float currentSize = (float) value;
                    ViewCompat.setScaleY(target, currentSize);
                }
            }
        });
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(DURATION);
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Same start and end callbacks as in finishWithAnimation.
                if (dropViewPagerListener != null) {
                    dropViewPagerListener.onDropDownStart(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                if (dropViewPagerListener != null) {
                    dropViewPagerListener.onDropDownRelease(releaseFrom, true);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * View当前布局的位置数值记录到bundle中
     * 坐标、宽高
     *
     * @param view view
     * @return bundle
     */
    public static Bundle captureValues(View view) {
        // For the launching screen: the result goes under EXTRA_VIEW_INFO in the Intent that opens
        // the pager. A null view yields an empty bundle, which onGlobalLayout reads as left -1 and
        // shows without animation; a view whose left is exactly -1 is treated the same way.
        Bundle values = new Bundle();
        if (view != null) {
            // Locations are values 0 = left, 1 = top.
            int[] locations = new int[2];
            // Screen coordinates, matching the getLocationOnScreen call on the page view in
            // onGlobalLayout, so both rectangles share one origin.
            view.getLocationOnScreen(locations);
            values.putInt(LEFT, locations[0]);
            values.putInt(TOP, locations[1]);
            values.putInt(WIDTH, view.getWidth());
            values.putInt(HEIGHT, view.getHeight());
        }
        return values;
    }

    /**
     * 采集触摸事件，用于计算Y轴速度
     */
    private void addIntoVelocity(MotionEvent event) {
        // Obtains a tracker lazily, on first use after creation or after a release.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(event);
        }
    }

    /**
     * 计算Y轴速度，计算后释放速度采集
     */
    private float computeYVelocity() {
        if (mVelocityTracker != null) {
            // Units of 1000 give pixels per second, positive downward. With no tracker the result
            // is 0, which counts as slow.
            mVelocityTracker.computeCurrentVelocity(1000);
            float velocityY = mVelocityTracker.getYVelocity();
            // 不使用时，直接释放
            releaseVelocity();
            return velocityY;
        }
        return 0;
    }

    /**
     * Clears, recycles and nulls the tracker, so the next addIntoVelocity obtains a new one.
     */
    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
