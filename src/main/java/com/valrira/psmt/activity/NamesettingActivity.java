/*
 * Lets the user edit their name and send it to the server. The complete button checks the text
 * with InputValidator.checkName, then disables itself and shows a submitting label while
 * submitName posts the text under the "username" field key. Success restores the button, shows a
 * toast and closes the screen; failure restores the button and shows the server's message.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.InputValidator;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class NamesettingActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @Override
    public int getLayoutId() {
        return R.layout.activity_namesetting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InputValidator.getInstance().checkName(editName.getText().toString(),NamesettingActivity.this)){
                    btnComplete.setText("提交中…");
                    // Made unclickable so a second tap cannot send a duplicate request before the
                    // callback re-enables it.
                    btnComplete.setClickable(false);
                    submitName();
                }
            }
        });
    }

    /**
     * 提交用户修改的姓名至服务器
     */
    private void submitName(){
        // The text is read again here, after validation, and is not saved anywhere locally.
        userApi.postUpdateProfile(editName.getText().toString(),"username").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                // Closes without setting a result, so the opening screen must reload the name
                // itself to see the change.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onResume() {
        // Page timing is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("姓名设置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("姓名设置页面");
        super.onPause();
    }
}
