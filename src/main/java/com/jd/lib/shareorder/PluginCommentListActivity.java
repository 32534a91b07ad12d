/*
 * Hosts the comment list for one sku passed in the intent. On creation it asks the presenter for
 * the sku's category. On success it builds a category string, adds a CommentListFragment that gets
 * the sku, parsed id and category as arguments, and schedules a RefreshDataTask for it 300 ms
 * later. A missing category or a failed lookup shows a toast and closes the activity, and results
 * of screens the list opens are forwarded to the fragment.
 */
package com.jd.lib.shareorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jd.lib.shareorder.util.IdUtil;
import com.jd.lib.shareorder.entity.CategroyInfo;
import com.jd.lib.shareorder.presenter.view.CategoryView;
import com.jd.lib.shareorder.presenter.presenter.PluginCommentListPresenter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.widget.TempTitle;

public class PluginCommentListActivity extends MvpBaseActivity<PluginCommentListPresenter, BaseNavigator> implements CategoryView {

    private static final String TAG = "PluginCommentListActivity";
    private TempTitle tempTitle;
    private String mSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTintEnable = false;

        // initView must run before initEvent, which configures the title bar that initView looks
        // up; initData starts the category request.
        initView();
        initData();
        initEvent();

    }

    private void initView() {
        tempTitle = (TempTitle) findViewById(R.id.lib_ec_shell_title);
    }

    private void initData() {
        // The extra is not checked; whatever it holds goes straight to the presenter and later
        // into the fragment arguments.
        mSku = getIntent().getStringExtra("sku");
        getPresenter().fetchCategroy(mSku);
    }

    private void initEvent() {
        tempTitle.setRightVisibility(View.VISIBLE);
        tempTitle.setOnTitleClickListener(new TempTitle.OnTitleClickListener() {
            @Override
            public void onCloseIconClick() {

            }

            @Override
            public void onHomeIconClick() {
                // Only the home icon closes the screen; the close and share icons do nothing.
                finish();
            }

            @Override
            public void onShareIconClick() {

            }
        });
    }

    protected BaseNavigator createNavigator() {
        return null;
    }

    protected int createLayout() {
        return R.layout.lib_so_plugin_activity_comment_list;
    }

    @Override
    protected PluginCommentListPresenter createPresenter() {
        return new PluginCommentListPresenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    public boolean isRetain() {
        return false;
    }

    boolean changeSku;

    @Override
    public void onGetCategroySuccess(CategroyInfo categroyInfo) {
        String categroy = getCategroyStr(categroyInfo);
        if (categroy == null) {
            Toast.makeText(this, "查不到对应的品类", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            replaceFragment(categroy);
        }
    }

    /**
     * Joins the three ids with semicolons, e.g. cid1 "1", cid2 "2", catid "3" give "1;2;3". It
     * returns null when the info is null or any id is empty, which onGetCategroySuccess treats as
     * not found.
     */
    private String getCategroyStr(CategroyInfo categroyInfo) {
        String categroy = null;
        if (categroyInfo != null) {
            StringBuilder sb = new StringBuilder();
            String cid1 = categroyInfo.getCid1();
            String cid2 = categroyInfo.getCid2();
            String cid3 = categroyInfo.getCatid();

            if (!TextUtils.isEmpty(cid1)
                    && !TextUtils.isEmpty(cid2)
                    && !TextUtils.isEmpty(cid3)) {
                categroy = sb.append(cid1)
                        .append(";")
                        .append(cid2)
                        .append(";")
                        .append(cid3)
                        .toString();
            }
        }
        return categroy;
    }

    /**
     * Created once and reused; it stays null until a category arrives, so onActivityResult checks
     * it before forwarding.
     */
    CommentListFragment fragment;

    private void replaceFragment(String categroy) {
        if (fragment == null) {
            fragment = new CommentListFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putLong("id", IdUtil.parseId(mSku));
        bundle.putString("sku", mSku);
        bundle.putString("categroy", categroy);
        // Arguments are attached before the transaction adds the fragment.
        fragment.setArguments(bundle);

        FragmentManager supportFmgr = getSupportFragmentManager();
        FragmentTransaction ft = supportFmgr.beginTransaction();

        ft.add(R.id.lib_ec_list_shell, fragment);
        ft.commit();

        // commit only schedules the transaction; the refresh task is posted separately with a 300
        // ms delay.
        post(new RefreshDataTask(fragment), 300);
    }

    /**
     * Screens that the list opens through this activity answer here: the review detail (105) and
     * the picture grid's viewer (101). Their results go on to the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results that arrive before the fragment exists, are not
        // forwarded.
        if (fragment != null && (requestCode == 105 || requestCode == 101)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGetCategroyError() {
        Toast.makeText(this, "查询品类失败，请确认sku", Toast.LENGTH_SHORT).show();
        finish();
    }

}
