package com.valrira.psmt.activity;

import android.support.v4.app.Fragment;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.fragment.NoAccountBindFragment;

/**
 * Hosts NoAccountBindFragment; the intent extras (openid, access_token, type) become its arguments.
 */
public class AccountBindActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void initView() {
        // After a recreation the fragment manager has already restored it.
        if (getSupportFragmentManager().findFragmentById(R.id.account_bind_container) == null) {
            Fragment fragment = new NoAccountBindFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.account_bind_container, fragment).commit();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
