/*
 * Hosts a single CommentListFragment that shows the review list for one product, opened on one of
 * the tabs given by the KEY_PAGE constants. The launch helper packs the product id, sku and page
 * into the intent extras. onCreate reads them back, refuses to run without an id and sku, and
 * hands the same bundle to the fragment as its arguments. Results from screens opened by that
 * fragment come back through this activity and are forwarded to it.
 */
package com.jd.lib.shareorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

/**
 * 评论 全部、好评、中评、差评
 */
public class CommentListActivity extends BaseActivity {
    private static final String TAG = CommentListActivity.class.getName();

    public static final String KEY_PAGE = "KEY_PAGE";
    public static final int KEY_PAGE_ALL = 0;
    public static final int KEY_PAGE_GOOD = 1;
    public static final int KEY_PAGE_CENTER = 2;
    public static final int KEY_PAGE_BAD = 3;
    public static final int KEY_PAGE_DISCUSS = 4;//咨询

    private FragmentManager fManager;
    private CommentListFragment fragment;
    private String sku;
    private String categroy;

    /**
     * Read from the extras in onCreate but not otherwise used in this class; the fragment gets the
     * page value through the shared bundle.
     */
    private int mPageIndex = KEY_PAGE_ALL;

    /**
     * Holds the product id passed to launch under the key "id"; zero means it was missing and
     * makes onCreate finish.
     */
    private long commentId = 0;

    /**
     * The keys written here must match those read in onCreate. launch never writes "categroy", so
     * that value is null when the screen is opened this way.
     */
    public static void launch(Context ctx, long productId, String sku, int page) {
        Intent intent = new Intent(ctx, CommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", productId);
        bundle.putString("sku", sku);
        bundle.putInt(KEY_PAGE, page);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        commentId = extras.getLong("id", 0);
        sku = extras.getString("sku");
        categroy = extras.getString("categroy");
        mPageIndex = extras.getInt(KEY_PAGE, KEY_PAGE_ALL);
        // Without a non-zero id and a non-empty sku the screen closes before any layout is set.
        if (commentId == 0 || TextUtils.isEmpty(sku)) {
            finish();
            return;
        }
        setContentView(R.layout.lib_so_commentlist_root);
        View titleView = findViewById(R.id.commentlist_title);
        TextView titleName = (TextView) titleView.findViewById(com.weltetia.common.R.id.titleText);
        titleName.setText(R.string.lib_so_pd_discuss_title);
        ImageView back = (ImageView) titleView.findViewById(com.weltetia.common.R.id.title_back);
        back.setImageResource(com.weltetia.common.R.drawable.common_title_back_selector);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new CommentListCloseListener(this));

        setPageId("Productdetail_Comment");
        fManager = getSupportFragmentManager();
        fragment = new CommentListFragment();
        boolean isFromPD = false;
        // The flag is written into the intent's own extras bundle, which then becomes the
        // fragment's arguments, so the fragment sees isFromPD as false.
        extras.putBoolean("isFromPD", isFromPD);

        fragment.setArguments(extras);
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        fManager.beginTransaction().replace(R.id.commentlist_root_fragement, fragment).commitAllowingStateLoss();
        // The list starts once the fragment is attached, as in the plug-in's own list screen.
        post(new RefreshDataTask(fragment), 300);
    }

    /**
     * The empty body skips super, so no state, including fragment state, is written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Log.D) {
            Log.d(TAG, "commentlistActivity->onActivityResult");
        }
        // Request codes 105 (review detail) and 101 (picture grid's viewer) are forwarded, and only
        // while the fragment is attached.
        if(fragment != null && fragment.isAdded()){
            if(requestCode == 105 || requestCode == 101){
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
