/*
 * Checks the wallet screen against the stub server and a cached user. The balance comes from the
 * server, and the phone number and avatar come from the user stored under USER_DATA. That user
 * must be cached before setupActivity, because the test afterwards only waits for the views to
 * fill. After the data checks, each row is tapped in turn and its dialog, started screen or finish
 * is asserted.
 */
package com.valrira.psmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.psmt.R;
import com.valrira.psmt.Support;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.prefs.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void showsServerCoinsAndCachedUserAndItsRowsWork() {
        // Resets the stub server so the balance is the seeded coin count.
        Support.freshServer();
        PersonalBean cached = new PersonalBean();
        cached.setPhone("13912345678");
        // The avatar URL points at an image the stub server serves, so a loaded bitmap proves the
        // cached URL was used.
        cached.setAvatar(System.getProperty("psmt.api.url") + "img/me.png");
        SpUtils.put(RuntimeEnvironment.getApplication(), "USER_DATA", cached);

        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        final ImageView avatar = wallet.findViewById(R.id.iv_avatar);
        final TextView balance = wallet.findViewById(R.id.tv_balance_value);
        // the server's coins and the cached avatar (the server's 1x1 image)
        Support.waitFor(() -> "120".equals(balance.getText().toString()) && avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 1);
        // The phone number is read from the cached user, not from the server.
        assertEquals("13912345678", ((TextView) wallet.findViewById(R.id.tv_phonenum)).getText().toString());

        // The help row opens a dialog, and its OK button must close it again.
        wallet.findViewById(R.id.ll_recharge_help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.btn_ok).performClick();
        assertFalse(help.isShowing());

        wallet.findViewById(R.id.tv_recharge_record).performClick();
        // getNextStartedActivity consumes the recorded intent, so each check sees only the screen
        // started by the click just before it.
        assertEquals(RechargeHistoryActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.iv_online_recharge).performClick();
        assertEquals(OnlineRechargeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        // The back icon ends the screen.
        wallet.findViewById(R.id.itv_back).performClick();
        assertTrue(wallet.isFinishing());
    }
}
