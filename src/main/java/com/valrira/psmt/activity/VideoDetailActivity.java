package com.valrira.psmt.activity;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.view.TopBar;

/**
 * Shows the shared activity_plain layout with its top bar titled 课程详情; initData and initListener
 * are empty, so no data is loaded and no listener set.
 */
public class VideoDetailActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        ((TopBar) findViewById(R.id.top_bar)).setTitle("课程详情");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
