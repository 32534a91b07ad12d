/*
 * Builds one asynchronous request for a report by its id against the comment host and adds it to
 * the shared async pool. The caller's listener receives the result.
 */
package com.jd.lib.shareorder.presenter.interactor;

import android.content.Context;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Asks for one report.
 */
public class CommentReportDetailInteractor {

    /**
     * The context is not stored, so an instance keeps no state and can send any number of
     * requests.
     */
    public CommentReportDetailInteractor(Context context) {
    }

    public void getReportById(String reportId, HttpGroup.OnCommonListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getCommentHost());
        httpSetting.setFunctionId("getReportById");
        httpSetting.putJsonParam("reportId", reportId);
        httpSetting.setListener(listener);
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }
}
