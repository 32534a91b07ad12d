/*
 * A Lottie view that ignores touch input and loads animations through two helpers that return a
 * success flag instead of throwing. The first loads a named file through the parent view; the
 * second builds the composition synchronously with an activity as context.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

public class CommentLottieAnimationView extends LottieAnimationView {

    public CommentLottieAnimationView(Context context) {
        super(context);
    }

    public CommentLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写此方法屏蔽掉动画点击事件，动画不响应点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reporting every event as handled without calling super means this view never reacts to
        // touches, and the event does not fall back to the parent's onTouchEvent.
        return true;
    }

    /**
     * 加载指定文件的动画
     * @return 是否成功加动画
     */
    public boolean setAnimationInActivity(String filePath) {
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                super.setAnimation(filePath);
                // Reached only when setAnimation returns without throwing; failures are printed in
                // debug builds only.
                isSuccess = true;
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

        return isSuccess;
    }

    public boolean setAnimationInFragment(BaseActivity activity, String filePath) {
        boolean isSuccess = false;
        if (activity != null && !TextUtils.isEmpty(filePath)) {
            try {
                // Loads on the calling thread; a null composition leaves the current one in place
                // and returns false.
                LottieComposition composition = LottieComposition.Factory.fromFileSync(activity, filePath);
                if(composition != null) {
                    super.setComposition(composition);
                    isSuccess = true;
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }
}
