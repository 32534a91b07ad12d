/*
 * Builds comment-list requests for the comment host, sends them, and turns the JSON responses into
 * CommentData for a caller. Every query parameter is read at call time from one
 * CommentListContentState, which the getter and setter pairs wrap, so callers set sku, page, sort
 * and tags before calling getCommentList or getFoldCommentList. List results come back through
 * OnGetCommentListCallback. The officer-status request instead posts a
 * CommentOfficerInfoResultEvent on the EventBus, tagged with the caller's fragment id. Only the
 * latest list request is kept, so stopRequest can stop it.
 */
package com.jd.lib.shareorder.presenter.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.framework.json.TypeToken;
import com.jd.lib.shareorder.CommentPageState;
import com.jd.lib.shareorder.listener.BaseHttpListener;
import com.jd.lib.shareorder.entity.BaseComment;
import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.CommentTagInfo;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.entity.GeneralTagInfo;
import com.jd.lib.shareorder.entity.OfficerStatusEntity;
import com.jd.lib.shareorder.entity.VerticalTagData;
import com.jd.lib.shareorder.event.CommentFragmentEvent;
import com.jd.lib.shareorder.state.CommentListContentState;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 评价List页面interactor
 */
public class CommentListContentInteractor extends BaseInteractor {

    /**
     * Function id that getCommentList sends; getFoldCommentList uses FLOD_FUNCTION_ID instead.
     */
    private static final String FUNCTION_ID = "getCommentListWithCard";
    private static final String FLOD_FUNCTION_ID = "getFoldCommentList";
    private static final String TAG = "CommentListContentInteractor";
    /**
     * Holds the most recent request from getCommentList or getFoldCommentList. Each call
     * overwrites it, so stopRequest reaches only the latest one. It stays null until the first
     * list request is sent.
     */
    private HttpRequest httpRequest = null;
    /**
     * One state object backs every getter and setter below. Both list requests read their
     * parameters from it when they are built, so a setter called after the request goes out has no
     * effect on that request.
     */
    CommentListContentState commentListContentState = new CommentListContentState();

    public CommentListContentState getCommentListContentState() {
        return commentListContentState;
    }

    /**
     * Returns the last stored list request, or null if no list request has been sent yet.
     */
    public HttpRequest getHttpRequset() {
        return httpRequest;
    }

    @Override
    public void cancleIO() {
    }

    /**
     * Passes the event id straight to the shared state, which decides what to reset.
     */
    @Override
    public void clearState(int eventID) {
        commentListContentState.clearState(eventID);
    }

    public void stopRequest() {
        // The null check covers a stop before any list request has been sent.
        if (httpRequest != null) {
            httpRequest.stop();
        }
    }

    /*****************   请求评价官状态信息    ********************/
    public void getCommentOfficerStatusInfo(final String currentFragmentId){
        // The officer-status request carries no JSON parameters. Its outcome goes to subscribers
        // through one of three event strings, each paired with currentFragmentId so a subscriber
        // can tell which fragment asked.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getCommentHost());
        httpSetting.setFunctionId("getCommentOfficerStatusInfo");
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setEffect(1);
        httpSetting.setEffectState(1);
        httpSetting.setListener(new BaseHttpListener(){
            @Override
            public void onError(HttpError httpError) {
                // A transport failure posts NET_FAILURE, which is distinct from the CODE_FAILURE
                // posted below. Subscribers can therefore tell a network error from a bad
                // response.
                EventBus.getDefault().post(new CommentFragmentEvent.CommentOfficerInfoResultEvent("COMMENT_FRAGMENT_EVENT_OFFICER_RESULT_NET_FAILURE", currentFragmentId));
            }

            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject jsonObject = response.getFastJsonObject();
                // The fast-JSON object is serialised back to a string so it can be parsed into the
                // typed OfficerStatusEntity through the TypeToken.
                String body = jsonObject.toJSONString();
                OfficerStatusEntity officerStatusEntity = null;

                if(!TextUtils.isEmpty(body)) {
                    try{
                        // On a parse exception the error is logged only in debug builds and the
                        // entity stays null. That sends control to the CODE_FAILURE branch below.
                        officerStatusEntity = JDJSON.parseObject(body, new TypeToken<OfficerStatusEntity>(){}.getType());
                    }catch (Exception e){
                        if(OKLog.D){
                            OKLog.d("HGJ", "exception:" + e.getMessage());
                        }
                    }
                }

                // code为0且有result时发送成功事件，否则发送失败事件
                if(officerStatusEntity != null && "0".equals(officerStatusEntity.code ) && officerStatusEntity.result != null){

                    // On success, the result is attached as a Parcelable under the key
                    // "officerResult". Subscribers must read that exact key from the event's
                    // bundle.
                    CommentFragmentEvent.CommentOfficerInfoResultEvent event = new CommentFragmentEvent.CommentOfficerInfoResultEvent("COMMENT_FRAGMENT_EVENT_OFFICER_RESULT_SUCCESS", currentFragmentId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("officerResult", officerStatusEntity.result);
                    event.setBundle(bundle);
                    EventBus.getDefault().post(event);
                } else{
                    EventBus.getDefault().post(new CommentFragmentEvent.CommentOfficerInfoResultEvent("COMMENT_FRAGMENT_EVENT_OFFICER_RESULT_CODE_FAILURE", currentFragmentId));
                }
            }

        });
        // This request is not stored in httpRequest, so stopRequest cannot stop it.
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }
    /*****************   请求评价列表    ********************/
    public void getCommentList(final boolean isMore, final OnGetCommentListCallback callback) {
        // Requests one page of the main comment list. The response is assembled into a CommentData
        // whose list may start with a video card, and it is delivered through callback.onSucc. A
        // JSON parse failure or a network failure goes to callback.onError instead.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getCommentHost());
        httpSetting.setFunctionId(FUNCTION_ID);
        httpSetting.setNotifyUser(true);
        httpSetting.setUseFastJsonParser(true);

        // The effect state is set only when loading more. A first-page request keeps the
        // HttpSetting default.
        if (isMore) {
            httpSetting.setEffectState(1);
        }

        // 参数列表
        httpSetting.putJsonParam("num", String.valueOf(getPageSize()));
        // offset carries the page index, not an item offset. For example, page 3 with a page size
        // of 10 sends num=10 and offset=3.
        httpSetting.putJsonParam("offset", String.valueOf(getmPageNumber()));
        httpSetting.putJsonParam("sku", getSku());
        httpSetting.putJsonParam("shadowMainSku", getShadowMainSku());
        httpSetting.putJsonParam("category", getCategory());
        httpSetting.putJsonParam("tagId", getTagId());
        httpSetting.putJsonParam("tagType", getTagType());
        httpSetting.putJsonParam("type", "" + getmScoreType());

        httpSetting.putJsonParam("pictureCommentType", getPictureCommentType());
        // Both flags come from the shared CommentPageState singleton rather than this interactor's
        // state. isFirstRequest is the negation of the refreshing flag.
        httpSetting.putJsonParam("isCurrentSku", CommentPageState.INSTANCE.getFirstLaunch());

        // 未处于刷新中时视为首次请求
        httpSetting.putJsonParam("isFirstRequest", !CommentPageState.INSTANCE.getRefreshing());

        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {

                // commentList holds the parsed cards, and cooCommentVideoList holds the candidate
                // video card. Both stay null when their keys are missing or empty.
                JDJSONObject jsonObject = httpResponse.getFastJsonObject();
                ArrayList<CooCommentVideo> cooCommentVideoList = null;
                ArrayList<BaseComment> commentList = null;

                /**
                 * add data
                 */
                CommentData commentsCache = new CommentData();
                // Only JSONException is caught by this block, and it ends in callback.onError with
                // a null HttpError. The only code inside that declares it is the videoInfos parse.
                try {
                    // --->>>common data
                    commentsCache.setVideoAutoFlag(jsonObject.optBoolean("videoAutoFlag", false));
                    // Missing keys fall back to string defaults: maxPage "0", tagRowNum "2",
                    // maxTagRowNum "10", pageNumShowBubble "5", timeoutNoClick "5" and
                    // currentSkuStatus "0". The other string fields fall back to optString's own
                    // default.
                    commentsCache.setMaxPage(jsonObject.optString("maxPage", "0"));
                    commentsCache.setTagRowNum(jsonObject.optString("tagRowNum", "2"));
                    commentsCache.setMaxTagRowNum(jsonObject.optString("maxTagRowNum", "10"));
                    commentsCache.setPageNumShowBubble(jsonObject.optString("pageNumShowBubble", "5"));
                    commentsCache.setShowQuestion(jsonObject.optBoolean("isShowQuestion", false));
                    commentsCache.setShowRectangleBubble(jsonObject.optBoolean("isShowRectangleBubble", false));
                    commentsCache.setRectangleBubbleText(jsonObject.optString("rectangleBubbleText"));
                    commentsCache.setTimeoutNoClick(jsonObject.optString("timeoutNoClick", "5"));
                    commentsCache.setGoodRate(jsonObject.optString("goodRate"));
                    commentsCache.setIsShowGoodRate(jsonObject.optString("isShowGoodRate"));
                    commentsCache.setVideoAutoPlaySwitch(jsonObject.optString("videoAutoPlaySwitch"));
                    commentsCache.setCurrentSkuStatus(jsonObject.optString("currentSkuStatus", "0"));
                    commentsCache.setDefaultGoodCountText(jsonObject.optString("defaultGoodCountText")); // 好评率文案
                    commentsCache.setDefaultGoodLogo(jsonObject.optString("defaultGoodLogo")); // 好评率图标
                    commentsCache.setContentFoldRowNum(jsonObject.optString("contentFoldRowNum")); // 折叠行数
                    commentsCache.setVerticalTagTitle(jsonObject.optString("verticalTagTitle")); // 垂直标签标题
                    commentsCache.setTestId(jsonObject.optString("testId"));

                    // --->>>common video data list
                    try {
                        // Any failure while parsing the video list is swallowed here. The list
                        // then stays null, so no video card is added and the rest of the response
                        // is still used.
                        if (jsonObject.containsKey("commentVideoInfoList")) {
                            String cooCommentVideoList_Key = jsonObject.getString("commentVideoInfoList");

                            if (!TextUtils.isEmpty(cooCommentVideoList_Key)) {

                                cooCommentVideoList = (ArrayList<CooCommentVideo>) JDJSON.parseObject(cooCommentVideoList_Key, new TypeToken<ArrayList<CooCommentVideo>>() {
                                }.getType());
                            }
                        }
                    } catch (Exception e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }

                    // --->>>common videoInfos
                    if (jsonObject.containsKey("videoInfos")) {
                        String videoInfos = jsonObject.getString("videoInfos");
                        if (!TextUtils.isEmpty(videoInfos)) {
                            // Every backslash is stripped, including any inside values, before the
                            // text is parsed as a JSON object. If the parse fails, the
                            // JSONException jumps to the outer catch, which reports the response
                            // as failed through callback.onError.
                            videoInfos = videoInfos.replace("\\", "");
                            JSONObjectProxy videoInfos_Object = new JSONObjectProxy(new JSONObject(videoInfos));

                            // Only the first video receives the play URL and definition from
                            // videoInfos. Any other entries are left untouched.
                            if (cooCommentVideoList != null && cooCommentVideoList.size() > 0) {
                                cooCommentVideoList.get(0).videoRealPath = videoInfos_Object.optString("main_url");
                                cooCommentVideoList.get(0).definition = videoInfos_Object.optString("definition");

                            }
                        }
                    } else {
                        // 没有videoInfos时不展示视频
                        cooCommentVideoList = null;
                    }

                    // --->>>common comment data list
                    JDJSONArray commentListJsonArray = null;
                    // If the key is missing, or the array is empty, commentList stays null and the
                    // page carries no comment cards.
                    if (jsonObject.containsKey("commentInfoList")) {
                        commentListJsonArray = jsonObject.optJSONArray("commentInfoList");
                    }

                    if (commentListJsonArray != null && commentListJsonArray.size() > 0) {
                        // The current page number is passed along with the array, so the cards are
                        // built knowing which page they belong to.
                        commentList = CooComment.toCardList(commentListJsonArray, getmPageNumber());
                    }

                    // ---->>>common tag infos
                    if (commentListContentState.getPageIndex() == 1) {
                        // The tag lists are parsed only when the page index is 1. Later pages
                        // leave the tag fields of their CommentData unset, so the caller must keep
                        // the tags from the first page.
                        if (jsonObject.containsKey("tagStatisticsinfoList")) {
                            String tagInfoList_Key = jsonObject.getString("tagStatisticsinfoList");
                            if (!TextUtils.isEmpty(tagInfoList_Key)) {
                                // parseArray maps each element to CommentTagInfo. generalTagList
                                // and verticalTagList below follow the same pattern with their own
                                // entity classes.
                                List<CommentTagInfo> commentTagInfoList = JDJSON.parseArray(tagInfoList_Key, CommentTagInfo.class);
                                commentsCache.setTagInfos(commentTagInfoList);
                            }
                        }


                        if (jsonObject.containsKey("generalTagList")) {
                            String tagInfoList_Key = jsonObject.getString("generalTagList");
                            if (!TextUtils.isEmpty(tagInfoList_Key)) {
                                List<GeneralTagInfo> commentTagInfoList = JDJSON.parseArray(tagInfoList_Key, GeneralTagInfo.class);
                                commentsCache.setGeneralTagInfo(commentTagInfoList);
                            }
                        }

                        // 第一次获取列表的时候，解析tag
                        if (jsonObject.containsKey("verticalTagList")) {
                            String tagInfoList_Key = jsonObject.getString("verticalTagList");
                            if (!TextUtils.isEmpty(tagInfoList_Key)) {
                                List<VerticalTagData> tagInfoList = JDJSON.parseArray(tagInfoList_Key, VerticalTagData.class);
                                commentsCache.setVerticalTagList(tagInfoList);
                            }
                        }
                    }

                    //--AddComments
                    ArrayList<BaseComment> commentsList = new ArrayList<BaseComment>();
                    // The video card goes at the head of the list, and only on a first load
                    // (isMore false). For example, a first load with one video and 10 comments
                    // yields 11 items with the video at index 0. A load-more page with the same
                    // data yields only the 10 comments.
                    if (!isMore && cooCommentVideoList != null && cooCommentVideoList.size() > 0) {
                        commentsList.add(0, cooCommentVideoList.get(0));
                    }
                    if (commentList != null && commentList.size() > 0) {
                        commentsList.addAll(commentList);
                    }

                    //--回复开关
                    for (BaseComment baseComment : commentsList) {
                        // The same response key is re-read for each item. "1" closes replies, and
                        // a missing key defaults to "0", which leaves replies open.
                        baseComment.setCloseReply("1".equals(jsonObject.optString("isCloseCommentReply", "0")));    //是否关闭评论回复
                    }

                    // The assembled list replaces whatever list a new CommentData holds. Merging
                    // pages is left to the callback's receiver.
                    commentsCache.setmCommentsList(commentsList);

                    // ----->>>组装结束
                    callback.onSucc(isMore, commentsCache);

                } catch (JSONException e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                    // A null HttpError tells the callback that the response arrived but could not
                    // be parsed, as opposed to the network error path below.
                    callback.onError(null, isMore);
                }

            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onError(HttpError httpError) {
                if (Log.D) {
                    Log.d(TAG, "onError");
                }
                // Network failures pass the real HttpError and the original isMore flag, so the
                // caller knows which kind of load failed.
                callback.onError(httpError, isMore);
            }
        });

        // The request returned by the pool is kept so stopRequest can stop it, replacing any
        // earlier list request.
        httpRequest = new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * @param isMore   true:加载更多
     * @param callback 操作回调
     * @function 折叠时调用评论列表逻辑
     */
    public void getFoldCommentList(final boolean isMore, final OnGetCommentListCallback callback) {

        // The folded-comment request sends fewer parameters than getCommentList: no shadowMainSku,
        // tag, picture type or first-request flags. It also sets the effect state whether or not
        // isMore is true.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getCommentHost());
        httpSetting.setFunctionId(FLOD_FUNCTION_ID);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setNotifyUser(true);
        httpSetting.setEffectState(1);

        // 参数列表
        httpSetting.putJsonParam("num", String.valueOf(getPageSize()));
        httpSetting.putJsonParam("offset", String.valueOf(getmPageNumber()));
        httpSetting.putJsonParam("sku", getSku());
        httpSetting.putJsonParam("category", getCategory());
        httpSetting.putJsonParam("type", "" + getmScoreType());

        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {

                JDJSONObject jsonObject = httpResponse.getFastJsonObject();
                ArrayList<CooComment> commentList = null;

                /**
                 * add data
                 * common data
                 */
                CommentData commentsCache = new CommentData();
                // Defaults when the keys are missing: an empty guide text, maxPage "0" and
                // contentFoldRowNum "0".
                commentsCache.setFoldGuideText(jsonObject.optString("foldGuideText", ""));
                commentsCache.setMaxPage(jsonObject.optString("maxPage", "0"));
                commentsCache.setContentFoldRowNum(jsonObject.optString("contentFoldRowNum", "0"));

                // --->>>common comment data list
                String commentListJsonString = null;
                if (jsonObject.containsKey("commentInfoList")) {
                    // The list is read as a string and parsed straight into CooComment objects,
                    // not through CooComment.toCardList as the main list is.
                    commentListJsonString = jsonObject.optString("commentInfoList");
                }

                if (!TextUtils.isEmpty(commentListJsonString)) {
                    commentList = (ArrayList<CooComment>) JDJSON.parseArray(commentListJsonString, CooComment.class);
                    if (commentList != null && commentList.size() > 0) {
                        for (CooComment cooComment : commentList) {
                            if (cooComment != null) {
                                // Each folded comment is stamped with the current page number as
                                // its index.
                                cooComment.index = getmPageNumber();
                            }
                        }
                    }
                }

                //--AddComments
                ArrayList<BaseComment> commentsList = new ArrayList<BaseComment>();
                // Folded pages never carry a video card; the list holds only the parsed comments.
                if (commentList != null && commentList.size() > 0) {
                    commentsList.addAll(commentList);
                }

                //--回复开关
                for (BaseComment baseComment : commentsList) {
                    baseComment.setCloseReply("1".equals(jsonObject.optString("isCloseCommentReply", "0")));    //是否关闭评论回复
                }
                commentsCache.setmCommentsList(commentsList);

                // ----->>>组装结束
                callback.onFoldSucc(isMore, commentsCache);
            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onError(HttpError httpError) {
                if (Log.D) {
                    Log.d(TAG, "onError");
                }
                // Errors share onError with the main list. The isMore flag is the only context
                // passed back.
                callback.onError(httpError, isMore);
            }
        });

        httpRequest = new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * SKU ID setting
     *
     * @param shadowMainSku
     */
    public void setShadowMainSku(String shadowMainSku) {
        // The shadow main sku is stored as the state's sourceId, and getCommentList sends it as
        // the shadowMainSku parameter.
        commentListContentState.setSourceId(shadowMainSku);
    }
    public String getShadowMainSku() {
        return commentListContentState.getSourceId();
    }

    // ---->>>getter setter
    // 评论数据组合
    public CommentData getCommentData(){
        // The CommentData held in the shared state is separate from the fresh CommentData each
        // response builds and hands to the callback.
        return commentListContentState.getCommentData();
    }
    public void setCommentData(CommentData commentData) {
        commentListContentState.setCommentData(commentData);
    }
    //排序
    public int getmScoreType() {
        // The sort type is sent as the request's "type" parameter.
        return commentListContentState.getSortType();
    }
    public void setmScoreType(int mScoreType) {
        commentListContentState.setSortType(mScoreType);
    }
    // 分页大小
    public int getPageSize() {
        return commentListContentState.getPageSize();
    }
    public void setPageSize(int mPageSize) {
        commentListContentState.setPageSize(mPageSize);
    }
    // 页码
    public int getmPageNumber() {
        // The page index is sent as "offset". A value of 1 also turns on tag parsing in
        // getCommentList.
        return commentListContentState.getPageIndex();
    }
    public void setmPageNumber(int mPageNumber) {
        commentListContentState.setPageIndex(mPageNumber);
    }
    // sku
    public String getSku() {
        // The sku is stored in the state's keyword field.
        return commentListContentState.getKeyword();
    }
    public void setSku(String sku) {
        commentListContentState.setKeyword(sku);
    }
    // 标签id
    public String getTagId() {
        // The tag id maps to the state's firstLabel, and the tag type below maps to secondLabel.
        return commentListContentState.getFirstLabel();
    }
    public void setTagId(String tagId) {
        commentListContentState.setFirstLabel(tagId);
    }
    // 标签类别
    public String getTagType() {
        return commentListContentState.getSecondLabel();
    }
    public void setTagType(String tagType) {
        commentListContentState.setSecondLabel(tagType);
    }

    public String getCategory() {
        // The category maps to the state's firstTag, and the picture comment type below maps to
        // secondTag.
        return commentListContentState.getFirstTag();
    }
    public void setCategory(String category) {
        commentListContentState.setFirstTag(category);
    }
    public String getPictureCommentType() {
        return commentListContentState.getSecondTag();
    }
    public void setPictureCommentType(String pictureCommentType) {
        commentListContentState.setSecondTag(pictureCommentType);
    }

    /*******************************   回调接口    *****************************/
    public interface OnGetCommentListCallback {
        /**
         * Called by getCommentList with the isMore flag that was passed in, so the receiver can
         * append a page or replace the list.
         */
        void onSucc(boolean isMore, CommentData comments);

        /**
         * Called only by getFoldCommentList.
         */
        void onFoldSucc(boolean isMore, CommentData comments);

        /**
         * httpError is null when getCommentList received a response but failed to parse it.
         */
        void onError(HttpError httpError, boolean isMore);
    }
}
