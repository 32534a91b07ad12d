// Stand-in for the shop app's share panel. The panel is not here: sharing starts an ACTION_SEND
// Intent with the share content, so a run can see what was shared.
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.weltetia.common.entity.ShareInfo;

public class ShareUtil {

    public static void showShareDialog(Activity activity, ShareInfo shareInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, shareInfo.title)
                .putExtra(Intent.EXTRA_SUBJECT, shareInfo.summary)
                .putExtra(Intent.EXTRA_TEXT, shareInfo.normalText)
                .putExtra("url", shareInfo.url)
                .putExtra("iconUrl", shareInfo.iconUrl);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("ShareUtil", "nothing shares " + shareInfo.url);
        }
    }
}
