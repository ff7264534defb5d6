/*
 * Shows the user's wallet: the avatar and phone number from the profile stored on the device, and
 * the coin balance fetched from the server. initView fills in the profile part and initData
 * requests the balance. initListener wires the back button, the recharge history and online
 * recharge screens, and a dialog explaining coins.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.RechargeBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.statusbarutil.StatusBarUtil;
import com.valrira.psmt.view.IconTextView;

import com.valrira.psmt.prefs.SpUtils;

import retrofit2.Call;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.itv_back)
    IconTextView itvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;
    @BindView(R.id.iv_online_recharge)
    ImageView ivOnlineRecharge;
    @BindView(R.id.ll_recharge_help)
    LinearLayout llRechargeHelp;
    /**
     * Read once in initView from the stored "USER_DATA" object.
     */
    private PersonalBean personalBean;
    private AlertDialog explainDialog;

    @Override
    public int getLayoutId() {
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        // The stored object is cast to PersonalBean and used at once, so initView needs a saved
        // profile; a null result would throw on getAvatar.
        personalBean = (PersonalBean) SpUtils.getObject(context, "USER_DATA");
        imageLoader.loadImage(personalBean.getAvatar(), ivAvatar);
        tvPhonenum.setText(personalBean.getPhone());
    }

    @Override
    public void initData() {
        userApi.getRechargeInfo().enqueue(new HttpCallback<BaseResponse<RechargeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RechargeBean>> call, BaseResponse<RechargeBean> response) {
                // Converting with String.valueOf makes setText take its CharSequence overload,
                // whatever numeric type getCoins returns.
                tvBalanceValue.setText(String.valueOf(response.getData().getCoins()));
            }

            // Errors are ignored: the balance keeps the text from the layout and no message is
            // shown.
            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    public void initListener() {
        llRechargeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExplainDialog();

            }
        });
        itvBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRechargeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RechargeHistoryActivity.class);
                startActivity(intent);
            }
        });
        ivOnlineRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineRechargeActivity.class);
                startActivity(intent);
            }
        });

    }
    private void showExplainDialog() {
        // A new dialog is built on each tap, and it replaces the previous reference held in
        // explainDialog.
        explainDialog = new AlertDialog.Builder(context,R.style.dialog_center).create();
        final Window window   = explainDialog.getWindow();
        // show comes before setContentView because AlertDialog builds its own content when it is
        // first shown; setting the window content afterwards keeps the custom layout.
        explainDialog.show();
        window.setContentView(R.layout.alertdialog_explain_coin);
        // The OK button exists only in the custom layout, so this lookup must follow
        // setContentView.
        Button btnOk = window.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explainDialog.dismiss();
            }
        });
    }
}
