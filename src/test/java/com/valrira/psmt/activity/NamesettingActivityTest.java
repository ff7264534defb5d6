/*
 * Drives the name-setting screen against the stub API server in two rounds that share the server's
 * state: a valid name is saved and closes the screen, then a submission under a stale token is
 * refused. submit builds the activity, types the name and taps complete, then returns the activity
 * so each round can wait on it or inspect it.
 */
package com.valrira.psmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.valrira.psmt.R;
import com.valrira.psmt.Support;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NamesettingActivityTest {

    private NamesettingActivity submit(String name) {
        NamesettingActivity activity = Robolectric.setupActivity(NamesettingActivity.class);
        ((EditText) activity.findViewById(R.id.edit_name)).setText(name);
        activity.findViewById(R.id.btn_complete).performClick();
        return activity;
    }

    @Test
    public void validNameIsSavedAndClosesAndARefusalIsToastedWithTheButtonBack() {
        Support.freshServer();
        NamesettingActivity done = submit("王小明");
        // The save is asynchronous, so the screen finishing is the sign that the server has
        // answered.
        Support.waitFor(done::isFinishing);
        assertEquals("王小明", ApiStubServer.username(ApiStubServer.SEED_PHONE));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The validator and the server refuse the same names, so a stale sign-in stands for the refusal.
        RefreshTokenData stale = new RefreshTokenData();
        stale.setToken("stale");
        // Replaces the token used in the first round, so the second request goes out with the
        // stale one.
        TokenStore.getTokenStore().setRefreshTokenData(stale);
        NamesettingActivity activity = submit("李华");
        Button button = activity.findViewById(R.id.btn_complete);
        // Checked straight after the click, before any answer arrives: the button shows the
        // submitting label and ignores taps.
        assertEquals("提交中…", button.getText().toString());
        assertFalse(button.isClickable());
        Support.waitFor(button::isClickable);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("完成", button.getText().toString());
        assertTrue(button.isClickable());
        assertFalse(activity.isFinishing());
        // The first round's name is still stored, so the refused request changed nothing on the
        // server.
        assertEquals("王小明", ApiStubServer.username(ApiStubServer.SEED_PHONE));
    }
}
