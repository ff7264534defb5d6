/*
 * Holds the int order id that createOrder returns, the same type that the pay-info requests take.
 */
package com.valrira.psmt.bean;

public class VipOrderBean {

    private int orderid;

    public int getOrderid() {
        return orderid;
    }
}
