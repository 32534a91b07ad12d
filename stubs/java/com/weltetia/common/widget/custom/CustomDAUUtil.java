// Stand-in for the shop app's links to its discovery pages (see DeepLinkCommonHelper).
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

public class CustomDAUUtil {

    public static void toTargetPage(Context context, String page, DAUEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("id", entity.id);
        bundle.putString("testId", entity.testId);
        bundle.putString("articleChannel", entity.articleChannel);
        bundle.putBoolean("instation", entity.instation);
        bundle.putBoolean("hideFloor", entity.hideFloor);
        DeepLinkCommonHelper.startLink(context, "deeplink://" + page, bundle, -1);
    }

    public static class DAUEntity {
        final String id;
        String testId;
        String articleChannel;
        boolean instation;
        boolean hideFloor;

        public DAUEntity(String id) {
            this.id = id;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public void setArticleChannel(String articleChannel) {
            this.articleChannel = articleChannel;
        }

        public void setInstation(boolean instation) {
            this.instation = instation;
        }

        public void setHideFloor(boolean hideFloor) {
            this.hideFloor = hideFloor;
        }
    }
}
