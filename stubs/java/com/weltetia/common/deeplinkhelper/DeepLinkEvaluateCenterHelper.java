// Stand-in for the shop app's deep link to its review detail page (see DeepLinkCommonHelper).
package com.weltetia.common.deeplinkhelper;

import android.os.Bundle;

import com.weltetia.common.BaseActivity;

public class DeepLinkEvaluateCenterHelper {

    public static void startEvaluateDetailForResult(BaseActivity activity, Bundle bundle, int requestCode) {
        DeepLinkCommonHelper.startLink(activity, "deeplink://evaluatedetail", bundle, requestCode);
    }
}
