/*
 * Extends the grid loader with the photo viewer's three calls, all sent on the shared async pool.
 * getPhotoList reuses the grid's page request, adds the isCurrentSku flag and hands the parsed
 * pictures to a callback. It keeps its request in httpRequest, so stopRequest can stop it.
 * pubUseful and addViewCount do not store their requests, and their answers reach listeners only
 * as EventBus posts keyed by review id.
 */
package com.jd.lib.shareorder.presenter.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.event.CommentPhotoActEvent;
import com.jd.lib.shareorder.listener.BaseHttpListener;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The photo viewer's requests: further pages of the sku's pictures (the grid's pages, for the
 * current sku only when asked), a like or its cancel, and one more view of a review. Likes and
 * views are answered through EventBus.
 */
public class CommentPhotoInteractor extends CommentPhotoListInteractor {

    /**
     * False until setCurrentSku is called; it is read when getPhotoList builds its request, so it
     * must be set before that call.
     */
    private boolean currentSku;

    public void setCurrentSku(boolean currentSku) {
        this.currentSku = currentSku;
    }

    public void getPhotoList(final OnGetCommentPhotoCallback callback) {
        HttpSetting httpSetting = photoListRequest();
        httpSetting.putJsonParam("isCurrentSku", currentSku);
        httpSetting.setListener(new BaseHttpListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                // A missing body or any code other than "0" counts as failure, and only onError is
                // called.
                if (json == null || !"0".equals(json.optString("code"))) {
                    callback.onError();
                    return;
                }
                // A missing imgList parses as "[]" and gives an empty list; the parsed list is
                // copied into an ArrayList to match the callback's type.
                callback.onSucc(new ArrayList<>(JDJSON.parseArray(json.optString("imgList", "[]"), CooCommentPic.class)),
                        json.getIntValue("imgCount"));
            }

            @Override
            public void onError(HttpError httpError) {
                callback.onError();
            }
        });
        httpRequest = new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * add true likes the review, false takes the like back. The event carries the server's result,
     * "0" or "1" when it was done, and the id it was given.
     */
    public void pubUseful(final String commentId, boolean add) {
        HttpSetting httpSetting = request("clickUseful");
        httpSetting.putJsonParam("commentId", commentId);
        httpSetting.putJsonParam("type", add ? "" : "1");
        httpSetting.setListener(new BaseHttpListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                // With no readable body the event still goes out, with an empty result, so
                // listeners hear of every finished attempt.
                EventBus.getDefault().post(new CommentPhotoActEvent.PubUseEvent(json == null ? "" : json.optString("result"), commentId));
            }

            // A failed request posts nothing.
            @Override
            public void onError(HttpError httpError) {
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    public void addViewCount(final String commentId) {
        HttpSetting httpSetting = request("addViewCount");
        httpSetting.putJsonParam("commentId", commentId);
        httpSetting.setListener(new BaseHttpListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                // Only a "0" code posts the new count; any other answer, or a failure, posts
                // nothing.
                if (json != null && "0".equals(json.optString("code"))) {
                    EventBus.getDefault().post(new CommentPhotoActEvent.AddViewCountEvent(json.optString("viewCount"), commentId));
                }
            }

            @Override
            public void onError(HttpError httpError) {
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    public interface OnGetCommentPhotoCallback {
        void onSucc(ArrayList<CooCommentPic> list, int totalProductCount);

        void onError();
    }
}
