/*
 * Result of vipVerifyInfo: a VIP flag, a day count and a purchased flag. The booleans default to
 * false and days to 0 when the JSON leaves them out.
 */
package com.valrira.psmt.bean;

public class VipVerifyBean {

    private boolean is_vip;
    private int days;
    private boolean purchased;

    public boolean isIs_vip() {
        return is_vip;
    }

    public int getDays() {
        return days;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
