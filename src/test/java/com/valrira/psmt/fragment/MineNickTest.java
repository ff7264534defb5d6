/*
 * Follows a nickname change from the mine tab through the user settings screen and the nickname
 * screen, then back, against the stub server. The tab must first show the server's nick. The
 * nickname screen then rejects a blank entry without reaching the server and saves a real one,
 * finishing with result code 5019. The test passes that code and result intent back by hand with
 * receiveResult, from the nickname screen to the user screen and then to the main activity.
 */
package com.valrira.psmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valrira.psmt.R;
import com.valrira.psmt.Support;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.NickSettingActivity;
import com.valrira.psmt.activity.UserSettingActivity;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineNickTest {

    @Test
    public void mineShowsServerNickAndANickChangedFromTheAvatarReachesServerAndHeader() {
        Support.freshServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_bar).findViewById(R.id.tab_mine).performClick();
        Support.settle();
        final TextView nick = main.findViewById(R.id.tv_user_nick);
        // The nick arrives asynchronously after the tab loads.
        Support.waitFor(() -> "数学小达人".equals(nick.getText().toString()));

        main.findViewById(R.id.iv_avatar).performClick();
        Intent toUser = shadowOf(main).getNextStartedActivity();
        UserSettingActivity user = Robolectric.buildActivity(UserSettingActivity.class, toUser).setup().get();
        user.findViewById(R.id.row_nick).performClick();
        Intent toNick = shadowOf(user).getNextStartedActivity();
        NickSettingActivity nickScreen = Robolectric.buildActivity(NickSettingActivity.class, toNick).setup().get();
        EditText edit = nickScreen.findViewById(R.id.edit_nick);

        // A single space counts as an empty nick.
        edit.setText(" ");
        nickScreen.findViewById(R.id.btn_complete).performClick();
        Support.settle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The server still holds the seeded nick, so the blank entry never reached it.
        assertEquals("数学小达人", ApiStubServer.nick(ApiStubServer.SEED_PHONE));

        edit.setText("小明同学");
        nickScreen.findViewById(R.id.btn_complete).performClick();
        Support.waitFor(nickScreen::isFinishing);
        assertEquals("小明同学", ApiStubServer.nick(ApiStubServer.SEED_PHONE));
        assertEquals(5019, shadowOf(nickScreen).getResultCode());

        shadowOf(user).receiveResult(toNick, 5019, shadowOf(nickScreen).getResultIntent());
        // The user screen forwards the same result code to its own caller.
        assertEquals(5019, shadowOf(user).getResultCode());
        // Emptying the header first makes the last check prove that the result itself refilled it.
        nick.setText("");
        shadowOf(main).receiveResult(toUser, 5019, shadowOf(user).getResultIntent());
        assertEquals("小明同学", nick.getText().toString());
    }
}
