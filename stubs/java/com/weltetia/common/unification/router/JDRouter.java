// Stand-in for the shop app's router (see DeepLinkCommonHelper).
package com.weltetia.common.unification.router;

import android.content.Context;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

public class JDRouter {

    private final Context context;
    private final String link;

    private JDRouter(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    public static JDRouter build(Context context, String link) {
        return new JDRouter(context, link);
    }

    public void open() {
        DeepLinkCommonHelper.startLink(context, link, null, -1);
    }
}
