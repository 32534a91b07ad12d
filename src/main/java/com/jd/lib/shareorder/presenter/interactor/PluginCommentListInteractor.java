/*
 * Requests the category info for the sku stored by setSku from the comment host. A successful
 * answer is parsed into a CategroyInfo and the outcome is reported through
 * OnPluginCommentListCallback. setSku must run before getCategroyInfoBySku, because the request
 * reads the field when it is built.
 */
package com.jd.lib.shareorder.presenter.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.shareorder.entity.CategroyInfo;
import com.jd.lib.shareorder.listener.BaseHttpListener;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Looks up the category of a sku.
 */
public class PluginCommentListInteractor {

    private String sku;

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Any answer other than code "0", and any failed request, ends in onError.
     */
    public void getCategroyInfoBySku(final OnPluginCommentListCallback callback) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getCommentHost());
        httpSetting.setFunctionId("getCategroyInfoBySku");
        // The sku is read here, when the request is built, so a later setSku does not change a
        // request that is already queued.
        httpSetting.putJsonParam("sku", sku);
        httpSetting.setListener(new BaseHttpListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                if (json != null && "0".equals(json.optString("code"))) {
                    // The whole response object is serialized again and mapped onto CategroyInfo,
                    // so the fields are taken from the top level of the answer, next to code.
                    callback.onSucc(JDJSON.parseObject(json.toJSONString(), CategroyInfo.class));
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onError(HttpError httpError) {
                callback.onError();
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    public interface OnPluginCommentListCallback {
        void onSucc(CategroyInfo data);

        void onError();
    }
}
