// Stand-in for the shop app's image loader: how a picture is shown while it loads, when it fails
// and when there is no address.
package com.weltetia.app.util.image;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class JDDisplayImageOptions {

    public Drawable onLoading;
    public Drawable onFail;
    public Drawable forEmptyUri;
    public int onFailRes;
    public int forEmptyUriRes;

    public static JDDisplayImageOptions createSimple() {
        return new JDDisplayImageOptions();
    }

    /** The shop app's placeholder styles all show here as one plain grey square. */
    public JDDisplayImageOptions setPlaceholder(int placeholderType) {
        onLoading = new ColorDrawable(Color.LTGRAY);
        return this;
    }

    public JDDisplayImageOptions cacheInMemory(boolean cacheInMemory) {
        return this;
    }

    public JDDisplayImageOptions showImageOnLoading(Drawable drawable) {
        onLoading = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(Drawable drawable) {
        onFail = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(int drawableRes) {
        onFailRes = drawableRes;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(Drawable drawable) {
        forEmptyUri = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(int drawableRes) {
        forEmptyUriRes = drawableRes;
        return this;
    }
}
