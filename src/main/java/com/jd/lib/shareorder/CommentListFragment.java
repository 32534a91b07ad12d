/*
 * Shows a product's comment list. The fragment arguments give the SKU, category and display
 * options, a CommentListContentPresenter fetches pages, and the results go into a
 * PullToRefreshRecyclerView that addListView builds at runtime. Presenter callbacks only post
 * runnables; onCommentList and setCommentFooter then advance paging and choose the footer, and
 * every adapter change goes through setAdapterState as a posted numbered state. The
 * mIsQueryComment flag allows one request at a time. The normal list and the folded list keep
 * separate page counters, and removeView caches the adapter data so addListView can redisplay it
 * without refetching.
 */
package com.jd.lib.shareorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.utils.CommentAuthUtils;
import com.jd.lib.shareorder.utils.ReportTracker;
import com.jd.lib.shareorder.entity.BaseComment;
import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.CommentTagInfo;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.entity.CooNetError;
import com.jd.lib.shareorder.entity.CooNoData;
import com.jd.lib.shareorder.entity.DefaultComment;
import com.jd.lib.shareorder.entity.GeneralTagInfo;
import com.jd.lib.shareorder.entity.OfficerStatusEntity;
import com.jd.lib.shareorder.entity.PdCommentInfo;
import com.jd.lib.shareorder.entity.PositionScroll;
import com.jd.lib.shareorder.entity.VerticalTagData;
import com.jd.lib.shareorder.event.CommentFragmentEvent;
import com.jd.lib.shareorder.event.CommentStatusEvent;
import com.jd.lib.shareorder.presenter.view.CommentListView;
import com.jd.lib.shareorder.presenter.adapter.CommentListAdapter;
import com.jd.lib.shareorder.presenter.presenter.CommentListContentPresenter;
import com.jd.lib.shareorder.state.CommentListContentState;
import com.jd.lib.shareorder.view.CheckedImageView;
import com.jd.lib.shareorder.view.CommentCheckBox;
import com.jd.lib.shareorder.view.CommentFlowLayout;
import com.jd.lib.shareorder.view.CommentListDialogUtil;
import com.jd.lib.shareorder.view.CommentLottieAnimationView;
import com.jd.lib.shareorder.view.GiveALikeView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.unification.uniwidget.UniQaExpandingButton;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.utils.cache.GlobalImageCache;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 评论列表页
 */
public class CommentListFragment extends MvpBaseFragment<CommentListContentPresenter, BaseNavigator> implements CommentListView, ViewPathCallback {
    /**
     * Argument key for the starting page index read in onCreate; showPage reads its own "index"
     * key instead.
     */
    public static final String KEY_PAGE = "KEY_PAGE";
    /**
     * Page index 0; showPage also uses it as the viewList position of the first tag chip.
     */
    public static final int KEY_PAGE_ALL = 0;
    /**
     * Argument key for the product-detail flag; when it is true, jumpAlbum opens the photo viewer
     * for a result, so showScanPicture can sync the list afterwards.
     */
    public static final String IS_FROM_PD = "isFromPD";
    private static final String TAG = "CommentListFragment";
    private static final String SHOW_GOOD_RATE = "1";
    /**
     * Shared-preference flag: onResume schedules the like-hint animation only while it is false,
     * and showAnimation sets it once an animation starts, so the hint plays once until the
     * preferences are cleared.
     */
    private static final String hasExecuteAnimationKey = "com_jd_lib_shareorder_hasExecuteAnimation";
    /**
     * Page size for normal and folded comment requests; photo mode uses PIC_ONE_PAGE instead.
     */
    private static final int ITEMS_ONE_PAGE = 10;
    /**
     * sendTagExoMta reports general tags whose type is this value or higher; a type of exactly
     * this value also queues TagExposureRunnable.
     */
    private static final int SELECTED_ST = 4;
    private static final int SELECTED_ALL = 0;
    /**
     * The showPage index that switches the list into photo mode.
     */
    private static final int SHOW_TO_TOP_VIEW = 4;
    /**
     * Request code jumpAlbum uses when opened from product detail; onActivityResult sends it to
     * showScanPicture whatever the result code.
     */
    private static final int REQUEST_CODE_SCAN_PICTURE = 101;
    /**
     * Photos per page in photo mode, which fills the three-column grid.
     */
    private static final int PIC_ONE_PAGE = 21;
    /**
     * App widths up to this many pixels lay first-row tags out three per row instead of four.
     */
    private static final int PHONE_WIDTH_THRESHOLD = 720;
    /**
     * Inflated once in onCreateView and returned again on later calls, so the views found in
     * initView survive view recreation.
     */
    private View mRootView;
    private ViewGroup viewGroup;
    private JDCheckDialog jdCheckDialog;
    /**
     * Set and cleared by officer-dialog events that carry this fragment's id; while it is true,
     * showOfficerDialog does nothing.
     */
    private boolean officerDialogShowing = false;
    private boolean showChangePicIcon = false;
    private boolean isPicList = true;
    private int mPageIndex = KEY_PAGE_ALL;
    LinearLayout headerView;
    private SourceEntity mSource = new SourceEntity("unknown", null);
    /**
     * Set by refresh when the SKU changes; it triggers the reset block there and makes initData
     * return early until that block clears it.
     */
    private boolean isLoaded = false;
    boolean isShowPhoto = false;
    private long itemId = 0;
    /**
     * Key into commentHasMap in saveIntent; onCommentList shows the change-picture icon only when
     * it equals SHAITU or YOUTU.
     */
    String identification;
    String sku;
    private String rectangleBubbleText;
    public boolean mainPics;
    public boolean defaultMat;
    String categoryIds;
    boolean isShowNoMore;
    boolean lookVisible;
    /**
     * Whether another page may be requested; fetchCommentList with isMore true and this false only
     * posts adapter state 2.
     */
    boolean mHasMore = false;
    /**
     * Last page of the normal list, parsed in initPageOne; setCommentFooter treats loading as
     * complete once mLoadedPageNumber passes it.
     */
    int maxPage = 1;
    CommentData comments;
    /**
     * Guards against overlapping requests: both fetch methods return while it is true, and the
     * success, failure and stop paths clear it.
     */
    boolean mIsQueryComment = false;
    /**
     * Next page to request for the normal list; each fresh load resets it to 1 and onCommentList
     * advances it after each non-fold response.
     */
    public int mPageNumber;
    /**
     * Copies whichever counter onCommentList advanced last, so it is one past the last loaded
     * page; it starts at 1 before any load.
     */
    private int mLoadedPageNumber = 1;
    List<CommentTagInfo> tagInfos;
    List<GeneralTagInfo> generalTagInfo;
    public String curSelectedGeneralTagName;
    int mScoreType;
    public boolean videoAutoFlag = false;
    public String testId = "";
    public ItemVideoPlayer itemVideoPlayer;
    private ImageView changePicImg;
    CommentListController commentListController;
    CommentCheckBox checkView;
    /**
     * Tag chips in the order createTagView added them: general tags first, then semantic tags;
     * changePic and pdTagClick index into it.
     */
    List<CommentCheckBox> viewList = new ArrayList<>();
    PullToRefreshRecyclerView ptrRecycleView;
    RelativeLayout mListContainer;
    private ImageView ivFooterNoMore;
    private TextView tvFooterNoMore;
    /**
     * While true, checkBoxCheckedChange reverts a current-SKU toggle instead of reloading; it is
     * cleared whenever a response or failure is handled.
     */
    boolean addCommentLoad = false;
    JDProgressBar loadingView;
    /**
     * Pixel offset for restoring the scroll in addListView; a positive value schedules
     * CommentListScrollTask after scrollToPosition.
     */
    int top;
    int pageNumShowBubble;
    int mCurItemPosition;
    LinearLayout footer;
    private TextView foldHintView;
    private TextView lookAllBtn;
    private LinearLayout footerView;
    private LinearLayout topContainer;
    View mToTopView;

    /**
     * scrolledDistance is reset by each fresh load and makes showMoreView true once positive;
     * exoTag becomes 0 when onResume sends tag exposure and -1 on pause or hide.
     */
    int scrolledDistance, exoTag = -1, firstVisibleItemPosition = -1;
    /**
     * reLoadCurrent reads "1" as current-SKU filter on, "2" as filter shown but off, and any other
     * value as hidden.
     */
    String currentSkuStatus = "";
    String defaultGoodCountText;
    String defaultGoodLogo;
    /**
     * Collapsed row limit for the tag layout, parsed in initPageOne; maxTagRowNum below is the
     * expanded limit.
     */
    int tagRowNum;
    private int maxTagRowNum;
    /**
     * Whether the tag layout is expanded; createTagView applies maxTagRowNum when it is true, and
     * pdTagClick posts TagCheckIndexRunnable when it is false.
     */
    boolean tagIsOpen;
    private LinearLayout mRecycleViewContainer;
    RelativeLayout currentSkuLayout;
    private RelativeLayout currentSkuLayoutHeader;
    CheckBox currentSkuCheckBox;
    CheckBox currentSkuCheckBoxHeader;
    boolean showMultiDimenGrade;
    boolean showRectangleBubble;
    private boolean showQuestion;
    private TextView mGoodRate;
    private TextView mGoodRateHeader;
    String expandRowCount;
    String mTotalImgCount;
    public int firstScrollItem;
    View multiDimenGradeView;
    /**
     * Argument value: "0" selects picture comment type A for the presenter, any other value type
     * B.
     */
    private String youTuOrShaiTu = "0";
    private boolean isShowYoutuShaituBtn = true;
    CommentListAdapter mAdapter;
    //标签隐藏和附属图片索引
    private String defaultTagId;
    private List<VerticalTagData> muiltyTagList;
    CommentFlowLayout tagLayout;
    private boolean tagLayoutisVisable;//标签是否可见
    private String pictureCommentType;
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    private ViewTreeObserver.OnGlobalLayoutListener rvcTreeObserverListener;
    CheckedImageView tagBtn;
    BaseActivity thisActivity;
    UniQaExpandingButton uniQaExpandingButton;
    private String shadowMainSku;
    /**
     * Adapter data saved by removeView; addListView rebuilds from it instead of fetching when it
     * is non-empty and the current-SKU filter hasn't changed.
     */
    private List<BaseComment> commentCache;
    private ThreadPoolExecutor poolExecutor;
    /**
     * First visible position and left offset per identification, recorded by onPathReady and
     * handed to each adapter that addListView restores.
     */
    private HashMap<String, PositionScroll> positionScrollHashMap;
    private String currentFragmentId;
    /**
     * Response data per identification; saveIntent(String, boolean) reuses an entry that has
     * comments instead of fetching. Cleared on SKU change and on a current-SKU toggle.
     */
    private HashMap<String, CommentData> commentHasMap = new HashMap<>();
    /**
     * Lets createTagView auto-click at most one visible chip; refresh resets it when the SKU
     * changes.
     */
    boolean hasCheckFirst = false;
    /**
     * Records a photo-mode request from showPage that arrived during a load; onCommentList applies
     * it once the first page is in.
     */
    private boolean changTag = false;
    int foldPageNumber;
    boolean fold = false;
    /**
     * When true, restore calls clearData before rebuilding; the success and failure handlers reset
     * it.
     */
    boolean isSwitch = false;
    private ViewTreeObserver mRViewContainerTreeObserver;
    private StatBuilder expoDataStore = StatBuilder.create(
            "CommentsShare_ArticleFrameExpo", "Productdetail_Comment", CommentListFragment.class.getName());
    private StatBuilder qaExpoDataStore = StatBuilder.create(
            "CommentsShare_QAFrameExpo", "Productdetail_Comment", CommentListFragment.class.getName());
    /**
     * When false, initHeaderData keeps the existing chips for one call and then sets it back to
     * true; addListView clears it when restoring from cache.
     */
    private boolean refreshTagDatas = true;
    int topHeight = 0;
    /**
     * Height available to the list: app height minus topHeight and bottomBarHeight, computed in
     * addListView and used by calculateContentHeight.
     */
    int initScreenDisplayCommentListHeight = 0;
    /**
     * Estimated scroll distance stored by getScrolledDistance; calculateContentHeight shows the
     * no-more footer only while it is 0 or less.
     */
    private int slipOutScreenDistance = 0;
    /**
     * Snapshot of the global current-SKU flag taken at each request; isCurrentSkuStatusChange
     * compares it with the live value.
     */
    private boolean isCurrentSku;
    public int bottomBarHeight = 0;
    public String curSelectedTagId = "";
    public String curSelectedCS = "";
    /**
     * Deduplicated per-comment exposure strings built by recordCommentListMat and sent and emptied
     * by matExposureCommentList.
     */
    public List<String> commentMtaStrList = new ArrayList<>();
    private boolean isRecordTagMta = false;
    private int timeForExpand;
    /**
     * Semantic tag exposure strings in the form stand@tagId@keyword; filled once per SKU in
     * createTagView and emptied only by refresh on SKU change.
     */
    private List<String> tagMtaStrList = new ArrayList();
    /**
     * Test id for page views; refresh and restore fall back to "-100" when it is empty.
     */
    private String testIdMta = "-100";
    //pd评论tag点击需求
    private boolean isFromPD;
    boolean pdClickTag = false;
    private String tagIdFromPd = "";
    private String tagTypeFromPd = "";
    private boolean isPdTagClicked = false;

    int currentExecuteAnimationIndex = 0;
    boolean isCanShowAnimation = true;
    CommentLottieAnimationView animationView;
    List<CommentLottieAnimationView> imageViewsList;
    /**
     * Handler for the delayed like-hint start; onPause removes everything posted to it, so the
     * hint only starts if the page stays resumed.
     */
    Handler animationHandler;
    Runnable animationRunnable;
    Animation alphaAnim;
    Runnable alphaRunnable = new CommentListFadeInTask(this);

    /**
     * Keeps the host only when it is a BaseActivity; otherwise thisActivity stays null and the
     * entry points that check it return early.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (activity instanceof BaseActivity) {
                thisActivity = (BaseActivity) activity;
            }
        } catch (Exception e) {
            if (OKLog.D) {
                OKLog.d(TAG, e.getMessage());
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate and before getPresenter() below because createPresenter
        // passes it to the presenter; event handlers also compare officer-dialog messages with it,
        // so each instance reacts only to its own dialog.
        currentFragmentId = Long.toString(System.currentTimeMillis());
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        itemId = bundle.getLong("id");
        sku = bundle.getString("sku");
        // Falls back to "-100" when the key is absent; refresh applies the same fallback when an
        // explicit value is empty.
        testIdMta = bundle.getString("testId", "-100");
        shadowMainSku = bundle.getString("isShadowSku");
        categoryIds = bundle.getString("categroy");
        isFromPD = bundle.getBoolean(IS_FROM_PD, false);
        mPageIndex = bundle.getInt(KEY_PAGE, KEY_PAGE_ALL);
        String youTuOrShaiTu_temp = bundle.getString("youTuOrShaiTu", "0");
        if (!TextUtils.isEmpty(youTuOrShaiTu_temp)) {
            youTuOrShaiTu = youTuOrShaiTu_temp;
        }
        isShowYoutuShaituBtn = bundle.getBoolean("isShowYoutuShaituBtn", true);
        // Example: an argument of "0" gives type A, while "1" or any other non-empty value gives
        // type B; an empty value keeps the default "0".
        if ("0".equals(youTuOrShaiTu)) {
            pictureCommentType = "A";
        } else {
            pictureCommentType = "B";
        }

        // The stay-time tracker is a shared instance, so this fragment re-enables its timing and
        // exposure for its own SKU and category.
        CommentStayTimeTracker.getInstance().setExpoTag(sku, categoryIds);
        CommentStayTimeTracker.getInstance().enabled = true;
        CommentStayTimeTracker.getInstance().exposeEnabled = true;
        // mScoreType is still 0 here, so the first request uses score type 0.
        getPresenter().saveIntent(sku, shadowMainSku, mScoreType, categoryIds, pictureCommentType);
        setIsUseBasePV(false);
        try {
            GlobalImageCache.getLruBitmapCache().cleanMost();
        } catch (Exception e) {
            if (OKLog.D) {
                OKLog.d(TAG, e.getMessage());
            }
        }

        // Status bar height plus 50dp; addListView and measureNoCommentOrNoNetContentHeight
        // subtract it from the app height.
        topHeight = thisActivity.getStatusHeight() + DPIUtil.dip2px(50);
    }

    /**
     * Created lazily for the tag exposure tasks: 1 core thread, at most 2 threads, 2-second
     * keep-alive and a 128-slot queue. A full queue with both threads busy makes execute throw
     * RejectedExecutionException under the default policy; onDestroy shuts the pool down.
     */
    private ThreadPoolExecutor getPoolExecutor() {
        if (poolExecutor == null) {
            poolExecutor = new ThreadPoolExecutor(1, 2, 2, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(128));
        }
        return poolExecutor;
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    @Nullable
    @Override
    protected CommentListContentPresenter createPresenter() {
        return new CommentListContentPresenter(currentFragmentId);
    }

    /**
     * Inflation, initView and the first fetch happen only while mRootView is null; later calls
     * reuse the same root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            Context context = thisActivity.getApplicationContext();
            mRootView = LayoutInflater.from(context).inflate(R.layout.lib_so_commentlist_fragment, null);
            initView();
            CommentPageState.INSTANCE.setRefreshing(false);
            fetchCommentList(false);
        }
        // getCommentData never returns null, so the spinner shows whenever the list is empty and
        // the fold footer isn't being shown.
        boolean visible = (loadingView != null && (getCommentData() == null || (getCommentData().isEmpty() && !lookVisible)));
        if (visible) {
            showProgress();
        }
        viewGroup = (ViewGroup) this.getActivity().findViewById(android.R.id.content);
        return mRootView;
    }

    /**
     * Synchronized on the fragment, the same monitor getCommentPicList uses. With no adapter it
     * returns a new empty list, so callers can check size and index without null checks; otherwise
     * it returns what mAdapter.getData() returns.
     */
    final synchronized List<BaseComment> getCommentData() {
        if (mAdapter == null || mAdapter.getData() == null) {
            return new ArrayList<>();
        }
        return mAdapter.getData();
    }

    /**
     * Takes a new product identity from the bundle. Only an SKU change resets tag selection,
     * caches and flags; refresh itself starts no request, which comes later from restore or
     * refreshData.
     */
    public void refresh(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Long mId = bundle.getLong("id");
        String sku = bundle.getString("sku");
        String shadowSku = bundle.getString("isShadowSku");
        int pageIndex = bundle.getInt("pageIndex");
        String categoryId = bundle.getString("categoryId");
        PdCommentInfo pdCommentInfo = bundle.getParcelable("pdCommentInfo");
        // The bundle values are read first, but nothing is stored when there is no BaseActivity.
        if (thisActivity == null) {
            return;
        }
        // Only a change from a non-empty SKU to a different one counts; a first refresh while sku
        // is still empty stores the new SKU without the reset below.
        if (!TextUtils.isEmpty(this.sku) && !TextUtils.equals(this.sku, sku)) {
            isLoaded = true;
        }
        itemId = mId;
        this.sku = sku;
        this.shadowMainSku = shadowSku;
        this.categoryIds = categoryId;
        this.mPageIndex = pageIndex;
        if (pdCommentInfo != null) {
            if (!TextUtils.isEmpty(pdCommentInfo.youTuOrShaiTu)) {
                youTuOrShaiTu = pdCommentInfo.youTuOrShaiTu;
                if ("0".equals(youTuOrShaiTu)) {
                    pictureCommentType = "A";
                } else {
                    pictureCommentType = "B";
                }
            }
            isShowYoutuShaituBtn = pdCommentInfo.isShowYoutuShaituBtn;
            String testIdTemp = pdCommentInfo.testId;
            testIdMta = TextUtils.isEmpty(testIdTemp) ? "-100" : testIdTemp;
        }
        // Clears everything tied to the old SKU: the selected chip, tag exposure records, the
        // per-tag cache and the auto-click guard, so the next tag build behaves like a first load.
        if (isLoaded) {
            isLoaded = false;
            checkView = null;
            curSelectedTagId = "";
            curSelectedGeneralTagName = "";
            curSelectedCS = "";
            defaultTagId = null;
            tagIsOpen = false;
            isRecordTagMta = false;
            isShowNoMore = false;
            slipOutScreenDistance = 0;
            if (tagMtaStrList != null) {
                tagMtaStrList.clear();
            }
            if (tagBtn != null) {
                tagBtn.setChecked(false);
            }
            setChangePicImageVisible(false);
            commentHasMap.clear();
            // isLoaded is already false and checkView null here, so initData passes its guards and
            // sends the new SKU's parameters to the presenter.
            initData();
            viewList.clear();
            // Makes the next restore call clearData before rebuilding the list.
            isSwitch = true;
            hasCheckFirst = false;
            currentSkuStatus = "";
            defaultGoodCountText = "";
            showMultiDimenGrade = false;
            refreshTagDatas = true;
            CommentPageState.INSTANCE.setFirstLaunch(false);
            if (currentSkuCheckBox != null) {
                currentSkuCheckBox.setChecked(false);
            }
            CommentPageState.INSTANCE.setRefreshing(false);
            // Removes the container height listener from the last addListView, so the next
            // addListView can attach a fresh one.
            if (mRViewContainerTreeObserver != null && rvcTreeObserverListener != null) {
                mRViewContainerTreeObserver.removeGlobalOnLayoutListener(rvcTreeObserverListener);
            }
        }

        // Runs on every refresh, SKU change or not, so stay-time records use the latest SKU and
        // category.
        CommentStayTimeTracker.getInstance().setExpoTag(sku, categoryIds);
    }

    public void refreshData() {
        fetchCommentList(false);
    }

    /**
     * When the fragment stops being visible, any tag passed from product detail through setTagInfo
     * is discarded instead of being applied later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (!getUserVisibleHint()) {
                if (OKLog.D) {
                    OKLog.d("CommentListFragmentMta", "getUserVisibleHint():" + getUserVisibleHint());
                }
                clearPdClickTagInfo();
            }
        } catch (Exception e) {
            if (OKLog.D) {
                OKLog.d(TAG, e.getMessage());
            }
        }

    }

    /**
     * Only stores the values; they reach the presenter at the next saveIntent call.
     */
    public void setShadowMainSku(Bundle args) {
        if (args == null) {
            return;
        }
        String shadowMainSku = args.getString("shadowMainSku");
        String categoryId = args.getString("categoryId");
        this.shadowMainSku = shadowMainSku;
        this.categoryIds = categoryId;
    }

    /**
     * Index 0 selects the first tag chip and index 4 switches to photo mode; other indexes are
     * ignored. Both cases respect a request that is already running.
     */
    public void showPage(Bundle args) {
        if (args == null) {
            return;
        }
        int index = args.getInt("index");
        if (thisActivity == null) {
            return;
        }
        mPageIndex = index;
        switch (mPageIndex) {
            case KEY_PAGE_ALL:
                // A running request wins; the switch to the first chip is dropped, not deferred.
                if (mIsQueryComment) {
                    return;
                }
                // The first chip is clicked only when a different chip is selected, so its click
                // handler doesn't reload a tag that is already shown.
                if (viewList != null && !viewList.isEmpty() && checkView != null) {
                    String sign = checkView.getSign();
                    if (!viewList.get(KEY_PAGE_ALL).getSign().equals(sign)) {
                        viewList.get(KEY_PAGE_ALL).performClick();
                    }
                }
                break;
            case SHOW_TO_TOP_VIEW:
                // Deferred: onCommentList switches to photo mode after the running request's first
                // page arrives.
                if (mIsQueryComment) {
                    changTag = true;
                } else {
                    isShowPhoto = true;
                    updateCommentListControlShowPhoto(isShowPhoto);
                    changePic();
                }
                break;
            default:
                return;
        }
    }

    /**
     * Re-sends the current parameters to the presenter, except while an SKU change is pending or a
     * semantic tag is selected.
     */
    public void initData() {
        if (thisActivity == null) {
            return;
        }
        if (isLoaded || isWorkTag()) {
            return;
        }
        getPresenter().saveIntent(sku, shadowMainSku, mScoreType, categoryIds, pictureCommentType);
    }

    @Override
    public void onResume() {
        if (Log.D) {
            Log.d(TAG, "-->onResume");
        }
        super.onResume();
        CommentStayTimeTracker.getInstance().resumeTiming();
        if (Log.D) {
            Log.d(TAG, "-->" + CommentStayTimeTracker.getInstance().getPageName());
        }

        // Since && binds tighter than ||, this reads as (first visible item is 0 and semantic tags
        // exist) or general tags exist; general tags alone are enough to send.
        boolean send_tag_mta = firstVisibleItemPosition == 0 && (tagInfos != null && tagInfos.size() > 0) || (generalTagInfo != null && generalTagInfo.size() > 0);
        if (send_tag_mta) {
            exoTag = 0;
            sendTagExoMta();
        }
        if (currentSkuCheckBox != null) {
            CommentPageState.INSTANCE.setFirstLaunch(currentSkuCheckBox.isChecked());
        }
        defaultMat = true;
        mainPics = true;
        if (null != ptrRecycleView) {
            matExposureTagList();
        }

        // Posts adapter state 0 to the list on every resume.
        setAdapterState(0, null, 0);

        // Only before the like-hint has ever played: CurrentIndexRunnable runs after 3000 ms
        // unless onPause removes it first.
        if (!CommonUtil.getJdSharedPreferences().getBoolean(hasExecuteAnimationKey, false)) {
            if (animationHandler == null) {
                animationHandler = new Handler();
            }
            if (animationRunnable == null) {
                animationRunnable = new CurrentIndexRunnable(this);
            }
            animationHandler.postDelayed(animationRunnable, 3000);
        }
    }

    /**
     * Rebuilds the header because createTagView sizes first-row chips from the app width, which
     * changes with the configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Chips are rebuilt only when refreshTagDatas is true; otherwise the call just re-arms it.
        initHeaderData();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Passing null removes every callback and message on the handler, including a pending
        // like-hint start.
        if (animationHandler != null) {
            animationHandler.removeCallbacksAndMessages(null);
        }

        // Marks tag exposure as inactive and submits the collected article and question exposure
        // data.
        setExoTag(-1);
        if (null != expoDataStore) {
            expoDataStore.submit(thisActivity);
        }
        if (null != qaExpoDataStore) {
            qaExpoDataStore.submit(thisActivity);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Log.D) {
            Log.d("CommentListFragment1", "onstop---");
        }
        // The dialog is dismissed here and the flag reset directly, so showOfficerDialog can open
        // a new one after the fragment returns.
        if (null != jdCheckDialog) {
            if (OKLog.D) {
                OKLog.d(TAG, "isShowing:" + jdCheckDialog.isShowing());
            }
            if (jdCheckDialog.isShowing()) {
                jdCheckDialog.dismiss();
                officerDialogShowing = false;
            }
            jdCheckDialog = null;
        }
        // Pauses video handling; addListView gets a reset controller through
        // initCommentListController.
        if (null != commentListController) {
            commentListController.setPaused(true);
        }
        // Flushes video, comment and stay-time statistics in that order; the stay-time page record
        // uses the current tag and getTotalNum before timing pauses.
        matExposureVideo();
        matExposureCommentList(curSelectedGeneralTagName, curSelectedTagId);
        CommentStayTimeTracker.getInstance().enterPage(thisActivity, curSelectedGeneralTagName, getTotalNum(), curSelectedTagId, curSelectedCS, testId);
        CommentStayTimeTracker.getInstance().pauseTiming();
        sendItemStayTime();
    }

    /**
     * shutdownNow runs before super.onDestroy, interrupting running tag exposure tasks and
     * dropping queued ones.
     */
    @Override
    public void onDestroy() {
        // The pool exists only if sendTagExoMta ever ran.
        if (null != poolExecutor) {
            poolExecutor.shutdownNow();
        }
        super.onDestroy();
        CommentPageState.INSTANCE.setRefreshing(false);
        CommentPageState.INSTANCE.setFirstLaunch(false);
        if (null != commentListController) {
            commentListController.onDestroy();
        }
    }

    /**
     * Called by the host with an "isVisible" flag: visible resumes stay-time timing; hidden
     * flushes the same statistics as onStop except video exposure.
     */
    public void setCurVisible(Bundle args) {
        if (args == null) {
            return;
        }
        boolean visible = args.getBoolean("isVisible");
        if (thisActivity == null) {
            return;
        }
        if (visible) {
            CommentStayTimeTracker.getInstance().resumeTiming();
        } else {
            CommentStayTimeTracker.getInstance().enterPage(thisActivity, curSelectedGeneralTagName, getTotalNum(), curSelectedTagId, curSelectedCS, testId);
            CommentStayTimeTracker.getInstance().pauseTiming();
            matExposureCommentList(curSelectedGeneralTagName, curSelectedTagId);
            setExoTag(-1);
            sendItemStayTime();
        }
    }

    private void sendItemStayTime() {
        if (mAdapter != null) {
            mAdapter.clearAttachListeners();
        }
    }

    /**
     * Handles three event types. Status updates change the matching comment's reply and praise
     * data in place; the officer-dialog events update officerDialogShowing only when the message
     * equals this fragment's id.
     */
    public void onEventMainThread(BaseEvent event) {
        switch (event.getType()) {
            case "Update_Comment_Status": {
                if (event instanceof CommentStatusEvent) {
                    List<BaseComment> data = getCommentData();
                    if (data != null && data.size() > 0 && !TextUtils.isEmpty(((CommentStatusEvent) event).commentId)) {
                        // Stops at the first CooComment whose id matches; only the data object
                        // changes here, and no adapter state is posted.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i) instanceof CooComment) {
                                CooComment obj = (CooComment) data.get(i);
                                if (((CommentStatusEvent) event).commentId.equals(obj.commentId)) {
                                    obj.setReplyCnt(((CommentStatusEvent) event).replyTimes);
                                    obj.setCanPraise(((CommentStatusEvent) event).isCanPraise);
                                    obj.setPraiseCnt(((CommentStatusEvent) event).praiseCnt);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            break;
            // Both dialog events arrive as CommentOfficerDialogShowEvent; the type string decides
            // between dismissed and shown.
            case "COMMENT_FRAGMENT_EVENT_OFFICER_DIALOG_DISMISS":
                if (event instanceof CommentFragmentEvent.CommentOfficerDialogShowEvent) {
                    if (!TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(currentFragmentId)) {
                        officerDialogShowing = false;
                    }
                }
                break;
            case "COMMENT_FRAGMENT_EVENT_OFFICER_DIALOG_SHOW":
                if (event instanceof CommentFragmentEvent.CommentOfficerDialogShowEvent) {
                    if (!TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(currentFragmentId)) {
                        officerDialogShowing = true;
                    }
                }
                break;
            default:
        }
    }

    /**
     * Tears down the live list while keeping the fragment; the next restore builds it again.
     */
    public void recycle() {
        if (thisActivity == null) {
            return;
        }
        removeListView(true);
    }

    /**
     * Accepts a tag from product detail as JSON with "id" and "type". If a request is running, the
     * tag waits in the fields and isPdTagClicked stays set; otherwise it is applied at once.
     */
    public void setTagInfo(Bundle args) {
        if (args == null) {
            return;
        }
        // 从PD传过来的tagInfo
        String tagInfo = args.getString("tagInfo");
        if (OKLog.D) {
            OKLog.d(TAG, "tagInfo:" + tagInfo);
        }
        if (TextUtils.isEmpty(tagInfo)) {
            return;
        }
        // Only the id and type are kept; they must match a chip's tag id and type in pdTagClick.
        JDJSONObject jdJsonObject = JDJSON.parseObject(tagInfo);
        this.tagIdFromPd = jdJsonObject.optString("id");
        this.tagTypeFromPd = jdJsonObject.optString("type");
        isPdTagClicked = true;
        if (!mIsQueryComment) {
            pdTagClick();
        }
    }

    /**
     * Finds the chip whose tag id and type match the stored product-detail tag and clicks it. In
     * createTagView only semantic chips are given a tag id. The stored tag is cleared whether or
     * not a chip matched.
     */
    final void pdTagClick() {
        if (isPdTagClicked && !TextUtils.isEmpty(tagIdFromPd) && !TextUtils.isEmpty(tagTypeFromPd) && viewList != null && !viewList.isEmpty()) {
            for (int i = 0; i < viewList.size(); i++) {
                CommentCheckBox cb = viewList.get(i);
                // The first matching chip wins, in viewList order.
                if (TextUtils.equals(cb.getTagId(), tagIdFromPd) && TextUtils.equals(cb.getType(), tagTypeFromPd)) {
                    pdClickTag = true;
                    // Cleared before performClick, so the click handler runs with no
                    // product-detail tag pending.
                    clearPdClickTagInfo();
                    // With the tag area collapsed, the chip's index is posted to
                    // TagCheckIndexRunnable so the tag layout is given it after layout.
                    if (!tagIsOpen) {
                        if (tagLayout != null) {
                            tagLayout.post(new TagCheckIndexRunnable(this, i));
                        }
                    }
                    cb.performClick();
                    break;
                }
            }
        }
        // Also discards a tag that matched nothing.
        clearPdClickTagInfo();
    }


    /**
     * Rebuilds the list inside the container with the given bottom bar height, then sends a page
     * view and tag exposure. If isSwitch is set by an SKU or photo switch, old tag data and the
     * cache go first, so addListView fetches instead of restoring.
     */
    public void restore(int bottom) {
        if (thisActivity == null) {
            return;
        }
        // clearData empties commentCache, which makes addListView take its fetch branch.
        if (isSwitch) clearData();

        addListView(true, bottom);
        if (OKLog.D) {
            OKLog.d(TAG + "_MTA", categoryIds + "_" + sku + "_" + testIdMta);
        }
        if (TextUtils.isEmpty(testIdMta)) {
            testIdMta = "-100";
        }
        // Page parameter is category_sku_testId, with testId "-100" when none was given.
        JDMtaUtils.sendPagePv(thisActivity, CommentListFragment.class.getName(),
                categoryIds + "_" + sku + "_" + testIdMta,
                "Productdetail_Comment",
                "");
        if (OKLog.D) {
            OKLog.d(TAG + "_MTA_after", categoryIds + "_" + sku + "_" + testIdMta);
        }
        defaultMat = true;
        mainPics = true;
        matExposureTagList();
    }

    /**
     * Finds the static views and pads the list container below the top bar, adding the status bar
     * height when the tinted status bar is enabled.
     */
    private void initView() {
        mListContainer = (RelativeLayout) mRootView.findViewById(R.id.comment_list_container);
        mRecycleViewContainer = (LinearLayout) mRootView.findViewById(R.id.commentlist_content);
        currentSkuLayout = (RelativeLayout) mRootView.findViewById(R.id.commentlist_currentSkuLayout);
        currentSkuCheckBox = (CheckBox) mRootView.findViewById(R.id.commentlist_currentSkuCheckBox);
        mGoodRate = (TextView) mRootView.findViewById(R.id.commentlist_goodRate);
        FontsUtil.changeTextFont(mGoodRate);
        loadingView = (JDProgressBar) mRootView.findViewById(R.id.comment_list_loading);
        // Example: with the tinted status bar on and a status bar of 60px, the padding is 60 plus
        // TOP_BAR_HEIGHT; with it off, TOP_BAR_HEIGHT alone.
        int padding = UnStatusBarTintUtil.isEnable(getActivity()) ? UnStatusBarTintUtil.getStatusBarHeight(getActivity()) + com.jd.lib.shareorder.constant.LayoutConstants.TOP_BAR_HEIGHT : com.jd.lib.shareorder.constant.LayoutConstants.TOP_BAR_HEIGHT;
        mListContainer.setPadding(mListContainer.getPaddingLeft(), padding, mListContainer.getPaddingRight(), mListContainer.getPaddingBottom());
        initHeaderView();
    }

    /**
     * The header is inflated once and reused across list rebuilds; removeView detaches it from the
     * old adapter so the next adapter can add it again.
     */
    private void initHeaderView() {
        if (headerView == null) {
            Context context = thisActivity.getApplicationContext();
            headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lib_so_comment_header_tag, null);
            multiDimenGradeView = headerView.findViewById(R.id.multi_dimen_grade_header);
            currentSkuLayoutHeader = (RelativeLayout) headerView.findViewById(R.id.commentlist_currentSkuLayout_header);
            currentSkuCheckBoxHeader = (CheckBox) headerView.findViewById(R.id.commentlist_currentSkuCheckBox_header);
            mGoodRateHeader = (TextView) headerView.findViewById(R.id.commentlist_goodRate_header);
            FontsUtil.changeTextFont(mGoodRateHeader);
            tagLayout = (CommentFlowLayout) headerView.findViewById(R.id.tabLayout);
            tagBtn = (CheckedImageView) headerView.findViewById(R.id.comment_tab_btn);
        }
    }

    /**
     * Applies currentSkuStatus to the sticky current-SKU bar and its header copy, then attaches
     * the checked-change listeners to both checkboxes.
     */
    final void reLoadCurrent() {
        if ("1".equals(currentSkuStatus)) {
            // With a multi-dimension grade, the sticky bar starts hidden; updateStickyVisible shows
            // it after scrolling past the grade view.
            int[] visibility = showMultiDimenGrade ? new int[]{View.VISIBLE, View.GONE} : new int[]{View.VISIBLE, View.VISIBLE};
            setHeaderOrStickyVisible(true, visibility[0], visibility[1]);
        } else if ("2".equals(currentSkuStatus)) {
            int[] visibility = showMultiDimenGrade ? new int[]{View.VISIBLE, View.GONE} : new int[]{View.VISIBLE, View.VISIBLE};
            setHeaderOrStickyVisible(false, visibility[0], visibility[1]);
        } else {
            setHeaderOrStickyVisible(false, View.GONE, View.GONE);
        }
        // On API 16 and below the checkbox left padding is set by hand to 25dp.
        if (Build.VERSION.SDK_INT <= 16) {
            int paddingLeft = DPIUtil.dip2px(5) + DPIUtil.dip2px(20);
            currentSkuCheckBox.setPadding(paddingLeft, 0, 0, 0);
            currentSkuCheckBoxHeader.setPadding(paddingLeft, 0, 0, 0);
        }
        // The sticky checkbox and its header copy get different listener classes.
        currentSkuCheckBox.setOnCheckedChangeListener(new HeaderCheckedChangeListener(this));
        currentSkuCheckBoxHeader.setOnCheckedChangeListener(new CommentSkuCheckListener(this));
    }

    /**
     * Keeps both checkboxes, the global first-launch flag and isCurrentSku in step. On the first
     * reLoadCurrent the listeners aren't attached yet; on later calls the listeners from the
     * earlier call are still attached when setChecked runs.
     */
    private void setHeaderOrStickyVisible(boolean checked, int headerVisibility, int stickyVisibility) {
        currentSkuCheckBoxHeader.setChecked(checked);
        currentSkuLayoutHeader.setVisibility(headerVisibility);
        currentSkuCheckBox.setChecked(checked);
        currentSkuLayout.setVisibility(stickyVisibility);
        CommentPageState.INSTANCE.setFirstLaunch(checked);
        isCurrentSku = checked;
    }

    /**
     * Handles a current-SKU toggle. During a load the toggle is undone on both checkboxes;
     * otherwise the click is reported, the filter stored globally, the list and the per-tag cache
     * emptied, and page 1 fetched again.
     */
    final void checkBoxCheckedChange(boolean isFirstLaunch) {
        // Flips both boxes back to the opposite of the sticky box's current state.
        if (addCommentLoad) {
            boolean checked = !currentSkuCheckBox.isChecked();
            currentSkuCheckBox.setChecked(checked);
            currentSkuCheckBoxHeader.setChecked(checked);
            return;
        }
        // The click label ends with _1 when the filter is now on and _0 when off.
        JDMtaUtils.onClickWithPageId(thisActivity, "CommentsShare_CurrentProduct", CommentListFragment.class.getName(), categoryIds + "_" + sku + "_" + (isFirstLaunch ? 1 : 0), "Productdetail_Comment");
        CommentPageState.INSTANCE.setFirstLaunch(isFirstLaunch);
        CommentPageState.INSTANCE.setDataLoaded(true);
        clearCommentList();
        // The cache holds data fetched under the old filter, so it is dropped and saveIntent
        // cannot reuse it.
        commentHasMap.clear();
        isShowNoMore = false;
        fetchCommentList(false);
    }

    /**
     * Switches between photo (SHAITU) and picture (YOUTU) listing. The matching general tag
     * becomes the default and its chip is clicked, while the other chip is hidden; chip counts and
     * visibility are then refreshed.
     */
    final void changePic() {

        // Makes the next restore clear old tag data.
        isSwitch = true;
        if (isShowPhoto) {
            defaultTagId = "SHAITU";
        } else {
            defaultTagId = "YOUTU";
        }

        // viewList index i is taken to be the chip for generalTagInfo index i; createTagView adds
        // general chips first, one for each entry that is non-null and named.
        if (generalTagInfo != null && generalTagInfo.size() > 0) {
            for (int i = 0; i < generalTagInfo.size(); i++) {
                GeneralTagInfo info = generalTagInfo.get(i);
                if (info != null) {
                    if (TextUtils.equals(info.identification, "SHAITU")) {
                        info.isDefaultTag = isShowPhoto;
                        if (isShowPhoto) {
                            // The size check skips tags whose chip was never built.
                            if (viewList.size() > i) {
                                viewList.get(i).performClick();
                            }
                        } else {
                            if (viewList.size() > i) viewList.get(i).setVisibility(View.GONE);
                        }
                    }
                    if (TextUtils.equals(info.identification, "YOUTU")) {
                        info.isDefaultTag = !isShowPhoto;
                        if (!isShowPhoto) {
                            if (viewList.size() > i) {
                                viewList.get(i).performClick();
                            }
                        } else {
                            if (viewList.size() > i) viewList.get(i).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Re-applies visibility so the chosen picture chip shows under the new defaultTagId.
            updateTagCommentCount();
        }
        // A pending showPage request is now satisfied.
        changTag = false;
        if (isShowPhoto)//图片tab
        {
            ReportTracker.sendExposureData(thisActivity, "Productdetail_Comment", "CommentsShare_PictureTabExpo", sku);
        } else {
            ReportTracker.sendExposureData(thisActivity, "Productdetail_Comment", "CommentsShare_GraphTabExpo", sku);
        }
    }


    /**
     * Stops the list without removing its views: any running request is cancelled and its flag
     * cleared, loading is reset, video is paused, the question button is collapsed and adapter
     * state 10 is posted. The removeAll argument is not read.
     */
    private void removeListView(boolean removeAll) {
        if (thisActivity == null || ptrRecycleView == null || mRecycleViewContainer == null) {
            return;
        }
        matExposureVideo();

        // Cancels only while a request is marked running; a late response would otherwise land on
        // a list being torn down.
        if (getPresenter().getHttpRequset() != null) {
            if (Log.D) {
                Log.d(TAG, "BUgTest-->mIsQueryComment-->" + mIsQueryComment);
            }
            if (mIsQueryComment) {
                if (Log.D) {
                    Log.d(TAG, "BUgTest-->httpRequest-->mIsQueryComment-->" + mIsQueryComment);
                }
                mIsQueryComment = false;
                getPresenter().stopRequset();
            }
        }

        addCommentLoad = false;
        if (null != commentListController) {
            commentListController.setPaused(true);
        }

        if (uniQaExpandingButton != null) {
            uniQaExpandingButton.expand(false);
        }

        setAdapterState(10, null, 0);
    }

    /**
     * Builds a fresh list in the content container. Any existing list is first removed through
     * removeView, which saves its data in commentCache. The new list is then filled from that
     * cache or from a new request.
     */
    private void addListView(boolean post, int bottomBarHeight) {
        if (thisActivity == null || mRecycleViewContainer == null) {
            return;
        }
        // removeView nulls ptrRecycleView, so building always continues after it.
        if (ptrRecycleView != null) {
            removeView();
        }
        if (ptrRecycleView != null) {
            return;
        }
        if (itemVideoPlayer != null) {
            itemVideoPlayer.isFilterMsg(false);
        }
        mRecycleViewContainer.removeAllViews();
        // Example: a 20dp bottom bar at a density of 3 gives 150 + 60 = 210px.
        this.bottomBarHeight = DPIUtil.dip2px(50) + bottomBarHeight;
        // Example: app height 1920, topHeight 210 and bottomBarHeight 150 leave 1560px for the
        // list.
        initScreenDisplayCommentListHeight = DPIUtil.getAppHeight(thisActivity) - topHeight - this.bottomBarHeight;
        mRViewContainerTreeObserver = mRecycleViewContainer.getViewTreeObserver();
        // A new listener is attached each build; refresh removes the last one on SKU change.
        rvcTreeObserverListener = new CommentContentHeightListener(this);
        mRViewContainerTreeObserver.addOnGlobalLayoutListener(rvcTreeObserverListener);
        ptrRecycleView = new PullToRefreshRecyclerView(thisActivity.getApplicationContext());
        // Three-column grid.
        ptrRecycleView.getRefreshableView().setLayoutManager(new CommentGirdLayoutManager(thisActivity, 3));
        ptrRecycleView.getRefreshableView().addItemDecoration(getGridSpacingItemDecoration());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecycleViewContainer.addView(ptrRecycleView, params);

        // Kept invisible until alphaRunnable (post true) or CommentListShowTask after 10 ms makes
        // it visible.
        ptrRecycleView.setVisibility(View.INVISIBLE);
        if (post) {
            mRecycleViewContainer.post(alphaRunnable);
        } else {
            mRecycleViewContainer.postDelayed(new CommentListShowTask(this), 10);
        }
        ptrRecycleView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        ptrRecycleView.getRefreshableView().setVerticalFadingEdgeEnabled(false);
        ptrRecycleView.getRefreshableView().setVerticalScrollBarEnabled(false);
        ptrRecycleView.getRefreshableView().setFocusableInTouchMode(true);

        ptrRecycleView.setOnRefreshListener(new CommentListRefreshListener(this));

        ptrRecycleView.setOnPullEventListener(new CommentPullEventListener(this));
        ptrRecycleView.getRefreshableView().addOnScrollListener(new ScrollStateListener(this));

        // The controller is created once and reset and rebound to each new list.
        initCommentListController();
        try {
            // The floating column is rebuilt after each removeView, which nulls topContainer.
            if (null == topContainer) {
                topContainer = getScrollToTopView();
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            topContainer.setLayoutParams(layoutParams);
            mListContainer.addView(topContainer);
            mToTopView.setVisibility(View.INVISIBLE);
            if (showQuestion) {
                uniQaExpandingButton.setVisibility(View.VISIBLE);
            } else {
                uniQaExpandingButton.setVisibility(View.GONE);
            }
            uniQaExpandingButton.setAutoPackUp(true);
        } catch (Exception e) {
            if (OKLog.D) {
                OKLog.d(TAG, e.getMessage());
            }
        }
        // Reuse needs cached rows and an unchanged current-SKU filter; otherwise the cache would
        // show data fetched under the other filter.
        if (commentCache != null && commentCache.size() > 0 && !isCurrentSkuStatusChange()) {
            // Keeps the existing chips for this one initHeaderData call inside newAdapter.
            refreshTagDatas = false;
            newAdapter(commentCache);
            if (mAdapter != null && positionScrollHashMap != null) {
                mAdapter.setPositionScrollMap(positionScrollHashMap);
            }
            manualCacheVideoItemAutoPlay();
            // In fold mode with the fold entry showing, the fold footer is rebuilt from the last
            // response; without more pages the normal footer logic also runs.
            if (fold) {
                if (lookVisible) {
                    fold = true;
                    CommentData foldData = comments;
                    if (foldData != null && footer != null && !isShowPhoto && foldData.getmCommentsList() != null && foldData.getmCommentsList().size() > 0) {
                        foldLayoutShow(foldData);
                    }
                }
                if (!mHasMore) {
                    setCommentFooter();
                }
            } else {
                setCommentFooter();
            }
            // The scroll is restored only when the saved position lies inside the cached rows.
            int lastPosition = commentCache.size();
            if (mCurItemPosition < lastPosition) {
                RecyclerView recyclerView = ptrRecycleView.getRefreshableView();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                layoutManager.scrollToPosition(mCurItemPosition);
                // A positive offset is applied 50 ms later by CommentListScrollTask, after the
                // jump has been laid out.
                if (top > 0) {
                    recyclerView.postDelayed(new CommentListScrollTask(this, recyclerView), 50);
                }
            }
            hideProgress();
        } else {
            // No usable cache, so page 1 is requested.
            fetchCommentList(false);
        }
    }

    /**
     * Collects the like-hint animation views of the visible rows and starts the first one. Visible
     * rows whose like view is already checked stop the whole search, so no hint plays.
     */
    public void getCurrentViewIndex() {
        if (null == ptrRecycleView) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = ptrRecycleView.getRefreshableView().getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            // Child index i - firstPos maps the adapter position to the layout manager's child
            // order.
            if (layoutManager.getChildCount() > 0) {
                int firstPos = manager.findFirstVisibleItemPosition();
                int lastPos = manager.findLastVisibleItemPosition();
                imageViewsList = new ArrayList<>();
                for (int i = firstPos; i <= lastPos; i++) {
                    View view = manager.getChildAt(i - firstPos);
                    if (view != null) {
                        GiveALikeView imageView = (GiveALikeView) view.findViewById(R.id.commentlist_useful_img);
                        CommentLottieAnimationView hintAnimationView = (CommentLottieAnimationView) view.findViewById(R.id.lib_shareorder_hint_lottie);
                        if (imageView != null) {
                            // Returns before showAnimation, so the hint list built so far is not
                            // played.
                            if (imageView.isChecked()) {
                                return;
                            }
                            if (hintAnimationView != null) {
                                imageViewsList.add(hintAnimationView);
                            }
                        }
                    }
                }
                // Starts at index 0; showAnimation returns when the list is empty.
                showAnimation(0);
            }
        }
    }

    public void removeAnimation() {
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            animationView.cancelAnimation();
        }
    }

    /**
     * Plays the like-hint animation on the row at index. If animations are disabled, the current
     * one is removed instead; an index past the end does nothing.
     */
    final void showAnimation(final int index) {
        if (!isCanShowAnimation) {
            removeAnimation();
            return;
        }

        if (imageViewsList != null && imageViewsList.size() > 0) {
            // Example: with two collected views, index 2 returns at once.
            if (index > imageViewsList.size() - 1) {
                return;
            }
            animationView = imageViewsList.get(index);
            // Nothing is shown if the animation asset isn't accepted by the view.
            if (animationView.setAnimationInFragment(thisActivity, "lib_so_like_hint.json")) {
                animationView.setVisibility(View.VISIBLE);
                animationView.addAnimatorListener(new LikeHintAnimatorListener(this));
                animationView.playAnimation();

                // Stored once, so later onResume calls skip scheduling the hint.
                if (!CommonUtil.getJdSharedPreferences().getBoolean(hasExecuteAnimationKey, false)) {
                    CommonUtil.getJdSharedPreferences().edit().putBoolean(hasExecuteAnimationKey, true).commit();
                }
            }
        }
    }

    /**
     * Sends the default-card exposure once: finds the first DefaultComment row and, if its view is
     * at least partly on screen, disables exposure and reports category_sku. onCreate re-enables
     * exposure for the next instance.
     */
    public void checkDefaultGoodExpo(RecyclerView.LayoutManager layoutManager) {
        if (CommentStayTimeTracker.getInstance().exposeEnabled) {
            if (layoutManager != null && mAdapter != null) {
                List<BaseComment> list = mAdapter.getData();
                if (list != null) {
                    // -1 means no DefaultComment in the data, so nothing is reported.
                    int index = -1;
                    for (int i = 0; i < list.size(); i++) {
                        BaseComment firstComment = list.get(i);
                        if (firstComment instanceof DefaultComment) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        View findViewByPosition = layoutManager.findViewByPosition(index);
                        // 获取组件的可见范围
                        if (findViewByPosition != null && findViewByPosition.getLocalVisibleRect(new Rect())) {
                            // Turned off before sending so later scroll callbacks don't report it
                            // again.
                            CommentStayTimeTracker.getInstance().exposeEnabled = false;
                            ReportTracker.sendExposureData(thisActivity, "Productdetail_Comment", "CommentsShare_DefalutCard_Expo", categoryIds + "_" + sku);
                        }
                    }
                }
            }
        }
    }

    private void initCommentListController() {
        if (commentListController == null) {
            commentListController = new CommentListController(this);
        }
        // Reset before binding, so state from a previous list doesn't carry over.
        commentListController.reset();
        commentListController.bindRefreshView(ptrRecycleView);
    }

    /**
     * Queues exposure tasks for general tags of type 4 or higher; a type of exactly 4 also queues
     * TagExposureRunnable. A zero-count tag is reported only when it is meant to show.
     */
    final void sendTagExoMta() {
        if ((generalTagInfo != null && generalTagInfo.size() > 0)) {
            for (int m = 0; m < generalTagInfo.size(); m++) {
                GeneralTagInfo info = generalTagInfo.get(m);
                int type = 0;
                int commentCount = 0;
                try {
                    // Count is parsed before type, so a bad count leaves type at 0 and the tag is
                    // skipped; empty strings count as "0".
                    commentCount = Integer.parseInt(TextUtils.isEmpty((info.count)) ? "0" : info.count);
                    type = Integer.parseInt(TextUtils.isEmpty((info.type)) ? "0" : info.type);
                } catch (NumberFormatException e) {
                    if (OKLog.D) {
                        OKLog.d(TAG, e.getMessage());
                    }
                }
                // Example: type "4" with count "12" queues both tasks; type "5" with count "0" and
                // isShowZeroTag false queues none; type "3" queues none.
                if (type >= SELECTED_ST) {
                    if (type == SELECTED_ST) {
                        getPoolExecutor().execute(new TagExposureRunnable(this));
                    }
                    if (commentCount > 0 || info.isShowZeroTag) {
                        getPoolExecutor().execute(new GeneralTagExposureRunnable(this, info));
                    }
                }
            }
        }
    }

    /**
     * Empties the tag lists and the restore cache and drops the last response; restore calls it
     * when isSwitch is set.
     */
    private void clearData() {
        if (tagInfos != null && tagInfos.size() > 0) {
            tagInfos.clear();
        }
        if (generalTagInfo != null && generalTagInfo.size() > 0) {
            generalTagInfo.clear();
        }
        if (muiltyTagList != null && muiltyTagList.size() > 0) {
            muiltyTagList.clear();
        }
        if (commentCache != null && commentCache.size() > 0) {
            commentCache.clear();
        }
        comments = null;
    }

    /**
     * Changes the score type and shows its comments. The same type without changeType does nothing
     * but clear addCommentLoad. Cached data for the current identification is shown without a
     * request; otherwise page 1 is fetched.
     */
    final void saveIntent(String scoreType, boolean changeType) {
        int type = 0;
        try {
            type = Integer.parseInt(scoreType);
            // Example: mScoreType 1 with "1" and changeType false returns; "3" switches to 3 and
            // reloads.
            if (mScoreType != type || changeType) {
                mScoreType = type;
            } else {
                addCommentLoad = false;
                return;
            }
        } catch (NumberFormatException e) {
            // A non-numeric type keeps the old mScoreType and still reloads below.
            if (OKLog.D) {
                OKLog.d(TAG, e.getMessage());
            }
        }
        getPresenter().saveIntent(sku, shadowMainSku, mScoreType, categoryIds, pictureCommentType);
        clearCommentList();

        // Reuse needs an entry with at least one comment; an empty entry is fetched again.
        boolean refresh = true;
        if (commentHasMap.get(identification) != null) {
            CommentData data = commentHasMap.get(identification);
            ArrayList<BaseComment> commentList = data.getmCommentsList();
            if (commentList != null && commentList.size() > 0) {
                refresh = false;
            }
        }
        if (refresh) {
            fetchCommentList(false);
        } else {
            // Same paging reset as a fresh fetchCommentList, since the cached entry is shown as
            // page 1.
            mPageNumber = 1;
            foldPageNumber = 1;
            mHasMore = true;
            fold = false;
            lookVisible = false;
            scrolledDistance = 0;
            if (footer != null) {
                resetFooter();
            }
            // Reapplies the cached entry's tag lists, paging limits and question settings.
            initPageOne(commentHasMap.get(identification));
            if (null != ptrRecycleView && null != ptrRecycleView.getRefreshableView()) {
                CommentData data = commentHasMap.get(identification);
                ArrayList<BaseComment> commentList = data.getmCommentsList();
                // The cached rows are handed to CommentListRestoreRunnable on the list's message
                // queue.
                ptrRecycleView.getRefreshableView().post(new CommentListRestoreRunnable(this, commentList));
            }
        }
    }

    /**
     * Posts adapter state 9; nothing happens before an adapter exists.
     */
    private void clearCommentList() {
        if (null != mAdapter) {
            setAdapterState(9, null, 0);
        }
    }

    /**
     * Points the presenter at another SKU and category, then clears the list and fetches page 1.
     */
    final void saveIntent(String productSkuNew, String categoryNew) {
        getPresenter().saveIntent(productSkuNew, categoryNew);
        clearCommentList();
        fetchCommentList(false);
    }

    public CommentListContentState getCommentListParams() {
        return getPresenter().getCommentListParams();
    }

    /**
     * Shows the sticky current-SKU bar when either bar is in use. With a multi-dimension grade it
     * appears only after scrolling past the grade view; example: grade view 300px, scroll 320
     * shows it and 200 hides it.
     */
    final void updateStickyVisible(int scrollYDistance) {
        if (mAdapter != null && mAdapter.getHeaderLayout() != null) {
            if (currentSkuLayoutHeader.getVisibility() != View.GONE || currentSkuLayout.getVisibility() != View.GONE) {
                // Without a grade view the sticky bar stays visible at any scroll.
                if (showMultiDimenGrade) {
                    int measuredHeight = multiDimenGradeView.getMeasuredHeight();
                    if (scrollYDistance > measuredHeight) {
                        currentSkuLayout.setVisibility(View.VISIBLE);
                    } else {
                        currentSkuLayout.setVisibility(View.GONE);
                    }
                } else {
                    currentSkuLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds the floating column at the bottom right, from top to bottom: change-picture icon,
     * question button (40dp square) and scroll-to-top, each with 15dp right and bottom margins.
     */
    private LinearLayout getScrollToTopView() {
        LinearLayout container = new LinearLayout(thisActivity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        margin.setMargins(0, 0, DPIUtil.dip2px(15), DPIUtil.dip2px(15));
        // The icon takes the stored visibility and style, so a rebuilt column keeps the last
        // state.
        changePicImg = new ImageView(thisActivity);
        setChangePicImageVisible(showChangePicIcon);
        setChangePicImgBackground(isPicList);
        changePicImg.setOnClickListener(new ChangePicClickListener(this));
        container.addView(changePicImg, margin);

        // Kept in uniQaExpandingButton for initPageOne and removeListView.
        UniQaExpandingButton uniQaButton = new UniQaExpandingButton(thisActivity);
        LinearLayout.LayoutParams layoutParamsUniQa = new LinearLayout.LayoutParams(DPIUtil.dip2px(40), DPIUtil.dip2px(40));
        layoutParamsUniQa.setMargins(0, 0, DPIUtil.dip2px(15), DPIUtil.dip2px(15));
        uniQaButton.setAutoPackUp(true);
        uniQaButton.setOnClickListener(new UniQaClickListener(this, uniQaButton));
        container.addView(uniQaButton, layoutParamsUniQa);
        uniQaExpandingButton = uniQaButton;

        // Kept in mToTopView; addListView starts it invisible.
        ImageView toTop = new ImageView(thisActivity);
        toTop.setBackgroundResource(R.drawable.lib_so_comment_up_btn_selector);
        toTop.setOnClickListener(new ToTopClickListener(this));
        container.addView(toTop, margin);
        mToTopView = toTop;
        return container;
    }

    /**
     * Requests a page: isMore false resets paging and fold state and asks for page 1; isMore true
     * asks for mPageNumber. It does nothing without a list view or while another request runs.
     */
    final void fetchCommentList(boolean isMore) {
        if (null == ptrRecycleView) {
            return;
        }
        if (mIsQueryComment) {
            if (Log.D) {
                Log.d(TAG, "BUGTEST-->mIsQueryComment-->" + mIsQueryComment);
            }
            return;
        }
        mIsQueryComment = true;
        // A fresh load also hides the fold footer through resetFooter.
        if (!isMore) {
            mPageNumber = 1;
            foldPageNumber = 1;
            mHasMore = true;
            fold = false;
            lookVisible = false;
            scrolledDistance = 0;
            slipOutScreenDistance = 0;
            if (footer != null) {
                resetFooter();
            }
        }
        // With no pages left, only adapter state 2 is posted and the flag is released at once.
        if (isMore && !mHasMore) {
            if (null != mAdapter) {
                setAdapterState(2, null, 0);
            }
            mIsQueryComment = false;
        } else {
            // Snapshot used by isCurrentSkuStatusChange to tell whether the filter changed since
            // this request.
            isCurrentSku = CommentPageState.INSTANCE.getFirstLaunch();
            // Photo mode requests 21 photos per page; the normal list requests 10 comments per
            // page.
            if (isShowPhoto) {
                getPresenter().getCommentPhotoData(isMore, mPageNumber, PIC_ONE_PAGE);
            } else {
                getPresenter().getCommentListAnother(isMore, mPageNumber, ITEMS_ONE_PAGE);
            }
        }
    }

    /**
     * Requests the next folded page at foldPageNumber. Unlike fetchCommentList it never resets
     * counters, so callers set fold and the counters first.
     */
    final void fetchFoldCommentList(boolean append) {
        if (null == ptrRecycleView) {
            return;
        }
        if (mIsQueryComment) {
            if (Log.D) {
                Log.d(TAG, "BUGTEST-->mIsQueryComment-->" + mIsQueryComment);
            }
            return;
        }
        mIsQueryComment = true;
        // As in fetchCommentList, running out of pages posts state 2 and releases the flag.
        if (append && !mHasMore) {
            if (null != mAdapter) {
                setAdapterState(2, null, 0);
            }
            mIsQueryComment = false;
        } else {
            isCurrentSku = CommentPageState.INSTANCE.getFirstLaunch();
            getPresenter().getFoldCommentList(append, foldPageNumber, ITEMS_ONE_PAGE);
        }
    }

    /**
     * Hides the fold hint and "look all" button and the whole footer, keeping the no-more row
     * ready to show.
     */
    private void resetFooter() {
        footer.setVisibility(View.GONE);
        foldHintView.setVisibility(View.GONE);
        lookAllBtn.setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);
        lookVisible = false;
    }

    /**
     * Forgets the stored product-detail tag; does nothing when none is pending.
     */
    private void clearPdClickTagInfo() {
        if (isPdTagClicked) {
            isPdTagClicked = false;
            tagIdFromPd = "";
            tagTypeFromPd = "";
        }
    }

    /**
     * Handles a failed request: releases the request flag, creates an empty adapter if needed and
     * fills the first page with a default card or an error row; a failed later page posts state 4.
     * The refresh animation always stops.
     */
    final void fetchCommentFail(final boolean isMore) {
        mIsQueryComment = false;
        isSwitch = false;
        if (Log.D) {
            Log.d(TAG, "BUGTEST-->post-->mIsQueryComment-->" + mIsQueryComment);
        }
        if (null == ptrRecycleView) {
            return;
        }
        if (mAdapter == null) {
            newAdapter(null);
        }
        addCommentLoad = false;
        // Counts as no data only for a first-page failure while the list is empty.
        boolean isNoData = !isMore && getCommentData().size() <= 0;
        if (isNoData) {
            // Rolls both counters back to the last successfully loaded page.
            mPageNumber = mLoadedPageNumber;
            foldPageNumber = mLoadedPageNumber;
            ArrayList<BaseComment> commentList = new ArrayList<>();
            // A default card needs its text, score type 0 or 3 and no semantic tag selected;
            // otherwise an error row is shown.
            boolean noData = !TextUtils.isEmpty(defaultGoodCountText) && (mScoreType == 0 || mScoreType == 3) && !isWorkTag();
            if (noData) {
                DefaultComment defaultComment = new DefaultComment();
                defaultComment.setDefaultGoodCountText(defaultGoodCountText);
                defaultComment.setDefaultGoodLogo(defaultGoodLogo);
                defaultComment.setStyle(2);
                commentList.add(defaultComment);
            } else {
                commentList.add(new CooNetError());
            }
            setAdapterState(7, commentList, 0);
            setAdapterState(2, null, 0);
        } else {
            // Rows already shown stay; only the load-more state changes.
            setAdapterState(4, null, 0);
        }
        ptrRecycleView.onRefreshComplete();
    }

    /**
     * True when the first row has item type 2 or 6; jumpAlbum then passes it on if it is a
     * CooCommentVideo.
     */
    private boolean hasVideoInfo() {
        boolean hasVideo = false;
        List<BaseComment> list = getCommentData();
        if (list != null && !list.isEmpty()) {
            BaseComment first = list.get(0);
            if (first == null) {
                return false;
            }
            if (first.getItemType() == 2 ||
                    first.getItemType() == 6) {
                hasVideo = true;
            }
        }

        return hasVideo;
    }

    /**
     * Applies a successful page. The matching page counter advances, a first page replaces the
     * list (or, when empty, may switch to the folded list and fetch it), and a later page is
     * appended. setCommentFooter then decides whether more pages follow.
     */
    final synchronized void onCommentList(boolean isMore, ArrayList<BaseComment> comments) {
        setNoMoreDisplayForm(true);
        // Example: mPageNumber 1 becomes 2 after page 1, and mLoadedPageNumber becomes 2 as well.
        if (fold) {
            foldPageNumber++;
            mLoadedPageNumber = foldPageNumber;
        } else {
            mPageNumber++;
            mLoadedPageNumber = mPageNumber;
        }
        // Stores the selected chip on the tag layout as its view tag.
        if (tagLayout != null && checkView != null) {
            tagLayout.setTag(checkView);
        }

        if (null == ptrRecycleView) {
            return;
        }

        // First page: replace the list, or handle an empty result.
        if (!isMore) {
            boolean isNoData = comments == null || comments.size() == 0;
            if (!isNoData) {
                // The first non-empty page creates the adapter; later first pages refresh its SKU
                // info and replace the data with state 7.
                if (mAdapter == null) {
                    newAdapter(comments);
                    manualCacheVideoItemAutoPlay();
                } else {
                    if (headerView != null) {
                        initHeaderData();
                    }
                    if (null != mAdapter) {
                        mAdapter.setSkuInfo(itemId, sku, mScoreType, isFromPD, categoryIds, currentSkuStatus, youTuOrShaiTu, isShowYoutuShaituBtn);
                        setAdapterState(7, comments, 0);
                        manualCacheVideoItemAutoPlay();
                    }
                }
                setCommentFooter();
            } else {
                if (mAdapter == null) {
                    newAdapter(comments);
                }
                if (headerView != null) {
                    initHeaderData();
                }
                // Empty normal list with the filter off and no semantic tag: switch to the folded
                // list and fetch it at once, returning before the flags below are cleared.
                if (!isShowPhoto && !CommentPageState.INSTANCE.getFirstLaunch() && !isWorkTag()) {
                    if (null != mAdapter) {
                        setAdapterState(0, null, 0);
                    }
                    // Only once: if the folded list is empty too, it falls through to
                    // setCommentFooter.
                    if (!fold) {
                        fold = true;
                        mIsQueryComment = false;
                        fetchFoldCommentList(true);
                        return;
                    }
                } else {
                    // In photo mode an empty page shows a CooNoData row and state 2; otherwise
                    // state 7 is posted with no rows.
                    if (null != mAdapter) {
                        if (isShowPhoto) {
                            CooNoData no = new CooNoData();
                            ArrayList<BaseComment> commentList = new ArrayList<>();
                            commentList.add(no);
                            setAdapterState(7, commentList, 0);
                            setAdapterState(2, null, 0);
                        } else {
                            setAdapterState(7, null, 0);
                        }
                    }
                    // 整个tag都需要先做折叠查询，因为图片列表下没有低分
                    if (!fold && !isShowPhoto) {
                        fold = true;
                        mIsQueryComment = false;
                        fetchFoldCommentList(true);
                        return;
                    }
                }

                setCommentFooter();
            }
            ptrRecycleView.onRefreshComplete();
        } else {
            // Later page: rows are appended through CommentListAppendRunnable, or set directly
            // with state 7 when the list is still empty.
            if (comments != null && comments.size() > 0) {
                boolean checkIsEmpty = getCommentData().size() > 0;
                if (checkIsEmpty) {
                    thisActivity.post(new CommentListAppendRunnable(this, comments));
                } else {
                    setAdapterState(7, comments, 0);
                }
                setCommentFooter();
            } else {
                setCommentFooter();
            }
        }

        {
            // Runs after the first page of either list, since mLoadedPageNumber is at most 2 only
            // then.
            if (mLoadedPageNumber <= 2) {
                // The change-picture icon is refreshed after 100 ms for the SHAITU and YOUTU tags
                // and hidden for any other tag.
                if (TextUtils.equals(identification, "SHAITU") || TextUtils.equals(identification, "YOUTU")) {
                    post(new ChangePicRefreshRunnable(this), 100);
                } else {
                    setChangePicImageVisible(false);
                }
                // Applies a photo switch from showPage that waited for this load; flags are
                // cleared first so changePic's chip click can start a new request.
                if (changTag) {
                    isShowPhoto = true;
                    updateCommentListControlShowPhoto(isShowPhoto);
                    mIsQueryComment = false;
                    addCommentLoad = false;
                    isSwitch = false;
                    changePic();
                }
            }
        }
        // Cleared last so nothing above sees the request as finished early, except the deliberate
        // fold fetch.
        mIsQueryComment = false;
        addCommentLoad = false;
        isSwitch = false;
    }

    /**
     * Tells the controller to ignore scroll events and starts CommentListVideoTask after 100 ms;
     * the caller must have a list view.
     */
    private void manualCacheVideoItemAutoPlay() {
        if (commentListController != null) {
            commentListController.setIgnoreScroll(true);
            ptrRecycleView.getRefreshableView().postDelayed(new CommentListVideoTask(this), 100);
        }
    }

    /**
     * Chooses the footer after a page. Loading is complete once mLoadedPageNumber passes maxPage;
     * the normal list then turns into the folded list once, and any other list ends with the
     * no-more state.
     */
    final void setCommentFooter() {
        // Example: maxPage 3; after page 3 loads, mLoadedPageNumber is 4, so loading is complete.
        boolean complete = mLoadedPageNumber > maxPage;
        if (complete) {
            if (mAdapter != null) {
                // Fold mode starts only from the normal list, never in photo mode or with a
                // semantic tag selected.
                boolean reachLimit = (mLoadedPageNumber > maxPage && !fold && !isShowPhoto);
                if (reachLimit && !isWorkTag()) {
                    fold = true;
                    mHasMore = true;
                    mIsQueryComment = false;
                    if (null != mAdapter) {
                        setAdapterState(3, null, 0);
                    }
                } else {
                    // The no-more marker is skipped while the fold entry is showing.
                    if (!lookVisible) {
                        isShowNoMore = true;
                    }
                    setAdapterState(2, null, 0);
                    mHasMore = false;
                }
            }
        } else {
            // Pages remain, so the request flag is released and CommentListSetNoMoreDisplayTask is
            // posted.
            mHasMore = true;
            mIsQueryComment = false;
            if (null != mAdapter) {
                thisActivity.post(new CommentListSetNoMoreDisplayTask(this));
            }
        }
    }

    /**
     * Shows the footer with only the no-more row.
     */
    final void showNoMore() {
        footer.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        foldHintView.setVisibility(View.GONE);
        lookAllBtn.setVisibility(View.GONE);
    }

    /**
     * Records, per identification, the first visible position of the nested list and the left edge
     * of its first child, so a rebuilt adapter can restore that scroll. Only LinearLayoutManager
     * lists are recorded.
     */
    @Override
    public final void onPathReady(RecyclerView firstRView, String identification) {
        RecyclerView.LayoutManager layoutManager = firstRView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstScrollItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int top = 0;
            if (layoutManager.getChildCount() > 0) {
                View firstChild = layoutManager.getChildAt(0);
                if (firstChild != null) {
                    top = firstChild.getLeft();
                }
            }
            // Starts with capacity 10; HashMap grows past that as needed.
            if (positionScrollHashMap == null) {
                positionScrollHashMap = new HashMap<>(10);
            }
            PositionScroll data = positionScrollHashMap.get(identification);
            if (data == null) {
                data = new PositionScroll();
            }
            data.setPosition(firstScrollItem);
            data.setDistance(top);
            positionScrollHashMap.put(identification, data);
        }
    }


    /**
     * Builds the adapter for adapterData and attaches it. mAdapter is assigned first because
     * initHeaderData and getFooter read it. The footer is added, the item animator is removed and
     * the video controller is linked.
     */
    private void newAdapter(List<BaseComment> adapterData) {
        mAdapter = new CommentListAdapter(adapterData, thisActivity, this, currentFragmentId);
        mAdapter.setMaxCollapsedLines(expandRowCount);
        mAdapter.setCommentOptions(this);
        mAdapter.setItemActionListener(new ListItemActionForwarder(this));
        initHeaderData();
        mAdapter.setOnLoadMoreListener(new CommentLoadMoreListener(this));
        mAdapter.setSkuInfo(itemId, sku, mScoreType, isFromPD, categoryIds, currentSkuStatus, youTuOrShaiTu, isShowYoutuShaituBtn);
        mAdapter.setQuestionHelpers(expoDataStore, qaExpoDataStore);
        mAdapter.addFooterView(getFooter());
        // With no item animator, posted state changes apply without change animations.
        ptrRecycleView.getRefreshableView().setItemAnimator(null);
        ptrRecycleView.getRefreshableView().setAdapter(mAdapter);
        if (null != commentListController) {
            commentListController.setAdapter(mAdapter);
            mAdapter.setVideoPlayController(commentListController);
        }
    }

    /**
     * Rebuilds the tag chips when tag data exists and adds the header to the adapter if the
     * current-SKU bar, grade view or tags need it. It does nothing more until an adapter exists.
     */
    private void initHeaderData() {
        if (headerView == null) {
            initHeaderView();
        }

        // Read from the current visibility that reLoadCurrent set.
        boolean headerVisibility = currentSkuLayoutHeader.getVisibility() == View.VISIBLE;
        boolean tagVisibility = false;


        boolean haveTagInfoData = (tagInfos != null && tagInfos.size() > 0) || (generalTagInfo != null && generalTagInfo.size() > 0);
        if (haveTagInfoData) {
            tagLayout.setVisibility(View.VISIBLE);
            // A false value skips one rebuild and re-arms it, keeping chips restored from cache.
            if (refreshTagDatas) {
                createTagView(tagInfos, generalTagInfo, tagLayout);
                tagVisibility = true;
            } else {
                refreshTagDatas = true;
                tagVisibility = true;
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }

        boolean hasView = showMultiDimenGrade || headerVisibility || tagVisibility;
        if (hasView) {
            if (null == mAdapter) {
                return;
            }
            // The header is added only once per adapter.
            if (null == mAdapter.getHeaderLayout()) {
                if (null == headerView) {
                    return;
                }
                mAdapter.addHeaderView(headerView);
            }
        }
    }

    /**
     * Builds the tag chips: general tags first, then semantic tags. The previously selected chip
     * is re-selected by its sign, the first visible chip is auto-clicked once, and hidden tags are
     * set GONE. If the old selection no longer exists, the first chip is clicked through a posted
     * runnable.
     */
    private void createTagView(List<CommentTagInfo> semanticTags, List<GeneralTagInfo> generalTags, CommentFlowLayout tabLayout) {
        // Cleared before the empty-tag return, so even a call with no tags releases the request
        // flag.
        mIsQueryComment = false;
        if (tabLayout == null || ((semanticTags == null || semanticTags.size() <= 0) && (generalTags == null || generalTags.size() <= 0))) {
            return;
        }
        // The old chip views are dropped; checkView is re-pointed at the new chip with the same
        // sign.
        tabLayout.removeAllViews();
        tabLayout.setCheckIndex(-1);
        viewList.clear();

        // Collapsed uses tagRowNum rows, expanded uses maxTagRowNum.
        if (tagIsOpen) {
            tabLayout.setMaxRows(maxTagRowNum);
        } else {
            tabLayout.setMaxRows(tagRowNum);
        }
        tabLayout.setDefaultRows(maxTagRowNum);
        tabLayout.setRowNumListener(new RowOverflowListener(this, tabLayout));
        tabLayout.setSpace(thisActivity.getResources().getDimensionPixelSize(R.dimen.lib_so_coo_tag_top), thisActivity.getResources().getDimensionPixelSize(R.dimen.lib_so_coo_tag_top));
        tabLayout.setAssignChildWidth(true);
        // First-row chips get a fixed width: example at a density of 3 on a 1080px app, (1080 −
        // 180) / 4 = 225px.
        int paddingLeftAndRight = DPIUtil.dip2px(30) + DPIUtil.dip2px(30);
        int oneHalfTagWidth = (DPIUtil.getAppWidth(thisActivity) - paddingLeftAndRight) / 4;
        // Example on a 720px app at a density of 2: (720 − 100) / 3 = 206px, with integer division
        // dropping the fraction.
        if (DPIUtil.getAppWidth(thisActivity) <= PHONE_WIDTH_THRESHOLD) {
            int paddingLeftAndRight2 = DPIUtil.dip2px(30) + DPIUtil.dip2px(20);
            oneHalfTagWidth = (DPIUtil.getAppWidth(thisActivity) - paddingLeftAndRight2) / 3;
        }
        boolean isTagHidden = true;
        // 未选中过标签或已找到当前选中的标签
        boolean checkViewMatched = false;
        // Other chips wrap their text and are 27dp tall.
        ViewGroup.LayoutParams tab = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(27));
        ViewGroup.LayoutParams tabOneThird = new ViewGroup.LayoutParams(oneHalfTagWidth, DPIUtil.dip2px(27));
        if (generalTags != null && generalTags.size() > 0) {
            String name;
            int commentCount;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < generalTags.size(); i++) {
                commentCount = 0;
                sb.delete(0, sb.length());
                GeneralTagInfo info = generalTags.get(i);
                if (info != null) {
                    CommentCheckBox cb = (CommentCheckBox) LayoutInflater.from(thisActivity.getApplicationContext()).inflate(R.layout.lib_so_comment_checkable_item, null, false);
                    // The PLUS tag gets a leading drawable.
                    if (TextUtils.equals("PLUS", generalTags.get(i).identification)) {
                        cb.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(thisActivity, R.drawable.lib_so_commentlist_plus_bg), null, null, null);
                        cb.setDrawVisible(true);
                        cb.setPadding(2, 15, 15);
                    }
                    // First-row tags get their own background, scaled text and padding.
                    if (info.isFirstRowTag) {
                        cb.setBackgroundResource(R.drawable.lib_so_coo_firstrow_tag_textview_selector);
                        cb.setScaleTextSize(true);
                        cb.setPadding(2, 1, 1);
                    }
                    name = generalTags.get(i).name;
                    String sign = generalTags.get(i).identification;
                    try {
                        commentCount = Integer.parseInt(TextUtils.isEmpty(generalTags.get(i).count) ? "0" : generalTags.get(i).count);
                    } catch (NumberFormatException e) {
                        if (OKLog.D) {
                            OKLog.d(TAG, e.getMessage());
                        }
                    }
                    if (!TextUtils.isEmpty(name)) {
                        sb.append(name).append(" ");
                        // A server-given countStr wins over the formatted count; the chip text is
                        // "name count".
                        String countStr = TextUtils.isEmpty(generalTags.get(i).countStr) ? CommentAuthUtils.formatCount(generalTags.get(i).count) : generalTags.get(i).countStr;
                        String s = sb.append(countStr).toString();
                        FontsUtil.changeTextFont(cb);
                        cb.setText(s);
                        String type = generalTags.get(i).type;
                        cb.setType(type);
                        cb.setSign(sign);
                        cb.setOnClickListener(new CommentTagClickListener(this, cb, name, info, sign, type));
                        // No earlier selection means nothing needs to be found.
                        if (checkView == null) {
                            checkViewMatched = true;
                        }
                        // Matching by sign keeps the same tag selected across rebuilds.
                        if (checkView != null && TextUtils.equals(checkView.getSign(), cb.getSign())) {
                            if (!cb.isChecked()) {
                                cb.setChecked(true);
                            }
                            checkView = cb;
                            tagLayoutisVisable = true;
                            checkViewMatched = true;
                        } else {
                            // A general tag is hidden when its count is 0 and zero tags aren't
                            // shown, or when it isn't a default tag.
                            if ((commentCount == 0 && !info.isShowZeroTag) || !info.isDefaultTag) {
                                isTagHidden = true;
                            } else {
                                isTagHidden = false;
                            }
                            // The picture tags follow defaultTagId once changePic has set it;
                            // before that they follow isDefaultTag, and a zero count hides them
                            // either way.
                            if (TextUtils.equals(info.identification, "YOUTU") || TextUtils.equals(info.identification, "SHAITU")) {
                                if (TextUtils.isEmpty(defaultTagId)) {
                                    cb.setVisibility(info.isDefaultTag ? View.VISIBLE : View.GONE);
                                } else {
                                    cb.setVisibility(TextUtils.equals(defaultTagId, info.identification) ? View.VISIBLE : View.GONE);
                                }
                                if (commentCount == 0 && !info.isShowZeroTag) {
                                    cb.setVisibility(View.GONE);
                                }
                                if (cb.getVisibility() == View.VISIBLE) {
                                    tagLayoutisVisable = true;
                                }
                            } else {
                                if (isTagHidden) {
                                    cb.setVisibility(View.GONE);
                                } else {
                                    // Only the first visible chip of a load is clicked.
                                    if (!hasCheckFirst) {
                                        cb.performClick();
                                        hasCheckFirst = true;
                                    }
                                    tagLayoutisVisable = true;
                                }
                            }
                        }
                        viewList.add(cb);

                        if (generalTags.get(i).isFirstRowTag) {
                            cb.setLayoutParams(tabOneThird);
                            tabLayout.addView(cb);
                        } else {
                            cb.setLayoutParams(tab);
                            tabLayout.addView(cb);
                        }
                    }
                }
            }
        }
        // Semantic tags: stand "1" and "2" pick two coloured backgrounds; anything else is grey.
        if (semanticTags != null && semanticTags.size() > 0) {
            for (int i = 0; i < semanticTags.size(); i++) {
                CommentCheckBox cb = (CommentCheckBox) LayoutInflater.from(thisActivity.getApplicationContext()).inflate(R.layout.lib_so_comment_checkable_item, null, false);
                CommentTagInfo info = semanticTags.get(i);
                if (info != null) {
                    if (TextUtils.equals("1", semanticTags.get(i).stand)) {
                        cb.setBackgroundResource(R.drawable.lib_so_coo_warm_tag_textview_selector);
                    } else if (TextUtils.equals("2", semanticTags.get(i).stand)) {
                        cb.setBackgroundResource(R.drawable.lib_so_coo_cold_tag_textview_selector);
                    } else {
                        cb.setBackgroundResource(R.drawable.lib_so_coo_tag_textview_bg);
                        cb.setTextColor(Color.parseColor("#a4a6a9"));
                    }
                    StringBuilder tip = new StringBuilder();
                    int commentCount = 0;
                    String name = semanticTags.get(i).name;
                    try {
                        commentCount = Integer.parseInt(TextUtils.isEmpty(semanticTags.get(i).count) ? "0" : semanticTags.get(i).count);
                    } catch (NumberFormatException e) {
                        if (OKLog.D) {
                            OKLog.d(TAG, e.getMessage());
                        }
                    }
                    if (!TextUtils.isEmpty(name)) {
                        tip.append(name).append(" ").append(CommentAuthUtils.formatCount(semanticTags.get(i).count));
                        FontsUtil.changeTextFont(cb);
                        cb.setText(tip);
                        String type = semanticTags.get(i).type;
                        String tagId = semanticTags.get(i).tagId;
                        // Stand "1" is passed on as "1"; every other stand, "2" included, as "0".
                        String stand = TextUtils.equals("1", semanticTags.get(i).stand) ? "1" : "0";
                        // The sign joins the info id and tag id, e.g. id "a" and tag "7" give
                        // "a7".
                        String sign = info.id + tagId;
                        String keyWord = semanticTags.get(i).ckeKeyWordBury;
                        cb.setType(type);
                        cb.setTagId(tagId);
                        cb.setZeroName(semanticTags.get(i).name + " 0");
                        cb.setSign(sign);
                        // Filterable tags with stand 1 or 2 add one exposure entry each, only
                        // before isRecordTagMta is set for this SKU.
                        if (semanticTags.get(i).canBeFiltered) {//多维度标签
                            if (TextUtils.equals("1", semanticTags.get(i).stand)) {
                                String mta = "1" + "@" + semanticTags.get(i).tagId + "@" + semanticTags.get(i).ckeKeyWordBury;
                                if (!isRecordTagMta) {
                                    tagMtaStrList.add(mta);
                                }
                            }
                            if (TextUtils.equals("2", semanticTags.get(i).stand)) {
                                String mta = "0" + "@" + semanticTags.get(i).tagId + "@" + semanticTags.get(i).ckeKeyWordBury;
                                if (!isRecordTagMta) {
                                    tagMtaStrList.add(mta);
                                }
                            }
                            cb.setOnClickListener(new CommentSemanticClickListener(this, type, stand, tagId, keyWord, cb, info, sign));
                        } else {
                            // Non-filterable tags can't be clicked and are drawn grey.
                            cb.setClickable(false);
                            cb.setBackgroundResource(R.drawable.lib_so_coo_tag_textview_bg);
                            cb.setTextColor(Color.parseColor("#a4a6a9"));
                        }
                        if (checkView == null) {
                            checkViewMatched = true;
                        }
                        if (checkView != null && TextUtils.equals(checkView.getSign(), cb.getSign())) {
                            if (!cb.isChecked()) {
                                cb.setChecked(true);
                            }
                            checkView = cb;
                            tagLayoutisVisable = true;
                            checkViewMatched = true;
                            // General chips come first, so the semantic chip's check index is
                            // offset by the number of general tags.
                            tabLayout.setCheckIndex((generalTags == null ? 0 : generalTags.size()) + i);
                        } else {
                            // A semantic tag with a zero count is hidden unless it is the selected
                            // chip.
                            if (commentCount == 0) {
                                isTagHidden = true;
                            } else {
                                isTagHidden = false;
                            }
                            if (isTagHidden) {
                                cb.setVisibility(View.GONE);
                            } else {
                                if (!hasCheckFirst) {
                                    cb.performClick();
                                    hasCheckFirst = true;
                                }
                                tagLayoutisVisable = true;
                            }
                        }
                        viewList.add(cb);
                        cb.setLayoutParams(tab);
                        tabLayout.addView(cb);

                        // After the last semantic chip the tag exposure is sent once and further
                        // entries stop.
                        if (i == (semanticTags.size() - 1) && !isRecordTagMta) {
                            matExposureTagList();
                            isRecordTagMta = true;
                        }
                    }
                }
            }
        }
        // The old selection had no chip this time, so FirstCheckBoxClickRunnable is posted.
        if (checkView != null && !checkViewMatched) {
            post(new FirstCheckBoxClickRunnable(this));
        }
        setTagBtnListener(tabLayout, maxTagRowNum);
        tabLayout.setOnClickListener(new CommentLabelClickListener(this));
    }

    /**
     * The toggle button always receives maxTagRowNum from createTagView.
     */
    final void setTagBtnListener(CommentFlowLayout ftl, int tagRowNum) {
        tagBtn.setOnClickListener(new TagToggleClickListener(this, ftl, tagRowNum));
    }

    /**
     * When the first data row has item type 0, finds its view (position 1 if a header is present,
     * else 0) and asks the adapter to fit its evaluate_center_net_error view to the space.
     */
    final void resetNoDataOrNoNetEmptyViewHeight() {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().get(0).getItemType() == 0) {
            if (null == ptrRecycleView || null == ptrRecycleView.getRefreshableView()) {
                return;
            }
            RecyclerView.LayoutManager lms = ptrRecycleView.getRefreshableView().getLayoutManager();
            if (lms != null) {
                View v;
                if (mAdapter.getHeaderLayout() != null) {
                    v = lms.findViewByPosition(1);
                } else {
                    v = lms.findViewByPosition(0);
                }
                if (v != null) {
                    View root = v.findViewById(R.id.evaluate_center_net_error);
                    if (root != null) {
                        mAdapter.fitNoDataView(root);
                    }
                }
            }
        }
    }

    /**
     * Refreshes chip labels and visibility from the current tag lists without rebuilding them.
     * Semantic chips match by tag id and general chips by type; tagLayoutisVisable ends up true
     * only if a branch that sets anyTagCounted was reached.
     */
    private void updateTagCommentCount() {
        if (viewList.size() == 0) {
            return;
        }
        boolean anyTagCounted = false;
        for (int i = 0; i < viewList.size(); i++) {
            CommentCheckBox cb = viewList.get(i);
            if (cb != null) {
                // Only semantic chips carry a tag id.
                if (!TextUtils.isEmpty(cb.getTagId())) {
                    if (tagInfos == null || tagInfos.isEmpty()) {
                        continue;
                    }
                    for (int k = 0; k < tagInfos.size(); k++) {
                        CommentTagInfo info = tagInfos.get(k);
                        if (info != null && !TextUtils.isEmpty(info.tagId) && info.tagId.equals(cb.getTagId())) {
                            String union = info.name;
                            int count = 0;
                            try {
                                count = Integer.parseInt(TextUtils.isEmpty(info.count) ? "0" : info.count);
                            } catch (NumberFormatException e) {
                                if (OKLog.D) {
                                    OKLog.d(TAG, e.getMessage());
                                }
                            }
                            cb.setText(union + " " + CommentAuthUtils.formatCount(info.count));
                            if (count > 0) {
                                anyTagCounted = true;
                            }
                        }
                    }
                } else {
                    // General chips are matched by type against each general tag.
                    if (generalTagInfo == null || generalTagInfo.isEmpty()) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int k = 0; k < generalTagInfo.size(); k++) {
                        sb.delete(0, sb.length());
                        GeneralTagInfo info = generalTagInfo.get(k);
                        if (info != null && !TextUtils.isEmpty(info.type) && info.type.equals(cb.getType())) {
                            String name = info.name;
                            int count = 0;
                            try {
                                count = Integer.parseInt(TextUtils.isEmpty(info.count) ? "0" : info.count);
                            } catch (NumberFormatException e) {
                                if (OKLog.D) {
                                    OKLog.d(TAG, e.getMessage());
                                }
                            }
                            String text = sb.append(name).append(" ").append(TextUtils.isEmpty(info.countStr) ?
                                    CommentAuthUtils.formatCount(info.count) : info.countStr).toString();
                            cb.setText(text);
                            // A zero-count tag that shouldn't show stays visible only before data
                            // has loaded or while it is selected; otherwise it is hidden.
                            if (count == 0 && !info.isShowZeroTag) {
                                if (cb.getVisibility() == View.VISIBLE) {
                                    if (!CommentPageState.INSTANCE.getDataLoaded()) {
                                        anyTagCounted = true;
                                    } else if (cb.isChecked()) {
                                        anyTagCounted = true;
                                    } else {
                                        cb.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // The picture tags follow the same defaultTagId rule as in
                                // createTagView.
                                if (TextUtils.equals(info.identification, "YOUTU") || TextUtils.equals(info.identification, "SHAITU")) {
                                    if (TextUtils.isEmpty(defaultTagId)) {
                                        cb.setVisibility(info.isDefaultTag ? View.VISIBLE : View.GONE);
                                    } else {
                                        cb.setVisibility(TextUtils.equals(defaultTagId, info.identification) ? View.VISIBLE : View.GONE);
                                    }
                                    //有可能点过图tab的后需要关闭（虽然这里表面不显示），所以额外增加判断
                                    if (cb.getVisibility() == View.VISIBLE) {
                                        anyTagCounted = true;
                                    }
                                } else {
                                    // Other general tags hide when not default and show when their
                                    // count is positive.
                                    if (!info.isDefaultTag) {
                                        cb.setVisibility(View.GONE);
                                    } else if (count > 0) {
                                        cb.setVisibility(View.VISIBLE);
                                    } else if (cb.getVisibility() == View.VISIBLE) {
                                        anyTagCounted = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Replaces the earlier value even when viewList holds no matching tags.
        tagLayoutisVisable = anyTagCounted;
    }


    /**
     * Handles returns from detail and photo screens. A page view is sent for every result first.
     * Request 0 adds returned replies, 105 overwrites reply and praise data, 106 may refresh the
     * whole list or switch to photos, and 101 syncs the photo list. Other codes go to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (thisActivity == null || ptrRecycleView == null || mAdapter == null || getCommentData() == null) {
            return;
        }
        int returnedTimes = 0;
        boolean isCanPraise = false;
        int praiseCnt = 0;
        String viewCount = null;
        boolean refresh = false;
        boolean hasReplyTimes = false;
        boolean hasCanPraise = false;
        boolean hasPraiseCnt = false;
        // Each value is read only when its extra is present, so missing extras keep the defaults.
        if (null != data) {
            hasReplyTimes = data.hasExtra("replyTimes");
            hasCanPraise = data.hasExtra("isCanPraise");
            hasPraiseCnt = data.hasExtra("praiseCnt");
            if (hasReplyTimes) {
                returnedTimes = data.getIntExtra("replyTimes", 0);
            }
            if (hasCanPraise) {
                isCanPraise = data.getBooleanExtra("isCanPraise", false);
            }
            if (hasPraiseCnt) {
                praiseCnt = data.getIntExtra("praiseCnt", 0);
            }
            viewCount = data.getStringExtra("viewCount");
            refresh = data.getBooleanExtra("V7_1_6_refresh", false);
        }
        if (OKLog.D) {
            OKLog.d(TAG + "_MTA", categoryIds + "_" + sku + "_" + testIdMta);
        }

        if (TextUtils.isEmpty(testIdMta)) {
            testIdMta = "-100";
        }
        JDMtaUtils.sendPagePv(thisActivity, CommentListFragment.class.getName(),
                categoryIds + "_" + sku + "_" + testIdMta,
                "Productdetail_Comment",
                "");
        if (OKLog.D) {
            OKLog.d(TAG + "_MTA_after", categoryIds + "_" + sku + "_" + testIdMta);
        }
        // Needs a recorded clicked position; the refresh helpers subtract the header row
        // themselves.
        if (Activity.RESULT_OK == resultCode && 0 == requestCode) {
            if (null != data && hasReplyTimes && mAdapter.getClickedPosition() != -1) {
                try {
                    refreshReplyTimes(returnedTimes, mAdapter.getClickedPosition());
                } catch (Exception e) {
                    if (OKLog.D) {
                        OKLog.d(TAG, e.getMessage());
                    }
                }
            }
        } else if (Activity.RESULT_OK == resultCode && 105 == requestCode) {
            // All three values must be present, or nothing is updated.
            if (null != data && hasReplyTimes && hasCanPraise && hasPraiseCnt && mAdapter.getClickedPosition() != -1) {
                try {
                    refreshReplyData(returnedTimes, isCanPraise, praiseCnt, viewCount, mAdapter.getClickedPosition());
                } catch (Exception e) {
                    if (OKLog.D) {
                        OKLog.d(TAG, e.getMessage());
                    }
                }
            }
        } else if (Activity.RESULT_OK == resultCode && 106 == requestCode) {
            // A full refresh redraws everything, so the single-row update below is skipped.
            if (refresh && mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (null != data && hasReplyTimes && hasCanPraise && hasPraiseCnt && mAdapter.getClickedPosition() != -1) {
                boolean toCommentPhotoFragment = data.getBooleanExtra("to_comment_photo_fragment", false);
                try {
                    // Within the 106 branch the same three values must be present for any of this
                    // to run.
                    if (!refresh) {
                        refreshReplyData(returnedTimes, isCanPraise, praiseCnt, viewCount, mAdapter.getClickedPosition());
                    }
                    // The detail screen can ask to go straight to photo mode.
                    if (toCommentPhotoFragment) {
                        isShowPhoto = true;
                        updateCommentListControlShowPhoto(isShowPhoto);
                        changePic();
                    }

                } catch (Exception e) {
                    if (OKLog.D) {
                        OKLog.d(TAG, "Exception:" + e.getMessage());
                    }
                }
            }
        } else if(requestCode == REQUEST_CODE_SCAN_PICTURE){
            // Runs for any result code, including a cancelled viewer.
            showScanPicture(data);
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * After the photo viewer returns, replaces the list with the viewer's photo list, keeping a
     * leading video row, and takes over its page number. The scroll then follows where the viewer
     * stopped. Only works in photo mode.
     */
    private void showScanPicture(Intent data){
        if (null == mAdapter
                || null == getActivity() || null == ptrRecycleView || null == ptrRecycleView.getRefreshableView() || !isShowPhoto) {
            return;
        }
        // The viewer hands its list back through the shared CommentPhotoCache, the same object
        // jumpAlbum filled.
        ArrayList<CooCommentPic> newList = CommentPhotoCache.getInstance().getPhotos();

        BaseComment baseComment = null;
        // A leading video row stays at the top: item type 6 and a CooCommentVideo.
        if (getCommentData() != null && getCommentData().size() > 0){
            BaseComment tempBaseComment = getCommentData().get(0);
            if (tempBaseComment.getItemType() == 6 &&
                    tempBaseComment instanceof CooCommentVideo) {
                baseComment = tempBaseComment;
            }
        }

        List<BaseComment> temp = new ArrayList<>();
        if (baseComment != null) {
            temp.add(baseComment);
        }
        for (CooCommentPic newItem : newList){
            temp.add(newItem);
        }


        if(mAdapter != null) {
            setAdapterState(7, (ArrayList<BaseComment>)temp, 0);
        }
        if(data != null) {
            // Page counters follow the viewer, defaulting to page 1 when the extra is missing.
            mPageNumber = data.getIntExtra("pagenumber", 1);
            mLoadedPageNumber = mPageNumber;
            // Left of the first page scrolls to the top, right of the last page scrolls to the
            // end, and otherwise smoothScrollBy is called with dx −35dp.
            boolean isFirstPageOnLeft = data.getBooleanExtra("is_first_page_left", false);
            boolean isLastPageOnRight = data.getBooleanExtra("is_last_page_right", false);
            if (isFirstPageOnLeft) {
                RecyclerView.LayoutManager lm = ptrRecycleView.getRefreshableView().getLayoutManager();
                lm.scrollToPosition(0);
            } else if (isLastPageOnRight) {
                RecyclerView.LayoutManager lm = ptrRecycleView.getRefreshableView().getLayoutManager();
                lm.scrollToPosition(getCommentData().size() - 1);
            }else {
                ptrRecycleView.getRefreshableView().smoothScrollBy(-DPIUtil.dip2px(35), 0);
            }
        }
    }


    /**
     * Never consumes a key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Failures are handed to FetchCommentFailRunnable through the activity's post.
     */
    @Override
    public void getCommentListFailed(boolean isMore) {
        thisActivity.post(new FetchCommentFailRunnable(this, isMore));
    }

    @Override
    public void commentListSucc(boolean isMore, CommentData comments) {
        post(new CommentListPostRunnable(this, comments, isMore));
    }

    /**
     * Reads the page-one settings from a response: tag lists, paging limits, row limits and
     * question bubble options. The question button is then set up and its exposure sent.
     */
    final void initPageOne(CommentData comments) {
        tagInfos = comments.getTagInfos();
        generalTagInfo = comments.getGeneralTagInfo();
        rectangleBubbleText = comments.getRectangleBubbleText();
        showQuestion = comments.isShowQuestion();
        showRectangleBubble = comments.isShowRectangleBubble();
        muiltyTagList = comments.getVerticalTagList();
        // The five parses run in order; a bad value leaves it and every later field at the earlier
        // values, e.g. a bad tag row count keeps the new maxPage but the old row limits.
        try {
            maxPage = Integer.parseInt(comments.getMaxPage());
            tagRowNum = Integer.parseInt(comments.getTagRowNum());
            maxTagRowNum = Integer.parseInt(comments.getMaxTagRowNum());
            pageNumShowBubble = Integer.parseInt(comments.getPageNumShowBubble());
            timeForExpand = Integer.parseInt(comments.getTimeoutNoClick());
        } catch (NumberFormatException e) {
            if (OKLog.D) {
                OKLog.d(TAG, e.getMessage());
            }
        }
        // The button needs to exist, so this part only takes effect after getScrollToTopView has
        // run.
        if (null != uniQaExpandingButton && showQuestion) {
            if (TextUtils.isEmpty(rectangleBubbleText)) {
                rectangleBubbleText = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_rectangleBubbleText);
            }
            // 最多显示16个字
            if (!TextUtils.isEmpty(rectangleBubbleText) && rectangleBubbleText.length() > 16) {
                // Example: a 20-character text shows its first 16 characters plus "...".
                rectangleBubbleText = rectangleBubbleText.substring(0, 16) + "...";
            }
            uniQaExpandingButton.message.setText(rectangleBubbleText);
            // The server value is in seconds: 5 gives 5000 ms.
            uniQaExpandingButton.setAutoExpandTime(timeForExpand * 1000);
            uniQaExpandingButton.setVisibility(View.VISIBLE);
            ReportTracker.sendExposureData(thisActivity, "Productdetail_Comment", "CommentsShare_QACircleBubbleExpo", categoryIds + "_" + sku);
        }

        // jumpAlbum passes this to the photo viewer as the photo count.
        mTotalImgCount = comments.getmTotalImgCount();
    }


    /**
     * Data is applied by CommentDataApplyRunnable on the list's queue; it is dropped without a
     * list view.
     */
    @Override
    public void getCommentPicListSucc(boolean isMore, CommentData data) {
        if (null == ptrRecycleView || null == ptrRecycleView.getRefreshableView()) {
            return;
        }
        ptrRecycleView.getRefreshableView().post(new CommentDataApplyRunnable(this, data, isMore));
    }


    /**
     * A new 6dp decoration is made each time, with CommentSectionHeaderLookup deciding which rows
     * are section headers.
     */
    @NonNull
    private GridSpacingItemDecoration getGridSpacingItemDecoration() {
        gridSpacingItemDecoration = new GridSpacingItemDecoration(DPIUtil.dip2px(6), new CommentSectionHeaderLookup(this));
        return gridSpacingItemDecoration;
    }

    /**
     * Photo failures go to CommentFetchFailTask through the activity's post.
     */
    @Override
    public void getCommentPicListFailed(boolean isMore) {
        thisActivity.post(new CommentFetchFailTask(this, isMore));
    }

    @Override
    public void foldCommentListSucc(boolean isMore, CommentData data) {
        post(new CommentDataPostTask(this, data));
    }

    /**
     * Shows the officer dialog unless one from this fragment is already marked open; the dialog
     * gets currentFragmentId so its events can be matched.
     */
    @Override
    public void showOfficerDialog(OfficerStatusEntity.Result result) {
        if (thisActivity == null || officerDialogShowing) {
            return;
        }
        jdCheckDialog = CommentListDialogUtil.showOfficerDialog(thisActivity, result, currentFragmentId);
    }

    @Override
    public void sendOfficerMta(String name) {
        JDMtaUtils.onClickWithPageId(thisActivity, "CommentsShare_OfficerIcon", "Productdetail_Comment", name, "Productdetail_Comment");
    }

    /**
     * Shows the fold entry: the guide text if present, the "look all" button, and no no-more row.
     * Two adapter state tasks are posted, more pages stay allowed, and exposure is sent.
     */
    final void foldLayoutShow(CommentData data) {
        if (TextUtils.isEmpty(data.getFoldGuideText())) {
            foldHintView.setVisibility(View.GONE);
        } else {
            foldHintView.setText(data.getFoldGuideText());
            foldHintView.setVisibility(View.VISIBLE);
        }
        footerView.setVisibility(View.GONE);
        lookAllBtn.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
        // Keeps the no-more marker away while the fold entry shows.
        lookVisible = true;
        lookAllBtn.setOnClickListener(new CommentFoldClickListener(this));
        if (null != mAdapter) {
            thisActivity.post(new CommentAdapterEndStateTask(this));
            thisActivity.post(new CommentAdapterResetStateTask(this));
        }
        // More pages stay allowed so "look all" can continue into the folded list.
        mHasMore = true;
        ReportTracker.sendExposureData(thisActivity, "Productdetail_Comment", "CommentsShare_InferiorCommentFoldExpo", getEventParam());
    }

    /**
     * Returns category_sku_tabName, with the tab name from getTabName for the current score type.
     */
    @NonNull
    final String getEventParam() {
        return categoryIds + "_" + sku + "_" + getTabName(mScoreType);
    }

    /**
     * Type "1" with a non-empty rate fills both labels from the good-rate string; any other input
     * hides them. A null rate returns first and leaves both labels as they are.
     */
    final void refreshGoodRate(String type, String goodRate) {
        if (thisActivity == null) {
            return;
        }
        if (goodRate == null) {
            return;
        }
        if ("1".equals(type) && !TextUtils.isEmpty(goodRate)) {
            mGoodRate.setText(JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_good_rate, goodRate));
            mGoodRate.setVisibility(View.VISIBLE);
            mGoodRateHeader.setText(JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_good_rate, goodRate));
            mGoodRateHeader.setVisibility(View.VISIBLE);
        } else {
            mGoodRate.setVisibility(View.GONE);
            mGoodRateHeader.setVisibility(View.GONE);
        }
    }


    /**
     * Both progress calls are posted as tasks, not applied directly.
     */
    @Override
    public void showProgress() {
        post(new CommentLoadingShowTask(this));
    }

    @Override
    public void hideProgress() {
        post(new CommentLoadingHideTask(this));
    }

    private void setExoTag(int tag) {
        this.exoTag = tag;
    }

    /**
     * True when the global current-SKU flag differs from the snapshot taken at the last request.
     */
    private boolean isCurrentSkuStatusChange() {
        return isCurrentSku != CommentPageState.INSTANCE.getFirstLaunch();
    }

    /**
     * Opens the photo viewer at a photo: the adapter position is shifted past the header, and sku,
     * category, page number, statistics string, video row and photo count are added. The photo
     * list goes through CommentPhotoCache.
     */
    public void jumpAlbum(int position, View view, String mtaStr) {
        int temp = position;
        // Example: with a header, adapter position 5 becomes data position 4.
        if (mAdapter != null && mAdapter.getHeaderLayoutCount() > 0) {
            temp = position - 1;
        }
        Intent intent = new Intent();
        intent.setClass(thisActivity, CommentPhotoActivity.class);

        // Lets the viewer unparcel this module's parcelable extras.
        ClassLoader classLoader = this.getClass().getClassLoader();
        intent.setExtrasClassLoader(classLoader);

        Bundle bundle = new Bundle();
        bundle.putInt("position", temp);
        bundle.putString("sku", sku);
        bundle.putString("category", categoryIds);
        bundle.putBoolean("isFromCommentPhoto", true);
        bundle.putInt("pagenumber", mLoadedPageNumber);
        bundle.putString("mtaStr", mtaStr);
        if (hasVideoInfo()) {
            if (getCommentData().size() > 0) {
                BaseComment baseComment = getCommentData().get(0);
                if (baseComment instanceof CooCommentVideo) {
                    bundle.putParcelable("commentVideoInfo", (CooCommentVideo) baseComment);
                }
            }
        }
        // An empty count becomes 1; a non-numeric one leaves show_pic_cnt out.
        try {
            if (TextUtils.isEmpty(mTotalImgCount)) {
                mTotalImgCount = "1";
            }
            bundle.putInt("show_pic_cnt", Integer.parseInt(mTotalImgCount));
        } catch (Exception e) {
            if (OKLog.D) {
                OKLog.d(TAG, e.getMessage());
            }
        }
        intent.putExtras(bundle);

        // Photos go through the shared cache instead of the intent; showScanPicture reads the same
        // cache back.
        ArrayList<CooCommentPic> newList = getCommentPicList();
        CommentPhotoCache.getInstance().setPhotos(newList);
        // From product detail the viewer is started for a result, 101.
        if(isFromPD){
            ActivityLaunchHelper.startFragmentWithAnim(thisActivity, this, intent, REQUEST_CODE_SCAN_PICTURE, view);
        }else {
            ActivityLaunchHelper.startActivityWithAnim(thisActivity, intent, view);
        }
    }

    /**
     * Adds returned replies to the clicked comment's count: example, 3 existing plus 2 returned
     * gives 5. Then adapter state 0 is posted.
     */
    private void refreshReplyTimes(int returnedTimes, int position) {
        if (mAdapter != null && mAdapter.getHeaderLayoutCount() > 0) {
            position = position - 1;
        }
        // The header offset is removed before the bounds check against the data list.
        if (position >= 0 && position < getCommentData().size()) {

            if (mAdapter == null) {
                return;
            }
            BaseComment baseComment = getCommentData().get(position);
            if (baseComment instanceof CooComment) {
                int replyTimes = ((CooComment) baseComment).getReplyCnt();
                ((CooComment) baseComment).setReplyCnt(replyTimes + returnedTimes);
                setAdapterState(0, null, 0);
            }
        }
    }

    /**
     * Overwrites the clicked comment's reply count, praise flag and count. The view count changes
     * only when both the old and new values are non-empty. Adapter state 5 is posted with the
     * unadjusted adapter position.
     */
    private void refreshReplyData(int returnedTimes, boolean isCanPraise, int praiseCnt, String viewCount, int position) {
        int index = position;
        if (mAdapter != null && mAdapter.getHeaderLayoutCount() > 0) {
            index = position - 1;
        }
        List<BaseComment> list = getCommentData();
        if (index >= 0 && index < list.size()) {
            if (mAdapter == null) {
                return;
            }
            if (list.get(index) instanceof CooComment) {
                ((CooComment) list.get(index)).setReplyCnt(returnedTimes);
                ((CooComment) list.get(index)).setCanPraise(isCanPraise);
                ((CooComment) list.get(index)).setPraiseCnt(praiseCnt);
                if (!TextUtils.isEmpty(((CooComment) list.get(index)).getViewCount()) && !TextUtils.isEmpty(viewCount)) {
                    ((CooComment) list.get(index)).setViewCount(viewCount);
                }
            }
            // Posted whenever the index is in range, even if the row isn't a CooComment.
            setAdapterState(5, null, position);
        }
    }

    /**
     * Collects the photo rows: item type 5 and a CooCommentPic.
     */
    private ArrayList<CooCommentPic> getCommentPicList() {
        ArrayList<CooCommentPic> newList = new ArrayList<>();
        // Same monitor as the synchronized getCommentData.
        synchronized (this) {
            List<BaseComment> list = getCommentData();
            if (list != null && list.size() > 0) {
                for (BaseComment baseComment : list) {
                    if (baseComment.getItemType() == 5
                            && baseComment instanceof CooCommentPic) {
                        newList.add((CooCommentPic) baseComment);
                    }
                }
            }
        }
        return newList;
    }

    /**
     * All adapter changes go through here and are posted to the list view, so they run on the UI
     * thread in posting order. Nothing happens without a list view.
     */
    final void setAdapterState(int state, ArrayList<BaseComment> data, int position) {
        if (null == ptrRecycleView || null == ptrRecycleView.getRefreshableView()) {
            return;
        }
        ptrRecycleView.getRefreshableView().post(new CommentAdapterUpdateTask(this, state, data, position));
    }

    /**
     * Detaches the current list: saves its data in commentCache and removes the header, then
     * clears the containers and nulls the list, adapter, floating column and footer, so
     * addListView builds them all again.
     */
    final void removeView() {
        if (null != mAdapter) {
            commentCache = mAdapter.getData();
            mAdapter.removeHeaderView(headerView);
        }
        // A cached list starting with a row of item type 0 or 7 is emptied, so addListView fetches
        // instead of restoring it.
        if (commentCache != null && commentCache.size() > 0) {
            BaseComment comment = commentCache.get(0);
            if (comment != null &&
                    (comment.getItemType() == 0 ||
                            comment.getItemType() == 7)) {
                commentCache.clear();
            }
        }
        if (mRecycleViewContainer != null) {
            mRecycleViewContainer.removeAllViews();
        }
        if (null != topContainer) {
            topContainer.removeAllViews();
        }
        ptrRecycleView = null;
        gridSpacingItemDecoration = null;
        mAdapter = null;
        topContainer = null;
        footer = null;
    }

    /**
     * Inflates the footer once per list and finds its fold and no-more views. If the last row is a
     * DefaultComment, the text form of the no-more row shows. mAdapter must be set, as in
     * newAdapter.
     */
    private View getFooter() {
        try {
            if (null == footer) {
                footer = (LinearLayout) LayoutInflater.from(thisActivity.getApplicationContext()).inflate(R.layout.lib_so_comment_foot, null);
                lookAllBtn = (TextView) footer.findViewById(R.id.comment_fold_look_btn);
                foldHintView = (TextView) footer.findViewById(R.id.comment_fold_hint_tv);
                footerView = (LinearLayout) footer.findViewById(R.id.comment_footer_nomore);
                ivFooterNoMore = (ImageView) footer.findViewById(R.id.iv_footer_no_more);
                tvFooterNoMore = (TextView) footer.findViewById(R.id.tv_footer_no_more);
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0 && mAdapter.getData().get(mAdapter.getData().size() - 1) instanceof DefaultComment) {
                    ivFooterNoMore.setVisibility(View.GONE);
                    tvFooterNoMore.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            if (OKLog.D) {
                OKLog.d(TAG, e.getMessage());
            }
            // On any inflation error, a blank view is used as the footer.
            return new View(thisActivity);
        }
        return footer;
    }

    /**
     * true shows the no-more image, false the no-more text; nothing happens before the footer
     * exists.
     */
    final void setNoMoreDisplayForm(boolean more) {
        if (ivFooterNoMore == null || tvFooterNoMore == null) {
            return;
        }

        if (more) {
            ivFooterNoMore.setVisibility(View.VISIBLE);
            tvFooterNoMore.setVisibility(View.GONE);
        } else {
            ivFooterNoMore.setVisibility(View.GONE);
            tvFooterNoMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Height left for an empty-state view: app height minus topHeight, bottomBarHeight and the
     * header height, or -1 without an adapter.
     */
    public int measureNoCommentOrNoNetContentHeight() {
        int height = -1;
        if (mAdapter == null) {
            return height;
        }
        View headerView = mAdapter.getHeaderLayout();
        int screenHeight = DPIUtil.getAppHeight(thisActivity);
        // Example: 1920 − 210 − 150 = 1560, minus a 400px header gives 1160.
        height = screenHeight - topHeight - bottomBarHeight;
        if (headerView != null) {
            height = height - headerView.getHeight();
        }
        return height;
    }

    /**
     * Tab name for statistics: "-100" with a semantic tag selected, otherwise a string resource by
     * score type. Type 4 depends on photo mode, and unknown types use the same string as 0.
     */
    public String getTabName(int score) {
        if (thisActivity == null) {
            return "";
        }
        if (isWorkTag()) {
            return "-100";
        }
        String name = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_all);
        switch (score) {
            case 0:
                name = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_all);
                break;
            case 100:
                name = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_p);
                break;
            case 1:
                name = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_b);
                break;
            case 2:
                name = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_c);
                break;
            case 3:
                name = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_g);
                break;
            case 4:
                if (!isShowPhoto) {
                    name = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_s);
                } else {
                    name = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_list_p);
                }
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Outside fold mode this is the number of pages loaded; mLoadedPageNumber 4 gives 3. In fold
     * mode both page counters, each starting at 1, are combined.
     */
    final int getTotalNum() {
        // Fold example: mPageNumber 4 and foldPageNumber 3 give 4 + 3 − 2 = 5.
        return (fold) ? (foldPageNumber + mPageNumber - 2) : (mLoadedPageNumber - 1);
    }

    public int getmLoadedPageNumber() {
        return mLoadedPageNumber;
    }

    public int getMaxPage() {
        return maxPage;
    }

    /**
     * True once the list has scrolled, unless it is empty or its first row has item type 0 or 7.
     */
    final boolean showMoreView() {
        boolean show = scrolledDistance > 0;
        if (getCommentData() == null || getCommentData().size() <= 0) {
            return false;
        }
        if (getCommentData().get(0).getItemType() != 0 &&
                getCommentData().get(0).getItemType() != 7) {
            return show;
        }
        return false;
    }

    /**
     * Estimates how far the grid has scrolled, taking every row to be as tall as the first visible
     * one and adding the header height past the first row. Returns -1 when nothing is visible or
     * the layout isn't a grid. The result is also stored in slipOutScreenDistance.
     */
    final int getScrolledDistance(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int headerViewHeight = mAdapter != null && mAdapter.getHeaderLayout() != null ?
                mAdapter.getHeaderLayout().getMeasuredHeight() : 0;
        // -1 also stays the result for a non-grid layout manager.
        int distance = -1;
        if (layoutManager instanceof GridLayoutManager) {
            int firstVisiblePos = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstVisiblePos == -1) {
                return -1;
            }
            View firstVisibleChildView = layoutManager.findViewByPosition(firstVisiblePos);
            int itemHeight = firstVisibleChildView.getHeight();
            int bottom = layoutManager.getDecoratedBottom(firstVisibleChildView);
            // Example: position 0, height 500, decorated bottom 380 gives 120. Position 3, height
            // 400, bottom 250 and header 600 gives 1600 − 250 + 600 = 1950.
            if (firstVisiblePos == 0) {
                distance = (firstVisiblePos + 1) * itemHeight - bottom;
            } else {
                distance = (firstVisiblePos + 1) * itemHeight - bottom + headerViewHeight;
            }
            slipOutScreenDistance = distance;
        }
        return distance;
    }

    /**
     * After the last page, shows the no-more footer only if the visible rows overflow the list
     * area. Otherwise the footer is hidden, so a short list ends without it.
     */
    final void calculateContentHeight() {
        if (null != ptrRecycleView && null != ptrRecycleView.getRefreshableView()
                && mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0 && !mHasMore) {
            RecyclerView.LayoutManager layoutManager = ptrRecycleView.getRefreshableView().getLayoutManager();
            if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                int firstVisiblePos = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (layoutManager instanceof GridLayoutManager) {
                    int lastVisiblePos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (firstVisiblePos >= 0) {
                        int contentHeight = 0;
                        // The footer row is left out of the sum when it is visible and the last
                        // item.
                        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                            View view = layoutManager.findViewByPosition(i);
                            if (i == lastVisiblePos && footer.getVisibility() == View.VISIBLE
                                    && i == mAdapter.getItemCount() - 1) {
                                continue;
                            } else if (view != null) {
                                contentHeight += view.getHeight();
                            }
                        }
                        // Example: area 1560px and rows totalling 1800px with nothing scrolled out
                        // show the no-more footer.
                        if (contentHeight > initScreenDisplayCommentListHeight) {
                            if (slipOutScreenDistance <= 0) {
                                if (footer.getVisibility() != View.VISIBLE) {
                                    if (null == mAdapter.getFooterLayout()) {
                                        mAdapter.addFooterView(getFooter());
                                    }
                                    showNoMore();
                                }
                            }
                        } else {
                            // Example: at the top with rows totalling 1200px and an area of 1560,
                            // the footer is hidden.
                            if (firstVisiblePos == 0) {
                                if (contentHeight <= initScreenDisplayCommentListHeight) {
                                    if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
                                        footer.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Scrolled lists add the estimated distance scrolled out before
                                // comparing.
                                if (contentHeight + slipOutScreenDistance <= initScreenDisplayCommentListHeight) {
                                    if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
                                        footer.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the photo-mode flag to the video controller's setLoading.
     */
    final void updateCommentListControlShowPhoto(boolean isShowPhoto) {
        if (null != commentListController) {
            commentListController.setLoading(isShowPhoto);
        }
    }

    /**
     * Reports video exposure as category_sku_tagName_params, where tagName is the first word of
     * the selected chip. It needs a selected chip and non-empty adapter parameters.
     */
    final void matExposureVideo() {
        if (checkView != null && mAdapter != null && !TextUtils.isEmpty(mAdapter.getExposureParams())) {
            StringBuilder sb = new StringBuilder();
            sb.append(categoryIds).append("_").append(sku).append("_").append(getSelectTag())
                    .append("_").append(mAdapter.getExposureParams());
            ReportTracker.sendExposureData(thisActivity, "Productdetail_Comment", "CommentsShare_VideoExpo", sb.toString());
        }
    }

    /**
     * Adds one exposure entry per comment as five "@"-joined fields: folded, guid, officer, skin
     * attribute and car tag, each flag 1 or 0. Duplicates are skipped.
     */
    public void recordCommentListMat(CooComment cooComment) {
        boolean isMainCommentHasExpandBtn = cooComment.isMainCommentHasExpandBtn();
        boolean isAddCommentHasExpandBtn = cooComment.isAddCommentHasExpandBtn();
        boolean isHasSkinAttribute = false;
        if (cooComment.skinInfoMap != null) {
            isHasSkinAttribute = TextUtils.equals(cooComment.skinInfoMap.skinFlag, "1");
        }
        StringBuilder isCommentFoldedSB = new StringBuilder();//是否评论折叠（0-未折叠，1-折叠）
        StringBuilder commentGuidSB = new StringBuilder();//评论ID
        StringBuilder isOfficialCommentSB = new StringBuilder();//是否官方评论（0-不是官方，1-是官方）
        StringBuilder isPlanNewStyleSB = new StringBuilder();//是否使用方案新样式（0-不是方案新样式，1-是方案新样式）
        StringBuilder isHasVehicleLabel = new StringBuilder();//配车标签（0-不存在配车标签，1-存在配车标签）
        // Folded means either the main or the added comment has an expand button.
        isCommentFoldedSB.append(isMainCommentHasExpandBtn || isAddCommentHasExpandBtn ? "1" : "0");
        commentGuidSB.append(cooComment.getGuid());
        isOfficialCommentSB.append(cooComment.isCommentOfficer() ? "1" : "0");
        isPlanNewStyleSB.append(isHasSkinAttribute ? "1" : "0");
        isHasVehicleLabel.append(cooComment.isShowCarTagInfo() ? "1" : "0");
        StringBuilder sb = new StringBuilder();
        sb.append(isCommentFoldedSB.toString()).append("@").append(commentGuidSB.toString())
                .append("@").append(isOfficialCommentSB.toString())
                .append("@").append(isPlanNewStyleSB.toString())
                .append("@").append(isHasVehicleLabel.toString());
        String parmas = sb.toString();
        // Adding is allowed while the size is at most 100, so the list can reach 101 entries.
        if (commentMtaStrList.size() <= 100 && !commentMtaStrList.contains(parmas)) {
            commentMtaStrList.add(parmas);
        }
    }

    /**
     * Sends the collected comment entries joined by "_" with a page parameter of
     * tag_identify_category_sku_pages_testId, then empties the list; nothing is sent when it is
     * empty.
     */
    final void matExposureCommentList(String tagName, String identify) {
        if (commentMtaStrList == null || commentMtaStrList.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < commentMtaStrList.size(); i++) {
            sb.append(commentMtaStrList.get(i));
            if (i != commentMtaStrList.size() - 1) {
                sb.append("_");
            }
        }
        String data = sb.toString();
        // Empty categoryIds are replaced by "0" in the field itself, so later reports use it too.
        if (TextUtils.isEmpty(categoryIds)) {
            categoryIds = "0";
        }
        String mTestId = TextUtils.isEmpty(testId) ? "-100" : testId;
        // Pages loaded, from getTotalNum.
        int HasMorePageTotalData = getTotalNum();
        sb.delete(0, sb.length());
        sb.append(tagName).append("_").append(identify).append("_").append(categoryIds).append("_").append(this.sku).append("_").append(HasMorePageTotalData).append("_").append(mTestId);
        String pv = sb.toString();
        ReportTracker.trackExposureWithPageParam(thisActivity, "Productdetail_Comment", pv, "CommentsShare_CommentExpo", data);
        // Cleared after sending, so each comment is reported once per flush.
        commentMtaStrList.clear();
    }


    /**
     * Before the icon exists nothing happens and the stored flag keeps its old value;
     * getScrollToTopView reapplies that value.
     */
    final void setChangePicImageVisible(boolean isVisible) {
        if (changePicImg != null) {
            showChangePicIcon = isVisible;
            changePicImg.setVisibility(showChangePicIcon ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * As with visibility, the style is stored only once the icon exists.
     */
    final void setChangePicImgBackground(boolean isPicList) {
        if (changePicImg != null) {
            this.isPicList = isPicList;
            changePicImg.setBackgroundResource(isPicList ? R.drawable.lib_so_comment_withpic :
                    R.drawable.lib_so_comment_pic);
        }
    }

    /**
     * Sends the semantic tag entries joined by "_" with category_sku as the page parameter. The
     * list isn't cleared here, so onResume and restore resend the same entries.
     */
    private void matExposureTagList() {
        if (tagMtaStrList == null || tagMtaStrList.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tagMtaStrList.size(); i++) {
            sb.append(tagMtaStrList.get(i));
            if (i != tagMtaStrList.size() - 1) {
                sb.append("_");
            }
        }
        String data = sb.toString();
        String catagoary = categoryIds + "_" + sku;
        ReportTracker.trackExposureWithPageParam(thisActivity, "Productdetail_Comment", catagoary, "CommentsShare_SemanticLableExpo", data);
    }

    /**
     * First space-separated word of the selected chip's "name count" text; the caller must ensure
     * checkView is set.
     */
    @NonNull
    private String getSelectTag() {
        return checkView.getText().toString().split(" ")[0];
    }

    /**
     * True when the selected chip has a tag id, which in createTagView only semantic chips get.
     * Folding and the default card are skipped in that case.
     */
    final boolean isWorkTag() {
        return checkView != null && !TextUtils.isEmpty(checkView.getTagId());
    }
}
