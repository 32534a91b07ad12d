/*
 * Shows a full-screen pager of comment images, and optionally a leading video page, that the user
 * can swipe, like, reply to and save. onCreate reads the intent extras to pick one of four entry
 * modes: from the photo grid, from the comment list, a single business video, or business pictures
 * parsed from JSON. Each mode builds mImgList, the start position and the total count.
 * PhotoPagerAdapter maps pager positions onto mImgList, with position 0 reserved for the video
 * when mCommentVideo is set. updateViewData redraws the bottom bar and the page counter for each
 * page, and presenter callbacks append pages or update counts. Each exit path fills a result
 * Intent and finishes through PhotoFinishTask.
 */
package com.jd.lib.shareorder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.event.CommentStatusEvent;
import com.jd.lib.shareorder.presenter.view.CommentPhotoView;
import com.jd.lib.shareorder.presenter.presenter.CommentPhotoPresenter;
import com.jd.lib.shareorder.state.CommentListContentState;
import com.jd.lib.shareorder.view.CommentPhotoBottomView;
import com.jd.lib.shareorder.view.CommentPhotoMoreView;
import com.jd.lib.shareorder.view.DropDownViewGuide;
import com.jd.lib.shareorder.view.DropDownViewPager;
import com.jd.lib.shareorder.view.PullToRefreshViewPager;
import com.jd.lib.shareorder.viewholder.VideoFragment;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.unification.video.player.VideoPlayUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragments call back through PhotoHost for taps, folding, the network flag, the begin index and
 * the save-path cache. The presenter reports results through CommentPhotoView, and the bottom bar
 * reports text expand clicks through MtaClickListener.
 */
public class CommentPhotoActivity extends MvpBaseActivity<CommentPhotoPresenter, BaseNavigator> implements ImageFragment.PhotoHost, CommentPhotoView,CommentPhotoBottomView.MtaClickListener {
    public final static String SHOULD_SHOW_TOAST = "should_show_toast";
    public final static String COMMENT_INFO = "commentInfo";
    private final static String COMMENT_SELECTION = "commentSelection";
    public final static String COMMENT_LIST_PARAMS = "comment_list_params";
    /**
     * 评论列表中图像信息的JSON
     */
    public final static String COMMENT_INFO_JSON = "commentInfo_json";
    public final static String COMMENT_VIDEO_INFO = "commentVideoInfo";
    public final static String PAGENUMBER = "pagenumber";
    public final static String IS_BUSINESS_VIDEO = "is_business_video";
    public final static String MAX_PAGE_NUMBER = "max_page_number";
    public final static String SHOWPIC_COUNT = "show_pic_cnt";
    public final static String SKU = "sku";
    public final static String CATEGORY = "category";
    public final static String POSITION = "position";
    public final static String CURRENTSKUSTATUS = "currentSkuStatus";
    /**
     * youtu标签是否显示
     */
    public final static String ISSHOWYOUTUSHAITUBTN = "isShowYoutuShaituBtn";
    public final static String YOUTUORSHAITU = "youTuOrShaiTu";
    public final static String PREPAGE = "prepage";
    public static final String DROP_DOWN_LAYER = "drop_down_layer_v6.6.5";

    public final static String IS_FROM_COMMENT_PHOTO = "isFromCommentPhoto";
    //从评论列表进入
    public static final int COMMENT_LIST_FRAGMENT = 1;
    //从九宫格类表进入
    public static final int COMMENT_PHOTO_FRAGMENT = 2;
    public static final int UNKNOWN_PREPAGE = -1;
    //是否跳到评论图片页
    public static final String TO_COMMENT_PHOTO_FRAGMENT = "to_comment_photo_fragment";
    public static final String IS_FIRSTPAGE_LEFT = "is_first_page_left";
    // 是否最后一页向左滑进入评论九宫格列表
    public static final String IS_LASTPAGE_RIGHT = "is_last_page_right";
    public static final String PHOTO_LIST = "photo_list";
    private static final String TAG = "CommentPhotoActivity";
    /**
     * Page size that fetchPhotoList requests; onPhotoList compares the list size with it to decide
     * whether more pages exist.
     */
    private final int PIC_ONE_PAGE = 21;
    /**
     * Page size passed to the presenter when fetchCommentList loads more comments.
     */
    private static final int ITEMS_ONE_PAGE = 10;
    /**
     * Request codes that onActivityResult uses to tell a reply screen result from a detail screen
     * result.
     */
    static final int REQUEST_CODE_REPLY = 0;
    public static final int REQUEST_CODE_EVALUATE_DETAIL = 1;
    /**
     * In-flight guard for fetchPhotoList; onPhotoList and getCommentPhotoFailed clear it, so a
     * failed request does not block later ones.
     */
    boolean mIsQueryingPhotoList = false;
    boolean isNextPageUpdate = false;
    boolean hasFirstPageLeft = false;

    // 是否最后一页向左滑进入评论九宫格列表
    boolean hasLastPageRight = false;

    // 是否从评论九宫格进入
    boolean isFromCommentPhotoFragment = false;
    public static final String IS_REMIND_NONE_WIFI = "is_remind_none_wifi";
    View mRootView;
    ArrayList<CooCommentPic> mImgList;
    DropDownViewPager mViewPager;
    RelativeLayout mCommentTop;
    private TextView pageSize;
    private TextView pageIndex;
    CommentPhotoBottomView bottomCommentView;
    /**
     * Page number sent with the next photo or comment request; onPhotoList increments it after a
     * non-empty page, and the exit paths return it to the grid.
     */
    int mPageNumber;
    /**
     * Pager position of the shown page, counting the video slot when there is one; onCreate
     * derives it from the POSITION extra.
     */
    int mPosition;
    int curScrollState;
    boolean mHasMore = true;
    /**
     * Whether the album button and the last-page pull are offered; true when ISSHOWYOUTUSHAITUBTN
     * is true or missing, otherwise only when youTuOrShaiTu is "1".
     */
    private boolean isTestPic = true;
    int mTotalImgCount;
    private String mNetworkStatusCache;
    /**
     * Keyed by pager position; checkSaveState enables the save button only when the current item
     * has an entry. Created in initView and cleared in onDestroy.
     */
    SparseArrayCompat<String> mCacheImagePaths;
    /**
     * Set by PhotoPagerAdapter.setPrimaryItem so that back handling, network changes and text
     * expansion reach the visible fragment.
     */
    Fragment mCurrentFragment;
    String sku;
    String category;
    //评论列表页面传递过来的评论所在index
    private int commentListIndex;
    /**
     * JSON mode only: maps a comment index to the number of images parsed from it. Comments whose
     * parse returned null get no entry, so get() on them yields 0.
     */
    private SparseIntArray eachCommentPicSize;
    /**
     * Guid of the last image whose view was reported; updateViewData calls addViewCount only when
     * the guid changes, so one image is counted once per visit.
     */
    String guid = "0";
    int replyCount = 0;
    PhotoPagerAdapter mAdapter;
    /**
     * Entry mode: COMMENT_LIST_FRAGMENT, COMMENT_PHOTO_FRAGMENT or the PREPAGE extra, with
     * UNKNOWN_PREPAGE when absent.
     */
    int prePage = UNKNOWN_PREPAGE;
    // 从评论列表传入的图片数量
    private int COMMENT_LIST_FRAGMENT_IMG_COUNT = 0;
    int maxPage = 0;
    /**
     * Each fetchCommentList call increments reloadCount; onResume and getCommentListFailed stop
     * requesting once it reaches MAX_RELOAD_COUNT (5).
     */
    int reloadCount = 0;
    private final int MAX_RELOAD_COUNT = 5;
    boolean mIsQueryingCommentList = false;
    private String currentSkuStatus = "0";
    // 是否是有云图有晒图
    private String youTuOrShaiTu = "0";
    boolean isDropDownToGone = false;
    /**
     * Set for the business-picture JSON mode; it switches the page counter from a global count to
     * a count within the current comment.
     */
    private boolean isNewStyle;
    private PullToRefreshViewPager ptrViewPager;
    // 上次页面的位置
    int oldPagePosition = -1;
    private boolean isNetWork = true;
    private String openAppSourceType;
    String mtaStr;
    private boolean currentSku;
    //key-图片位置，value-图片所在评论及其在评论中的位置
    private SparseArray<CommentImageIndex> position2Index;

    /**
     * Links a flat image position to its comment. For comments with 2 and 3 images, positions 0..4
     * map to (0,0), (1,0), (0,1), (1,1) and (2,1), as (indexInComment, commentIndex).
     */
    private static final class CommentImageIndex {
        //图片在评论中的位置
        int indexInComment;
        //评论的位置
        int commentIndex;

        CommentImageIndex(int indexInComment, int index) {
            this.indexInComment = indexInComment;
            this.commentIndex = index;
        }
    }

    /**
     * When non-null, the pager has one extra page at position 0 for the video, and every image
     * position shifts up by one.
     */
    private CooCommentVideo mCommentVideo;

    /**
     * 新版开平指定参数名
     */
    public static final String OPEN_APP_KEY_SOURCE_TYPE = "sourceType";
    public static final String OPEN_APP_KEY_CATEGORYIDS = "categoryIds";

    public static final String IS_FROM_COMMENT_CONTENT = "isFromCommentContent";

    /**
     * Sends a click event with "1" when the text is folded and "2" otherwise, then pauses the
     * current page if it is a video.
     */
    @Override
    public void expandComment(boolean folded) {
        String stateString = folded ? "1" : "2";
        //评晒图_文字展开收起
        JDMtaUtils.onClickWithPageId(CommentPhotoActivity.this, "CommentsShare_BigImgText", "Evaluate_CommentPhoto", stateString, "Evaluate_CommentPhoto");
        if (mCurrentFragment instanceof VideoFragment) {
            VideoFragment vf = (VideoFragment) mCurrentFragment;
            vf.pauseVideo();
        }
    }

    private AlphaAnimation topBottomIn;
    private AlphaAnimation topBottomOut;
    private static final int SLIDE_DURATION = 300;
    /**
     * Registered in onCreate for connectivity broadcasts and unregistered in onDestroy; each
     * broadcast re-reads the network state.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetwork();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The class loader is needed so that the Parcelable extras read below
        // (CommentListContentState, CooCommentVideo) can be unmarshalled.
        getIntent().setExtrasClassLoader(getClassLoader());
        // The status bar tint is switched off, any floating video window is closed and full screen
        // is set before super.onCreate inflates the layout.
        statusBarTintEnable = false;
        SmallWindowManager.getInstance().close();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.sku = bundle.getString(SKU);
                this.category = bundle.getString(CATEGORY);
                // When a sourceType extra is present, category is read from categoryIds instead of
                // CATEGORY.
                openAppSourceType = bundle.getString(OPEN_APP_KEY_SOURCE_TYPE);
                if (!TextUtils.isEmpty(openAppSourceType)) {
                    category = bundle.getString(OPEN_APP_KEY_CATEGORYIDS);
                }
                // The presenter keeps the query used for later page loads: the full list filters
                // when coming from the comment list, otherwise just the sku.
                if (bundle.containsKey(COMMENT_LIST_PARAMS)) {
                    CommentListContentState listState = bundle.getParcelable(COMMENT_LIST_PARAMS);
                    getPresenter().saveIntent(listState.getKeyword(), listState.getSourceId(),
                            listState.getSortType(), listState.getFirstTag(), listState.getSecondTag(),
                            listState.getFirstLabel(), listState.getSecondLabel());
                } else {
                    getPresenter().saveIntent(sku);
                }
                // Entry from the grid forces prePage to COMMENT_PHOTO_FRAGMENT whatever PREPAGE
                // says.
                isFromCommentPhotoFragment = bundle.getBoolean(IS_FROM_COMMENT_PHOTO, false);
                if (isFromCommentPhotoFragment) {
                    prePage = COMMENT_PHOTO_FRAGMENT;
                } else {
                    prePage = bundle.getInt(PREPAGE, UNKNOWN_PREPAGE);
                }
                // The two-argument getString covers a missing key, and the isEmpty check also
                // keeps the "0" default when an empty string was passed.
                String statusString = bundle.getString(CURRENTSKUSTATUS, "0");
                if (!TextUtils.isEmpty(statusString)) {
                    currentSkuStatus = statusString;
                }
                String youtuOrShaiTu = bundle.getString(YOUTUORSHAITU, "0");
                if (!TextUtils.isEmpty(youtuOrShaiTu)) {
                    this.youTuOrShaiTu = youtuOrShaiTu;
                }
                // currentSku is true only for status "1"; fetchPhotoList passes it to the photo
                // request.
                currentSku = TextUtils.equals("1", currentSkuStatus);
                if (bundle.getBoolean(ISSHOWYOUTUSHAITUBTN, true)) {
                    isTestPic = true;
                } else {
                    isTestPic = TextUtils.equals("1", this.youTuOrShaiTu);
                }
                // Grid mode: the images come from the shared CommentPhotoCache, and the page
                // number and total count come from extras.
                if (isFromCommentPhotoFragment) {
                    this.mPageNumber = bundle.getInt(PAGENUMBER, 0);
                    this.mTotalImgCount = bundle.getInt(SHOWPIC_COUNT, 0);
                    if (bundle.getParcelable(COMMENT_VIDEO_INFO) instanceof CooCommentVideo) {
                        mCommentVideo = bundle.getParcelable(COMMENT_VIDEO_INFO);
                    }
                    this.mImgList = CommentPhotoCache.getInstance().getPhotos();
                } else if (COMMENT_LIST_FRAGMENT == prePage) {
                    // 从评论列表进去评论九宫格，这里传过来的评论列表中的部分图像列表
                    this.mImgList = CommentPhotoCache.getInstance().getPhotos();
                    // A null cached list gives 0, so no image counts as coming from the list.
                    COMMENT_LIST_FRAGMENT_IMG_COUNT = mImgList == null ? 0 : mImgList.size();
                    // 当前页码
                    this.mPageNumber = bundle.getInt(PAGENUMBER, 0);
                    this.maxPage = bundle.getInt(MAX_PAGE_NUMBER, 0);
                    this.mTotalImgCount = bundle.getInt(SHOWPIC_COUNT, 0);
                } else {
                    //仅业务视频运营
                    boolean isBizVideo = bundle.getBoolean(IS_BUSINESS_VIDEO, false);
                    // Business picture mode needs COMMENT_INFO_JSON or the commentSelection source
                    // type.
                    boolean isBizPic = !TextUtils.isEmpty(bundle.getString(COMMENT_INFO_JSON)) || TextUtils.equals(openAppSourceType, "commentSelection");
                    if (isBizVideo) {
                        this.mImgList = new ArrayList<>();
                        Parcelable tmpParcelable = bundle.getParcelable(COMMENT_VIDEO_INFO);
                        if (tmpParcelable instanceof CooCommentPic) {
                            mImgList.add((CooCommentPic) tmpParcelable);
                        }
                    } else if (isBizPic) {
                        isNewStyle = true;
                        // Opened from comment selection without the JSON, it parses as an empty
                        // object, so there is nothing to show and the viewer closes.
                        String commentInfoJsonStr = bundle.getString(COMMENT_INFO_JSON, "{}");
                        JSONObject jsobj;
                        try {
                            jsobj = new JSONObject(commentInfoJsonStr);
                            //从评论精选进入时，从第一条评论开始
                            if (TextUtils.equals(openAppSourceType, "commentSelection")) {
                                commentListIndex = 0;
                            } else {
                                commentListIndex = jsobj.optInt("index");
                            }
                            JSONArray items = jsobj.optJSONArray("commentInfos");
                            eachCommentPicSize = new SparseIntArray();
                            position2Index = new SparseArray<>();
                            mImgList = new ArrayList<>();
                            // Images from all comments go into one flat list, in comment order.
                            if (items != null && items.length() > 0) {
                                for (int i = 0; i < items.length(); i++) {
                                    //映射后的CooCommentPic列表
                                    ArrayList<CooCommentPic> tmpList = getPresenter().castToImgList(items.getString(i));
                                    if (tmpList != null) {
                                        mImgList.addAll(tmpList);
                                        eachCommentPicSize.put(i, tmpList.size());
                                        // Numbering starts at the current map size, so each
                                        // comment's images continue the flat positions of the
                                        // comments before it.
                                        int index = position2Index.size();
                                        for (int j = 0; j < tmpList.size(); j++) {
                                            CommentImageIndex position = new CommentImageIndex(j, i);
                                            position2Index.put(index++, position);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // Business modes count the list they built; the other modes take SHOWPIC_COUNT
                    // from the extras.
                    if (mImgList != null) {
                        mTotalImgCount = mImgList.size();
                    }
                }
                // In JSON mode POSITION is an index within the tapped comment, so the images of
                // earlier comments are added. With sizes {0:2, 1:3}, comment index 1 and POSITION
                // 1, mPosition = 2 + 1 = 3.
                if (!isNewStyle) {
                    this.mPosition = bundle.getInt(POSITION, 0);
                } else {
                    //点击的位置是第几张图片
                    int pos = bundle.getInt(POSITION, 0);
                    for (int i = 0; i < commentListIndex; i++) {
                        mPosition += (eachCommentPicSize.size() > i ? eachCommentPicSize.get(i) : 0);
                    }
                    mPosition += pos;
                }
                mtaStr = bundle.getString("mtaStr");
            }
        }

        // With neither a video nor any images there is nothing to page, so the screen finishes at
        // once without building views.
        if (!isAvailable()) {
            exit2finish(false);
        } else {
            // With video info, page 0 is the video and page n shows mImgList[n - 1].
            int position = hasVideoInfo() ? mPosition - 1 : mPosition;
            CooCommentPic currentImage = mImgList != null && position >= 0 && mImgList.size() > position ? mImgList.get(position) : null;
            boolean isCurrentMediaVideo = (hasVideoInfo() && mPosition == 0) || TextUtils.equals("2", (currentImage != null ? currentImage.getMediaType() : "1"));
            initView(isCurrentMediaVideo);
            updateViewData(mPosition);

            // Page view event tagged with category_sku.
            JDMtaUtils.sendPagePv(this, CommentPhotoActivity.class.getName(), category + "_" + sku, "Evaluate_CommentPhoto", "");
        }
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.lib_so_comment_photo_activity;
    }

    @Override
    protected CommentPhotoPresenter createPresenter() {
        return new CommentPhotoPresenter();
    }

    /**
     * Prefetches more comments when the comment-list user is within 3 images of the end. With 10
     * images at position 7, 10 - 7 = 3 triggers a load, subject to the reload cap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (COMMENT_LIST_FRAGMENT == prePage && mImgList != null && mImgList.size() - mPosition <= 3 && reloadCount < MAX_RELOAD_COUNT) {
            fetchCommentList(false);
        }
    }

    /**
     * Both 300 ms fades are created lazily and reused by slideIn and slideOut.
     */
    private void initAnimation() {
        if (topBottomIn == null) {
            topBottomIn = new AlphaAnimation(0f, 1f);
            topBottomIn.setDuration(SLIDE_DURATION);
        }
        if (topBottomOut == null) {
            topBottomOut = new AlphaAnimation(1f, 0f);
            topBottomOut.setDuration(SLIDE_DURATION);
        }
    }

    /**
     * 初始化界面
     */
    private void initView(boolean isVideoComment) {
        // The network type at start is the baseline that checkNetwork compares against.
        mNetworkStatusCache = NetUtils.getNetworkType();
        mCacheImagePaths = new SparseArrayCompat<String>();
        mRootView = findViewById(R.id.lib_pd_comment_photo);
        mCommentTop = (RelativeLayout) findViewById(R.id.comment_photo_top);

        findViewById(R.id.comment_photo_back).setOnClickListener(mClickListener);
        // 商品评论 begin
        bottomCommentView = (CommentPhotoBottomView) findViewById(R.id.lib_so_photo_bottom);
        bottomCommentView.setCustomClickListener(mClickListener);
        bottomCommentView.setMtaListener(this);
        // 商品评论 end
        pageSize = (TextView) findViewById(R.id.comment_photo_page_num);
        pageIndex = (TextView) findViewById(R.id.comment_photo_page_index);
        FontsUtil.changeTextFont(pageSize);
        FontsUtil.changeTextFont(pageIndex);
        TextView albumBtn = (TextView) findViewById(R.id.comment_photo_to_photo_album);

        //经过评论精选页跳转进来的图片列表无相册入口
        if (TextUtils.equals(openAppSourceType, "commentSelection")) {
            albumBtn.setVisibility(View.GONE);
        } else {
            albumBtn.setVisibility(View.VISIBLE);
        }

        // 商品评论-viewpager
        ptrViewPager = (PullToRefreshViewPager) findViewById(R.id.comment_photo_viewpager);
        // The footer shown when pulling past the last page uses a different style for comment-list
        // and selection entries.
        if (COMMENT_LIST_FRAGMENT == prePage) {
            CommentPhotoMoreView commentPhotoMoreView = ptrViewPager.getFootLayout();
            if (commentPhotoMoreView != null) {
                commentPhotoMoreView.setMorePhotoViewStyle(CommentPhotoMoreView.STYLE_COMMENT_LIST);
            }
        } else if (TextUtils.equals(openAppSourceType, "commentSelection")) {//精选图片页进入评晒图页
            CommentPhotoMoreView commentPhotoMoreView = ptrViewPager.getFootLayout();
            if (commentPhotoMoreView != null) {
                commentPhotoMoreView.setMorePhotoViewStyle(CommentPhotoMoreView.STYLE_SELECTION);
            }
        }
        // Comment-list entries pull to load more comments. Grid entries, or entries where
        // isTestPic is false, can pull only in selection mode, which uses the last-page handler.
        // All other entries pull to the last-page handler.
        if (COMMENT_LIST_FRAGMENT == prePage) {
            ptrViewPager.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            ptrViewPager.setOnRefreshListener(new PhotoRefreshListener(CommentPhotoActivity.this));
        } else {
            if (isFromCommentPhotoFragment || !isTestPic) {
                if (TextUtils.equals(openAppSourceType, "commentSelection")) {
                    //有更多刷新功能
                    ptrViewPager.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    ptrViewPager.setOnRefreshListener(new PhotoLastPageListener(CommentPhotoActivity.this));
                } else {
                    ptrViewPager.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            } else {
                ptrViewPager.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                ptrViewPager.setOnRefreshListener(new PhotoLastPageListener(CommentPhotoActivity.this));
            }
        }
        // The adapter is set before setCurrentItem so that mPosition is within the page count when
        // it is applied.
        mViewPager = ptrViewPager.getRefreshableView();
        mAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mPosition);
        mViewPager.setDropViewPagerListener(pageChangeListener);
        //相册入口
        if (!TextUtils.equals(openAppSourceType, "commentSelection")) {
            if (!isFromCommentPhotoFragment && isTestPic) {
                albumBtn.setVisibility(View.VISIBLE);
                albumBtn.setOnClickListener(mClickListener);
            } else {
                albumBtn.setVisibility(View.GONE);
            }
        }
        // 下拉引导功能
        dropDownViewGuide = ((DropDownViewGuide) findViewById(R.id.lib_pd_comment_dropDown));
        // The guide is shown at most once: the preference flag is set when it is scheduled, and it
        // needs the remote switch on and a first page that is not a video.
        if (!SharedPreferencesUtil.getBoolean(DROP_DOWN_LAYER, false) && !isVideoComment) {
            if (isShowDropDownGuide()) {
                SharedPreferencesUtil.putBoolean(DROP_DOWN_LAYER, true);
                post(new PhotoGuideAnimTask(this), 300);
            }
        }
    }

    /**
     * 根据当前Fragment界面更新对应的UI
     */
    final void updateViewData(int curPosition) {
        boolean hasVideoInfo;
        boolean isVideoPage = false;
        CooCommentPic curPhoto = null;
        if (!isAvailable()) {
            exit2finish(false);
            overridePendingTransition(0, 0);
        } else {
            // 有没视频信息
            hasVideoInfo = hasVideoInfo();
            String videoLink = null;
            if (hasVideoInfo) {
                if (curPosition == 0) {//首页加个假想的视频
                    isVideoPage = true;
                    videoLink = mCommentVideo.commentContentVideo;
                } else {
                    if (mImgList == null || mImgList.isEmpty() || curPosition - 1 < 0 || curPosition - 1 >= mImgList.size()) {
                        return;
                    }
                    curPhoto = mImgList.get(curPosition - 1);
                }
            } else {
                if (mImgList == null || mImgList.isEmpty() || curPosition < 0 || curPosition >= mImgList.size()) {
                    return;
                } else {
                    curPhoto = mImgList.get(curPosition);
                }
            }
            // On the video page curPhoto is null, so the last image's reply count is kept.
            replyCount = curPhoto != null ? curPhoto.getReplyCnt() : replyCount;
            if (isVideoPage) {
                bottomCommentView.bindData(videoLink);
            } else {
                if (curPhoto != null) {
                    bottomCommentView.bindData(curPhoto);
                }
            }
            // Global counter: position 4 of 20 shows "5" and "/20". In JSON mode, position 3 of
            // the example split maps to (1,1), so it shows "2" and "/3".
            if (!isNewStyle) {
                pageSize.setText("/" + mTotalImgCount);
                pageIndex.setText((curPosition + 1) + "");
            } else {
                CommentImageIndex position = position2Index.get(curPosition);

                if (position != null) {
                    pageIndex.setText((position.indexInComment + 1) + "");
                    commentListIndex = position.commentIndex;
                }
                final int size = eachCommentPicSize.size();
                // Falls back to the overall total when the comment index has no size entry.
                pageSize.setText("/" + (size > commentListIndex ? eachCommentPicSize.get(commentListIndex) : mTotalImgCount));
            }
            // The save button state follows the pager's current item.
            checkSaveState();
            if (curPhoto != null && !TextUtils.equals(guid, curPhoto.getGuid())) {
                guid = curPhoto.getGuid();
                getPresenter().addViewCount(curPhoto.getGuid());
            }
        }
    }

    /**
     * Every index shift in this class between pager position and list index depends on this check.
     */
    final boolean hasVideoInfo() {
        return mCommentVideo != null;
    }

    /**
     * 是否有可用的数据
     */
    private boolean isAvailable() {
        return hasVideoInfo() || !(mImgList == null || mImgList.isEmpty());
    }

    /**
     * 查询下一页的图片数据
     */
    final void fetchPhotoList() {
        if (!mIsQueryingPhotoList) {
            mIsQueryingPhotoList = true;
            getPresenter().getCommentPhotoList(mPageNumber, PIC_ONE_PAGE, currentSku);
        }
    }

    /**
     * 下一页的图片数据查询成功回调
     */
    final void onPhotoList(ArrayList<CooCommentPic> photoList) {
        if (photoList != null && photoList.size() > 0) {
            mImgList.addAll(photoList);

            mAdapter.notifyDataSetChanged();
            mPageNumber++;
            if (mImgList.size() < PIC_ONE_PAGE) {
                mHasMore = false;
            }
        } else {
            mHasMore = false;
        }
        mIsQueryingPhotoList = false;
    }

    /**
     * 添加图片的浏览次数成功回调
     */
    @Override
    public void onAddViewCountResult(String guid, String viewCount) {
        for (CooCommentPic photo : mImgList) {
            String itemGuid = photo.getGuid() == null ? "" : photo.getGuid();
            if (TextUtils.equals(guid, itemGuid)) {
                photo.setViewCount(viewCount);
            }
        }
        // The bottom bar shows the new count; the guid is unchanged, so no view is added again.
        updateViewData(mPosition);
    }

    /**
     * 登录后提交点赞（有用）
     */
    final void pubUseful(String guid, boolean isAdd) {
        LoginUserHelper.getInstance().executeLoginRunnable(this, new PhotoUsefulTask(this, guid, isAdd), "", false);
    }

    /**
     * 添加大家都说有用成功回调
     */
    @Override
    public void onPubUsefulResult(String code, String guid) {
        if ("0".equals(code) || "1".equals(code)) {
            int replyCnt = 0;
            int praiseCnt = 0;
            boolean isCanPraise = false;
            String commentId = null;
            int idx = 0;
            for (CooCommentPic photo : mImgList) {
                if (photo != null && TextUtils.equals(photo.getGuid(), guid)) {
                    boolean temp = photo.isCanPraise();
                    photo.setPraiseCnt(temp ? photo.getPraiseCnt() + 1 : photo.getPraiseCnt() - 1);
                    photo.setCanPraise(!temp);
                    // 更新显示数据
                    updateViewData(mPosition);
                    if (bottomCommentView != null) {
                        bottomCommentView.startLottieAnimator(temp);
                    }
                    //FOR EVALUATE LIST FLESH
                    if (idx < COMMENT_LIST_FRAGMENT_IMG_COUNT) {
                        commentId = photo.getCommentId();
                        isCanPraise = photo.isCanPraise();
                        praiseCnt = photo.getPraiseCnt();
                        replyCnt = photo.getReplyCnt();
                    }
                }
                idx++;
            }
            if (prePage == COMMENT_LIST_FRAGMENT && !TextUtils.isEmpty(commentId)) {
                CommentStatusEvent event = new CommentStatusEvent("Update_Comment_Status");
                event.commentId = commentId;
                event.isCanPraise = isCanPraise;
                event.praiseCnt = praiseCnt;
                event.replyTimes = replyCnt;
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Tracks the album click with the current image's media type, marks the caller's list for
     * refresh, and returns with the full exit animation.
     */
    final void toEvaluatePhotoAlbum() {
        if (mPosition < mImgList.size()) {
            CooCommentPic imgCommentResult = mImgList.get(mPosition);
            if (imgCommentResult != null) {
                JDMtaUtils.onClickWithPageId(this, "CommentsShare_BigImgToAlbum", CommentPhotoActivity.class.getName(), sku + "_" + imgCommentResult.getMediaType(), "Evaluate_CommentPhoto");
            }
        }
        Intent resultData = new Intent();

        refreshCommentList(resultData);

        // 处理 评论列表返回行为
        if (!isFromCommentPhotoFragment) {
            resultData.putExtra(TO_COMMENT_PHOTO_FRAGMENT, true);
            resultData.putExtra(SHOULD_SHOW_TOAST, false);
            if (mImgList != null && !mImgList.isEmpty()) {
                // The caller gets the first image's counts, which belong to the comment that
                // opened the viewer from the list.
                resultData.putExtra("replyTimes", mImgList.get(0).getReplyCnt());
                resultData.putExtra("isCanPraise", mImgList.get(0).isCanPraise());
                resultData.putExtra("praiseCnt", mImgList.get(0).getPraiseCnt());
            }
        }
        setResult(Activity.RESULT_OK, resultData);
        changeToPort();
        exit2finish(true);
    }

    /**
     * Swiping right on the first page leaves the viewer; from selection it simply finishes without
     * a result.
     */
    final void onFirstPageLeft() {
        //精选图片无法回到评论
        if (TextUtils.equals(openAppSourceType, "commentSelection")) {
            exit2finish(false);
        } else {

            Intent data = new Intent();

            refreshCommentList(data);

            // 是否第一页向右滑动
            if (isFromCommentPhotoFragment) {
                data.putExtra(IS_FIRSTPAGE_LEFT, true);
                data.putExtra(PAGENUMBER, mPageNumber);
                // 每一页都有更新过来的图片地址，刷新
                CommentPhotoCache.getInstance().setPhotos(mImgList);
            } else {
                // 处理 评论列表返回行为
                data.putExtra(TO_COMMENT_PHOTO_FRAGMENT, false);
                if (mImgList != null && !mImgList.isEmpty()) {
                    data.putExtra("replyTimes", mImgList.get(0).getReplyCnt());
                    data.putExtra("isCanPraise", mImgList.get(0).isCanPraise());
                    data.putExtra("praiseCnt", mImgList.get(0).getPraiseCnt());
                    data.putExtra("viewCount", mImgList.get(0).getViewCount());
                }
            }
            setResult(Activity.RESULT_OK, data);
            exit2finish(false);
        }
    }

    /**
     * 退出当前界面
     */
    private void exit2finish(boolean end8End) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        post(new PhotoFinishTask(this, end8End));
    }

    /**
     * 如果是横屏，退出之前切换成竖屏并关闭
     */
    private void changeToPort() {
        if (mCurrentFragment != null && mCurrentFragment instanceof VideoFragment) {
            if (Log.D) {
                Log.d(TAG, " isPlayingVideoOnLand" + ((VideoFragment) mCurrentFragment).isPlayingVideoOnLand());
            }
            if (((VideoFragment) mCurrentFragment).isPlayingVideoOnLand()) {
                ((VideoFragment) mCurrentFragment).switchToPortrait();
            }
        }
    }

    /**
     * 最后一页继续向左滑动
     */
    final void onLastPageRight() {
        //精选图片列表
        if (TextUtils.equals(openAppSourceType, "commentSelection")) {
            exit2finish(true);
        } else {
            Intent data = new Intent();
            // 从评论九宫格进入
            if (isFromCommentPhotoFragment) {
                data.putExtra(IS_LASTPAGE_RIGHT, true);
                //缓存接口返回的数据
                CommentPhotoCache.getInstance().setPhotos(mImgList);
                data.putExtra(PAGENUMBER, mPageNumber);
            } else {
                if (isTestPic) {
                    data.putExtra(TO_COMMENT_PHOTO_FRAGMENT, true);
                } else {
                    data.putExtra(TO_COMMENT_PHOTO_FRAGMENT, false);
                }
                refreshCommentList(data);
                if (mImgList != null && !mImgList.isEmpty()) {
                    data.putExtra("replyTimes", mImgList.get(0).getReplyCnt());
                    data.putExtra("isCanPraise", mImgList.get(0).isCanPraise());
                    data.putExtra("praiseCnt", mImgList.get(0).getPraiseCnt());
                    data.putExtra("viewCount", mImgList.get(0).getViewCount());
                }
            }
            setResult(Activity.RESULT_OK, data);
            JDMtaUtils.onClick(CommentPhotoActivity.this, "CommentsShare_BigImgJumpToAlbum", CommentPhotoActivity.class.getName(), sku);
            if (isTestPic) {
                exit2finish(true);
            } else {
                exit2finish(false);
            }
        }
    }

    /**
     * While scrolling is locked the page counters are hidden as well.
     */
    public void setViewPagerScroll(boolean canScroll) {
        if (canScroll) {
            mViewPager.canScroll = true;
            pageSize.setVisibility(View.VISIBLE);
            pageIndex.setVisibility(View.VISIBLE);
        } else {
            mViewPager.canScroll = false;
            pageSize.setVisibility(View.GONE);
            pageIndex.setVisibility(View.GONE);
        }
    }

    /**
     * Animation Slide Out
     */
    final void slideOut() {
        initAnimation();
        if (topBottomOut != null) {
            topBottomOut.setAnimationListener(new PhotoAnimationListener(this));
            if (mCommentTop != null && mCommentTop.getVisibility() == View.VISIBLE) {
                mCommentTop.setAnimation(topBottomOut);
            }
            if (bottomCommentView != null && bottomCommentView.getVisibility() == View.VISIBLE) {
                bottomCommentView.setBottom4dpBlack(true);
                bottomCommentView.setAnimation(topBottomOut);
            }
            topBottomOut.start();
        }
    }

    /**
     * Animation Slide In
     */
    final void slideIn() {
        initAnimation();
        if (topBottomIn != null) {
            if (mCommentTop != null && mCommentTop.getVisibility() != View.VISIBLE) {
                mCommentTop.setVisibility(View.VISIBLE);
                mCommentTop.setAnimation(topBottomIn);
            }
            if (bottomCommentView != null && bottomCommentView.getVisibility() != View.VISIBLE) {
                if (mCurrentFragment != null) {
                    if (mCurrentFragment instanceof VideoFragment) {
                        bottomCommentView.setBottom4dpBlack(false);
                    } else if (mCurrentFragment instanceof ImageFragment) {
                        bottomCommentView.setBottom4dpBlack(true);
                    }
                }
                bottomCommentView.setVisibility(View.VISIBLE);
                bottomCommentView.setAnimation(topBottomIn);
            }
            topBottomIn.start();
        }
    }

    @Override
    public void onBackPressed() {
        onCooActivityBack("4");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (mImgList != null && (hasVideoInfo() ? mPosition - 1 >= 0 && mPosition - 1 < mImgList.size() : mPosition >= 0 && mPosition < mImgList.size())) {
                if (requestCode == REQUEST_CODE_REPLY) {
                    if (data != null && data.hasExtra("replyTimes") && mPosition != -1) {
                        // 写评论界面返回
                        int replyCnt = data.getIntExtra("replyTimes", 0);
                        boolean isCanPraise = data.getBooleanExtra("isCanPraise", false);
                        int praiseCnt = data.getIntExtra("praiseCnt", 0);
                        String viewCount = data.getStringExtra("viewCount");
                        try {
                            String guid = mImgList.get(hasVideoInfo() ? mPosition - 1 : mPosition).getGuid();
                            String commentId = null;
                            int idx = 0;
                            for (CooCommentPic pic : mImgList) {
                                if (TextUtils.equals(pic.getGuid(), guid)) {
                                    pic.setPraiseCnt(praiseCnt);
                                    pic.setCanPraise(isCanPraise);
                                    pic.setReplyCnt(replyCnt);
                                    pic.setViewCount(viewCount);
                                    //FOR EVALUATE LIST FLESH
                                    if (idx < COMMENT_LIST_FRAGMENT_IMG_COUNT) {
                                        commentId = pic.getCommentId();
                                        isCanPraise = pic.isCanPraise();
                                        praiseCnt = pic.getPraiseCnt();
                                    }
                                }
                                idx++;
                            }
                            if (prePage == COMMENT_LIST_FRAGMENT && !TextUtils.isEmpty(commentId)) {
                                CommentStatusEvent event = new CommentStatusEvent("Update_Comment_Status");
                                event.commentId = commentId;
                                event.isCanPraise = isCanPraise;
                                event.praiseCnt = praiseCnt;
                                event.replyTimes = replyCnt;
                                EventBus.getDefault().post(event);
                            }
                            // 更新显示数据
                            updateViewData(mPosition);
                        } catch (Exception ep) {
                            if (Log.D) {
                                ep.printStackTrace();
                            }
                        }
                    }
                } else if (requestCode == REQUEST_CODE_EVALUATE_DETAIL) {
                    // 晒图详情页返回
                    if (data != null && data.hasExtra("replyTimes") && data.hasExtra("isCanPraise") && data.hasExtra("praiseCnt") && mPosition != -1) {
                        // The detail branch needs all three count extras, not just replyTimes.
                        int replyCnt = data.getIntExtra("replyTimes", 0);
                        boolean isCanPraise = data.getBooleanExtra("isCanPraise", false);
                        int praiseCnt = data.getIntExtra("praiseCnt", 0);
                        String viewCount = data.getStringExtra("viewCount");
                        try {
                            String guid = hasVideoInfo() ? mImgList.get(mPosition - 1).getGuid() : mImgList.get(mPosition).getGuid();
                            String commentId = null;
                            int idx = 0;
                            for (CooCommentPic pic : mImgList) {
                                if (TextUtils.equals(pic.getGuid(), guid)) {
                                    pic.setPraiseCnt(praiseCnt);
                                    pic.setCanPraise(isCanPraise);
                                    pic.setReplyCnt(replyCnt);
                                    pic.setViewCount(viewCount);
                                    //FOR EVALUATE LIST FLESH
                                    if (idx < COMMENT_LIST_FRAGMENT_IMG_COUNT) {
                                        commentId = pic.getCommentId();
                                    }
                                }
                                idx++;
                            }
                            if (prePage == COMMENT_LIST_FRAGMENT && !TextUtils.isEmpty(commentId)) {
                                CommentStatusEvent event = new CommentStatusEvent("Update_Comment_Status");
                                event.commentId = commentId;
                                event.isCanPraise = isCanPraise;
                                event.praiseCnt = praiseCnt;
                                event.replyTimes = replyCnt;
                                EventBus.getDefault().post(event);
                            }
                            // 更新显示数据
                            updateViewData(mPosition);
                        } catch (Exception ep) {
                            if (Log.D) {
                                ep.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public SparseArrayCompat<String> getCacheImagePaths() {
        return mCacheImagePaths;
    }

    /**
     * The save button is enabled only when an image path is cached for the pager's current item.
     */
    public void checkSaveState() {
        if (bottomCommentView != null && mCacheImagePaths != null && mViewPager != null) {
            int currentIndex = mViewPager.getCurrentItem();
            bottomCommentView.setBottomSaveIvEnable(mCacheImagePaths.get(currentIndex) != null);
        }
    }

    /**
     * 检查网络变化
     */
    public void checkNetwork() {
        isNetWork = NetUtils.isNetworkAvailable();
        if (!CommonUtil.getBooleanFromPreference(IS_REMIND_NONE_WIFI, false)) {
            if (isNetWork) {
                String curNetStatus = NetUtils.getNetworkType();
                if (!TextUtils.equals(curNetStatus, mNetworkStatusCache)) {
                    if (mCurrentFragment != null && mCurrentFragment instanceof VideoFragment) {
                        VideoFragment vf = (VideoFragment) mCurrentFragment;
                        vf.onNetworkChanged();
                    }
                    mNetworkStatusCache = curNetStatus;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mCacheImagePaths != null) {
            mCacheImagePaths.clear();
            mCacheImagePaths = null;
        }
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public void getCommentPhotoFailed() {
        this.mIsQueryingPhotoList = false;
    }

    @Override
    public void commentPhotoSucc(ArrayList<CooCommentPic> cooCommentPics, int totalCount) {
        mTotalImgCount = totalCount;
        post(new PhotoListRunnable(this, cooCommentPics));
    }

    @Override
    public void getCommentListFailed(boolean refresh) {
        if (reloadCount < MAX_RELOAD_COUNT) {
            fetchCommentList(true);
        }
    }

    @Override
    public void commentListSucc(boolean refresh, CommentData commentData) {
        if (ptrViewPager != null && ptrViewPager.getRefreshableView() != null) {
            ptrViewPager.getRefreshableView().post(new PhotoPageLoadTask(this, commentData));
        }
    }

    @Override
    public void showProgress() {
        // currently empty
    }

    @Override
    public void hideProgress() {
        // currently empty
    }

    @Override
    protected void onStop() {
        // Releases audio focus when audio is playing as the screen stops.
        super.onStop();
        if (VideoPlayUtil.hasAudioPlay(this)) {
            VideoPlayUtil.muteAudioFocus(this, false);
        }
    }

    public boolean isRetain() {
        return false;
    }

    @Override
    public void onSingleTapConfirmed() {
        onCooActivityBack("5");
    }

    @Override
    public void onFoldComment() {
        if (bottomCommentView != null) {
            bottomCommentView.foldComment();
        }
    }


    @Override
    public boolean isNetWork() {
        return isNetWork;
    }

    @Override
    public int getBeginIndex() {
        // Returns the raw POSITION extra, not mPosition, which may include the video slot or
        // earlier comments.
        return getIntent() != null ? getIntent().getIntExtra(POSITION, 0) : 0;
    }

    /**
     * Leaves landscape video, folds the comment text, then lets the pager animate out; the
     * argument is the tracking code.
     */
    public void onCooActivityBack(String mta_click_btn) {
        changeToPort();
        // 收起评论文字
        if (bottomCommentView != null) {
            bottomCommentView.foldComment();
        }
        if (mViewPager != null) {
            mViewPager.finishWithAnimation(mta_click_btn);
        }
    }

    // 下拉引导图相关代码
    DropDownViewGuide dropDownViewGuide;

    /**
     * Both listeners are created when the activity is constructed and keep a reference to it.
     */
    private View.OnClickListener mClickListener = new CommentPhotoClickListener(this);

    private DropDownViewPager.DropViewPagerListener pageChangeListener = new CommentPhotoDropListener(this);

    /**
     * True only when the remote config value "pjsd_imgdg" is exactly "1".
     */
    public boolean isShowDropDownGuide() {
        String showGuideStr = ConfigUtil.getStringFromPreference("pjsd_imgdg");
        if ("1".equals(showGuideStr)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Synchronized so that onResume and a failure retry cannot interleave. should = true forces a
     * request while one is running, and every request counts toward reloadCount.
     */
    final synchronized void fetchCommentList(boolean should) {
        if (should || !mIsQueryingCommentList) {
            mIsQueryingCommentList = true;
            reloadCount++;
            getPresenter().getCommentListAnother(true, mPageNumber, ITEMS_ONE_PAGE);
        }
    }

    /**
     * The fragment pager keeps pages as state, so only nearby fragments live; setPrimaryItem
     * tracks the visible one.
     */
    final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        private Fragment primaryFragment;
        private int primaryPosition = -1;

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * With a video, position 0 gets a placeholder built from mCommentVideo and later positions
         * read mImgList[position - 1]. Without one, the position is the list index.
         */
        @Override
        public final Fragment getItem(int position) {
            CooCommentPic curPhoto = null;
            boolean hasVideo = hasVideoInfo();
            if (hasVideo) {
                if (position == 0) {// 补一张占位图片
                    curPhoto = new CooCommentPic();
                    curPhoto.setPicUrl(mCommentVideo.videoImgUrl);
                    curPhoto.setMediaType("2");
                    curPhoto.setMediaUrl(mCommentVideo.videoUrl);
                    curPhoto.setLargePicUrl(mCommentVideo.largeVideoImgUrl);
                    curPhoto.setFirst(mCommentVideo.isFirst());
                } else if (mImgList != null && mImgList.size() > 0) {// 样式一，因为加了一张，所以position要减1
                    curPhoto = mImgList.get(position - 1);
                }
            } else if (mImgList != null && mImgList.size() > 0) {// 样式二
                curPhoto = mImgList.get(position);
            }
            // Media type "2" gives a VideoFragment; anything else, including a missing item, gives
            // an ImageFragment, with empty URLs when the item is null.
            return TextUtils.equals("2", (curPhoto != null ? curPhoto.getMediaType() : "1")) ? VideoFragment.newInstance(curPhoto, sku, category) :
                    ImageFragment.newInstance(position, curPhoto != null ? curPhoto.getPicUrl() : "",
                            curPhoto != null ? curPhoto.getLargePicUrl() : "");
        }

        @Override
        public final int getCount() {
            // The list size plus one when there is a video; with 5 images and a video, 6 pages.
            int count = 0;
            if (mImgList != null && !mImgList.isEmpty()) {
                count = mImgList.size();
            }
            return hasVideoInfo() ? count + 1 : count;// 两种样式
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object instanceof Fragment) {
                try {
                    Fragment fragment = (Fragment) object;
                    mCurrentFragment = fragment;
                    if (primaryFragment != null && primaryFragment != fragment) {
                        if (primaryFragment instanceof VideoFragment) {//暂停之前的视频
                            ((VideoFragment) primaryFragment).pauseVideo();
                        }
                    }
                    if (fragment instanceof VideoFragment) {
                        if (bottomCommentView != null) {
                            bottomCommentView.setSaveIvVisible(false);
                            bottomCommentView.setBottom4dpBlack(false);
                            bottomCommentView.setBottomHeightListener(new VideoBottomHeightListener(this, fragment));
                        }
                    }
                    if (fragment instanceof ImageFragment) {
                        if (bottomCommentView != null) {
                            bottomCommentView.setSaveIvVisible(true);
                            bottomCommentView.setBottom4dpBlack(true);
                        }
                    }
                    if (fragment != null && primaryPosition != position) {
                        String mediaType = "1";
                        if (fragment instanceof VideoFragment) {
                            mediaType = "2";
                            ((VideoFragment) fragment).isPrimaryItem = true;
                            if (mPosition == position && ((VideoFragment) fragment).pendingPlay) {
                                ((VideoFragment) fragment).startPlay();
                                ((VideoFragment) fragment).pendingPlay = false;
                            }
                        }
                        // The appear event joins media type, category, sku, last reported guid and
                        // mtaStr with underscores.
                        mediaType = mediaType + "_" + category + "_" + sku + "_" + guid + "_" + mtaStr;
                        JDMtaUtils.onClickWithPageId(CommentPhotoActivity.this, "CommentsShare_BigImgAppear", CommentPhotoActivity.class.getName(), mediaType, "Productdetail_Comment");
                        primaryPosition = position;
                        primaryFragment = fragment;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The pager's own primary-item handling runs even if the block above threw.
                super.setPrimaryItem(container, position, object);
            }
        }
    }

    /**
     * Asks the caller to reload its list, but only when the viewer was opened from the comment
     * list.
     */
    final void refreshCommentList(Intent intent) {
        if (prePage == COMMENT_LIST_FRAGMENT && intent != null) {
            // 刷新列表
            intent.putExtra("V7_1_6_refresh", true);
        }
    }
}
