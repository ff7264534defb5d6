/*
 * Home page data in three lists: ad banners with a link and image, free trial courses, and hot
 * courses. RecycleTasteCourseAdapter shows FreesBean items and RecycleHotCourseAdapter shows
 * HotsBean items.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class HostDataBean {

    /**
     * Only getters exist, so a list left unset stays null; RecycleHotCourseAdapter treats a null
     * list as empty.
     */
    private List<AdsBean> ads;
    private List<FreesBean> frees;
    private List<HotsBean> hots;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<FreesBean> getFrees() {
        return frees;
    }

    public List<HotsBean> getHots() {
        return hots;
    }

    public static class AdsBean {

        private String title;
        private String linkurl;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getImg() {
            return img;
        }
    }

    public static class FreesBean {

        private String id;
        /**
         * FreesBean alone carries pl_id next to its id; all ids here are Strings.
         */
        private String pl_id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    public static class HotsBean {

        private String id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
