// Stand-in for the shop app's base activity, which every screen of the plug-in runs in.
package com.weltetia.common;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class BaseActivity extends FragmentActivity {

    /** Whether the shop app tints the status bar of this screen. */
    protected boolean statusBarTintEnable = true;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseActivity getThisActivity() {
        return this;
    }

    public HttpGroup getHttpGroupaAsynPool() {
        return new HttpGroupUtil().getHttpGroupaAsynPool();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public int getStatusHeight() {
        return UnStatusBarTintUtil.getStatusBarHeight(this);
    }

    /** The page id and page-view switch only feed the shop app's analytics. */
    public void setPageId(String pageId) {
    }

    public void setUseBasePV(boolean useBasePV) {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
