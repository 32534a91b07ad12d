// Stand-in for the shop app's deep links to its Q&A pages (see DeepLinkCommonHelper).
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

public class DeepLinkCommuneHelper {

    public static void startCommuneList(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startLink(context, "deeplink://communelist", bundle, -1);
    }

    public static void startCommuneDetail(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startLink(context, "deeplink://communedetail", bundle, -1);
    }
}
