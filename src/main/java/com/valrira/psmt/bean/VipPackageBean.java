/*
 * One VIP package, read by Gson as a value of the String-keyed map that getVipPackageInfo returns.
 * id, month, orig and price are ints. month and orig can be set but have no getter, so only id,
 * title and price can be read back.
 */
package com.valrira.psmt.bean;

public class VipPackageBean {

    private int id;
    private int month;
    private String title;
    private int orig;
    private int price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrig(int orig) {
        this.orig = orig;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
