/*
 * Nested data types for a subject: a module with an id, a name and a list of chapters, and each
 * chapter with id, text, image, price, count and status fields. SubjectData itself has no fields,
 * so only its nested classes hold data. CourseListItemFragment reads a module's chapter list and
 * each chapter's title to fill a tab list. Most chapter fields have only setters, so title is the
 * one chapter value that callers can read back.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class SubjectData {

    /**
     * A module has an int id that can be set but not read, a name, and its chapters. Its chapter
     * list may be null, and CourseListItemFragment checks for that before it loops over the list.
     */
    public static class ModulesBean {

        private int id;
        private String name;
        /**
         * Stores the list reference exactly as passed to setChapters, so later changes the caller
         * makes to that list show here. It stays null until it is set or filled.
         */
        private List<ChaptersBean> chapters;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        /**
         * One chapter of a module. Every field is a String except have_buy and in_cart, so values
         * that look numeric, such as price, yprice or the counts, stay text and must be parsed
         * before arithmetic. Unset Strings are null, while the two int fields default to 0.
         */
        public static class ChaptersBean {

            private String id;
            private String sid;
            private String mid;
            private String cid;
            private String title;
            private String author;
            private String desc;
            private String buyers;
            private String img;
            private String img2;
            private String pic_url;
            private String like;
            private String posts;
            private String price;
            private String yprice;
            private String q_num;
            private String total_videos;
            private String version;
            private String videos;
            private String visit;
            private int have_buy;
            private int in_cart;

            public void setId(String id) {
                this.id = id;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            /**
             * The only getter in this class. CourseListItemFragment adds whatever it returns to
             * its adapter's list, and a null title is passed through unchanged.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setBuyers(String buyers) {
                this.buyers = buyers;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImg2(String img2) {
                this.img2 = img2;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public void setPosts(String posts) {
                this.posts = posts;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }

            public void setQ_num(String q_num) {
                this.q_num = q_num;
            }

            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setVideos(String videos) {
                this.videos = videos;
            }

            public void setVisit(String visit) {
                this.visit = visit;
            }

            public void setHave_buy(int have_buy) {
                this.have_buy = have_buy;
            }

            public void setIn_cart(int in_cart) {
                this.in_cart = in_cart;
            }
        }
    }
}
