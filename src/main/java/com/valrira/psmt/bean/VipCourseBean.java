/*
 * One VIP course, with an id and a picture URL, as listed by getVipCourseInfo.
 */
package com.valrira.psmt.bean;

public class VipCourseBean {

    private String id;
    private String pic_url;

    public String getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }
}
