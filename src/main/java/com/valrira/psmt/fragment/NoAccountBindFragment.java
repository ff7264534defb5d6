/*
 * Lets a user who signed in through a third-party account register a phone account and bind it to
 * that login. The screen reads the open id, access token and login type from its arguments. It
 * sends an SMS captcha and counts down before allowing a resend, then submits the registration. On
 * success it stores the returned token, fetches the profile, saves the user id and push alias, and
 * opens the main screen. The agreement toggle gates submitting, and each request keeps its button
 * disabled until a reply arrives. The countdown runs in a static handler that reaches the fragment
 * through a weak reference.
 */
package com.valrira.psmt.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.psmt.R;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.UseAgreementActivity;
import com.valrira.psmt.baseclass.BaseFragment;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.RegisterBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.utils.InputValidator;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import com.valrira.psmt.prefs.SpUtils;

public class NoAccountBindFragment extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.icon_check)
    View iconCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_cjktagreement)
    TextView tvCjktagreement;
    @BindView(R.id.tv_register_bind)
    TextView tvRegisterBind;

    /**
     * Starts true, so the user can submit without touching the check icon; each tap on the icon
     * flips it.
     */
    private boolean agreed = true;
    /**
     * Filled from the fragment arguments in initData and sent unchanged with the registration;
     * stays null if the fragment was given no arguments.
     */
    private String openId;
    private String loginType;
    private String accessToken;
    private WeakReference<NoAccountBindFragment> weakSelf;
    //重新发送验证码倒计时60秒
    private int countdownSeconds=61;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that runs initView,
     * so the ticks it posts arrive on that thread.
     */
    private CaptchaCountdownHandler countdownHandler;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_noaccount, null);
    }

    @Override
    public void initView(View view) {
        // The handler holds only a weak reference, so queued ticks do not keep a destroyed
        // fragment alive; a tick whose fragment is gone is ignored.
        weakSelf = new WeakReference<NoAccountBindFragment>(this);
        countdownHandler = new CaptchaCountdownHandler(weakSelf);
        // setFlags replaces all of the paint's flags, so anti-aliasing must be passed together
        // with the underline.
        tvCjktagreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDestroyView() {
        // Pending countdown ticks end with the screen's views.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            openId = arg.getString("openid");
            accessToken = arg.getString("access_token");
            loginType = arg.getString("type");
        }
    }

    @Override
    public void bindListeners() {
        iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Colors follow the state before the toggle: when agreed was true, the tap shows
                // the unselected look, and then the flag flips to false.
                if (agreed) {
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_not_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(context,R.color.font_999999));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context,R.color.font_999999));
                } else {
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(context,R.color.font_33));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context,R.color.font_33));
                }
                agreed = !agreed;
            }
        });
        tvCjktagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,UseAgreementActivity.class);
                startActivity(intent);
            }
        });

        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidator validator = InputValidator.getInstance();
                // The button is disabled only when the phone number passes validation. It stays
                // disabled until sendCaptcha's reply re-enables it or the countdown ends.
                if (validator.validatePhone(etPhone.getText().toString(), context)) {
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    sendCaptcha();
                }
            }
        });

        tvRegisterBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement nothing is validated and only a toast is shown. The checks are
                // chained with &&, so they run phone, password, captcha in order and stop at the
                // first failure.
                if(agreed){
                InputValidator validator = InputValidator.getInstance();
                if (validator.validatePhone(etPhone.getText().toString(), context) &&
                        validator.validatePassword(etSetPassword.getText().toString(), context)
                        && validator.validateCaptcha(etCaptcha.getText().toString(), context)) {
                    // The button and loading overlay are released by the error paths of register
                    // or fetchPersonalInfo, or after the profile arrives.
                    tvRegisterBind.setText("注册绑定中");
                    tvRegisterBind.setClickable(false);
                    showLoading("注册绑定中…");
                    register();

                }}else {
                    Toast.makeText(context,"请先同意《小学数学思维奥数用户协议》", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests an SMS code for the phone number in the field at call time. A response code of 0
     * starts the countdown, with its first tick one second later, so the sending text stays until
     * then. Any other code, or a transport error, restores the button so the user can retry.
     */
    private void sendCaptcha() {
        RetrofitClient.getAPIService().postSMSCode(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (response.getCode() == 0) {
                    // Message what 1 is the only one the countdown handler acts on.
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(context,"发送成功",Toast.LENGTH_SHORT).show();
                } else {
                    tvSendCaptcha.setText("发送验证码");
                    tvSendCaptcha.setClickable(true);
                    Toast.makeText(context,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String error) {
                tvSendCaptcha.setText("发送验证码");
                tvSendCaptcha.setClickable(true);
                Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void register() {
        final String channel= AnalyticsConfig.getChannel(getContext());
        String type = "";
        // Maps the login type to the numeric type string sent to the server: weibo_app gives "4",
        // qq_app "3", weixin_app "5". Any other value sends an empty string, while the raw login
        // type is still sent as its own argument.
        if (loginType.equals("weibo_app")) {
            type = "4";
        } else if (loginType.equals("qq_app")) {
            type = "3";
        } else if (loginType.equals("weixin_app")) {
            type = "5";
        }
        // Arguments follow the order the API method declares. The invite code may be empty text;
        // the platform string, the analytics channel and the trailing constant are sent as given.
        userApi.postReg(etPhone.getText().toString(),
                etSetPassword.getText().toString(),etCaptcha.getText().toString(),"android",
                type,etInviteCode.getText().toString(),accessToken,openId,loginType,channel,463).enqueue(new HttpCallback<BaseResponse<RegisterBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RegisterBean>> call, BaseResponse<RegisterBean> response) {
                // The new token is written into the shared token store before fetchPersonalInfo is
                // called, so the store already holds it when the profile request is made.
                String token = response.getData().getToken();
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                fetchPersonalInfo();
            }

            @Override
            public void onError(int code, String error) {
                // Restores the button text and click state and hides the overlay, undoing what the
                // submit click set up.
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoading();
                Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fetchPersonalInfo() {
        userApi.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalBean = response.getData();
                // A reply without data is routed to this callback's own onError with a fixed
                // message, so the button reset, overlay and toast follow one path.
                if (personalBean == null) {
                    onError(response.getCode(), "获取用户信息失败");
                    return;
                }
                // The user id is saved locally and registered as a push alias. The alias result is
                // only logged and does not hold up navigation.
                SpUtils.put(getContext(), "USER_ID", personalBean.getUid());
                PushAgent.getInstance(getContext()).addAlias(personalBean.getUid(), "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean success, String message) {
                        Log.i("TAG","addAlias是否成功"+success);
                    }
                });
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoading();
                // Starts the main screen without finishing the hosting activity here.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String error) {
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoading();
                Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Drives the resend countdown. Each what 1 message decrements countdownSeconds and shows it,
     * and while the count is above zero another tick is posted a second later. Starting from 61,
     * the first tick shows 60. The sixtieth tick reaches 0, restores the send button and resets
     * the counter to 61 for the next round.
     */
    private static class CaptchaCountdownHandler extends Handler {
        private final WeakReference<NoAccountBindFragment> fragmentRef;

        CaptchaCountdownHandler(WeakReference<NoAccountBindFragment> thisRef) {
            super();
            fragmentRef = thisRef;
        }

        @Override
        public void handleMessage(Message msg) {
            NoAccountBindFragment fragment = fragmentRef.get();
            // Does nothing once the weak reference is cleared; onDestroyView also removes any
            // pending ticks.
            if (fragment != null && msg.what == 1) {
                fragment.countdownSeconds--;
                fragment.tvSendCaptcha.setText("(" + fragment.countdownSeconds + ")秒后重发");
                if (fragment.countdownSeconds > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    fragment.tvSendCaptcha.setText("发送验证码");
                    fragment.tvSendCaptcha.setClickable(true);
                    fragment.countdownSeconds = 61;
                }
            }
        }
    }
}
