/*
 * Read-only video entry with id, title and image, filled by Gson from the list
 * getOndemandVideoListData returns.
 */
package com.valrira.psmt.bean;

public class OndemadVideoBean {

    private String vid;
    private String title;
    private String img;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
