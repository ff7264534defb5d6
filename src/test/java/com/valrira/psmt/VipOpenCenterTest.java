/*
 * Drives the VIP purchase screen, which loads packages from the stub server or falls back to four
 * built-in ones, shows the chosen package's price on the open button, and creates an order before
 * paying. The tests cover choosing a package, WeChat Pay with no WeChat installed, and Alipay
 * failing and then succeeding through PayTask's next result. They also cover an order reply that
 * carries no data. Steps that finish on background threads are awaited through their toasts or
 * through isFinishing.
 */
package com.valrira.psmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.valrira.psmt.activity.VipOpenCenterActivity;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipOpenCenterTest {

    @After
    public void clear() {
        // Clears the dead-port address that noServer sets, so it stays within its own test.
        System.clearProperty("psmt.api.url");
    }

    private VipOpenCenterActivity open() {
        VipOpenCenterActivity a = Robolectric.buildActivity(VipOpenCenterActivity.class).setup().get();
        Support.settle();
        return a;
    }

    private static String button(VipOpenCenterActivity a) {
        return ((TextView) a.findViewById(R.id.tv_open_vip)).getText().toString();
    }

    /**
     * Waits until the latest toast starts with the given text. String.valueOf turns a missing
     * toast into "null", so the check does not throw while waiting.
     */
    private static void toast(String text) {
        Support.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text));
    }

    /** A tap (down and up) in the middle of a view, as the user's finger gives it. */
    private static void touch(View parent, View child) {
        // The child's left and top are relative to the parent, so these coordinates aim at the
        // child's centre in the space the parent's dispatch works in.
        long t = SystemClock.uptimeMillis();
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Support.settle();
    }

    @Test
    public void choosesAServerPackageAndPaysWithAlipayNotWithoutWechat() throws Exception {
        Support.freshServer();
        VipOpenCenterActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_vip_package);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("￥30 开通会员", button(a));

        a.findViewById(R.id.layout_wechatpay).performClick();
        a.findViewById(R.id.tv_open_vip).performClick();
        toast("请先安装微信应用");
        // Without WeChat the screen stops before any order is created, so the stub has handed out
        // no order id.
        assertEquals(0, ApiStubServer.lastOrderId());

        // Selects the second package by touch, which changes the price on the button from ￥30 to
        // ￥80.
        touch(rv, rv.getChildAt(1));
        assertEquals("￥80 开通会员", button(a));
        a.findViewById(R.id.layout_alipay).performClick();
        a.findViewById(R.id.tv_open_vip).performClick();
        // PayTask's default result here is a failure, so the screen shows a toast and stays open.
        toast("支付失败");
        assertFalse(a.isFinishing());

        PayTask.setNextResult("9000");
        a.findViewById(R.id.tv_open_vip).performClick();
        Support.waitFor(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5021, shadowOf(a).getResultCode());
        // Two Alipay attempts have run since the stub reported no order id, and the last id is 2.
        // The newest order in the history lists 3 months, matching the second package.
        assertEquals(2, ApiStubServer.lastOrderId());
        assertEquals("3", RetrofitClient.getAPIService().getVipOrderHistoryInfo().execute().body().getData().get(0).getMonths());
    }

    @Test
    public void offersTheBuiltInPackagesWithoutTheServer() {
        Support.noServer();
        VipOpenCenterActivity a = open();
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv_vip_package)).getAdapter().getItemCount());
        // Without the server the built-in list is shown; its first package is priced ￥58 rather
        // than the server's ￥30.
        assertEquals("￥58 开通会员", button(a));
    }

    @Test
    public void noPackagesGiveTheBuiltInOnesAndAnOrderWithoutDataFails() {
        Support.freshServer();
        // The stub is told through leaveOut to drop the four packages from its package reply and
        // the data from its order reply.
        ApiStubServer.leaveOut("vip/packages", "1", "2", "3", "4");
        ApiStubServer.leaveOut("vip/order");
        VipOpenCenterActivity a = open();
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv_vip_package)).getAdapter().getItemCount());
        assertEquals("￥58 开通会员", button(a));
        a.findViewById(R.id.tv_open_vip).performClick();
        toast("订单创建失败");
        // After the failed order, the latest dialog must no longer be showing and the screen must
        // stay open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }
}
