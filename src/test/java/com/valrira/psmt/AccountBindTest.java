/*
 * Robolectric tests for the account-binding screen reached after a third-party login, run against
 * a fresh stub API server. Each test starts the activity with an openid, a token and a login type,
 * fills the phone, password and code fields, and clicks through. They cover the agreement tick,
 * the phone check, the code countdown, the order of input checks, refusals that keep the user on
 * the screen, and registration for each login type. The stored refresh token is cleared after each
 * test so it does not carry into the next.
 */
package com.valrira.psmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valrira.psmt.activity.AccountBindActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.UseAgreementActivity;
import com.valrira.psmt.fragment.NoAccountBindFragment;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {
    private AccountBindActivity activity;

    @Before
    public void server() {
        Support.freshServer();
    }

    @After
    public void signOut() {
        TokenStore.getTokenStore().setRefreshTokenData(null);
    }

    private void open(String type) {
        Intent intent = new Intent().putExtra("openid", "oid").putExtra("access_token", "tok").putExtra("type", type);
        activity = Robolectric.buildActivity(AccountBindActivity.class, intent).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void fill(String phone, String password, String code) {
        view(R.id.et_phone).setText(phone);
        view(R.id.et_set_password).setText(password);
        view(R.id.et_captcha).setText(code);
    }

    private void sendCode(String phone) {
        fill(phone, "", "");
        // Toasts are reset so the wait below matches this send's success toast, not an older one.
        ShadowToast.reset();
        click(R.id.tv_send_captcha);
        Support.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void agreementLinkAndCodeCountdown() {
        open("qq_app");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.account_bind_container)
                instanceof NoAccountBindFragment);
        // The agreement starts ticked: one click unticks it and the register button refuses; a
        // second click ticks it again, and the empty phone fails next.
        click(R.id.icon_check);
        click(R.id.tv_register_bind);
        assertEquals("请先同意《小学数学思维奥数用户协议》", ShadowToast.getTextOfLatestToast());
        click(R.id.icon_check);
        click(R.id.tv_register_bind);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(R.id.tv_cjktagreement);
        assertEquals(UseAgreementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Ten digits fail the rule of a 1 followed by ten more digits, and the send button keeps
        // its label.
        fill("1391234567", "", "");
        click(R.id.tv_send_captcha);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        TextView send = view(R.id.tv_send_captcha);
        assertEquals("发送验证码", send.getText().toString());
        sendCode("13912345678");
        assertNotNull(ApiStubServer.lastSmsCode("13912345678"));
        // Thirty seconds into the countdown the label shows a number in the thirties and the
        // button is not clickable.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(send.getText().toString().matches("\\(3\\d\\)秒后重发"));
        assertFalse(send.isClickable());
        ShadowLooper.idleMainLooper(32, TimeUnit.SECONDS); // 61 ticks of 1 s, the looper clock rounds one off
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void registerChecksPhonePasswordCodeInOrderAndShowsARefusal() {
        open("qq_app");
        TextView button = view(R.id.tv_register_bind);
        String[] toasts = {"请输入正确的手机号", "密码需为6-16位", "请输入正确的验证码"};
        // Each row fixes one more field: an empty phone, then a one-character password, then a
        // non-numeric code. So each toast shows that the checks run phone, password, code.
        String[][] inputs = {{"", "1", "x"}, {"13912345678", "1", "x"}, {"13912345678", "secret1", "x"}};
        for (int i = 0; i < toasts.length; i++) {
            fill(inputs[i][0], inputs[i][1], inputs[i][2]);
            button.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed but wrong code passes the local checks. While the request runs, the button
        // shows its busy label and is disabled; the server's refusal restores it without leaving
        // the screen.
        fill("13912345678", "secret1", "000000");
        button.performClick();
        assertEquals("注册绑定中", button.getText().toString());
        assertFalse(button.isClickable());
        Support.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("注册并绑定", button.getText().toString());
        assertTrue(button.isClickable());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // With the personal-data answer left out, registering with the real code goes through but
        // the profile fetch fails, which also keeps the user here.
        ApiStubServer.leaveOut("user/personal");
        sendCode("13912345678");
        fill("13912345678", "secret1", ApiStubServer.lastSmsCode("13912345678"));
        button.performClick();
        Support.waitFor(() -> "获取用户信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isClickable());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerBindsEachLoginTypeStoresTheTokenAndOpensMain() {
        // Each pair is a login type and the registration type number the stub server records for
        // it; each round uses a new phone, so every registration makes a new user.
        String[][] types = {{"weibo_app", "4"}, {"qq_app", "3"}, {"weixin_app", "5"}};
        for (int i = 0; i < types.length; i++) {
            String phone = "1391234567" + i;
            open(types[i][0]);
            sendCode(phone);
            fill(phone, "secret1", ApiStubServer.lastSmsCode(phone));
            click(R.id.tv_register_bind);
            Support.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(types[i][1], ApiStubServer.registerType(phone));
            assertNotNull(TokenStore.getTokenStore().getToken());
            // the personal data came with the new token: the new user's uid, not the seeded account's
            assertEquals(String.valueOf(10002 + i), SpUtils.getString(activity, "USER_ID", null));
            assertEquals("注册并绑定", view(R.id.tv_register_bind).getText().toString());
        }
    }
}
