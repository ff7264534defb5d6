package com.valrira.psmt.activity;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.view.TopBar;

/**
 * Shows the shared activity_plain layout with the top bar titled 用户协议; its data and listener hooks
 * are empty, so no content is loaded here.
 */
public class UseAgreementActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        ((TopBar) findViewById(R.id.top_bar)).setTitle("用户协议");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
