/*
 * Exercises the orbit tab, whose VIP state is read from cached preferences. showOrbit writes three
 * cache keys and re-enters the tab so it reads them, then points root at the fresh tab view. click
 * taps a view and returns the screen it started, or null when none was started; the VIP gating is
 * checked through that null. The last test marks an order paid on the stub server and checks that
 * the tab updates when the VIP centre returns.
 */
package com.valrira.psmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valrira.psmt.R;
import com.valrira.psmt.Support;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.TestOrbitActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.VideoOrbitActivity;
import com.valrira.psmt.activity.VipOpenCenterActivity;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 轨迹 tab: VIP state from the cache, VIP courses, statistics gated on VIP, and the return from the VIP centre. */
@RunWith(RobolectricTestRunner.class)
public class OrbitFragmentTest {

    private MainActivity activity;
    private View root;

    @Before
    public void start() {
        // Each test starts with a reset stub server and a settled main screen.
        Support.freshServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Support.settle();
    }

    @After
    public void clear() {
        // The tests build expected URLs from this property, so it is cleared before the next test.
        System.clearProperty("psmt.api.url");
    }

    /** Caches the VIP state as the app does and shows the tab again. */
    private void showOrbit(boolean vip, boolean ever, int days) {
        SpUtils.put(activity, "IS_VIP_KEY", vip);
        SpUtils.put(activity, "IS_VIP_EVER_KEY", ever);
        SpUtils.put(activity, "VIP_DAYS_KEY", days);
        View bar = activity.findViewById(R.id.bottom_bar);
        // Leaving for the home tab and coming back makes the orbit tab read the cache again.
        bar.findViewById(R.id.tab_home).performClick();
        bar.findViewById(R.id.tab_orbit).performClick();
        Support.settle();
        // Looked up after the switch, because the tab's view may have been rebuilt.
        root = activity.getSupportFragmentManager().findFragmentByTag("tab_orbit").getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Intent click(int id) {
        root.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void showsTheCachedVipStateAndGatesStatistics() {
        showOrbit(false, false, 0);
        // Never a VIP: the info block is hidden and the open-VIP image shows.
        assertTrue(!shown(R.id.rl_vip_info) && shown(R.id.iv_vip_info));
        for (int id : new int[]{R.id.iv_video_statistics, R.id.iv_question_statistics}) {
            // Without VIP, a statistics tap starts nothing and shows a notice. The notice's open
            // button leads to the VIP centre, and its close button dismisses it.
            assertEquals(null, click(id));
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            notice.findViewById(R.id.fl_open_vip).performClick();
            assertOpens(VipOpenCenterActivity.class, shadowOf(activity).getNextStartedActivity());
            notice.findViewById(R.id.itv_close).performClick();
            assertTrue(!notice.isShowing());
        }

        showOrbit(false, true, 0);
        // An expired VIP (not VIP now, but VIP before) shows the info block together with the
        // renewal link.
        assertTrue(shown(R.id.rl_vip_info) && !shown(R.id.iv_vip_info) && shown(R.id.tv_renewal));
        assertEquals("您的VIP已到期", text(R.id.tv_vip_days));
        assertEquals(ApiStubServer.nick(ApiStubServer.SEED_PHONE), text(R.id.tv_nickname));
        // Statistics stay gated while the VIP has expired.
        assertEquals(null, click(R.id.iv_video_statistics));

        showOrbit(true, true, 3);
        // With 3 days left, the renewal link still shows.
        assertTrue(shown(R.id.rl_vip_info) && shown(R.id.tv_renewal));
        assertEquals("您的VIP还有3天到期", text(R.id.tv_vip_days));

        showOrbit(true, true, 30);
        // With 30 days left, the renewal link hides and both statistics screens open.
        assertTrue(shown(R.id.rl_vip_info) && !shown(R.id.iv_vip_info) && !shown(R.id.tv_renewal));
        assertEquals("您的VIP可学习所有课程", text(R.id.tv_vip_days));
        assertOpens(VideoOrbitActivity.class, click(R.id.iv_video_statistics));
        assertOpens(TestOrbitActivity.class, click(R.id.iv_question_statistics));
    }

    @Test
    public void showsTheServerVipCoursesAndOpensOne() {
        showOrbit(false, false, 0);
        RecyclerView grid = root.findViewById(R.id.rv_vip_course);
        // The seeded server has four VIP courses.
        assertEquals(4, grid.getAdapter().getItemCount());
        View item = grid.findViewHolderForAdapterPosition(1).itemView;
        // Centre of the second cell, in the grid's coordinates.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at that point make a tap that the grid itself handles.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertOpens(VideoDetailActivity.class, started);
        // The second course's id is passed on as cid.
        assertEquals("102", started.getStringExtra("cid"));
    }

    @Test
    public void rechecksVipWhenBackFromTheVipCentre() throws Exception {
        // Creates an order through the same API client the app uses and marks it paid, so the
        // server now reports VIP.
        int order = RetrofitClient.getAPIService().createOrder("alipay", 1).execute().body().getData().getOrderid();
        assertTrue(ApiStubServer.markOrderPaid(order));
        // The cache still says not VIP, so the tab starts in that state.
        showOrbit(false, false, 0);
        Intent centre = click(R.id.iv_vip_info);
        assertOpens(VipOpenCenterActivity.class, centre);
        // Result code 5021 from the VIP centre makes the tab ask the server again.
        shadowOf(activity).receiveResult(centre, 5021, new Intent());
        Support.settle();
        // The fresh server answer replaces the cached non-VIP state.
        assertTrue(shown(R.id.rl_vip_info) && !shown(R.id.iv_vip_info));
        assertEquals("您的VIP可学习所有课程", text(R.id.tv_vip_days));
        assertOpens(VideoOrbitActivity.class, click(R.id.iv_video_statistics));
    }
}
