/*
 * Shows one review report: title, source, time, a header image and a vertical list of text blocks
 * with pictures. It is built as an MVP view. onCreate reads reportId, skuId and categroyId from
 * the intent, builds the views, attaches itself to CommentReportDetailPresenter and asks it to
 * fetch the report. The presenter answers through onShowErrorView, onEnd and onShare. Each of
 * these posts a runnable holding this activity, and only while isDestroy is false. The runnables
 * and the listener classes call back into the package-private helpers here, such as
 * addPicturesToView, gotoBigImage and showErrorView. onResume and onPause bracket a visit, and the
 * time between them is sent as a stay-time exposure event.
 */
package com.jd.lib.shareorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreScrollView;
import com.jd.lib.shareorder.utils.ReportTracker;
import com.jd.lib.shareorder.entity.ReportData;
import com.jd.lib.shareorder.entity.ReportDescriptions;
import com.jd.lib.shareorder.entity.ReportImages;
import com.jd.lib.shareorder.presenter.view.CommentReportDetailView;
import com.jd.lib.shareorder.presenter.presenter.CommentReportDetailPresenter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentReportDetailActivity extends MvpBaseActivity<CommentReportDetailPresenter, BaseNavigator> implements CommentReportDetailView {
    private static final String TAG = "CommentReportDetailActivity";

    View mToTopView;
    ImageView share;
    LinearLayout contents;
    LinearLayout endLayout;
    private LinearLayout errorNetLayout;
    private RelativeLayout errorLayout;
    private ImageView errorIcon;
    private TextView errorText;
    private Button reTry;
    /**
     * Package-private, like the view fields above, so that helper classes in this package can
     * reach them.
     */
    String reportId;
    private String skuId;
    private String categroyId;
    /**
     * Set first thing in onDestroy. Presenter callbacks check it so no UI work is posted after
     * teardown starts.
     */
    private boolean isDestroy;
    /**
     * Reset on every onResume, so each pause reports the length of the latest visible stretch
     * only.
     */
    private long startTime;

    SimpleDraweeView reportHeaderImg;
    TextView tvTime;
    TextView tvSource;
    TextView tvLeft;
    TextView title;
    TextView headTitle;
    TextView tvGuide;
    PullToRefreshLoadMoreScrollView mScrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        Intent intent = getIntent();
        reportId = intent.getStringExtra("reportId");
        skuId = intent.getStringExtra("skuId");
        categroyId = intent.getStringExtra("categroyId");
        // An empty or missing category is replaced by "0", so the stay-time label never holds
        // "null" or an empty category.
        if (TextUtils.isEmpty(categroyId)) {
            categroyId = "0";
        }
        // The views must exist before the presenter is attached and asked for data, because its
        // callbacks post work that touches them.
        initView();
        getPresenter().attachUI(this);
        getPresenter().fetchData(reportId);

        //埋点
        JDMtaUtils.sendPagePv(this, this, skuId, "Evaluate_ReportDetail", "");
    }

    protected int createLayout() {
        return R.layout.lib_so_comment_activity_report_detail;
    }

    @Override
    protected CommentReportDetailPresenter createPresenter() {
        return new CommentReportDetailPresenter(this);
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    public boolean isRetain() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

        //停留时长
        ReportTracker.sendExposureData(this, "Evaluate_ReportDetail", "CommentsShare_ReportStayTimeExpo", categroyId + "_" + skuId + "_" + reportId + "_" + (System.currentTimeMillis() - startTime));
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        // Detaching here stops the presenter from calling back into this instance after it is
        // destroyed.
        getPresenter().detachUI(this);
        super.onDestroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onShowErrorView(boolean showRetry) {
        if (!isDestroy) {
            // Posting moves the error handling onto the activity's post queue rather than running
            // it inside the presenter callback.
            post(new ShowErrorViewRunnable(this, showRetry));
        }
    }

    @Override
    public void onEnd(ReportData mData, String result) {
        if (!isDestroy) {
            post(new ReportEndRunnable(this, mData, result));
        }
    }

    @Override
    public void onShare(ShareInfo shareInfo) {
        if (!isDestroy) {
            // The ShareInfo is handed to ReportShareRunnable; the share icon was left INVISIBLE in
            // initView.
            post(new ReportShareRunnable(this, shareInfo));
        }
    }

    private void initDataErrorLayout() {
        errorLayout = (RelativeLayout) findViewById(R.id.lib_pd_errorLayout);
        errorIcon = (ImageView) findViewById(R.id.lib_pd_errorIcon);
        errorText = (TextView) findViewById(R.id.lib_pd_errorText);
        reTry = (Button) findViewById(R.id.lib_pd_reTry);
        //重试回调
        reTry.setOnClickListener(new ReportDetailRetryListener(this));
    }

    private void initNetErrorLayout() {
        errorNetLayout = (LinearLayout) findViewById(R.id.lib_pd_netErrorLayout);
        ImageView netErrorIcon = (ImageView) findViewById(com.weltetia.common.R.id.jd_tip_image);
        TextView neterror1 = (TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv1);
        TextView neterror2 = (TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv2);
        TextView neterror3 = (TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv3);
        Button retry = (Button) findViewById(com.weltetia.common.R.id.jd_tip_button);

        errorNetLayout.setVisibility(View.GONE);
        netErrorIcon.setImageResource(com.weltetia.common.R.drawable.y_03);
        neterror1.setText(getString(R.string.lib_so_comment_network_fail));
        neterror2.setText(getString(R.string.lib_so_comment_network_chcek));
        neterror3.setText(getString(R.string.lib_so_comment_network_again));
        retry.setText(getString(R.string.lib_so_comment_network_anew));
        //重试回调
        retry.setOnClickListener(new ReportDetailReloadListener(this));
    }

    private void initView() {
        initDataErrorLayout();
        initNetErrorLayout();

        findViewById(R.id.lib_pd_common_report_container);
        title = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        ImageView back = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setImageResource(com.weltetia.common.R.drawable.common_title_back_selector);
        back.setOnClickListener(new ReportDetailCloseListener(this));

        share = (ImageView) findViewById(com.weltetia.common.R.id.common_title_imageView_right);
        share.setImageResource(R.drawable.lib_so_nav_share);
        // INVISIBLE keeps the icon's space in the title bar while it is hidden.
        share.setVisibility(View.INVISIBLE);

        headTitle = (TextView) findViewById(R.id.lib_pd_common_report_headtitle);
        tvLeft = (TextView) findViewById(R.id.lid_pd_common_report_tv_left);
        tvSource = (TextView) findViewById(R.id.lid_pd_commom_report_tv_soucre);
        tvTime = (TextView) findViewById(R.id.lid_pd_commom_report_tv_time);
        contents = (LinearLayout) findViewById(R.id.lid_pd_commom_report_contents);
        tvGuide = (TextView) findViewById(R.id.lid_pd_commom_report_tv_guide);
        reportHeaderImg = (SimpleDraweeView) findViewById(R.id.lib_pd_common_report_headimg);
        // The footer layout is inflated with no parent, and endLayout is looked up inside it
        // rather than in the activity's content view.
        View vFont = View.inflate(this, R.layout.lib_so_comment_activity_report_footview, null);
        endLayout = (LinearLayout) vFont.findViewById(R.id.lid_pd_commom_report_end_layout);

        //回到顶部
        mToTopView = findViewById(R.id.lib_pd_comment_top_image);
        mToTopView.setOnClickListener(new ReportDetailScrollTopListener(this));
        // The back-to-top button starts hidden; ReportDetailScrollListener is attached to the same
        // scroll view below.
        mToTopView.setVisibility(View.GONE);

        mScrollView = (PullToRefreshLoadMoreScrollView) findViewById(R.id.lib_pd_common_report_scroll);
        // Pull-to-refresh is disabled, so the widget behaves as a plain scroll view with a scroll
        // listener.
        mScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        mScrollView.getRefreshableView().setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        mScrollView.getRefreshableView().setVerticalScrollBarEnabled(false);
        mScrollView.setOnScrollListener(new ReportDetailScrollListener(this));
    }

    /**
     * Rebuilds the content list from scratch each time it is called. It first builds a list of
     * picture URLs with exactly one entry per description, which is then shared by every picture's
     * click listener.
     */
    final void addPicturesToView(List<ReportDescriptions> descriptions, LinearLayout contentLayout) {
        contentLayout.removeAllViews();
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        List<String> images = new ArrayList<>();
        for (ReportDescriptions description : descriptions) {
            if (description.images == null) {
                // A description without images still adds an entry, so index i in the URL list
                // always matches description i and the tapped picture opens at the right position.
                images.add("");
            } else {
                ReportImages image = description.images;
                images.add(image.largePicURL);
            }
        }
        for (int i = 0; i < descriptions.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.lib_so_comment_activity_report_detail_content, null);
            TextView content = (TextView) item.findViewById(R.id.lid_pd_commom_report_tv_content);
            SimpleDraweeView img = (SimpleDraweeView) item.findViewById(R.id.lid_pd_commom_report_photo);
            img.setOnClickListener(new ReportImageClickListener(this,i, (ArrayList<String>) images));
            ReportDescriptions description = descriptions.get(i);
            content.setText(description.content);
            String url = "";
            if (description.images != null) {
                url = description.images.largePicURL;
            }

            // With no URL the picture view gets a fixed placeholder size and background, so the
            // empty slot still takes up space in the list.
            if (TextUtils.isEmpty(url)) {
                setImageDefaultSize(img);
            }

            // The load listener receives the view so that it can adjust that view once the image
            // result is known.
            JDImageUtils.displayImage(url, img, null, false, new ReportImageLoadListener(this,img), null);
            contentLayout.addView(item);
        }

        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Width is the app width minus 20dp and height is three quarters of it. The division happens
     * first in integer maths: a width of 1021 gives 1021 / 4 = 255, then 255 * 3 = 765.
     */
    final void setImageDefaultSize(SimpleDraweeView imageView) {
        if (imageView != null) {
            int widthTotal = DPIUtil.getAppWidth(this) - DPIUtil.dip2px(20);
            int heightTotal = widthTotal / 4 * 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthTotal, heightTotal);
            params.topMargin = DPIUtil.dip2px(15);
            imageView.setLayoutParams(params);
            imageView.setBackgroundColor(getResources().getColor(R.color.lib_so_color_f8f8f8));
        }
    }

    /**
     * Opens the image viewer through a deep link with the full URL list and the tapped index. A
     * null "url" is passed, so the viewer must rely on the list and position.
     */
    final void gotoBigImage(int i, ArrayList<String> images) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("url", null);
        bundle.putInt("position", i);
        bundle.putBoolean("isFromEvaDetail", true);
        bundle.putStringArrayList("image_show_list_url", images);
        bundle.putInt("image_show_style", 102);
        intent.putExtras(bundle);
        DeepLinkCommonHelper.startActivityDirect(this, "imageactivity", intent.getExtras());
    }

    public void showErrorView(boolean showReTry) {
        // With a network connection the data-error layout is shown, and the retry button follows
        // showReTry. Without one, only the network-error layout is shown and the data-error layout
        // is hidden. In the first branch the network-error layout's visibility is left as it is.
        if (NetUtils.isNetworkAvailable()) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.VISIBLE);
            if (showReTry) {
                reTry.setVisibility(View.VISIBLE);
            } else {
                reTry.setVisibility(View.GONE);
            }
        } else {
            errorLayout.setVisibility(View.GONE);
            errorNetLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
        errorNetLayout.setVisibility(View.GONE);
    }
}
