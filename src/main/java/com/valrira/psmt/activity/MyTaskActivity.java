/*
 * Activity whose getLayoutId returns 0 and whose data, view and listener hooks are all empty.
 */
package com.valrira.psmt.activity;

import com.valrira.psmt.baseclass.BaseActivity;

public class MyTaskActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

}
