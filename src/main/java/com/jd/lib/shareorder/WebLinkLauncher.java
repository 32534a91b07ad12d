/*
 * Opens a URL in the web activity through the deep-link helper. The URL is stored under the key to
 * in a URL parameter map, which is wrapped in a serializable container inside a bundle.
 */
package com.jd.lib.shareorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

public final class WebLinkLauncher {

    public static void openUrl(Context context, String url) {
        // A null or empty URL is ignored and no activity is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        URLParamMap urlParamMap = new URLParamMap();
        urlParamMap.put("to", url);
        Bundle bundle = new Bundle();
        SerializableContainer deep = new SerializableContainer();
        deep.setMap(urlParamMap);
        bundle.putSerializable("urlParamMap", deep);
        bundle.putString("urlAction", "to");
        DeepLinkCommonHelper.startWebActivity(context, bundle, true);
    }
}
