/*
 * Holds recharge figures (phone, coins, avatar, exchange, limit and the hasecharged488 flag), each
 * behind a getter and setter that only store or return it.
 */
package com.valrira.psmt.bean;

public class RechargeBean {

    /**
     * phone is a long, so leading zeros are lost: the digits 0123 are stored as 123.
     */
    private long phone;
    private int coins;
    private String avatar;
    /**
     * exchange is a float, so a value such as 0.1 is held only approximately, and products with it
     * may need rounding before display.
     */
    private float exchange;
    private int limit;
    private int hasecharged488;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public float getExchange() {
        return exchange;
    }

    public void setExchange(float exchange) {
        this.exchange = exchange;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getHasecharged488() {
        return hasecharged488;
    }

    public void setHasecharged488(int hasecharged488) {
        this.hasecharged488 = hasecharged488;
    }
}
