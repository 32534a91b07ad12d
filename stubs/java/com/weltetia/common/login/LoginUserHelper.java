// Stand-in for the shop app's sign-in: the user counts as signed in, so the task runs at once.
package com.weltetia.common.login;

import com.weltetia.common.BaseActivity;

public class LoginUserHelper {

    private static final LoginUserHelper INSTANCE = new LoginUserHelper();

    public static LoginUserHelper getInstance() {
        return INSTANCE;
    }

    public void executeLoginRunnable(BaseActivity activity, Runnable runnable) {
        runnable.run();
    }

    public void executeLoginRunnable(BaseActivity activity, Runnable runnable, String from, boolean isNeedRefresh) {
        runnable.run();
    }
}
