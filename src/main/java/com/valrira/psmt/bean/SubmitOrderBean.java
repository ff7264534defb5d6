/*
 * Holds the int order id that postSubmitOrder returns, read through getId.
 */
package com.valrira.psmt.bean;

public class SubmitOrderBean {

    private int id;

    public int getId() {
        return id;
    }
}
