/*
 * Shows the shared activity_plain layout with the top bar titled 在线充值; initData and initListener
 * are empty, so nothing is loaded or wired up.
 */
package com.valrira.psmt.activity;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.view.TopBar;

public class OnlineRechargeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        ((TopBar) findViewById(R.id.top_bar)).setTitle("在线充值");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
