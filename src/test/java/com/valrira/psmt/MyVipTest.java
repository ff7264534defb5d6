/*
 * Checks the VIP status screen for three amounts of time left: expired, a few days, and plenty.
 * Each case builds a fresh stub server with one paid one-month order whose pay day puts the VIP's
 * end the wanted number of days from today. It then opens the screen and compares its texts, the
 * renew button and the VIP values saved in preferences.
 */
package com.valrira.psmt;

import static java.time.temporal.ChronoUnit.DAYS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.valrira.psmt.activity.MyVipActivity;
import com.valrira.psmt.activity.VipOpenCenterActivity;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MyVipTest {

    /** A fresh server whose user paid a one-month VIP order on the day that leaves daysLeft days. */
    private MyVipActivity open(int daysLeft) throws Exception {
        Support.freshServer();
        LocalDate today = LocalDate.now(), payDay = today;
        // Walks the pay day back one day at a time until a month after it lies daysLeft days from
        // today. For daysLeft 3 the VIP ends three days ahead; for -30 it ended thirty days ago.
        // Each step back shortens the gap by at most one day, so any daysLeft no longer than a
        // month from today is reached; a larger value never is, and the loop does not end.
        while (DAYS.between(today, payDay.plusMonths(1)) != daysLeft) {
            payDay = payDay.minusDays(1);
        }
        ApiStubServer.markOrderPaid(RetrofitClient.getAPIService().createOrder("alipay", 1).execute()
                .body().getData().getOrderid(), payDay);
        MyVipActivity a = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        Support.settle();
        return a;
    }

    /**
     * timeLeft may be null to skip that text, as for an expired VIP whose field is hidden.
     * IS_VIP_EVER_KEY is true in every case because each user has paid once.
     */
    private void check(MyVipActivity a, String tips, String timeLeft, int renew, boolean vip, int days) {
        assertEquals(tips, ((TextView) a.findViewById(R.id.tv_limit_tips)).getText().toString());
        if (timeLeft != null) {
            assertEquals(timeLeft, ((TextView) a.findViewById(R.id.tv_time_left)).getText().toString());
        }
        assertEquals(renew, a.findViewById(R.id.tv_renew).getVisibility());
        assertEquals(vip, SpUtils.getBoolean(a, "IS_VIP_KEY"));
        assertEquals(true, SpUtils.getBoolean(a, "IS_VIP_EVER_KEY"));
        assertEquals(days, SpUtils.getInt(a, "VIP_DAYS_KEY"));
    }

    @Test
    public void showsTheVipTimeLeftAndRenewsInTheVipCentre() throws Exception {
        MyVipActivity a = open(-30);
        check(a, "您购买的VIP已到期", null, View.VISIBLE, false, 0);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_time_left).getVisibility());
        a.findViewById(R.id.tv_renew).performClick();
        assertEquals(VipOpenCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Four and three days left sit on either side of the point where the screen switches from
        // the plenty-of-time message to the expiring warning with the renew button.
        check(open(4), "您的VIP时限充足", "请放心学习", View.INVISIBLE, true, 4);
        check(open(3), "您购买的VIP即将到期", "到期时间：3天后", View.VISIBLE, true, 3);
    }
}
