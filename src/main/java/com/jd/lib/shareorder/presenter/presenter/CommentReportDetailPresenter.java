/*
 * Loads one report by id and hands it to the view, then builds share data from it when the report
 * carries a share link. fetchData asks the interactor for the report and checks the response in
 * stages: a JSON body must exist, its code must be "0", and its reportInfo object must be present
 * and non-empty. Any failed stage, or a network error, calls onShowErrorView(true). A passing body
 * is parsed into ReportData and passed to onParseReportData, which calls the view's onEnd first
 * and onShare second. The lifecycle and event hooks do nothing.
 */
package com.jd.lib.shareorder.presenter.presenter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.entity.ReportData;
import com.jd.lib.shareorder.entity.ReportDescriptions;
import com.jd.lib.shareorder.presenter.view.CommentReportDetailView;
import com.jd.lib.shareorder.presenter.view.NullCommentReportDetailView;
import com.jd.lib.shareorder.presenter.interactor.CommentReportDetailInteractor;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 报告详情数据，包括描述和分享
 */
public class CommentReportDetailPresenter extends BasePresenter<CommentReportDetailView> {

    private CommentReportDetailInteractor interactor;

    public CommentReportDetailPresenter(Context context) {
        this.interactor = new CommentReportDetailInteractor(context);
    }

    @Override
    protected void onAttach(CommentReportDetailView ui) {

    }

    public void onEvent(BaseEvent event) {

    }

    protected void onSuspend() {

    }

    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onDetach(CommentReportDetailView ui) {

    }

    @Override
    protected CommentReportDetailView createNullObject() {
        return new NullCommentReportDetailView();
    }

    /**
     * 获取报告内容
     */
    public void fetchData(String reportId) {
        // A null or empty id stops here without a request, and the view gets false; every failure
        // after a request passes true instead.
        if (TextUtils.isEmpty(reportId)) {
            getUI().onShowErrorView(false);
            return;
        }

        interactor.getReportById(reportId, new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                if (json == null) {
                    getUI().onShowErrorView(true);
                    return;
                }

                // Only the exact string "0" counts as success; any other code, or none, shows the
                // error view.
                String code = json.optString("code");
                if (!"0".equals(code)) {
                    getUI().onShowErrorView(true);
                    return;
                }

                JDJSONObject data = json.optJSONObject("reportInfo");
                if (data == null || TextUtils.isEmpty(data.toString())) {
                    getUI().onShowErrorView(true);
                    return;
                }

                // The reportInfo object is turned back into text and parsed into ReportData; a
                // null result is handled by onParseReportData.
                ReportData reportData = JDJSON.parseObject(data.toString(), ReportData.class);
                onParseReportData(reportData);
            }

            @Override
            public void onError(HttpError error) {
                getUI().onShowErrorView(true);
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {

            }
        });
    }

    /**
     * Shows the report, then offers sharing only when shareUrl is non-empty. The picture comes
     * from the first description's images.picURL, and it stays empty when the list, its first item
     * or its images are missing.
     */
    final void onParseReportData(ReportData data) {
        if (data == null) {
            getUI().onShowErrorView(true);
            return;
        }

        String imgUrl = "";
        if (data.getDescriptions() != null && data.getDescriptions().size() > 0) {
            ReportDescriptions descriptions = data.getDescriptions().get(0);
            if (descriptions != null && descriptions.images != null) {
                imgUrl = descriptions.images.picURL;
            }
        }

        //更新报告信息
        getUI().onEnd(data, imgUrl);

        if (!TextUtils.isEmpty(data.shareUrl)) {
            //title最大长度为30个字符
            String title = "";
            // An empty title falls back to a string resource; otherwise HTML markup is stripped
            // through Html.fromHtml before use.
            if (TextUtils.isEmpty(data.reportTitle)) {
                title = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_report_share_title);
            } else{
                title = Html.fromHtml(data.reportTitle).toString();
            }
            // A 45-character title keeps only characters 0 to 29.
            if (title.length() > 30) {
                title = title.substring(0, 30);
            }

            String headtext = "";
            if (TextUtils.isEmpty(data.recommendation)) {
                headtext = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_report_share_headtext);
            }else{
                headtext = Html.fromHtml(data.recommendation).toString();
            }
            String url = data.shareUrl;

            String showMessage = getUI().getString(R.string.lib_so_wx_share_product_normal_text, title, url);
            // picURL itself may be null, so the image URL is forced back to an empty string before
            // it goes into ShareInfo.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = "";
            }
            // headtext fills two adjacent constructor arguments, and the last argument is null.
            ShareInfo shareInfo = new ShareInfo(title, headtext, headtext, url, showMessage,
                    "shareFromEvaluateDetail", imgUrl, null);

            getUI().onShare(shareInfo);
        }
    }

}
