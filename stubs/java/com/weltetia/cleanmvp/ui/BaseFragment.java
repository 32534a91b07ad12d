// Stand-in for the shop app's MVP library: a fragment that knows its BaseActivity.
package com.weltetia.cleanmvp.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.weltetia.common.BaseActivity;

public class BaseFragment extends Fragment {

    public BaseActivity thisActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            thisActivity = (BaseActivity) context;
        }
    }

    /** The page-view switch only feeds the shop app's analytics. */
    public void setIsUseBasePV(boolean useBasePV) {
    }
}
