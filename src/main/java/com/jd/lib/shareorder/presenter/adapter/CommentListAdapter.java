/*
 * Binds a mixed list of comment entries into RecyclerView rows, picking a layout per item view
 * type registered in the constructor and filling it in convert. The row kinds are text comments
 * with a photo grid, single image or inline video, article and question carousels, single photo or
 * video tiles, a default placeholder, and empty or network-error pages. Listener objects created
 * during binding hold a reference back to the adapter and call its static helpers. Those helpers
 * open the photo viewer, detail page or album, and update praise state. Partial binds with a
 * payload drive inline playback through the controller given to setVideoPlayController. Video
 * exposure models gathered while binding are read by getExposureParams until releaseVideo or
 * clearExposureModels drops the set.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.shareorder.ActivityLaunchHelper;
import com.jd.lib.shareorder.CommentListController;
import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.CommentPhotoActivity;
import com.jd.lib.shareorder.CommentPhotoCache;
import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.StatBuilder;
import com.jd.lib.shareorder.ViewPathCallback;
import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.utils.CommentAuthUtils;
import com.jd.lib.shareorder.utils.ReportTracker;
import com.jd.lib.shareorder.entity.AfterComment;
import com.jd.lib.shareorder.entity.AnswerListBean;
import com.jd.lib.shareorder.entity.ArticleInfo;
import com.jd.lib.shareorder.entity.BaseComment;
import com.jd.lib.shareorder.entity.CommentMark;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.entity.CooImages;
import com.jd.lib.shareorder.entity.DefaultComment;
import com.jd.lib.shareorder.entity.EntityUtils;
import com.jd.lib.shareorder.entity.ExposureVideoModel;
import com.jd.lib.shareorder.entity.ItemStayTime;
import com.jd.lib.shareorder.entity.MerchantReply;
import com.jd.lib.shareorder.entity.PositionScroll;
import com.jd.lib.shareorder.entity.QuestionBean;
import com.jd.lib.shareorder.entity.QuestionInfo;
import com.jd.lib.shareorder.view.AuditStatusView;
import com.jd.lib.shareorder.view.CommentLottieAnimationView;
import com.jd.lib.shareorder.view.ExpandTextView;
import com.jd.lib.shareorder.view.GiveALikeView;
import com.jd.lib.shareorder.view.GradientRatingBar;
import com.jd.lib.shareorder.view.JDDialog4gTip;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.baseRecycleAdapter.BaseMultiItemQuickAdapter;
import com.weltetia.common.deeplinkhelper.DeepLinkEvaluateCenterHelper;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDSquareLayout;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.constant.UserLevel;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.sdk.jdhttpdns.utils.NetUtils;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Multi-type adapter whose holders are always CommentListViewHolder, created in
 * createBaseViewHolder. Most configuration arrives through setters after construction, and most of
 * it must be in place before the first bind: setSkuInfo, setQuestionHelpers and, optionally,
 * setPositionScrollMap, setMaxCollapsedLines and setVideoPlayController.
 */
public class CommentListAdapter extends BaseMultiItemQuickAdapter<BaseComment, CommentListViewHolder> {

    /**
     * 分享类型
     */
    String category;
    /**
     * 分享的SKU
     */
    String sku;
    /**
     * Sent as a string under "wareId" in the detail-page bundle built by openCommentDetail. It
     * stays 0 until setSkuInfo is called.
     */
    long wareId = 0;
    /**
     * 当前商品状态
     */
    String currentSkuStatus = "0";

    /**
     * Copied into the intent extras of both photo-viewer launches. The default "0" holds until
     * setSkuInfo replaces it.
     */
    String youTuOrShaiTu = "0";
    /**
     * 是否显示视频按钮
     */
    boolean showYoutuShaituBtn = true;
    /**
     * tab 标签
     */
    String tabName;
    /**
     * Owning fragment. It supplies tab names, tag ids, paging numbers and the shared inline
     * player. Image grids, the type-2 payload path and openCommentPhoto dereference it without a
     * null check, so it must be non-null whenever those run.
     */
    CommentListFragment fragment;

    /**
     * Saved scroll offsets for the horizontal carousels, keyed "key_adapter_article" and
     * "key_adapter_question". While it is null, restoreScrollPosition does nothing.
     */
    private HashMap<String, PositionScroll> positionScrollMap;

    /**
     * 一个分享最大折叠行数
     */
    private int maxCollapsedLines;

    /**
     * Adapter position of the row that last opened the photo viewer, the detail page or the album
     * video. It is exposed through getClickedPosition so the caller can tell which row to refresh
     * after the launched screen returns.
     */
    int clickedPosition;
    /**
     * Stat builder handed to each article carousel adapter in type 3. It may be null, because
     * setQuestionHelpers does not require it.
     */
    private StatBuilder tagCallbackA;
    /**
     * Shared by the type 4 and type 41 branches, which call it without a null check.
     * setQuestionHelpers must therefore run before either type is bound. Each branch flips its
     * suffix-variant flag before use.
     */
    private StatBuilder questionHelper;
    /**
     * Optional inline-video controller. Every use in this class is null-checked, so without it
     * payload binds only rewire listeners.
     */
    CommentListController videoPlayController;
    /**
     * Receives video start/stop and photo selection events through the CommentActionListener
     * interface, and is set by setItemActionListener.
     */
    CommentActionListener itemActionListener;
    /**
     * Set of video exposure models. convert creates it lazily and clearExposureModels sets it to
     * null. It is a HashSet, so models equal under ExposureVideoModel.equals are kept once. The
     * same set object is passed into every new CommentListImgAdapter.
     */
    private Set<ExposureVideoModel> exposureModels;

    /**
     * openCommentPhoto is the only method here that reads this flag. openAlbumVideo always
     * launches from the fragment itself.
     */
    private boolean fromParentFragment = false;//从上层传过来的Fragment走parentFragment的startActivityForResult，结果回调到parentFragment.onActivityResult

    /**
     * Stored by setCommentOptions.
     */
    ViewPathCallback commentOptions;
    BaseActivity activity;
    /**
     * imageHeight is scratch state: bindImageGrid overwrites it on every grid bind and uses it at
     * once for the grid height. tagIndex is passed to fragment.getTabName to label image-grid
     * stats.
     */
    int imageHeight, tagIndex;
    /**
     * 是否加载晒单图
     */
    private boolean imageLoadEnabled = true;
    /**
     * Exposure listeners keyed by adapter position. bindAttachListener replaces the entry for a
     * position on rebind, and clearAttachListeners flushes the whole map.
     */
    HashMap<Integer, View.OnAttachStateChangeListener> attachListeners = new HashMap<>();

    /**
     * The map is kept by reference, so entries the caller adds later are seen on the next carousel
     * bind.
     */
    public final void setPositionScrollMap(HashMap<String, PositionScroll> map) {
        positionScrollMap = map;
    }

    public final void setCommentOptions(ViewPathCallback options) {
        commentOptions = options;
    }

    /**
     * Null or empty input stores -1. Any other text must parse as an int, otherwise
     * NumberFormatException propagates: "3" stores 3, "abc" throws. Rows already on screen only
     * pick up the new value when they are rebound.
     */
    public final void setMaxCollapsedLines(final String maxCollapsedLines) {
        if (TextUtils.isEmpty(maxCollapsedLines)) {
            this.maxCollapsedLines = -1;
        } else {
            this.maxCollapsedLines = Integer.parseInt(maxCollapsedLines);
        }
    }

    /**
     * sku and category end up in intent extras and stat labels built during binding and clicks, so
     * call this before the list is shown.
     */
    public final void setSkuInfo(long wareId, String sku, int tagIndex, boolean fromParentFragment, String category, String currentSkuStatus, String youTuOrShaiTu, boolean isShowYoutuShaituBtn) {
        this.wareId = wareId;
        this.sku = sku;
        this.tagIndex = tagIndex;
        this.fromParentFragment = fromParentFragment;
        this.category = category;
        this.currentSkuStatus = currentSkuStatus;
        this.youTuOrShaiTu = youTuOrShaiTu;
        this.showYoutuShaituBtn = isShowYoutuShaituBtn;

    }

    /**
     * 空评论页面和错误页面高度等于适配后去除列表头部高度的页面高度
     */
    public final void fitNoDataView(View convertView) {
        // The height is applied only when a fragment is attached and its measurement is positive.
        // Otherwise the page keeps the height from its layout XML.
        if (fragment != null) {
            int adaptationHeight = fragment.measureNoCommentOrNoNetContentHeight();
            if (adaptationHeight > 0) {
                convertView.getLayoutParams().height = adaptationHeight;
                convertView.requestLayout();
            }
        }
    }


    /**
     * Several view types share a layout: 1 and 2 use the list-item layout, 3 and 4 the carousel
     * layout, 0 and 7 the no-data page, and 5 and 6 the photo tile. convert tells them apart by
     * view type and by the model's class.
     */
    public CommentListAdapter(List<BaseComment> data, BaseActivity activity, CommentListFragment fragment,String tabName) {
        super(data);
        this.activity = activity;
        if (positionScrollMap != null) {
            positionScrollMap = null;
        }
        this.fragment = fragment;
        this.tabName = tabName;
        // Type 41 has its own question layout. Type 9 is the default-comment placeholder.
        addItemType(1, R.layout.lib_so_comment_activity_list_item);
        addItemType(2, R.layout.lib_so_comment_activity_list_item);
        addItemType(3, R.layout.lib_so_comment_recycleview_item);
        addItemType(4, R.layout.lib_so_comment_recycleview_item);
        addItemType(41, R.layout.lib_so_comment_question_new_style);//新问答
        addItemType(0, R.layout.lib_so_comment_nodata_page);
        addItemType(7, R.layout.lib_so_comment_nodata_page);
        addItemType(7, R.layout.lib_so_comment_nodata_page);
        addItemType(5, R.layout.lib_so_comment_photolist_item);
        addItemType(6, R.layout.lib_so_comment_photolist_item);
        addItemType(9, R.layout.lib_so_comment_default_item);
    }

    /**
     * Entry point for full binds. A null holder or comment returns before anything changes. Each
     * case checks the model's class before casting, so a model of the wrong class leaves the
     * recycled row as it was.
     */
    protected void convert(RecyclerView.ViewHolder holder, Object data) {
        CommentListViewHolder viewHolder = (CommentListViewHolder) holder;
        BaseComment comment = (BaseComment) data;
        if (viewHolder == null || comment == null) {
            return;
        }
        // Recreated here so that video exposures are recorded again after clearExposureModels has
        // nulled the set.
        if (exposureModels == null) {
            exposureModels = new HashSet<>();
        }
        switch (viewHolder.getItemViewType()) {
            case 1:
                if (comment instanceof CooComment) {
                    bindCommentItem(viewHolder, (CooComment) comment);
                }
                break;
            case 2:
                if (comment instanceof CooCommentVideo) {
                    final CooCommentVideo cooCommentVideo = (CooCommentVideo) comment;
                    ImageView icon = viewHolder.getView(R.id.iv_avatar);
                    View itemLayout = viewHolder.getView(R.id.comment_list_item_root);
                    JDImageUtils.displayImage(cooCommentVideo.userImgURLVideo, icon, new JDDisplayImageOptions().setPlaceholder(18));
                    TextView tv_name = viewHolder.getView(R.id.tv_name);
                    View asView = viewHolder.getView(R.id.lib_so_comment_nick_width_flag);
                    applyNickNameWidth(tv_name, asView);
                    tv_name.setText(cooCommentVideo.userNameVideo);

                    // This row type shares its layout with plain comments, which can put a
                    // user-level drawable beside the name, so the drawable is cleared here.
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    LinearLayout ll_name = viewHolder.getView(R.id.ll_name);
                    setNameLayoutParams(true, ll_name, icon);

                    final ImageView commentMark = (ImageView) viewHolder.getView(R.id.lib_pd_comment_mark);
                    commentMark.setVisibility(View.GONE);

                    ExpandTextView tv_content = ((ExpandTextView) viewHolder.getView(R.id.tv_content));
                    tv_content.setMaxCollapsedLines(maxCollapsedLines);
                    tv_content.setCollapsed(cooCommentVideo.isCommentTvIsCollapse());
                    tv_content.setText(cooCommentVideo.commentContentVideo);
                    tv_content.setOnExpandCollapseStateChangeListener(new WordExpandListener(this, cooCommentVideo));
                    // The rest of this block hides every view that only the plain-comment binding
                    // fills in: rating, attributes, buttons, follow-up, badges, merchant reply,
                    // car tag and time.
                    viewHolder.setVisible(R.id.rb_score, false);

                    viewHolder.setVisible(R.id.ll_other_attribute_container, false);
                    viewHolder.setVisible(R.id.ll_bottom_buttons, false);
                    viewHolder.setVisible(R.id.ll_content_add, false);
                    viewHolder.setVisible(R.id.icon_plus, false);
                    viewHolder.setVisible(R.id.icon_plus2, false);
                    viewHolder.setVisible(R.id.icon_officer, false);
                    viewHolder.setVisible(R.id.ll_merchant_reply, false);
                    viewHolder.setVisible(R.id.icon_officer, false);
                    viewHolder.setVisible(R.id.lib_so_officer_icon, false);
                    viewHolder.setVisible(R.id.lib_so_comment_car_tag, false);
                    viewHolder.setVisible(R.id.tv_pub_time, false);
                    viewHolder.setVisible(R.id.lib_ec_skin_image,false);
                    // A new video item is inflated on every bind, and the container's old children
                    // are removed below. The player from an earlier bind of this row is therefore
                    // dropped and not reused.
                    View videoItemView = LayoutInflater.from(mContext).inflate(R.layout.lib_so_comment_activity_list_video_item, null);
                    final ItemVideoPlayer videoPlayer = ((ItemVideoPlayer) videoItemView.findViewById(R.id.comment_video_img));
                    ItemVideoPlayer.setFragmentActivity(videoPlayer,activity);
                    cooCommentVideo.setFirst(true);
                    videoPlayer.setCooCommentVideo(cooCommentVideo);
                    videoPlayer.setMediaId(cooCommentVideo.videoId);
                    addExposureModel(new ExposureVideoModel(videoPlayer.getGuid(), videoPlayer.getMediaId()));
                    String videoPath = cooCommentVideo.videoRealPath;
                    // A null or empty path is parsed as "", and surrounding whitespace is trimmed
                    // from a real path before parsing.
                    videoPlayer.setVideoUri(Uri.parse(TextUtils.isEmpty(videoPath) ? "" : videoPath.trim()));
                    videoPlayer.setItemViewPlayerOnJumpListener(new VideoPlayCallback(this, viewHolder, videoPlayer));

                    LinearLayout commentParent = (LinearLayout) viewHolder.getView(R.id.ll_images_container);
                    commentParent.setVisibility(View.VISIBLE);
                    commentParent.removeAllViews();
                    commentParent.addView(videoItemView);
                    ReportTracker.sendExposureData(mContext, "Productdetail_Comment", "CommentsShare_VideoAp", sku);
                    // A null comment is passed because this row has no CooComment behind it, so
                    // the exposure listener is created without one.
                    bindAttachListener(viewHolder.getAdapterPosition(), itemLayout, null);
                    // Registered after the name text is set so that the pre-draw listener sees
                    // this row's final nickname.
                    bindNickNameWidth(tv_name, asView);

                }
                break;
            case 3://文章、视频
                if (comment instanceof ArticleInfo) {
                    ArticleInfo articleInfo = (ArticleInfo) comment;
                    SimpleDraweeView imageView = viewHolder.getView(R.id.lib_pd_comment_card_icon);
                    LinearLayout ll = viewHolder.getView(R.id.lib_pd_comment_card_head);

                    // The header strip is hidden when there is no icon URL. The title is still
                    // set.
                    if (TextUtils.isEmpty(articleInfo.getArticleIcon())) {
                        ll.setVisibility(View.GONE);
                    } else {
                        ll.setVisibility(View.VISIBLE);
                        JDImageUtils.displayImage(articleInfo.getArticleIcon(), imageView);
                    }

                    JDImageUtils.displayImage(articleInfo.getArticleIcon(), imageView);
                    viewHolder.setText(R.id.lib_pd_comment_card_title, articleInfo.getArticleTitle());
                    final RecyclerView recyclerView = viewHolder.getView(R.id.comment_content_item_recycleview);
                    // A new layout manager and adapter are installed on every bind. The saved
                    // offset is then applied again by restoreScrollPosition, which needs the
                    // LinearLayoutManager set first.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    CommentListArticleAdapter videoAdapter = new CommentListArticleAdapter(articleInfo.getArticleList(), activity);
                    videoAdapter.setCommentParams(sku, category, tagCallbackA);
                    recyclerView.setAdapter(videoAdapter);
                    // A null article list counts as size 0, which makes restoreScrollPosition skip
                    // the restore.
                    restoreScrollPosition(recyclerView, "key_adapter_article", articleInfo.getArticleList() != null ? articleInfo.getArticleList().size() : 0);
                    // Old scroll listeners are cleared first so that rebinding a recycled row does
                    // not stack several listeners on the same carousel.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new ArticleScrollListener(this));
                }
                break;
            case 4://老版问答
                if (comment instanceof QuestionInfo) {
                    QuestionInfo questionInfo = (QuestionInfo) comment;
                    SimpleDraweeView imageView = viewHolder.getView(R.id.lib_pd_comment_card_icon);
                    LinearLayout ll = viewHolder.getView(R.id.lib_pd_comment_card_head);
                    if (TextUtils.isEmpty(questionInfo.getQuestionIcon())) {
                        ll.setVisibility(View.GONE);
                    } else {
                        ll.setVisibility(View.VISIBLE);
                        JDImageUtils.displayImage(questionInfo.getQuestionIcon(), imageView);
                    }

                    viewHolder.setText(R.id.lib_pd_comment_card_title, questionInfo.getQuestionTitle());
                    TextView textView = viewHolder.getView(R.id.lib_pd_comment_card_more);
                    // The header's click listener is attached only when more questions exist. The
                    // "more" label's visibility follows the same flag.
                    if (questionInfo.isIsMoreQuestion()) {
                        textView.setVisibility(View.VISIBLE);
                        ll.setOnClickListener(new QaMoreClickListener(this));
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    final RecyclerView recyclerView = viewHolder.getView(R.id.comment_content_item_recycleview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    CommentListQuestionAdapter videoAdapter = new CommentListQuestionAdapter(questionInfo.getQuestionList(), activity);
                    // The shared helper is put into its non-suffix mode before the carousel
                    // adapter receives it. The type 41 branch switches it back to suffix mode.
                    questionHelper.setSuffixVariant(false);
                    videoAdapter.setQuestionParams(sku, category, questionInfo.isIsMoreQuestion(), questionHelper);
                    recyclerView.setAdapter(videoAdapter);
                    // Same restore rule as the article carousel, using the question list's size.
                    restoreScrollPosition(recyclerView, "key_adapter_question", questionInfo.getQuestionList() != null ? questionInfo.getQuestionList().size() : 0);
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new QuestionScrollListener(this));

                }
                break;
            case 41: //新问答
                if (comment instanceof QuestionInfo) {
                    QuestionInfo questionInfo = (QuestionInfo) comment;
                    QuestionBean questionbean = null;

                    // Only the first question is shown. With a null or empty list nothing below
                    // runs and the recycled row keeps its previous text.
                    if (questionInfo != null && questionInfo.getQuestionList() != null && !questionInfo.getQuestionList().isEmpty()) {
                        //取第一条问题
                        questionbean = questionInfo.getQuestionList().get(0);
                    }

                    if (questionbean != null) {

                        String questionId = questionbean.getQuestionId();

                        //为整体item添加点击事件
                        View itemview = viewHolder.getView(R.id.lib_so_comment_question_new_style);
                        // Tapping anywhere on the item opens that question by id. The separate
                        // button at the next step has its own more-questions listener.
                        itemview.setOnClickListener(new QuestionDetailClickListener(this, questionId));

                        //为按钮添加点击事件
                        viewHolder.getView(R.id.lib_so_comment_question_new_style_btn).setOnClickListener(new QuestionMoreClickListener(this));

                        //取第一条回答
                        AnswerListBean answerListBean = null;
                        if(questionbean.getAnswerList() != null && !questionbean.getAnswerList().isEmpty())
                        {
                            answerListBean = questionbean.getAnswerList().get(0);
                        }

                        // Defaults used when a question, answer or time is missing, so the text
                        // views never receive null.
                        CharSequence question = "";
                        CharSequence answerContent = "";
                        String answerCount = "0";
                        String answerTime = "";

                        if(questionbean.getQuestionContent() != null)
                        {
                            question = CommentAuthUtils.formatText(questionbean.getQuestionContent());
                        }

                        if(answerListBean != null)
                        {
                            if(answerListBean.getAnswerContent() != null)
                            {
                                answerContent = CommentAuthUtils.formatText(answerListBean.getAnswerContent());
                            }
                        }

                        // Both a null and an empty count show as "0" in the answer-count label.
                        answerCount = TextUtils.isEmpty(questionbean.getAnswerCount()) ? "0" : questionbean.getAnswerCount();
                        // The time comes from the first answer only. It is "" when there is no
                        // answer or the answer has no time.
                        answerTime = answerListBean != null ?
                                (answerListBean.getAnswerTime() != null ? answerListBean.getAnswerTime() : "") : "";

                        viewHolder.setText(R.id.lib_so_comment_question_new_style_content, question);

                        viewHolder.setText(R.id.lib_so_comment_answer_new_style_content, answerContent);

                        viewHolder.setText(R.id.lib_so_comment_new_style_answers,"共"+answerCount+"个回答");


                        viewHolder.setText(R.id.lib_so_comment_new_style_time, answerTime);


                        TextView quesionContentText = viewHolder.getView(R.id.lib_so_comment_question_new_style_content);
                        TextView answerContentText = viewHolder.getView(R.id.lib_so_comment_answer_new_style_content);

                        LinearLayout answerContainerLayout = viewHolder.getView(R.id.lib_so_comment_answer_container);
                        LinearLayout descriptionLayout = viewHolder.getView(R.id.lib_so_comment_desc_container);

                        final LinearLayout fanswerContainerLayout = answerContainerLayout;

                        ViewGroup.LayoutParams layoutParams = fanswerContainerLayout.getLayoutParams();
                        // The pre-draw listener is attached only when the answer container sits in
                        // a FrameLayout, because it is given those layout params to adjust once
                        // the question text has been laid out.
                        if (layoutParams instanceof FrameLayout.LayoutParams) {
                            // 添加ViewTreeObserver的监听器
                            quesionContentText.getViewTreeObserver().addOnPreDrawListener(
                                    new TitleLinePreDrawListener(this, quesionContentText,
                                            fanswerContainerLayout, layoutParams, answerContentText, descriptionLayout));
                        }

                        // Exposure stat for this card: the helper is switched to suffix mode,
                        // started with sku, category, 1 and "1", then given index 1.
                        questionHelper.setSuffixVariant(true);
                        questionHelper.beginWithExtra(sku, category, 1, "1");
                        questionHelper.appendIndex(1);
                    }
                }
                break;
            // Empty-comments page. Its layout is the same one type 7 uses, so image, texts and
            // button visibility are all set again on each bind.
            case 0:
                ImageView noImg1 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_image);
                TextView no1 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_tv1);
                TextView no2 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_tv2);
                TextView no3 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_tv3);
                Button noButton1 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_button);

                View evaluateCenterNetError1 = viewHolder.getView(R.id.evaluate_center_net_error);

                // The page is stretched to the content height the fragment measures, as described
                // on fitNoDataView.
                fitNoDataView(evaluateCenterNetError1);
                noButton1.setVisibility(View.GONE);
                noImg1.setImageResource(com.weltetia.common.R.drawable.y_04);
                no1.setText(JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_no_coo));
                no1.setTextColor(Color.parseColor("#bfbfbf"));
                // Fake bold is applied through the text paint, so it works without a bold font
                // face.
                no1.getPaint().setFakeBoldText(true);
                no2.setText(JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_look_another));
                no3.setText("");
                break;
            // Network-failure page. It differs from type 0 only in its drawable and its two
            // message strings.
            case 7:
                ImageView noImg2 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_image);
                TextView nodata1 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_tv1);
                TextView nodata2 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_tv2);
                TextView nodata3 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_tv3);
                Button nodataButton1 = viewHolder.getView(com.weltetia.common.R.id.jd_tip_button);

                View evaluateCenterNetError2 = viewHolder.getView(R.id.evaluate_center_net_error);

                fitNoDataView(evaluateCenterNetError2);
                nodataButton1.setVisibility(View.GONE);
                noImg2.setImageResource(com.weltetia.common.R.drawable.y_03);
                nodata1.setText(JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_network_fail));
                nodata2.setText(JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_network_chcek));
                nodata3.setText("");
                break;
            case 5:
                if (comment instanceof CooCommentPic) {
                    final CooCommentPic item = (CooCommentPic) comment;
                    SimpleDraweeView image_album = viewHolder.getView(R.id.comment_image_item);
                    // When image loading is off, the drawee's bitmap is cleared so a recycled tile
                    // does not keep showing the previous photo.
                    String url = item == null ? "" : item.getPicUrl();
                    if (Log.D)
                    {
                        Log.d(TAG, "displayImage-->" + imageLoadEnabled);
                    }
                    if (imageLoadEnabled) {
                        JDImageUtils.displayImage(url, image_album);
                    } else {
                        image_album.setImageBitmap(null);
                    }
                    // The click listener is replaced on each bind so that it always refers to this
                    // row's picture and holder.
                    image_album.setOnClickListener(new PicClickListener(this, item, viewHolder));
                }
                break;

            case 6:
                if (comment instanceof CooCommentVideo) {
                    final CooCommentVideo item = (CooCommentVideo) comment;
                    RelativeLayout rl_container = viewHolder.getView(R.id.comment_image_item_contaienr);
                    SimpleDraweeView image_album = viewHolder.getView(R.id.comment_image_item);
                    rl_container.setVisibility(View.VISIBLE);
                    // The play icon and duration label are built, and the thumbnail loaded, unless
                    // the container already holds them for this same video.
                    if (rl_container.getChildCount() != 2 || rl_container.getTag() != item) {
                        rl_container.setTag(item);
                        ImageView icon = new ImageView(activity);
                        icon.setImageResource(com.weltetia.common.R.drawable.common_comment_video_play);
                        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                        TextView timeText = new TextView(activity);
                        FontsUtil.changeTextFont(timeText);
                        timeText.setTextColor(0xffffffff);
                        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        timeText.setGravity(Gravity.CENTER);
                        if (!TextUtils.isEmpty(item.videoTime)) {
                            // A one-character duration gets a leading zero: "5" becomes "05"
                            // followed by the seconds suffix, while "12" is used as is. An empty
                            // or null duration leaves the label without text.
                            if (item.videoTime.length() == 1) {
                                timeText.setText("0" + item.videoTime + "秒");
                            } else {
                                timeText.setText(item.videoTime + "秒");
                            }
                        }
                        timeText.setBackgroundResource(com.weltetia.common.R.drawable.common_commentlist_video_time_bg);

                        // The duration badge is 36 by 18 dp, pinned top-left with a 5 dp margin.
                        // The play icon is centered.
                        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(36), DPIUtil.dip2px(18));
                        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        textParams.setMargins(DPIUtil.dip2px(5), DPIUtil.dip2px(5), 0, 0);
                        // The container is cleared before the two new children are added, so
                        // afterwards it holds exactly two children and the cache check above
                        // matches on the next bind.
                        rl_container.removeAllViews();
                        rl_container.addView(icon, iconParams);
                        rl_container.addView(timeText, textParams);
                        JDImageUtils.displayImage(item.videoImgUrl, image_album);
                    }
                    JDSquareLayout square = viewHolder.getView(R.id.comment_image_item_layout);
                    // The click listener is set on every bind, including when the cached icon and
                    // label were kept.
                    square.setOnClickListener(new VideoClickListener(this, item, viewHolder));
                }
                break;

            case 9:
                if (comment instanceof DefaultComment) {
                    DefaultComment defaultComment = (DefaultComment) comment;
                    SimpleDraweeView icon = viewHolder.getView(R.id.default_icon);
                    LinearLayout linearLayout = viewHolder.getView(R.id.default_ll);
                    View tagLine = viewHolder.getView(R.id.default_tagLine);
                    tagLine.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                    // Heights are changed only when the row sits in a RelativeLayout. Otherwise
                    // the text and logo below are not set either.
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                        int type = defaultComment.getStyle();
                        switch (type) {
                            case 0:
                                // Styles 0 and 3 force 93 dp unless the height is WRAP_CONTENT.
                                // Style 0 also hides the tag line.
                                if (relLayoutParams.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
                                    relLayoutParams.height = DPIUtil.dip2px(93);
                                }
                                tagLine.setVisibility(View.GONE);
                                break;
                            case 1:
                                // Half the app height.
                                relLayoutParams.height = DPIUtil.getAppHeight(activity) / 2;
                                break;
                            case 2:
                                // The division happens first, so an app height of 1920 gives 19 *
                                // 60 = 1140, not 1152.
                                relLayoutParams.height = DPIUtil.getAppHeight(activity) / 100 * 60;
                                tagLine.setVisibility(View.GONE);
                                break;
                            case 3:
                                if (relLayoutParams.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
                                    relLayoutParams.height = DPIUtil.dip2px(93);
                                }
                                break;
                            // Any other style keeps whatever height the recycled row already had.
                            default:
                                break;
                        }
                        ((TextView) viewHolder.getView(R.id.default_tv)).setText(defaultComment.getDefaultGoodCountText());
                        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple()
                                .showImageOnFail(R.drawable.lib_so_comment_default_icon)
                                .showImageForEmptyUri(R.drawable.lib_so_comment_default_icon);
                        JDImageUtils.displayImage(defaultComment.getDefaultGoodLogo(), icon, options);
                        // The default-favorable exposure is sent once and the fragment flag is
                        // then cleared, so later binds do not resend it until the fragment sets
                        // the flag again.
                        if (fragment != null && fragment.defaultMat) {
                            fragment.defaultMat = false;
                            ReportTracker.sendExposureData(activity, "Productdetail_Comment", "CommentsShare_DefaultFavorableExpo", category + "_" + sku);
                        }

                    }

                }
                break;
            default:
                break;

        }

    }

    protected RecyclerView.ViewHolder createBaseViewHolder(View view) {
        return new CommentListViewHolder(view);
    }

    /**
     * Callbacks for inline video start/stop and photo selection. Each takes the adapter position.
     */
    public interface CommentActionListener {
        void onVideoPlayStarted(int postion, CommentListController.VideoPlayItem item);

        void onVideoPlayStopped(int postion, CommentListController.VideoPlayItem item);

        void onPhotoSelected(int position);

        void onPhotoDeselected(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positions, List payloads) {

        CommentListViewHolder viewHolder = (CommentListViewHolder) holder;
        if (positions == -1 || payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, positions, payloads);
            return;
        }
        switch (viewHolder.getItemViewType()) {
            case 1:
                if (payloads.get(0) instanceof CommentListController.VideoPlayItem) {
                    CommentListController.VideoPlayItem videoPlayItem = (CommentListController.VideoPlayItem) payloads.get(0);
                    if (videoPlayItem.getComment() instanceof CooComment) {
                        ItemVideoPlayer player = videoPlayItem.getPlayer();
                        if (player != null) {
                            // New completion and failure listeners are set on each payload bind so
                            // that they refer to this holder and play item.
                            player.setItemVideoPlayerOnCompletionListener(new VideoPlayActionCallback(this, viewHolder, videoPlayItem));
                            player.setItemViewPlayerOnFailedListener(new ItemActionListener(this, viewHolder, videoPlayItem));
                            String mediaId = player.getMediaId();
                            // A played item asks the controller to load the media URL for this
                            // position. An unplayed one only pauses the controller.
                            if (videoPlayItem.isPlayed()) {
                                if (videoPlayController != null) {
                                    videoPlayController.loadVideoUrl(viewHolder.getAdapterPosition(), mediaId, new VideoEventListener(this, player));
                                }
                            } else {
                                if (videoPlayController != null) {
                                    videoPlayController.setPaused(true);
                                }
                            }

                        }
                    }
                }

                break;
            case 2:
                if (payloads.get(0) instanceof Boolean) {
                    boolean isPlayed = (Boolean) payloads.get(0);
                    LinearLayout commentParent = (LinearLayout) viewHolder.getView(R.id.ll_images_container);
                    // The player is looked up by structure: the first child of the images
                    // container must be a RelativeLayout whose first child is the player. Any
                    // other structure ignores the payload.
                    if (commentParent.getChildAt(0) != null && commentParent.getChildAt(0) instanceof RelativeLayout) {
                        RelativeLayout container = (RelativeLayout) commentParent.getChildAt(0);
                        if (container.getChildAt(0) instanceof ItemVideoPlayer) {
                            final ItemVideoPlayer itemVideoPlayer = (ItemVideoPlayer) container.getChildAt(0);
                            itemVideoPlayer.setItemVideoPlayerOnCompletionListener(new ViewHolderActionListener(this, viewHolder));
                            itemVideoPlayer.setItemViewPlayerOnFailedListener(new ViewHolderSecondaryListener(this, viewHolder));

                            // Playback is paused, the fragment's shared player is switched to this
                            // row's player, and then playback resumes. The URI is set again from
                            // the player's real path before start is called.
                            if (isPlayed) {
                                if (videoPlayController != null) {
                                    videoPlayController.setPaused(true);
                                }
                                fragment.itemVideoPlayer = itemVideoPlayer;
                                if (fragment.itemVideoPlayer != null) {
                                    if (videoPlayController != null) {
                                        videoPlayController.setPaused(false);
                                    }
                                    fragment.itemVideoPlayer.setVideoUri(Uri.parse(itemVideoPlayer.getVideoRealPath()));
                                    fragment.itemVideoPlayer.start();
                                    // Empty tag names, tag ids and test ids become "-100" in the
                                    // auto-play stat.
                                    String curSelectGeneralTagName = TextUtils.isEmpty(fragment.curSelectedGeneralTagName) ? "-100" : fragment.curSelectedGeneralTagName;
                                    String curSelectTagId = TextUtils.isEmpty(fragment.curSelectedTagId) ? "-100" : fragment.curSelectedTagId;
                                    String testId = TextUtils.isEmpty(fragment.testId) ? "-100" : fragment.testId;
                                    String pageId = activity.getThisActivity().getClass().getName();
                                    itemVideoPlayer.mtaVideoPlay(activity, pageId, "CommentsShare_EmbeddedPlayAuto", category, curSelectGeneralTagName, "0", curSelectTagId, testId);
                                }

                            } else {
                                if (videoPlayController != null) {
                                    videoPlayController.setPaused(true);
                                }
                            }

                        }
                    }
                }

                break;
            default:
                break;

        }
    }


    /**
     * The listener is attached to the flag view's tree observer and runs on the next pre-draw,
     * after the name text for this bind is in place.
     */
    private void bindNickNameWidth(final TextView tv_name, final View asView) {
        ViewTreeObserver vto = asView.getViewTreeObserver();
        vto.addOnPreDrawListener(new HideEmptyViewListener(this, asView, tv_name));
    }

    /**
     * Every bind starts from a visible flag view and a wrap-content name, so the state left on a
     * recycled row by the earlier pre-draw listener is reset.
     */
    private static void applyNickNameWidth(final TextView tv_name, final View asView) {
        if (asView.getVisibility() != View.VISIBLE) {
            asView.setVisibility(View.VISIBLE);
        }
        tv_name.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The current listener is kept in the view's tag. It is removed before a new one is added so
     * that a recycled row never carries two exposure listeners. This replaces any other tag the
     * root view had.
     */
    private void bindAttachListener(int position, View itemView, CooComment item) {
        Object tag = itemView.getTag();
        if (tag != null && tag instanceof View.OnAttachStateChangeListener) {
            View.OnAttachStateChangeListener listener = (View.OnAttachStateChangeListener) tag;
            itemView.removeOnAttachStateChangeListener(listener);
        }
        ItemExposureListener listener = new ItemExposureListener(this, position, item);
        itemView.addOnAttachStateChangeListener(listener);
        itemView.setTag(listener);
        // A position below zero, such as RecyclerView.NO_POSITION (-1), is not put in the map.
        if (position >= 0) {
            attachListeners.put(position, listener);
        }
    }

    /**
     * Each stored listener gets a detach call with a null view, so the listeners must tolerate
     * null. The map is then emptied. The listeners stay registered on their views.
     */
    public final void clearAttachListeners() {
        if (attachListeners.size() > 0) {
            for (Map.Entry<Integer, View.OnAttachStateChangeListener> entry : attachListeners.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onViewDetachedFromWindow(null);
                }
            }
            attachListeners.clear();
        }
    }

    /**
     * isFilmy centers the name block vertically beside the avatar. Otherwise it gets a 1 dp top
     * margin, which is used when a car tag adds a second line. Both layouts sit to the right of
     * the avatar's id with 5 dp on the left and 12 dp on the right.
     */
    private static void setNameLayoutParams(boolean isFilmy, @NonNull LinearLayout ll_name, @NonNull ImageView icon) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (isFilmy) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            layoutParams.topMargin = DPIUtil.dip2px(1);
        }

        layoutParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());

        layoutParams.rightMargin = DPIUtil.dip2px(12);
        layoutParams.leftMargin = DPIUtil.dip2px(5);

        ll_name.setLayoutParams(layoutParams);
    }

    /**
     * Fills a plain comment row: avatar and badges, photos or video, name, date, rating, text,
     * follow-up, attributes, praise animation, merchant reply and click targets. Several steps
     * overwrite one another, so their order matters, as noted below.
     */
    private void bindCommentItem(final CommentListViewHolder holder, final CooComment item) {
        final ImageView icon = holder.getView(R.id.iv_avatar);
        final String gId = item.ugcUserId;
        if (icon == null) {
            if (OKLog.D) {
                OKLog.d(TAG, "avatar is null.");
            }
        } else {
            // Without a user id the avatar is made non-clickable. Otherwise a profile listener for
            // that id replaces any previous one.
            if (TextUtils.isEmpty(gId)) {
                if (OKLog.D) {
                    OKLog.d(TAG, "ugcUserId is null.");
                }
                icon.setClickable(false);
            } else {
                icon.setOnClickListener(new UserProfileClickListener(this, gId));
            }
        }

        String iconUrl = "";
        String commentExpoCommentType = "-100";
        ArrayList<CommentMark> markingList = item.markingList;
        // Only the first marking is used. A missing type is reported as "-100", and the exposure
        // is sent on every bind that shows the mark.
        if (markingList != null && markingList.size() > 0 && markingList.get(0) != null) {
            CommentMark commentMark = markingList.get(0);
            iconUrl = commentMark.iconUrl;
            commentExpoCommentType = TextUtils.isEmpty(commentMark.type) ? "-100" : commentMark.type;
        }

        final SimpleDraweeView commentMark = (SimpleDraweeView) holder.getView(R.id.lib_pd_comment_mark);
        if (TextUtils.isEmpty(iconUrl)) {
            commentMark.setVisibility(View.GONE);
        } else {
            commentMark.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(iconUrl, commentMark, null, false);
            String event_label = category + "_" + sku + "_" + item.getGuid() + "_" + commentExpoCommentType;
            ReportTracker.sendExposureData(activity, "Productdetail_Comment", "CommentsShare_MakingCommentExpo", event_label);
        }

        final LinearLayout commentParent = (LinearLayout) holder.getView(R.id.ll_images_container);
        final List<CooImages> images = item.getPictureInfoList();
        final int imageSize;//晒单图片数量
        // One picture or video goes to bindSingleImage. Two or more go to a grid.
        if (images != null && !images.isEmpty()) {
            imageSize = images.size();
            commentParent.setVisibility(View.VISIBLE);
            //只有一张晒单图片
            if (imageSize == 1) {
                bindSingleImage(holder, commentParent, item, images.get(0), 0, false);
            }
            //晒单图片多于1张
            else {
                imageHeight = DPIUtil.dip2px(100);
                boolean shouldAddDisplayMore = false;
                List<CooImages> displayImages = new ArrayList<>(images);
                // Unless the comment is expanded, more than nine pictures are cut to the first
                // nine and a "view all" row gets the full list. With 12 pictures, 9 are shown and
                // the button is added. With exactly 9, all are shown and there is no button.
                if (images.size() > 9 && !item.isOpen) {
                    shouldAddDisplayMore = true;
                    //即使超过9张晒单图片，但是也只显示9张，超过9张的忽略，因为不显示了
                    while (displayImages.size() > 9) {
                        displayImages.remove(displayImages.size() - 1);
                    }
                    bindImageGrid(holder, commentParent, 0, item, displayImages, images, shouldAddDisplayMore, false);
                } else {
                    bindImageGrid(holder, commentParent, 0, item, displayImages, null, shouldAddDisplayMore, false);
                }
            }
        } else {
            // Without pictures the container is emptied and hidden. imageSize 0 is then passed on
            // to bindAfterComment.
            commentParent.removeAllViews();
            commentParent.setVisibility(View.GONE);
            imageSize = 0;
        }

        String time = item.getCommentDate();
        String name = item.getUserNickName();

        // Keeps only the part before the first space, so a date followed by a time becomes the
        // date alone.
        time = trimTimeText(time);

        final TextView tv_name = holder.getView(R.id.tv_name);
        View asView = holder.getView(R.id.lib_so_comment_nick_width_flag);
        applyNickNameWidth(tv_name, asView);
        tv_name.setText(name);

        TextView tv_date = (TextView) holder.getView(R.id.tv_pub_time);
        FontsUtil.changeTextFont(tv_date, 4098);
        // tv_pub_time is the same view as tv_date, so this text is replaced further down by the
        // formatted, untrimmed date.
        tv_date.setText(time);

        float f = item.getCommentScore();
        // A negative score shows five stars. Scores of zero or below also hide the bar further
        // down.
        if (f < 0) {
            f = 5.0f;
        }
        final SimpleDraweeView iconPlus = (SimpleDraweeView) holder.getView(R.id.icon_plus);
        final SimpleDraweeView iconOfficer = holder.getView(R.id.icon_officer);
        final ImageView officerIcon = holder.getView(R.id.lib_so_officer_icon);
        final boolean officerVisible;
        // Officers get the badge image. The ring and padding around the avatar depend on the
        // separate image-show flag. officerVisible feeds the skin-badge rule below.
        if (item.isCommentOfficer()) {
            if (item.isCommentOfficerImgShow()) {
                icon.setBackgroundResource(R.drawable.lib_so_comment_officer_bg);
                icon.setPadding(DPIUtil.dip2px(2), DPIUtil.dip2px(2), DPIUtil.dip2px(2), DPIUtil.dip2px(2));
                officerIcon.setVisibility(View.VISIBLE);
            } else {
                icon.setBackgroundResource(0);
                icon.setPadding(DPIUtil.dip2px(1), DPIUtil.dip2px(1), DPIUtil.dip2px(1), DPIUtil.dip2px(1));
                officerIcon.setVisibility(View.GONE);
            }
            iconOfficer.setVisibility(View.VISIBLE);
            JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().setPlaceholder(18);
            options.showImageForEmptyUri(R.drawable.lib_so_comment_officer_icon);
            options.showImageOnFail(R.drawable.lib_so_comment_officer_icon);
            JDImageUtils.displayImage(item.commentOfficerImg, iconOfficer, options);
            iconOfficer.setOnClickListener(new OfficerIconClickListener(this));
            officerVisible = true;
        } else {
            icon.setBackgroundResource(0);
            icon.setPadding(DPIUtil.dip2px(1), DPIUtil.dip2px(1), DPIUtil.dip2px(1), DPIUtil.dip2px(1));
            officerIcon.setVisibility(View.GONE);
            iconOfficer.setVisibility(View.GONE);
            officerVisible = false;
        }

        JDImageUtils.displayImage(item.getUserImgURL(), icon, new JDDisplayImageOptions().setPlaceholder(18));

        // icon_plus2 PLUS会员
        TextView icon_plus2 = (TextView) holder.getView(R.id.icon_plus2);
        String plusAvailable = item.getPlusAvailable();
        // A plusAvailable of "101" or "201" takes the member branch. Any other value hides both
        // member icons and may show a level drawable beside the name.
        boolean isV2IconShowing = !TextUtils.equals("201", plusAvailable) && !TextUtils.equals("101", plusAvailable);
        final boolean plusVisible;
        if (isV2IconShowing) {
            iconPlus.setVisibility(View.GONE);
            icon_plus2.setVisibility(View.GONE);
            // The level drawable is shown only when the show-level flag is exactly "1".
            if (TextUtils.equals(item.getIsShowUserLevel(), "1")) {
                int userLevelId = item.getUserLevel();
                UserLevel userLevel = UserLevel.getTypeById(userLevelId);
                int type = userLevel.getTumbleResId();
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, type, 0);
            } else {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            plusVisible = false;
        } else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            String plusAddress = item.getPlusAddress();
            MemberPlusClickListener memberPlusClickListener = new MemberPlusClickListener(this, plusAddress);
            // "101" shows the text member badge. "201" shows the image badge, but only when a logo
            // id is present.
            if (TextUtils.equals("101", plusAvailable)) {
                iconPlus.setVisibility(View.GONE);
                icon_plus2.setVisibility(View.VISIBLE);
                icon_plus2.setOnClickListener(memberPlusClickListener);
            } else if (TextUtils.equals("201", plusAvailable) && !TextUtils.isEmpty(item.getPlusLogoId())) {
                icon_plus2.setVisibility(View.GONE);
                iconPlus.setVisibility(View.VISIBLE);
                // The logo is requested again only when the drawee has no controller yet or holds
                // a different logo id in its tag. Rebinding the same row does not reload it.
                if (!iconPlus.hasController() || !TextUtils.equals(item.getPlusLogoId(), (String) iconPlus.getTag())) {
                    iconPlus.setTag(item.getPlusLogoId());
                    JDImageUtils.displayImage(UnIconConfigHelper.getPath4DraweeView(item.getPlusLogoId()), iconPlus);
                }
                iconPlus.setVisibility(View.VISIBLE);
                iconPlus.setOnClickListener(memberPlusClickListener);
            } else {
                iconPlus.setVisibility(View.GONE);
                icon_plus2.setVisibility(View.GONE);
            }
            // This is true whenever plusAvailable is "101" or "201", even if neither icon ends up
            // visible.
            plusVisible = true;
        }
        final SimpleDraweeView skinImage = holder.getView(R.id.lib_ec_skin_image);
        // The skin badge needs the skin flag "1" and is suppressed only when the officer and
        // member flags are both true. If no drawable resolves for the id, it is hidden again.
        boolean skinFlag = !(officerVisible && plusVisible) && item.skinInfoMap != null && TextUtils.equals("1", item.skinInfoMap.skinFlag);
        if (skinFlag) {
            skinImage.setVisibility(View.VISIBLE);
            Drawable drawable = UnIconConfigHelper.getDrawable(item.skinInfoMap.skinIconId);
            if (drawable == null) {
                skinImage.setVisibility(View.GONE);
            } else {
                skinImage.setImageDrawable(drawable);
                skinImage.setOnClickListener(new SkinChangeClickListener(this, item));
            }
        } else {
            skinImage.setVisibility(View.GONE);
        }

        GradientRatingBar rb = (GradientRatingBar) holder.getView(R.id.rb_score);
        rb.setRating(f);

        ExpandTextView tv_content = ((ExpandTextView) holder.getView(R.id.tv_content));
        tv_content.setMaxCollapsedLines(maxCollapsedLines);
        tv_content.setCollapsed(item.isCommentTvIsCollapsed());
        // The main text is set here. It may be replaced further down when the score is zero or
        // below, and again in bindAfterComment when the comment text is empty.
        tv_content.setText(TextUtils.isEmpty(item.getCommentData()) ? "" : CommentAuthUtils.formatText(item.getCommentData()));
        tv_content.setOnExpandCollapseStateChangeListener(new ContentExpandListener(this, item));
        tv_content.setOnHasExpandBtnListener(new ContentExpandBtnListener(this, item));

        String date = item.getCommentDate();
        TextView tv_pub_time = (TextView) holder.getView(R.id.tv_pub_time);
        // Replaces the trimmed date set earlier on the same view.
        tv_pub_time.setText(CommentAuthUtils.formatDate(date));
        LinearLayout ll_name = holder.getView(R.id.ll_name);
        TextView carTag = holder.getView(R.id.lib_so_comment_car_tag);
        if (TextUtils.isEmpty(item.carTagInfo)) {
            carTag.setVisibility(View.GONE);
            setNameLayoutParams(true, ll_name, icon);
        } else {
            carTag.setVisibility(View.VISIBLE);
            // The truncated tag is written back to the model. A 25-character tag becomes 20
            // characters plus "...". On the next bind its first 20 characters are the same, so the
            // result does not change.
            if (item.carTagInfo.length() > 20) {
                item.carTagInfo = item.carTagInfo.substring(0, 20) + "...";
            }
            carTag.setText(item.carTagInfo);
            setNameLayoutParams(false, ll_name, icon);

        }
        // For zero or negative scores the main text becomes the no-comment message, and the rating
        // and time are hidden.
        if (item.getCommentScore() <= 0) {
            tv_content.setText(TextUtils.isEmpty(item.getNoCommentMessage()) ? "" : CommentAuthUtils.formatText(item.getNoCommentMessage()));
            rb.setVisibility(View.GONE);
            tv_pub_time.setVisibility(View.GONE);
        } else {
            rb.setVisibility(View.VISIBLE);
            tv_pub_time.setVisibility(View.VISIBLE);
        }

        AfterComment afterComment = item.getAfterComment();
        TextView tv_days_add = (TextView) holder.getView(R.id.tv_days_add);
        final LinearLayout ll_content_add = (LinearLayout) holder.getView(R.id.ll_content_add);
        // getAfterComment must not return null here, because isEmpty is called on it directly.
        if (!afterComment.isEmpty()) {
            // With no main date, the time label shows the follow-up's creation time, trimmed and
            // then formatted.
            if (TextUtils.isEmpty(item.getCommentDate())) {
                tv_pub_time.setText(CommentAuthUtils.formatDate(trimTimeText(item.getAfterComment().getCreateTime())));
            }
            // The follow-up label's top margin is 10 dp below a picture block and 5 dp otherwise.
            if (item.getPictureInfoList() != null && item.getPictureInfoList().size() > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = DPIUtil.dip2px(10);
                layoutParams.setMargins(0, margin, margin, margin);
                tv_days_add.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = DPIUtil.dip2px(10);
                int top = DPIUtil.dip2px(5);
                layoutParams.setMargins(0, top, margin, margin);
                tv_days_add.setLayoutParams(layoutParams);
            }
            bindAfterComment(afterComment, holder, imageSize, item);
        } else {
            ll_content_add.setVisibility(View.GONE);
        }

        String wareAttribute = item.getWareAttributeStr();

        final TextView ll_other_attribute_container = (TextView) holder.getView(R.id.ll_other_attribute_container);
        if (TextUtils.isEmpty(wareAttribute)) {
            ll_other_attribute_container.setVisibility(View.GONE);
        } else {
            ll_other_attribute_container.setVisibility(View.VISIBLE);
            ll_other_attribute_container.setText(item.getWareAttributeStr());
        }

        final TextView tv_praise_count = (TextView) holder.getView(R.id.tv_comment_useful_count);
        FontsUtil.changeTextFont(tv_praise_count);

        final GiveALikeView good_img = (GiveALikeView) holder.getView(R.id.commentlist_useful_img);

        final CommentLottieAnimationView cancelLottieView = (CommentLottieAnimationView) holder.getView(R.id.lib_shareorder_cancel_lottie);
        final CommentLottieAnimationView likeLottieView = (CommentLottieAnimationView) holder.getView(R.id.lib_shareorder_like_lottie);
        final CommentLottieAnimationView hintLottieView = (CommentLottieAnimationView) holder.getView(R.id.lib_shareorder_hint_lottie);

        // All three animations start hidden. At most one is shown again, for the type set by
        // updatePraiseState.
        cancelLottieView.setVisibility(View.GONE);
        likeLottieView.setVisibility(View.GONE);
        hintLottieView.setVisibility(View.GONE);

        tv_praise_count.setText(CommentAuthUtils.formatCount(item.getPraiseCnt()));
        if (item.isCanPraise()) {
            good_img.setChecked(false);
        } else {
            good_img.setChecked(true);
        }

        // Type 2 plays the cancel animation and type 1 the like animation. Each runs only when its
        // asset loads. Any other type leaves all three hidden.
        int animationType = item.getAnimationType();
        switch (animationType) {
            case 2:
                likeLottieView.setVisibility(View.GONE);
                hintLottieView.setVisibility(View.GONE);
                boolean cancelSetResult = cancelLottieView.setAnimationInFragment(activity, "lib_so_like_cancel.json");
                if (cancelSetResult) {
                    cancelLottieView.setVisibility(View.VISIBLE);
                    cancelLottieView.addAnimatorListener(new UsefulAnimatorListener(this, cancelLottieView, item));
                    cancelLottieView.playAnimation();
                }
                break;
            case 1:
                cancelLottieView.setVisibility(View.GONE);
                hintLottieView.setVisibility(View.GONE);
                boolean likeSetResult = likeLottieView.setAnimationInFragment(activity, "lib_so_like.json");
                if (likeSetResult) {
                    likeLottieView.setVisibility(View.VISIBLE);
                    likeLottieView.addAnimatorListener(new UsefulAnimatorResetListener(this, likeLottieView, item));
                    likeLottieView.playAnimation();
                }
                break;
        }

        final LinearLayout ll_merchant_reply = (LinearLayout) holder.getView(R.id.ll_merchant_reply);
        ExpandTextView tv_merchant_reply = (ExpandTextView) holder.getView(R.id.tv_merchant_reply);
        // Collapse settings are applied even when the reply turns out to be hidden.
        tv_merchant_reply.setMaxCollapsedLines(maxCollapsedLines);
        tv_merchant_reply.setCollapsed(item.isMerchantsTvIsCollapsed());
        tv_merchant_reply.setOnExpandCollapseStateChangeListener(new ReplyExpandListener(this, item));

        // Only the first merchant reply is shown, and only if its content is non-empty.
        if (item.getReplyList() != null && item.getReplyList().size() > 0) {
            MerchantReply merchantReply = item.getReplyList().get(0);
            if (merchantReply != null && !TextUtils.isEmpty(merchantReply.getContent())) {
                ll_merchant_reply.setVisibility(View.VISIBLE);
                String replyName = merchantReply.getNickname();
                if (TextUtils.isEmpty(replyName)) {
                    replyName = activity.getString(R.string.lib_so_comment_reply_name);
                }
                String tempText = new StringBuilder(replyName).append(": ")
                        .append(merchantReply.getContent()).toString();
                SpannableString sp = new SpannableString(tempText);
                // The red span covers the name and the colon: a 4-character name gives the range 0
                // to 5.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f23030")), 0, replyName.length() + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tv_merchant_reply.setText(sp);
            } else {
                ll_merchant_reply.setVisibility(View.GONE);
            }
        } else {
            ll_merchant_reply.setVisibility(View.GONE);
        }

        final View itemLayout = holder.getView(R.id.comment_list_item_root);
        final LinearLayout ll_useful = (LinearLayout) holder.getView(R.id.ll_comment_useful);

        // Recreated on every bind so that the click refers to this row's model and holder.
        itemLayout.setOnClickListener(new CommentLoginClickListener(this, item, holder));

        //埋点
        bindAttachListener(holder.getAdapterPosition(), itemLayout, item);
        ll_useful.setOnClickListener(new UsefulClickListener(this, item, good_img));

        final TextView reply_count = (TextView) holder.getView(R.id.tv_comment_reply_count);
        FontsUtil.changeTextFont(reply_count);
        String nuberStr = CommentAuthUtils.formatCount(item.getReplyCnt());
        reply_count.setText(nuberStr);

        LinearLayout ll_comment_reply = (LinearLayout) holder.getView(R.id.ll_comment_reply);
        // A closed reply area is hidden, but its listener is still replaced below.
        if (item.isCloseReply()) {
            ll_comment_reply.setVisibility(View.GONE);
        } else {
            ll_comment_reply.setVisibility(View.VISIBLE);
        }
        ll_comment_reply.setOnClickListener(new ReplyClickListener(this, nuberStr, item, holder));

        bindNickNameWidth(tv_name, asView);
    }

    /**
     * The first child of the container is kept before the container is emptied, and is reused when
     * its structure fits: index 0 holds the player or drawee and index 1 the audit label. A child
     * of the wrong kind is rebuilt. Videos have mediaType "2".
     */
    private void bindSingleImage(CommentListViewHolder holder, LinearLayout commentParent, CooComment item, CooImages coo, int position, boolean isAddConent) {
        View child = commentParent.getChildAt(0);
        commentParent.removeAllViews();
        RelativeLayout relativeLayout;
        //视频
        if (TextUtils.equals(coo.mediaType, "2")) {
            // Without a context nothing is added, so the container stays empty after the removal
            // above.
            if (mContext != null) {
                final ItemVideoPlayer videoPlayer;
                final AuditStatusView auditView;
                // A square two thirds of the width left after a 71 dp inset. For a 1080 px app
                // width where 71 dp is 213 px, that is 867 * 2 / 3 = 578 px.
                int mWidth = (DPIUtil.getAppWidth(activity) - DPIUtil.dip2px(71)) * 2 / 3;//视频宽度
                int mHeight = mWidth;
                if (child instanceof RelativeLayout) {
                    relativeLayout = (RelativeLayout) child;
                    if (relativeLayout.getChildAt(0) instanceof ItemVideoPlayer) {
                        videoPlayer = (ItemVideoPlayer) relativeLayout.getChildAt(0);
                        if (relativeLayout.getChildAt(1) instanceof AuditStatusView) {
                            auditView = (AuditStatusView) relativeLayout.getChildAt(1);
                        } else {
                            auditView = new AuditStatusView(mContext);
                            relativeLayout.addView(auditView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    } else {
                        relativeLayout.removeAllViews();
                        videoPlayer = new ItemVideoPlayer(mContext);
                        ItemVideoPlayer.setFragmentActivity(videoPlayer,activity);
                        relativeLayout.addView(videoPlayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        auditView = new AuditStatusView(mContext);
                        relativeLayout.addView(auditView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    relativeLayout = new RelativeLayout(mContext);
                    videoPlayer = new ItemVideoPlayer(mContext);
                    ItemVideoPlayer.setFragmentActivity(videoPlayer,activity);
                    relativeLayout.addView(videoPlayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    auditView = new AuditStatusView(mContext);
                    relativeLayout.addView(auditView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                if (auditView != null) {
                    // The audit label appears only for the main comment's media, when imageStatus
                    // is non-empty, not "1", and has text.
                    if (!isAddConent && !TextUtils.isEmpty(item.imageStatus) && !"1".equals(item.imageStatus)) {
                        if (TextUtils.isEmpty(item.imageStatusText)) {
                            auditView.setVisibility(View.GONE);
                        } else {
                            auditView.setVisibility(View.VISIBLE);
                            auditView.setStatus(item.imageStatusText);
                        }
                    } else {
                        auditView.setVisibility(View.GONE);
                    }
                }

                // A new video model is built on each bind, carrying only the thumbnail, sku and
                // duration that the player needs.
                CooCommentVideo cooCommentVideo = new CooCommentVideo();
                cooCommentVideo.videoImgUrl = coo.getPicURL();
                cooCommentVideo.sku = sku;
                cooCommentVideo.videoTime = coo.mediaLength;
                videoPlayer.setCooCommentVideo(cooCommentVideo);
                videoPlayer.setGuid(item.getGuid());
                videoPlayer.setMediaId(coo.mediaId);
                addExposureModel(new ExposureVideoModel(videoPlayer.getGuid(), videoPlayer.getMediaId()));
                videoPlayer.setItemViewPlayerOnJumpListener(new VideoPlayClickListener(this, item, position, holder, videoPlayer, videoPlayer));
                videoPlayer.setMediaId(coo.mediaId);

                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(mWidth, mHeight);
                // Main and follow-up players get different ids so that both can be found by id in
                // the same row.
                if (!isAddConent) {
                    videoPlayer.setId(R.id.lib_so_comment_one_video_player);
                } else {
                    videoPlayer.setId(R.id.lib_so_add_comment_one_video_player);
                }
                commentParent.addView(relativeLayout, imageLayoutParams);
            }
        }
        //图片
        else {
            SimpleDraweeView singleImage;
            final AuditStatusView auditView;
            if (child instanceof RelativeLayout) {
                relativeLayout = (RelativeLayout) child;
                if (relativeLayout.getChildAt(0) instanceof SimpleDraweeView) {
                    singleImage = (SimpleDraweeView) relativeLayout.getChildAt(0);
                    if (relativeLayout.getChildAt(1) instanceof AuditStatusView) {
                        auditView = (AuditStatusView) relativeLayout.getChildAt(1);
                    } else {
                        auditView = new AuditStatusView(mContext);
                        relativeLayout.addView(auditView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    relativeLayout.removeAllViews();
                    singleImage = new SimpleDraweeView(mContext);
                    relativeLayout.addView(singleImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    auditView = new AuditStatusView(mContext);
                    relativeLayout.addView(auditView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                relativeLayout = new RelativeLayout(mContext);
                singleImage = new SimpleDraweeView(mContext);
                relativeLayout.addView(singleImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                auditView = new AuditStatusView(mContext);
                relativeLayout.addView(auditView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (auditView != null) {
                if (!isAddConent && !TextUtils.isEmpty(item.imageStatus) && !"1".equals(item.imageStatus)) {
                    if (TextUtils.isEmpty(item.imageStatusText)) {
                        auditView.setVisibility(View.GONE);
                    } else {
                        auditView.setVisibility(View.VISIBLE);
                        auditView.setStatus(item.imageStatusText);
                    }
                } else {
                    auditView.setVisibility(View.GONE);
                }
            }
            int mWidth = (DPIUtil.getAppWidth(activity) - DPIUtil.dip2px(71)) * 2 / 3;
            int mHeight = mWidth;
            // Center-crop fills the square tile without distortion.
            singleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            singleImage.setOnClickListener(new SingleImageClickListener(this, item, position, holder, singleImage));
            JDImageUtils.displayImage(coo.getPicURL(), singleImage);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            commentParent.addView(relativeLayout, imageLayoutParams);
        }
    }

    /**
     * questionHelper is required by the question branches of convert. tagHelper may be null.
     */
    public final void setQuestionHelpers(StatBuilder tagHelper, @NonNull StatBuilder questionHelper) {
        tagCallbackA = tagHelper;
        this.questionHelper = questionHelper;
    }

    /**
     * Reuses the container's first child when it is a RecyclerView with a CommentListImgAdapter,
     * and only swaps in the new image list. The grid size is worked out below, then the container
     * is rebuilt with the grid and an optional "view all" row.
     */
    private void bindImageGrid(CommentListViewHolder holder, LinearLayout commentParent, int position, CooComment item, List<CooImages> images, List<CooImages> originImages, boolean shouldAddDisplayMore, boolean isAddContent) {
        View child = commentParent.getChildAt(0);

        RecyclerView recyclerView = null;
        CommentListImgAdapter albumAdapter = null;
        if (child instanceof RecyclerView) {//如果首张子view已经为recyclerview

            recyclerView = (RecyclerView) child;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof CommentListImgAdapter) {
                albumAdapter = (CommentListImgAdapter) adapter;
            }
        }
        // Each cell is a third of the width left after the 71 dp inset, plus 5 dp of spacing. For
        // a 1080 px width where 71 dp is 213 px and 5 dp is 15 px, that is 289 + 15 = 304 px.
        int horizotalSpacing = 5; //横向两个图片的间隔
        int singlePicInTypeWidth = (DPIUtil.getAppWidth(activity) - DPIUtil.dip2px(71)) / 3;//每个图片类型的宽度
        int itemWidth = singlePicInTypeWidth + DPIUtil.dip2px(horizotalSpacing);//每个图片类型加上横向间隔距离的宽度

        int columns;//列数
        // Two or four images use two columns, and every other count uses three.
        if (images.size() == 2 || images.size() == 4) {
            columns = 2;
        } else {
            columns = 3;
        }
        // Height is rows times the cell width, rounded up to whole rows. Five images in 3 columns
        // give 5 / 3 + 1 = 2 rows. Four in 2 columns give 4 * w / 2 = 2 rows.
        if (images.size() % columns == 0) {
            imageHeight = images.size() * itemWidth / columns;//图片聚合的高度
        } else {
            imageHeight = (images.size() / columns + 1) * itemWidth;//图片聚合的高度
        }

        int mWidth = itemWidth * columns;

        if (recyclerView == null)
            recyclerView = new RecyclerView(mContext);

        if (albumAdapter == null) {
            // fragment must be non-null here and at the setters below. New adapters get the shared
            // exposure set.
            albumAdapter = new CommentListImgAdapter(activity, activity.getThisActivity().getClass().getName(), category,
                    fragment.getTabName(tagIndex),item, images,
                    exposureModels, sku);
        } else {
            albumAdapter.setImages(images);
        }

        albumAdapter.setTagName(fragment.getTabName(tagIndex));
        albumAdapter.setChannel(fragment.curSelectedTagId);
        albumAdapter.setSource(fragment.testId);
        // Follow-up grids hide the audit labels.
        albumAdapter.setAuditHidden(isAddContent);
        albumAdapter.setItemClickListener(new ImageItemClickListener(this, item, position, holder));
        albumAdapter.setItemClickListener(new PicItemClickListener(this, item, position, holder));
        // A new grid manager with this bind's column count is installed on every bind, even for a
        // reused RecyclerView.
        NonScrollGridLayoutManager nonScrollGridLayoutManager = new NonScrollGridLayoutManager(this, mContext, columns);
        recyclerView.setLayoutManager(nonScrollGridLayoutManager);
        recyclerView.setAdapter(albumAdapter);
        // The container is emptied and the grid re-added, so any earlier "view all" row goes away
        // and is recreated below only when needed.
        commentParent.removeAllViews();

        LinearLayout.LayoutParams recyclerViewParam = new LinearLayout.LayoutParams(mWidth, imageHeight);
        int rightMargin = DPIUtil.dip2px(10);
        recyclerViewParam.rightMargin = rightMargin;
        commentParent.addView(recyclerView, recyclerViewParam);
        if (shouldAddDisplayMore) {//是否添加“查看全部”布局，超过9张图片才会添加
            LinearLayout addplus = (LinearLayout) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.lib_so_comment_activity_list_chcek, null, false);
            LinearLayout.LayoutParams dis_linearparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = DPIUtil.dip2px(5);
            dis_linearparams.topMargin = margin;
            commentParent.addView(addplus, dis_linearparams);
            // The listener keeps the full list so that a tap can rebind this grid through
            // showAllImages.
            MoreImagesClickListener displayMoreClick = new MoreImagesClickListener(this, holder, commentParent, position, item, originImages, isAddContent);
            addplus.setOnClickListener(displayMoreClick);
        }
    }

    /**
     * Adds nothing while the set is null, that is, between clearExposureModels and the next
     * convert.
     */
    private void addExposureModel(ExposureVideoModel model) {
        if (exposureModels != null) {
            exposureModels.add(model);
        }
    }

    /**
     * The position parameter receives the main comment's picture count from bindCommentItem and is
     * passed on to the image listeners.
     */
    private void bindAfterComment(AfterComment afterComment, CommentListViewHolder viewHolder, int position, CooComment item) {

        LinearLayout ll_content_add = viewHolder.getView(R.id.ll_content_add);
        TextView tv_days_add = (TextView) viewHolder.getView(R.id.tv_days_add);
        ExpandTextView tv_content_add = (ExpandTextView) viewHolder.getView(R.id.tv_content_add);
        final LinearLayout tm_image_layout = (LinearLayout) viewHolder.getView(R.id.ll_images_container_add);
        ExpandTextView tv_content = (ExpandTextView) viewHolder.getView(R.id.tv_content);

        ll_content_add.setVisibility(View.VISIBLE);
        // When the main text is empty, it shows the no-comment message, or a default string if
        // that message is also empty.
        if (TextUtils.isEmpty(item.getCommentData())) {
            tv_content.setMaxCollapsedLines(maxCollapsedLines);
            tv_content.setCollapsed(item.isCommentTvIsCollapsed());
            tv_content.setText(TextUtils.isEmpty(item.getNoCommentMessage()) ? activity.getString(R.string.lib_so_comment_nomessage) : TextUtils.isEmpty(item.getNoCommentMessage()) ? "" : CommentAuthUtils.formatText(item.getNoCommentMessage()));
            tv_content.setOnExpandCollapseStateChangeListener(new CommentExpandListener(this, item));
            tv_content.setOnHasExpandBtnListener(new ExpandBtnListener(this, item));
        }
        // An empty time label falls back to the default follow-up string.
        if (TextUtils.isEmpty(afterComment.getTimeText())) {
            tv_days_add.setText(activity.getString(R.string.lib_so_comment_addcoo));
        } else {
            tv_days_add.setText(afterComment.getTimeText());
        }

        if (!TextUtils.isEmpty(afterComment.getContent())) {
            tv_content_add.setVisibility(View.VISIBLE);
            tv_content_add.setMaxCollapsedLines(maxCollapsedLines);
            tv_content_add.setCollapsed(afterComment.isAfterCommentTvIsCollapse());
            tv_content_add.setText(TextUtils.isEmpty(afterComment.getContent()) ? "" : CommentAuthUtils.formatText(afterComment.getContent()));
        } else {
            tv_content_add.setVisibility(View.GONE);
        }

        tv_content_add.setOnExpandCollapseStateChangeListener(new AfterCommentExpandListener(this, afterComment, item));
        tv_content_add.setOnHasExpandBtnListener(new AddCommentExpandBtnListener(this, item));

        // Posts the record to the activity's queue so that it runs after this bind, and only when
        // a fragment is attached.
        if (fragment != null) {
            activity.post(new RecordCommentMatRunnable(this, item));
        }
        final List<CooImages> addImages = afterComment.getImages();
        if (addImages != null && !addImages.isEmpty()) {
            tm_image_layout.setVisibility(View.VISIBLE);
            // The same single, grid and first-nine rules as the main pictures, with audit labels
            // suppressed.
            if (addImages.size() == 1) {
                bindSingleImage(viewHolder, tm_image_layout, item, addImages.get(0), position, true);
            } else {
                imageHeight = DPIUtil.dip2px(100);
                boolean shouldAddDisplayMore = false;
                List<CooImages> displayImages = new ArrayList<>(addImages);
                if (addImages.size() > 9 && !item.isOpen) {
                    shouldAddDisplayMore = true;
                    while (displayImages.size() > 9) {
                        displayImages.remove(displayImages.size() - 1);
                    }
                    bindImageGrid(viewHolder, tm_image_layout, position, item, displayImages, addImages, shouldAddDisplayMore, true);
                } else {
                    bindImageGrid(viewHolder, tm_image_layout, position, item, displayImages, null, shouldAddDisplayMore, true);
                }
            }
        } else {
            tm_image_layout.removeAllViews();
            tm_image_layout.setVisibility(View.GONE);
        }
    }

    @Nullable
    private static String trimTimeText(String time) {
        if (!TextUtils.isEmpty(time)) {
            int index = time.indexOf(" ");
            if (index > 0) {
                time = time.substring(0, index);
            }
        }
        return time;
    }

    /**
     * 晒单图片的放大展示
     */
    final void openCommentPhoto(CooComment cooComment, int offset, CommentListViewHolder viewHolder, final View convertView, String mtaStr) {
        if (cooComment != null) {

            Intent intent = new Intent();
            ArrayList<CooCommentPic> photos = EntityUtils.CommentList2CommentPicList(this.getData());

            CommentPhotoCache.getInstance().setPhotos(photos);
            intent.putExtra("prepage", 1);
            intent.putExtra("show_pic_cnt", photos.size());
            intent.putExtra("pagenumber", fragment.getmLoadedPageNumber());
            intent.putExtra("max_page_number", fragment.getMaxPage());
            if (fragment.getCommentListParams() != null) {
                intent.putExtra("comment_list_params", fragment.getCommentListParams());
            }
            int startIndex = 0;

            // The start index is the first photo whose commentId matches, plus offset. With a match
            // at index 4 and offset 2 it is 6. If that is past the end, or nothing matches, viewing
            // starts at 0. getCommentId() must not be null here.
            for (int i = 0; i < photos.size(); i++) {
                if (cooComment.getCommentId().equals(photos.get(i).commentId)) {
                    startIndex = i + offset;
                    break;
                }
            }

            // A start index past the end falls back to the first photo.
            startIndex = startIndex < photos.size() ? startIndex : 0;
            intent.setExtrasClassLoader(this.getClass().getClassLoader());
            intent.putExtra("position", startIndex);
            intent.putExtra("sku", sku);
            intent.putExtra("category", category);
            intent.putExtra("isFromCommentContent", true);
            intent.putExtra("currentSkuStatus", currentSkuStatus);
            intent.putExtra("youTuOrShaiTu", youTuOrShaiTu);
            intent.putExtra("isShowYoutuShaituBtn", showYoutuShaituBtn);

            intent.putExtra("mtaStr", mtaStr);


            intent.setClass(activity, CommentPhotoActivity.class);
            // The launch goes through the parent fragment when that was requested and a parent
            // exists, so the result arrives in that fragment.
            if (fromParentFragment && fragment.getParentFragment() != null) {
                ActivityLaunchHelper.startFragmentWithAnim(activity, fragment.getParentFragment(), intent, 106, convertView);
            } else {
                ActivityLaunchHelper.startFragmentWithAnim(activity, fragment, intent, 106, convertView);
            }
            clickedPosition = viewHolder.getAdapterPosition();

            String testId = !TextUtils.isEmpty(cooComment.getTestId()) ? cooComment.getTestId() : "-100";
            // Fields are joined with "_". A null tag name or tag id is written as "null", because
            // no substitute is used here.
            String jsonStr = category + "_" + sku + "_" + fragment.curSelectedGeneralTagName + "_" + cooComment.index + "_" + viewHolder.getAdapterPosition() + "_" + cooComment.getGuid() + "_" + fragment.curSelectedTagId + "_" + testId;
            JDMtaUtils.onClickWithPageId(activity, "CommentsShare_SmallPic", CommentListFragment.class.getName(), jsonStr, "Productdetail_Comment");
        }
    }

    /**
     * Does nothing for a detached row whose position is below zero, or when no fragment is
     * attached.
     */
    private void openAlbum(CommentListViewHolder viewHolder, View convertView, String metkey) {
        int position = viewHolder.getAdapterPosition();
        if (position >= 0) {
            if (fragment != null) {
                fragment.jumpAlbum(position, convertView, metkey);
            }
        }
    }


    //恢复横向列表的滚动位置
    private void restoreScrollPosition(RecyclerView recyclerView, String key, int size) {
        if (recyclerView != null && positionScrollMap != null) {
            PositionScroll positionScroll = positionScrollMap.get(key);
            if (positionScroll != null) {
                int position = positionScroll.getPosition();
                if (position < size) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, positionScroll.getDistance());
                    }
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new ColumnSpanSizeLookup(this, gridManager));
        }
    }

    public final int getClickedPosition() {
        return clickedPosition;
    }

    public final void setItemActionListener(CommentActionListener commentActionListener) {
        itemActionListener = commentActionListener;
    }

    public final void setVideoPlayController(CommentListController itemPlayController) {
        videoPlayController = itemPlayController;
    }

    /**
     * Joins each model's toString with "@" and no trailing separator. The order follows HashSet
     * iteration, not bind order. The result is "" when the set is null or empty.
     */
    public final String getExposureParams() {
        StringBuilder builder = new StringBuilder();
        if (exposureModels != null) {
            Iterator<ExposureVideoModel> iterator = exposureModels.iterator();
            while (iterator.hasNext()) {
                ExposureVideoModel video = iterator.next();
                builder.append(video.toString());
                if (iterator.hasNext()) {
                    builder.append("@");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Stops the inline video before the list changes, and drops the videos already reported.
     */
    public final void releaseVideo() {
        if (videoPlayController != null) {
            videoPlayController.setPaused(true);
        }
        clearExposureModels();
    }

    /**
     * Nulls the field instead of clearing the set. Adapters already given the old set keep it, and
     * new models are dropped until convert creates a new set.
     */
    public final void clearExposureModels() {
        if (exposureModels != null) {
            exposureModels = null;

        }
    }

    /**
     * The stat string stays "" when no fragment is attached.
     */
    static void onCommentImageClick(CommentListAdapter adapter, CooComment cooComment, int offset, CommentListViewHolder viewHolder, View convertView) {
        String mtaStr = "";
        if (adapter.fragment != null) {
            mtaStr = CommentStayTimeTracker.getInstance().buildThreeLabels(adapter.fragment.curSelectedGeneralTagName, adapter.fragment.curSelectedTagId, cooComment.getTestId());
        }
        adapter.openCommentPhoto(cooComment, offset, viewHolder, convertView, mtaStr);
    }

    /**
     * 进入晒单详情页
     */
    static void openCommentDetail(CommentListAdapter adapter, CooComment cooComment, CommentListViewHolder viewHolder, boolean scrollToReply, boolean showReply) {
        if (cooComment != null) {
            JDMtaUtils.onClickWithPageId(adapter.activity, "CommentsShare_Shareorderdetail", CommentListFragment.class.getName(), cooComment.maidianInfo, "Productdetail_Comment");
            Bundle bundle = new Bundle();
            bundle.putString("wareId", String.valueOf(adapter.wareId));
            if (scrollToReply) {
                bundle.putBoolean("quickScrollReplyArea", true);
                if (showReply) {
                    bundle.putString("showReply", "2");
                }
            }
            bundle.putString("commentId", cooComment.getGuid());
            bundle.putBoolean("isCanPraise", cooComment.isCanPraise());
            bundle.putBoolean("isFromCommentPhoto", true);
            bundle.putBoolean("isFromCommentList", true);
            bundle.putString("category", adapter.category);
            DeepLinkEvaluateCenterHelper.startEvaluateDetailForResult(adapter.activity, bundle, 105);
            adapter.clickedPosition = viewHolder.getAdapterPosition();
        }
    }

    /**
     * The position is stored before the check, so a detached row leaves -1 in clickedPosition and
     * opens nothing.
     */
    static void openAlbumVideo(CommentListAdapter adapter, CooCommentPic pic, CommentListViewHolder viewHolder, View convertView, String mtaStr) {
        adapter.clickedPosition = viewHolder.getAdapterPosition();
        if (adapter.clickedPosition >= 0) {
            Intent intent = new Intent();
            intent.putExtra("commentVideoInfo", pic);
            intent.setExtrasClassLoader(adapter.getClass().getClassLoader());
            intent.putExtra("position", 0);
            intent.putExtra("sku", adapter.sku);
            intent.putExtra("category", adapter.category);
            intent.putExtra("isFromCommentContent", true);
            intent.putExtra("is_business_video", true);
            intent.putExtra("currentSkuStatus", adapter.currentSkuStatus);
            intent.putExtra("youTuOrShaiTu", adapter.youTuOrShaiTu);
            intent.putExtra("isShowYoutuShaituBtn", adapter.showYoutuShaituBtn);
            intent.putExtra("mtaStr", mtaStr);
            intent.setClass(adapter.activity, CommentPhotoActivity.class);
            ActivityLaunchHelper.startFragmentWithAnim(adapter.activity, adapter.fragment, intent, 106, convertView);
        }
    }

    /**
     * The click stat is always sent, as "Y" or "N" for Wi-Fi plus the sku. When the reminder
     * preference is on (default true) and the device is not on Wi-Fi, a data-usage dialog is shown
     * and is handed the picture model. Otherwise the album opens at once.
     */
    static void onAlbumVideoClick(CommentListAdapter adapter, CooCommentVideo video, CommentListViewHolder viewHolder, View convertView) {
        JDMtaUtils.onClick(adapter.activity, "CommentsShare_Video", adapter.activity.getThisActivity().getClass().getName(),
                new StringBuilder().append(NetUtils.isWifi() ? "Y" : "N").append("_").append(adapter.sku).toString());
        if (CommentAuthUtils.isAvailable()) {
            CooCommentPic pic = new CooCommentPic();
            pic.setMediaUrl(video.videoUrl);
            pic.setLargePicUrl(video.largeVideoImgUrl);
            pic.setMediaType("2");
            // 非wifi网络下先弹出流量提示
            if (CommonUtil.getJdSharedPreferences().getBoolean("is_remind_none_wifi", true) && !NetUtils.isWifi()) {
                JDDialog4gTip.showTipDialog(adapter.activity, new VideoFlowTipListener(adapter, video, pic, viewHolder, convertView));
            } else {
                String mtaStr;
                if (adapter.fragment != null) {
                    mtaStr = CommentStayTimeTracker.getInstance().buildThreeLabels(adapter.fragment.curSelectedGeneralTagName, adapter.fragment.curSelectedTagId, video.testId);
                } else {
                    mtaStr = "";
                }
                adapter.openAlbum(viewHolder, convertView, mtaStr);
            }
        }
    }

    /**
     * 上报单条晒单的曝光停留时长
     */
    static void reportStayTime(CommentListAdapter adapter, ItemStayTime stayTime) {
        if (adapter.fragment != null && stayTime != null && stayTime.getTime() > 0L) {
            String tagName = TextUtils.isEmpty(adapter.fragment.curSelectedGeneralTagName) ? "-100"
                    : adapter.fragment.curSelectedGeneralTagName;
            String tagId;
            if (TextUtils.isEmpty(adapter.fragment.curSelectedTagId)) {
                tagId = "-100";
            } else {
                tagId = adapter.fragment.curSelectedTagId;
            }
            String tag = TextUtils.isEmpty(tagId) || TextUtils.equals(tagId, "-100") ? tagName : tagId;
            String param = adapter.category + "_" + adapter.sku + "_" + tag + "_" + stayTime.guid + "_" + stayTime.getTestId() + "_"
                    + stayTime.getTime();
            ReportTracker.sendExposureData(adapter.activity.getBaseContext(), "Productdetail_Comment",
                    "CommentsShare_SingleExpoTime", param);
            if (Log.D) {
                Log.d("Detached", ":" + stayTime.getTime() + "--" + param);
            }
        }
    }

    static void jumpToAlbum(CommentListAdapter adapter, CommentListViewHolder viewHolder, View convertView, String mtaStr) {
        adapter.openAlbum(viewHolder, convertView, mtaStr);
    }

    /**
     * Rebinds the grid with the expanded list and no "view all" row.
     */
    static void showAllImages(CommentListAdapter adapter, CommentListViewHolder viewHolder, LinearLayout commentParent, int position,
            CooComment item, List<CooImages> images, List<CooImages> originImages, boolean isAddContent) {
        adapter.bindImageGrid(viewHolder, commentParent, position, item, images, originImages, false, isAddContent);
    }

    /**
     * The praise runnable is run through the login helper, so praising needs a logged-in user.
     */
    static void praiseWithLogin(CommentListAdapter adapter, String commentId, CooComment item, GiveALikeView likeView) {
        ClickUsefulRunnable runnable = new ClickUsefulRunnable(adapter, commentId, item, likeView);
        LoginUserHelper.getInstance().executeLoginRunnable(adapter.activity, runnable, "", false);
    }

    /**
     * Acts only for codes "0" or "1" and a matching guid, where a null guid counts as "". It
     * toggles the praise state. With count 7 and praise allowed, the result is 8, praise no longer
     * allowed, and animation type 1, so the next bind plays the like animation. The reverse gives
     * 6 and type 2. The whole list is then refreshed.
     */
    static void updatePraiseState(CommentListAdapter adapter, String guid, String code, CooComment item) {
        if (("0".equals(code) || "1".equals(code))
                && TextUtils.equals(guid, item.getGuid() == null ? "" : item.getGuid())) {
            if (item.isCanPraise()) {
                item.setPraiseCnt(item.getPraiseCnt() + 1);
                item.setCanPraise(false);
                item.setAnimationType(1);
                adapter.notifyDataSetChanged();
            } else {
                item.setPraiseCnt(item.getPraiseCnt() - 1);
                item.setCanPraise(true);
                item.setAnimationType(2);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
