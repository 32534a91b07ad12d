/*
 * Builds and queues the clickUseful request for one comment. The JSON body carries the comment id
 * and a type. The response comes back through ClickUsefulEndListener, which keeps this runnable so
 * its adapter, id and comment can be reused.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.GiveALikeView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

final class ClickUsefulRunnable implements Runnable {
    final CooComment comment;
    final String commentId;
    final GiveALikeView likeView;
    final CommentListAdapter adapter;

    ClickUsefulRunnable(CommentListAdapter adapter, String commentId, CooComment comment, GiveALikeView likeView) {
        this.adapter = adapter;
        this.commentId = commentId;
        this.comment = comment;
        this.likeView = likeView;
    }

    @Override
    public final void run() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getCommentHost());
        httpSetting.setFunctionId("clickUseful");
        JSONObject params = new JSONObject();
        try {
            params.put("commentId", commentId);
            // type is "" while isCanPraise() is true and "1" when it is false.
            params.put("type", comment.isCanPraise() ? "" : "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setJsonParams(params);
        // The listener holds this runnable so that its fields are still available when the
        // response arrives.
        httpSetting.setListener(new ClickUsefulEndListener(this));
        adapter.activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
