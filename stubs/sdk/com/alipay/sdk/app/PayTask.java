// Stand-in for the Alipay SDK: billing answers unpaid (cancelled, 6001) unless a test's own call to
// PayTask.setNextResult(status) sets the status of the next pay(); tests alone call that setter.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static final AtomicReference<String> nextStatus = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /** Test only: the next pay() answers with this resultStatus (e.g. "9000"), once. */
    public static void setNextResult(String resultStatus) {
        nextStatus.set(resultStatus);
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = nextStatus.getAndSet(null);
        if (status == null) {
            return "resultStatus={6001};result={};memo={用户取消}";
        }
        Matcher m = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        String result = m.find() ? "out_trade_no=\"" + m.group(1) + "\"" : "";
        return "resultStatus={" + status + "};result={" + result + "};memo={}";
    }
}
