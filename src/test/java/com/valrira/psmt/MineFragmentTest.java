/*
 * Robolectric tests for the mine tab of the main screen against a fresh stub server. The header
 * first comes from the user data cached in preferences, then from the server's profile, which is
 * saved back along with the VIP flags. Each row opens its screen with the expected extras, and
 * results returned from the user settings screen update the nickname and avatar.
 */
package com.valrira.psmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.psmt.activity.FindMoreActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MyCourseActivity;
import com.valrira.psmt.activity.MyVipActivity;
import com.valrira.psmt.activity.OrderActivity;
import com.valrira.psmt.activity.QuestionBankSActivity;
import com.valrira.psmt.activity.SettingActivity;
import com.valrira.psmt.activity.UserSettingActivity;
import com.valrira.psmt.activity.VipOrderActivity;
import com.valrira.psmt.activity.WalletActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Support.freshServer();
    }

    /**
     * The cache is written after the activity starts but before the mine tab is tapped, so the
     * fragment reads it when created; executing pending transactions creates the fragment
     * synchronously.
     */
    private MainActivity openMine(PersonalBean cached) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Support.settle();
        SpUtils.put(app, "USER_DATA", cached);
        activity.findViewById(R.id.bottom_bar).findViewById(R.id.tab_mine).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    @Test
    public void headerComesFromTheCacheThenTheServerAndVipFlagsAreSaved() throws Exception {
        PersonalBean cached = new PersonalBean();
        cached.setUid("7");
        // The literal text null counts as no nickname, so the header shows the fixed prefix
        // followed by uid 7.
        cached.setNick("null");
        // Creating an order and marking it paid on the stub server makes the profile report an
        // active VIP, which the flags and the day count of at least 28 check below.
        RetrofitClient.getAPIService().createOrder("alipay", 1).execute();
        ApiStubServer.markOrderPaid(ApiStubServer.lastOrderId());

        MainActivity activity = openMine(cached);
        TextView nick = activity.findViewById(R.id.tv_user_nick);
        assertEquals("超级学员7", nick.getText().toString());
        // The server's profile then replaces the cached nickname, and its uid 10001 overwrites the
        // cache.
        Support.waitFor(() -> "数学小达人".equals(nick.getText().toString()));
        Support.settle();
        assertEquals("10001", ((PersonalBean) SpUtils.getObject(app, "USER_DATA")).getUid());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unread_dot).getVisibility());
        assertTrue(SpUtils.getBoolean(app, "IS_VIP_KEY"));
        assertTrue(SpUtils.getBoolean(app, "IS_VIP_EVER_KEY"));
        assertTrue(SpUtils.getInt(app, "VIP_DAYS_KEY") >= 28);
    }

    @Test
    public void aProfileAnswerWithoutDataKeepsTheCachedHeader() {
        // The profile answer comes without data, so both header and cache keep the cached uid 7.
        ApiStubServer.leaveOut("user/personal");
        PersonalBean cached = new PersonalBean();
        cached.setUid("7");
        MainActivity activity = openMine(cached);
        Support.settle();
        assertEquals("超级学员7", ((TextView) activity.findViewById(R.id.tv_user_nick)).getText().toString());
        assertEquals("7", ((PersonalBean) SpUtils.getObject(app, "USER_DATA")).getUid());
    }

    @Test
    public void rowsOpenTheirScreensAndResultsUpdateTheHeader() {
        MainActivity activity = openMine(null);
        Support.settle();
        ShadowActivity shadow = shadowOf(activity);
        int[] rows = {R.id.iv_mine_find_more, R.id.ll_my_course, R.id.rl_my_wallet, R.id.rl_my_order, R.id.rl_vip_order,
                R.id.rl_my_vip, R.id.ll_questionbank, R.id.rl_inivte, R.id.rl_setting};
        Class<?>[] screens = {FindMoreActivity.class, MyCourseActivity.class, WalletActivity.class, OrderActivity.class,
                VipOrderActivity.class, MyVipActivity.class, QuestionBankSActivity.class, WebDisActivity.class,
                SettingActivity.class};
        Intent[] started = new Intent[rows.length];
        // Each click must start the matching screen; getNextStartedActivity also consumes that
        // start, so the next check sees only the next one.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            started[i] = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        // The extras checked are order list type 0, question bank subject 9, the invite page URL,
        // and the settings screen's copy of the server profile.
        assertEquals("0", started[3].getStringExtra("type"));
        assertEquals(9, started[6].getIntExtra("subject", 0));
        assertEquals("http://activity.example/inviteReceive/#/", started[7].getStringExtra("jump_url"));
        assertEquals("10001", ((PersonalBean) started[8].getSerializableExtra("UserData")).getUid());

        TextView nick = activity.findViewById(R.id.tv_user_nick);
        ImageView avatar = activity.findViewById(R.id.iv_avatar);
        // Avatar images are served under the API base URL read from the psmt.api.url property.
        String url = System.getProperty("psmt.api.url") + "img/";
        Support.waitFor(() -> avatar.getDrawable().getIntrinsicWidth() == 1); // the server's 1x1 image
        // Result codes 5019, 5018 and 5020 carry a new nickname, a new avatar, or both; a new
        // avatar shows a placeholder until the 1x1 image arrives.
        returnFromUserSetting(activity, 5019, new Intent().putExtra("nick", "小明"));
        assertEquals("小明", nick.getText().toString());
        returnFromUserSetting(activity, 5018, new Intent().putExtra("avatar", url + "a1.png"));
        assertTrue(avatar.getDrawable().getIntrinsicWidth() > 1); // the placeholder while the new one loads
        Support.waitFor(() -> avatar.getDrawable().getIntrinsicWidth() == 1);
        returnFromUserSetting(activity, 5020, new Intent().putExtra("nick", "小红").putExtra("avatar", url + "a2.png"));
        assertEquals("小红", nick.getText().toString());
        assertTrue(avatar.getDrawable().getIntrinsicWidth() > 1);
    }

    private static void returnFromUserSetting(MainActivity activity, int resultCode, Intent data) {
        // Tapping the avatar must start the user settings screen for a result; that result is then
        // delivered back as if the screen had finished.
        activity.findViewById(R.id.iv_avatar).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserSettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5011, started.requestCode & 0xffff); // the upper bits name the fragment
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }
}
