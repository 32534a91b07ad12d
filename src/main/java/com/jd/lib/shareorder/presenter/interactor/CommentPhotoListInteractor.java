/*
 * Builds and sends the request for one page of the grid and turns the answer into a CommentData
 * for the callback. The caller sets sku, page number, page size and the other filters first, since
 * getCommentPhotoList reads them when it builds the request. The page number decides whether tags
 * are parsed, the isMore flag decides whether the video leads the items, and every picture is
 * stamped with its page. The last request is kept so that stopRequest can stop it.
 */
package com.jd.lib.shareorder.presenter.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.shareorder.entity.BaseComment;
import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.CommentTagInfo;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.entity.GeneralTagInfo;
import com.jd.lib.shareorder.entity.VerticalTagData;
import com.jd.lib.shareorder.listener.BaseHttpListener;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

/**
 * Loads the pages of the picture grid: the pictures of the sku's reviews as grid tiles (item type
 * 5), led on a first load by the product video (item type 6). The first page also carries the tags.
 */
public class CommentPhotoListInteractor extends BaseInteractor {

    /**
     * Holds the most recent page request and is replaced on each call, so stopRequest only reaches
     * the latest one.
     */
    HttpRequest httpRequest;
    /**
     * Sent as the offset parameter; the value 1 is what marks the first page below.
     */
    int pageNumber;
    int pageSize;
    String sku;
    private String shadowMainSku;
    private String category;

    public HttpRequest getHttpRequset() {
        return httpRequest;
    }

    public void stopRequest() {
        if (httpRequest != null) {
            httpRequest.stop();
        }
    }

    @Override
    public void cancleIO() {
    }

    @Override
    public void clearState(int eventID) {
        // Only sku is cleared; the page, the size and the other filters keep their values.
        sku = null;
    }

    public void setmPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setShadowMainSku(String shadowMainSku) {
        this.shadowMainSku = shadowMainSku;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Every call here and in the subclass goes to the comment host under its function id.
     */
    static HttpSetting request(String functionId) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getCommentHost());
        httpSetting.setFunctionId(functionId);
        return httpSetting;
    }

    /**
     * The request of the current page of the sku's pictures.
     */
    HttpSetting photoListRequest() {
        HttpSetting httpSetting = request("getCommentPhotoList");
        // Numbers are sent as strings, so a page size that was never set goes out as "0".
        httpSetting.putJsonParam("num", String.valueOf(pageSize));
        httpSetting.putJsonParam("offset", String.valueOf(pageNumber));
        httpSetting.putJsonParam("sku", sku);
        httpSetting.putJsonParam("shadowMainSku", shadowMainSku);
        httpSetting.putJsonParam("category", category);
        return httpSetting;
    }

    public void getCommentPhotoList(final boolean isMore, final OnGetCommentPhotoListCallback callback) {
        // The page is captured now, so the response is tagged with the page it asked for even if
        // setmPageNumber changes before it returns.
        final int page = pageNumber;
        HttpSetting httpSetting = photoListRequest();
        httpSetting.setListener(new BaseHttpListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                if (json == null || !"0".equals(json.optString("code"))) {
                    callback.onPhotoError(isMore);
                    return;
                }
                CommentData data = new CommentData();
                // Missing page and image counts default to "0"; goodRate and its flag have no
                // default.
                data.setMaxPage(json.optString("maxPage", "0"));
                data.setmTotalImgCount(json.optString("imgCount", "0"));
                data.setCurrentSkuStatus(json.optString("currentSkuStatus", "0"));
                data.setGoodRate(json.optString("goodRate"));
                data.setIsShowGoodRate(json.optString("isShowGoodRate"));
                // Tags come only with page 1, and an isMore call on page 1 still parses them; on
                // page 3 none are read.
                if (page == 1) {
                    data.setTagInfos(JDJSON.parseArray(json.optString("tagStatisticsinfoList", "[]"), CommentTagInfo.class));
                    data.setGeneralTagInfo(JDJSON.parseArray(json.optString("generalTagList", "[]"), GeneralTagInfo.class));
                    data.setVerticalTagList(JDJSON.parseArray(json.optString("verticalTagList", "[]"), VerticalTagData.class));
                }
                ArrayList<BaseComment> items = new ArrayList<>();
                JDJSONObject video = json.optJSONObject("videoInfo");
                // The video leads only loads that are not isMore: isMore false on page 1 gives
                // video, tags and pictures, while isMore true on page 3 gives pictures only.
                if (!isMore && video != null) {
                    CooCommentVideo tile = JDJSON.parseObject(video.toJSONString(), CooCommentVideo.class);
                    // The type is set after parsing, so the tile is type 6 whatever the parsed
                    // object held.
                    tile.setItemType(6);
                    items.add(tile);
                }
                for (CooCommentPic pic : JDJSON.parseArray(json.optString("imgList", "[]"), CooCommentPic.class)) {
                    // Each picture is stamped with its page, so on page 2 every tile gets index 2.
                    pic.index = page;
                    items.add(pic);
                }
                data.setmCommentsList(items);
                callback.onPhotoSucc(isMore, data);
            }

            @Override
            public void onError(HttpError httpError) {
                callback.onPhotoError(isMore);
            }
        });
        httpRequest = new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    public interface OnGetCommentPhotoListCallback {
        void onPhotoSucc(boolean isMore, CommentData comments);

        void onPhotoError(boolean isMore);
    }
}
