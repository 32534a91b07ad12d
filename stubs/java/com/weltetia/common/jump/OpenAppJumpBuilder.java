// Stand-in for the shop app's "open app" links (see DeepLinkCommonHelper).
package com.weltetia.common.jump;

import android.content.Context;
import android.net.Uri;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

public class OpenAppJumpBuilder {

    private final Uri uri;

    private OpenAppJumpBuilder(Uri uri) {
        this.uri = uri;
    }

    public void jump(Context context) {
        DeepLinkCommonHelper.startLink(context, uri.toString(), null, -1);
    }

    public static class Builder {
        private final Uri uri;

        public Builder(Uri uri) {
            this.uri = uri;
        }

        public OpenAppJumpBuilder build() {
            return new OpenAppJumpBuilder(uri);
        }
    }
}
