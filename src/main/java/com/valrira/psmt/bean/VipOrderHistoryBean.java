/*
 * One past VIP order from getVipOrderHistoryInfo: ids, payment port, status, pay time, months and
 * fee. Every field is a String, including months and fee, so callers must parse them before using
 * them as numbers.
 */
package com.valrira.psmt.bean;

public class VipOrderHistoryBean {

    private String id;
    private String orderid;
    private String payport;
    private String status;
    private String pay_time;
    private String months;
    private String fee;

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPayport() {
        return payport;
    }

    public String getStatus() {
        return status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getMonths() {
        return months;
    }

    public String getFee() {
        return fee;
    }
}
