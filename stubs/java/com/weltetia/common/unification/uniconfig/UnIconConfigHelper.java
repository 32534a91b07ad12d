// Stand-in for the shop app's icon configuration: an icon id is a picture of the comment server,
// or, as a drawable, the placeholder icon.
package com.weltetia.common.unification.uniconfig;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.weltetia.common.R;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;

public class UnIconConfigHelper {

    public static String getPath4DraweeView(String iconId) {
        return TextUtils.isEmpty(iconId) ? "" : Configuration.getCommentHost() + "/img/" + iconId + ".png";
    }

    public static Drawable getDrawable(String iconId) {
        return TextUtils.isEmpty(iconId) ? null : ContextCompat.getDrawable(JdSdk.getInstance().getApplicationContext(), R.drawable.un_icon_config);
    }
}
