/*
 * Shows the activity_my_course layout, whose views are bound outside this class; only the
 * pull-to-refresh layout gets behavior. BaseActivity.onCreate binds the views before it calls
 * initListener, so crlRefresh is already set when this activity registers itself as its refresh
 * listener.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;

public class MyCourseActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {
    // Filled by MyCourseActivity_ViewBinding.
    ImageView ivHistory;
    ImageView ivDownload;
    CjktRefreshView canRefreshHeader;
    RecyclerView rvCourse;
    CanRefreshLayout crlRefresh;
    ImageView ivBlank;
    RelativeLayout layoutBlank;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Each pull then calls onRefresh below.
        crlRefresh.setOnRefreshListener(this);
    }

    /**
     * Nothing to reload here: a pull ends the refresh at once.
     */
    @Override
    public void onRefresh() {
        crlRefresh.refreshComplete();
    }
}
