/*
 * Starts a screen for a result with values captured from a source view by
 * DropDownViewPager.captureValues under "EXTRA_VIEW_INFO" plus a true "disposableUdnableAnim"
 * flag, and turns off the default window transition. Launches can come from the activity with the
 * fixed request code 101, or from a fragment with the caller's code. Both launch paths share one
 * static debounce, so a call within 500 ms of the last accepted one is silently dropped.
 */
package com.jd.lib.shareorder;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jd.lib.shareorder.view.DropDownViewPager;
import com.weltetia.common.BaseActivity;

public final class ActivityLaunchHelper {
    /**
     * 最新一次点击时间
     */
    private static long lastClickTime = 0L;
    /**
     * 定义快速点击的时间间隔
     */
    private static long minClickInterval = 500L;

    public static void startActivityWithAnim(BaseActivity activity, Intent intent, View view) {
        // isClickTooFast runs before the null checks, so a call with a null activity or view still
        // updates the last-click time.
        if (!isClickTooFast() && activity != null && view != null) {
            intent.putExtra("EXTRA_VIEW_INFO", DropDownViewPager.captureValues(view));
            intent.putExtra("disposableUdnableAnim", true);
            activity.startActivityForResult(intent, 101);
            //屏蔽过渡动画
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void startFragmentWithAnim(BaseActivity activity, Fragment fragment, Intent intent, int requestCode, View view) {
        if (!isClickTooFast() && activity != null && view != null) {
            intent.putExtra("EXTRA_VIEW_INFO", DropDownViewPager.captureValues(view));
            intent.putExtra("disposableUdnableAnim", true);
            // The fragment, not the activity, starts the launch, so the result goes to the
            // fragment; fragment itself is not null-checked.
            fragment.startActivityForResult(intent, requestCode);
            //屏蔽过渡动画
            activity.overridePendingTransition(0, 0);
        }
    }


    /**
     * @return 返回是否快速点击
     */
    private static boolean isClickTooFast() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        long clickInterval = currentClickTime - lastClickTime;
        // Example: last accepted at 1000 ms, call at 1300 gives 300, which is too fast, and
        // lastClickTime stays 1000; a call at 1600 gives 600, is accepted and sets it to 1600. An
        // interval of 0 or less also counts as accepted.
        if (0 < clickInterval && clickInterval < minClickInterval) {
            flag = true;
        } else {
            lastClickTime = currentClickTime;
        }
        return flag;
    }
}
