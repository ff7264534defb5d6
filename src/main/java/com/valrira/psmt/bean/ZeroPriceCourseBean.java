/*
 * The outer class has no members. DataEntity is one free chapter from getFreeChapter, with id,
 * title and have_buy, and have_buy is the only field that can be changed after parsing.
 */
package com.valrira.psmt.bean;

public class ZeroPriceCourseBean {

    public static class DataEntity {

        private String id;
        private String title;
        private int have_buy;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }
    }
}
