/*
 * Shows the signed-in user's VIP status. initData fills the avatar and nickname from the
 * PersonalBean cached under USER_DATA. Each onResume shows a loading indicator and asks userApi
 * for the current VIP state. It stores the is-VIP, ever-purchased and days-left values in SpUtils,
 * then sets the tip texts, colours and renew visibility from them. The renew button opens
 * VipOpenCenterActivity, and returning from it runs onResume again, so the status is fetched
 * afresh.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.VipVerifyBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.statusbarutil.StatusBarUtil;
import com.valrira.psmt.prefs.SpUtils;

import retrofit2.Call;

public class MyVipActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.tv_limit_tips)
    TextView tvLimitTips;
    @BindView(R.id.tv_time_left)
    TextView tvTimeLeft;
    @BindView(R.id.tv_bottom_tips)
    TextView tvBottomTips;
    @BindView(R.id.tv_renew)
    TextView tvRenew;

    @Override
    public int getLayoutId() {
        // The status bar is coloured as a side effect of the layout lookup, so it happens whenever
        // this method is called.
        StatusBarUtil.setColor(this, Color.WHITE);
        return R.layout.activity_my_vip;
    }

    @Override
    public void initData() {
        PersonalBean userData = (PersonalBean) SpUtils.getObject(context,"USER_DATA");
        // With no cached user, the avatar and nickname keep whatever the layout shows.
        if(userData!=null){
            imageLoader.loadImage(userData.getAvatar(),ivAvatar);
            tvUserNick.setText(userData.getNick());
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        tvRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,VipOpenCenterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every path through the callback below ends in hideLoading, so the indicator never stays
        // up after a reply or an error.
        showLoading("正在加载中...");
        // 实时刷新用户vip及vip剩余天数状态
        userApi.vipVerifyInfo().enqueue(new HttpCallback<BaseResponse<VipVerifyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VipVerifyBean>> call, BaseResponse<VipVerifyBean> response) {
                VipVerifyBean vipVerifyBean = response.getData();
                // Null data leaves every view and stored flag unchanged; only the loading
                // indicator is cleared.
                if (vipVerifyBean != null) {
                    boolean isVip = vipVerifyBean.isIs_vip();
                    int vipLeftDays = vipVerifyBean.getDays();
                    //全局保存用户是否vip的状态
                    SpUtils.put(context, "IS_VIP_KEY", isVip);
                    SpUtils.put(context, "IS_VIP_EVER_KEY", vipVerifyBean.isPurchased());
                    SpUtils.put(context, "VIP_DAYS_KEY", vipLeftDays);
                    // 将vip状态展示到信息区域
                    if(isVip) {
                        tvTimeLeft.setVisibility(View.VISIBLE);
                        // More than three days counts as enough time: 4 days gives the green
                        // "sufficient" text with renew hidden, while 3 days gives the theme
                        // colour, "到期时间：3天后" and a visible renew button.
                        if(vipLeftDays>3){
                            tvLimitTips.setTextColor(Color.parseColor("#19CA9E"));
                            tvLimitTips.setText("您的VIP时限充足");
                            tvTimeLeft.setText("请放心学习");
                            // INVISIBLE rather than GONE keeps the layout positions fixed when the
                            // tips reappear.
                            tvBottomTips.setVisibility(View.INVISIBLE);
                            tvRenew.setVisibility(View.INVISIBLE);
                        }else{
                            tvLimitTips.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
                            tvLimitTips.setText("您购买的VIP即将到期");
                            tvTimeLeft.setText("到期时间："+vipLeftDays+"天后");
                            tvBottomTips.setVisibility(View.VISIBLE);
                            tvRenew.setVisibility(View.VISIBLE);
                        }
                    }else{
                        tvLimitTips.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
                        tvLimitTips.setText("您购买的VIP已到期");
                        // For a non-VIP user the day count is stored but not shown, whatever value
                        // the server sent.
                        tvTimeLeft.setVisibility(View.INVISIBLE);
                        tvBottomTips.setVisibility(View.VISIBLE);
                        tvRenew.setVisibility(View.VISIBLE);
                    }
                }
                hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }
}
