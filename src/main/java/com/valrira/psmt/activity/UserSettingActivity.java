/*
 * Personal info screen that launches two editor screens and passes the nick editor's result on to
 * whoever opened this one.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.view.View;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.view.TopBar;

/**
 * Rows that open the nick and name screens; a changed nick (5019, "nick") goes back to the caller.
 */
public class UserSettingActivity extends BaseActivity {
    /**
     * Request code for the nick screen; onActivityResult does not check it, only the result code.
     */
    private static final int REQUEST_NICK = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        ((TopBar) findViewById(R.id.top_bar)).setTitle("个人信息");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.row_nick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, NickSettingActivity.class), REQUEST_NICK);
            }
        });
        findViewById(R.id.row_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result, so nothing from the name screen reaches
                // onActivityResult.
                startActivity(new Intent(context, NamesettingActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5019) {
            // Copies the code 5019 and the data intent as this screen's own result, delivered once
            // this screen finishes, e.g. on back; any other result code leaves the result unset.
            setResult(5019, data);
        }
    }
}
