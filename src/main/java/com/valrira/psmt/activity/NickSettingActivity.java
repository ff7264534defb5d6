/*
 * Lets the user edit their nickname, send it to the server and pass it back to the opening screen.
 * The complete button checks the text with InputValidator.checkNick, then locks itself while
 * submitNick posts it under the "nick" field key. Success sets result code 5019 with the nickname
 * in the "nick" extra and closes; failure re-enables the button and shows the server's message.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class NickSettingActivity extends BaseActivity {
    @BindView(R.id.edit_nick)
    EditText editNick;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @Override
    public int getLayoutId() {
        return R.layout.activity_nicksetting;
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
                if (InputValidator.getInstance().checkNick(editNick.getText().toString(),NickSettingActivity.this)){
                    btnComplete.setText("提交中…");
                    // Locked until the request's callback runs, which stops repeat submissions
                    // from fast taps.
                    btnComplete.setClickable(false);
                    submitNick();
                }
            }
        });
    }

    /**
     * 提交用户编辑后的昵称信息
     */
    private void submitNick(){
        userApi.postUpdateProfile(editNick.getText().toString(),"nick").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                //通过intent回传修改后的昵称信息
                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                // The text is read again at reply time, so an edit made while the request was in
                // flight is what the caller receives.
                bundle.putString("nick",editNick.getText().toString());
                intent.putExtras(bundle);
                // The caller must check for result code 5019, not RESULT_OK, to pick up the new
                // nickname.
                setResult(5019,intent);
                Toast.makeText(NickSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On failure no result is set, so the caller sees the default result if the user
                // backs out.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NickSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onResume() {
        // Page timing is paired with onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart("昵称设置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("昵称设置页面");
        super.onPause();
    }
}
