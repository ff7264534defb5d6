/*
 * Holds a result record made of top-level score figures plus two nested records, VuBean and
 * VideoBean. Every member is a private field behind a getter and setter that only store or return
 * it, so no value is parsed, checked or defaulted here. Number-like data come in mixed types: the
 * top-level rates and counts are ints, while the nested records keep ids, counts and times as
 * Strings and a few members as Object. Both nested records are static, so either can be built
 * without an enclosing result object.
 */
package com.valrira.psmt.bean;

public class ExcersizeResultBean {

    /**
     * Kept as a String, unlike the int counters below, so any sum or comparison must parse it
     * first, and Integer.parseInt throws NumberFormatException on non-digit text.
     */
    private String credits;
    private String tip;
    private String tip_img;
    /**
     * An int that defaults to 0 when never set, so an absent rate and a real zero rate look the
     * same to callers.
     */
    private int correct_rate;
    private int defeat;
    private int ex;
    /**
     * complete and notanswered are ints defaulting to 0, and nothing here ties them to each other
     * or to VuBean's String tallies, so the two sources can disagree.
     */
    private int complete;
    private int notanswered;
    /**
     * An int here while VuBean.islottery is a String, so code comparing the two levels must
     * convert one side, for example by calling Integer.parseInt on the nested value.
     */
    private int islottery;
    /**
     * Null until setVu is called, and the getter returns the stored reference itself, so edits
     * made through it change this result's data.
     */
    private VuBean vu;
    /**
     * Null until setVideo is called, like vu, so check it before reading nested fields.
     */
    private VideoBean video;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip_img() {
        return tip_img;
    }

    public void setTip_img(String tip_img) {
        this.tip_img = tip_img;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(int correct_rate) {
        this.correct_rate = correct_rate;
    }


    public int getDefeat() {
        return defeat;
    }

    public void setDefeat(int defeat) {
        this.defeat = defeat;
    }

    public int getEx() {
        return ex;
    }

    public void setEx(int ex) {
        this.ex = ex;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getNotanswered() {
        return notanswered;
    }

    public void setNotanswered(int notanswered) {
        this.notanswered = notanswered;
    }

    public VuBean getVu() {
        return vu;
    }

    public void setVu(VuBean vu) {
        this.vu = vu;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public int getIslottery() {
        return islottery;
    }

    public void setIslottery(int islottery) {
        this.islottery = islottery;
    }

    /**
     * A static nested record whose members are all Strings except examid, so any numeric use needs
     * parsing, and blank or non-digit text must be handled before calling Integer.parseInt.
     */
    public static class VuBean {

        private String id;
        private String uid;
        private String sid;
        private String mid;
        private String cid;
        private String video_id;
        private String credits;
        /**
         * wrong, rights and skips are separate Strings, so a total such as 3 + 5 + 1 = 9 needs
         * each one parsed; concatenating the Strings would give "351" instead.
         */
        private String wrong;
        private String rights;
        private String skips;
        /**
         * iscomplete is a String flag, so compare it with equals rather than ==, since two equal
         * Strings can be distinct objects.
         */
        private String iscomplete;
        private String series;
        private String lotterygid;
        private String islottery;
        private String lotid;
        private String islastlottery;
        private String lastlotid;
        /**
         * The times are plain Strings with no parsing or format check here, so sorting them by
         * text matches time order only when both share one fixed-width format.
         */
        private String create_time;
        private String update_time;
        /**
         * Typed as Object, so it holds whatever was assigned, including null, and callers must
         * test its runtime type before casting.
         */
        private Object examid;
        /**
         * learn_timelen and question_timelen are Strings, and this class fixes no unit for them,
         * so they must be parsed before durations are added or compared.
         */
        private String learn_timelen;
        private String question_timelen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public String getWrong() {
            return wrong;
        }

        public void setWrong(String wrong) {
            this.wrong = wrong;
        }

        public String getRights() {
            return rights;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public String getSkips() {
            return skips;
        }

        public void setSkips(String skips) {
            this.skips = skips;
        }

        public String getIscomplete() {
            return iscomplete;
        }

        public void setIscomplete(String iscomplete) {
            this.iscomplete = iscomplete;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public String getLotterygid() {
            return lotterygid;
        }

        public void setLotterygid(String lotterygid) {
            this.lotterygid = lotterygid;
        }

        public String getIslottery() {
            return islottery;
        }

        public void setIslottery(String islottery) {
            this.islottery = islottery;
        }

        public String getLotid() {
            return lotid;
        }

        public void setLotid(String lotid) {
            this.lotid = lotid;
        }

        public String getIslastlottery() {
            return islastlottery;
        }

        public void setIslastlottery(String islastlottery) {
            this.islastlottery = islastlottery;
        }

        public String getLastlotid() {
            return lastlotid;
        }

        public void setLastlotid(String lastlotid) {
            this.lastlotid = lastlotid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public Object getExamid() {
            return examid;
        }

        public void setExamid(Object examid) {
            this.examid = examid;
        }

        public String getLearn_timelen() {
            return learn_timelen;
        }

        public void setLearn_timelen(String learn_timelen) {
            this.learn_timelen = learn_timelen;
        }

        public String getQuestion_timelen() {
            return question_timelen;
        }

        public void setQuestion_timelen(String question_timelen) {
            this.question_timelen = question_timelen;
        }
    }

    public static class VideoBean {

        private String id;
        private String sid;
        private String mid;
        private String cid;
        private String cc_id;
        private String title;
        private String cc_category;
        /**
         * videourl, pic_url and file are stored exactly as given, and nothing here validates or
         * resolves them.
         */
        private String videourl;
        private String timelen;
        private Object copyright;
        private String description;
        private String keywords;
        /**
         * Three separate credit values held as Strings, none derived from another here, so a
         * caller who needs a total must parse and add them itself.
         */
        private String credits;
        private String lock_credits;
        private String ques_credits;
        private String pic_url;
        /**
         * plays, q_num and like are counts stored as Strings; sorting them as text puts "10"
         * before "9", so compare the parsed numbers instead.
         */
        private String plays;
        private String disorder;
        private String q_num;
        /**
         * Kept as one String rather than a list, so any structure inside it is left for callers to
         * parse.
         */
        private String questions;
        /**
         * isdel, istry, isexercise, status and isfree are String flags, so compare them with
         * equals, never with ==.
         */
        private String isdel;
        private String istry;
        private String isexercise;
        private String status;
        private Object last_playtime;
        private String create_time;
        private String update_time;
        private String pl_id;
        private String isfree;
        /**
         * An Object here, while HomeDataBean entries and CJKTVideo keep img as a String, so image
         * handling shared across these beans must convert this one first.
         */
        private Object img;
        private String file;
        private Object freeorder;
        private String like;
        private Object difficulty;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCc_id() {
            return cc_id;
        }

        public void setCc_id(String cc_id) {
            this.cc_id = cc_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCc_category() {
            return cc_category;
        }

        public void setCc_category(String cc_category) {
            this.cc_category = cc_category;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }

        public Object getCopyright() {
            return copyright;
        }

        public void setCopyright(Object copyright) {
            this.copyright = copyright;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public String getLock_credits() {
            return lock_credits;
        }

        public void setLock_credits(String lock_credits) {
            this.lock_credits = lock_credits;
        }

        public String getQues_credits() {
            return ques_credits;
        }

        public void setQues_credits(String ques_credits) {
            this.ques_credits = ques_credits;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPlays() {
            return plays;
        }

        public void setPlays(String plays) {
            this.plays = plays;
        }

        public String getDisorder() {
            return disorder;
        }

        public void setDisorder(String disorder) {
            this.disorder = disorder;
        }

        public String getQ_num() {
            return q_num;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getIstry() {
            return istry;
        }

        public void setIstry(String istry) {
            this.istry = istry;
        }

        public String getIsexercise() {
            return isexercise;
        }

        public void setIsexercise(String isexercise) {
            this.isexercise = isexercise;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getLast_playtime() {
            return last_playtime;
        }

        public void setLast_playtime(Object last_playtime) {
            this.last_playtime = last_playtime;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getPl_id() {
            return pl_id;
        }

        public void setPl_id(String pl_id) {
            this.pl_id = pl_id;
        }

        public String getIsfree() {
            return isfree;
        }

        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public Object getFreeorder() {
            return freeorder;
        }

        public void setFreeorder(Object freeorder) {
            this.freeorder = freeorder;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public Object getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(Object difficulty) {
            this.difficulty = difficulty;
        }
    }
}
