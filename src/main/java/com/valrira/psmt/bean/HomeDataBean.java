/*
 * Holds three lists, ads, free entries and modules, and each module carries its own list of
 * chapters. All members are plain fields whose setters and getters store and return references
 * unchanged, so each list is null until set and a returned list shares state with this object.
 * AdsEntity is static, but ModuleEntity, FreesEntity and the ChaptersEntity inside ModuleEntity
 * are inner classes, so each instance keeps a hidden reference to its enclosing object and needs
 * one to be created with new. Prices, counts and times are kept as Strings, while purchase and
 * cart flags are ints.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class HomeDataBean {

    /**
     * Each list defaults to null, not to an empty list, so iterate only after a null check.
     */
    private List<AdsEntity> ads;
    private List<FreesEntity> frees;
    private List<ModuleEntity> module;

    public void setAds(List<AdsEntity> ads) {
        this.ads = ads;
    }

    public void setFrees(List<FreesEntity> frees) {
        this.frees = frees;
    }

    public void setModule(List<ModuleEntity> module) {
        this.module = module;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes this bean's data.
     */
    public List<AdsEntity> getAds() {
        return ads;
    }

    public List<FreesEntity> getFrees() {
        return frees;
    }

    public List<ModuleEntity> getModule() {
        return module;
    }

    /**
     * A non-static inner class, so outside HomeDataBean it must be created as home.new
     * ModuleEntity(), and it keeps a reference to that HomeDataBean for its lifetime.
     */
    public class ModuleEntity {

        private String id;
        private String name;
        /**
         * Null until setChapters is called, so an empty list and a missing one are different
         * states.
         */
        private List<ChaptersEntity> chapters;

        public void setChapters(List<ChaptersEntity> chapters) {
            this.chapters = chapters;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<ChaptersEntity> getChapters() {
            return chapters;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        /**
         * An inner class of the inner ModuleEntity, so creating one needs a ModuleEntity, as in
         * module.new ChaptersEntity(), and that ModuleEntity in turn needs a HomeDataBean.
         */
        public class ChaptersEntity {

            private String id;
            private String sid;
            private String mid;
            private String cid;
            private String title;
            /**
             * total_videos and videos are both Strings, so a share such as 3 of 12 needs both
             * parsed, and it gives 0.25 only with floating-point division, because integer 3 / 12
             * yields 0.
             */
            private String total_videos;
            private String videos;
            private String posts;
            private String version;
            /**
             * price and yprice are kept as text, so arithmetic or comparison needs parsing;
             * compared as Strings, "19.9" comes before "9.9".
             */
            private String price;
            private String yprice;
            private String pic_url;
            private String img2;
            private String desc;
            private String q_num;
            /**
             * in_cart, have_buy and buyers are ints defaulting to 0, so an unset flag reads the
             * same as a false one.
             */
            private int in_cart;
            private int have_buy;
            private int buyers;

            public void setHave_buy(int have_buy) {
                this.have_buy = have_buy;
            }

            public void setBuyers(int buyers) {
                this.buyers = buyers;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }

            public void setVideos(String videos) {
                this.videos = videos;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }

            public void setPosts(String posts) {
                this.posts = posts;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setIn_cart(int in_cart) {
                this.in_cart = in_cart;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setQ_num(String q_num) {
                this.q_num = q_num;
            }

            public void setImg2(String img2) {
                this.img2 = img2;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public int getHave_buy() {
                return have_buy;
            }

            public int getBuyers() {
                return buyers;
            }

            public String getMid() {
                return mid;
            }

            public String getYprice() {
                return yprice;
            }

            public String getVideos() {
                return videos;
            }

            public String getTitle() {
                return title;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public String getPosts() {
                return posts;
            }

            public String getVersion() {
                return version;
            }

            public String getSid() {
                return sid;
            }

            public String getPrice() {
                return price;
            }

            public int getIn_cart() {
                return in_cart;
            }

            public String getId() {
                return id;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getQ_num() {
                return q_num;
            }

            public String getImg2() {
                return img2;
            }

            public String getDesc() {
                return desc;
            }

            public String getCid() {
                return cid;
            }
        }
    }

    /**
     * A non-static inner class of HomeDataBean, so a new instance needs an enclosing HomeDataBean,
     * as in home.new FreesEntity().
     */
    public class FreesEntity {

        private String id;
        private String title;
        private String img;
        /**
         * favourable, have_buy and islearning are int flags defaulting to 0, while pl_id and cid
         * stay Strings.
         */
        private int favourable;
        private int have_buy;
        private String pl_id;
        private String cid;
        private int islearning;

        public void setFavourable(int favourable) {
            this.favourable = favourable;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }

        public void setPl_id(String pl_id) {
            this.pl_id = pl_id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIslearning(int islearning) {
            this.islearning = islearning;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getFavourable() {
            return favourable;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getImg() {
            return img;
        }

        public int getIslearning() {
            return islearning;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCid() {
            return cid;
        }
    }

    /**
     * A static nested class, unlike the other two entities, so it can be created with new
     * HomeDataBean.AdsEntity() and holds no outer reference.
     */
    public static class AdsEntity {

        private String id;
        private String sid;
        private String title;
        private String img;
        private String linkurl;
        private String content;
        private String type;
        /**
         * order is a String, so sorting ads by it compares text: "10" sorts before "9", and
         * numeric order needs Integer.parseInt on each value.
         */
        private String order;
        private String status;
        /**
         * start_time and end_time are unparsed Strings, and no check here ensures that either is
         * present or that start comes before end.
         */
        private String start_time;
        private String end_time;
        private String user_device;
        private String create_time;
        private String update_time;

        public void setImg(String img) {
            this.img = img;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUser_device(String user_device) {
            this.user_device = user_device;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getImg() {
            return img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUser_device() {
            return user_device;
        }

        public String getSid() {
            return sid;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getId() {
            return id;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getOrder() {
            return order;
        }

        public String getStatus() {
            return status;
        }
    }
}
