/*
 * Payment parameters that getVipWxPayInfo returns: app id, partner id, prepay id, package value,
 * nonce, timestamp and signature. Only getters exist, so the Gson converter is the only thing that
 * fills them. timestamp is a long and every other field is a String.
 */
package com.valrira.psmt.bean;

public class WxPayInfoBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String packagevalue;
    private String noncestr;
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
