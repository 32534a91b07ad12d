// Stand-in for the shop app's deep links. The shop app's screens are not here: each link starts an
// Intent that carries the link and its bundle, so a run can see what was asked, and opens nothing.
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.weltetia.jdsdk.utils.SerializableContainer;

public class DeepLinkCommonHelper {

    /** Starts the link; with a request code of 0 or more an activity starts it for a result. */
    public static void startLink(Context context, String link, Bundle extras, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            if (context instanceof Activity && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.w("DeepLink", "nothing opens " + link);
        }
    }

    /** The web page's address is the map entry named by urlAction. */
    public static void startWebActivity(Context context, Bundle bundle, boolean isNeedLogin) {
        SerializableContainer container = (SerializableContainer) bundle.getSerializable("urlParamMap");
        startLink(context, container.getMap().get(bundle.getString("urlAction")), bundle, -1);
    }

    public static void startActivityDirect(Context context, String host, Bundle bundle) {
        startLink(context, "deeplink://" + host, bundle, -1);
    }
}
