/*
 * Checks the VIP order history screen against the stub server. Orders created through the API
 * appear newest first with their durations, unpaid ones have a pay button, and that button runs
 * the order's own payment method. A second test shows the blank view for a user without orders,
 * then feeds the adapter edited copies of a real order to check how month counts become years and
 * months. Every test starts from a fresh server with the app signed out.
 */
package com.valrira.psmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.valrira.psmt.activity.VipOrderActivity;
import com.valrira.psmt.adapter.RvVipOrderAdapter;
import com.valrira.psmt.bean.VipOrderHistoryBean;
import com.valrira.psmt.net.APIService;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipOrderTest {

    private APIService api;

    @Before
    public void server() {
        Support.freshServer();
        api = RetrofitClient.getAPIService();
    }

    private VipOrderActivity open() {
        VipOrderActivity a = Robolectric.buildActivity(VipOrderActivity.class).setup().get();
        Support.settle();
        return a;
    }

    /**
     * Scrolls the row into view and settles before the lookup, because only laid-out rows have a
     * holder and later rows may lie off screen.
     */
    private static View row(VipOrderActivity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rv_vip_order);
        rv.scrollToPosition(i);
        Support.settle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        Support.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text));
    }

    /**
     * Creates an order on the stub for the given payment type and package number and returns its
     * id.
     */
    private int order(String payType, int pkg) throws Exception {
        return api.createOrder(payType, pkg).execute().body().getData().getOrderid();
    }

    @Test
    public void listsTheOrdersAndPaysAnUnpaidOneThroughItsPayport() throws Exception {
        // Orders are created for packages 1, 4 and 3; the list shows them newest first. The rows
        // are therefore package 3 (6 months), package 4 (1 year, paid, no pay button) and package
        // 1 (1 month).
        order("wxpay", 1);
        ApiStubServer.markOrderPaid(order("alipay", 4));
        order("alipay", 3);
        VipOrderActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.layout_blank).getVisibility());
        String[] durations = {"套餐时长：6个月", "套餐时长：1年", "套餐时长：1个月"};
        for (int i = 0; i < 3; i++) {
            View row = row(a, i);
            assertEquals(durations[i], text(row, R.id.tv_vip_time));
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.tv_to_pay).getVisibility());
        }
        // The paid row's time text is the pay_time the API returns for the same order, which is
        // also second in the API's list.
        assertEquals("成交时间 " + api.getVipOrderHistoryInfo().execute().body().getData().get(1).getPay_time(),
                text(row(a, 1), R.id.tv_pay_time));

        // Row 2 is the WeChat order, so paying it stops at the missing WeChat app. Row 0 is an
        // Alipay order, and paying it fails until PayTask is set to return 9000.
        row(a, 2).findViewById(R.id.tv_to_pay).performClick();
        toast("请先安装微信应用");
        row(a, 0).findViewById(R.id.tv_to_pay).performClick();
        toast("支付失败");
        assertFalse(a.isFinishing());
        PayTask.setNextResult("9000");
        row(a, 0).findViewById(R.id.tv_to_pay).performClick();
        Support.waitFor(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheBlankViewWithoutOrdersAndDurationsInYearsAndMonths() throws Exception {
        VipOrderActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_blank).getVisibility());

        // Server packages last 1, 3, 6 or 12 months: other durations come from an order's JSON with its months changed.
        order("alipay", 4);
        Gson gson = new Gson();
        // Package 4's order serializes its months as "12", which the replace swaps for each value.
        // If that exact text were absent, every copy would keep 12 months.
        String json = gson.toJson(api.getVipOrderHistoryInfo().execute().body().getData().get(0));
        List<VipOrderHistoryBean> beans = new ArrayList<>();
        for (String months : new String[]{"11", "12", "30"}) {
            beans.add(gson.fromJson(json.replace("\"months\":\"12\"", "\"months\":\"" + months + "\""), VipOrderHistoryBean.class));
        }
        ((RvVipOrderAdapter) ((RecyclerView) a.findViewById(R.id.rv_vip_order)).getAdapter()).setData(beans);
        // Twelve months show as one year, and 30 months as two years and six months, since 30 = 2
        // × 12 + 6; 11 stays in months.
        String[] durations = {"套餐时长：11个月", "套餐时长：1年", "套餐时长：2年6个月"};
        for (int i = 0; i < 3; i++) {
            assertEquals(durations[i], text(row(a, i), R.id.tv_vip_time));
        }
    }
}
