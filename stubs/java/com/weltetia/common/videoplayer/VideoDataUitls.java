// Stand-in for the shop app's video address lookup: asks the comment server for the playable
// address of a media id (function getVideoPath).
package com.weltetia.common.videoplayer;

import android.os.SystemClock;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class VideoDataUitls {

    public static void getVideoPath(BaseActivity activity, String mediaId, final IVideoResultLister listener) {
        final long start = SystemClock.uptimeMillis();
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getCommentHost());
        setting.setFunctionId("getVideoPath");
        setting.putJsonParam("mediaId", mediaId);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                listener.onExTime(SystemClock.uptimeMillis() - start);
                listener.onVideoPath(response.getFastJsonObject().optString("url"));
            }

            @Override
            public void onError(HttpError error) {
                listener.onVideoPath("");
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool().add(setting);
    }
}
