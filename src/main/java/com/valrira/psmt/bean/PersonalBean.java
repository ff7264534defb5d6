/*
 * Holds one user's profile, balances and counters, with nested TaskBean and LevelBean records, all
 * behind plain setters and getters. The class and both nested types implement Serializable, so
 * Java serialization writes the whole object graph. Because TaskBean and LevelBean are inner
 * classes, serializing either one also writes its enclosing PersonalBean.
 */
package com.valrira.psmt.bean;

import java.io.Serializable;

/**
 * Java derives this class's serial version id from its members, so adding, removing or retyping a
 * field makes previously written bytes fail to read back, throwing InvalidClassException.
 */
public class PersonalBean implements Serializable {

    private String uid;
    private String nick;
    private String avatar;
    private String sex;
    private String school;
    private String grade;
    private String phone;
    private String class_id;
    /**
     * credits and coins are Strings while medals, cart, unread and waitpay_count are ints, so only
     * the ints can be used in arithmetic without parsing.
     */
    private String credits;
    private TaskBean task;
    private LevelBean level;
    private int cart;
    private int unread;
    private int waitpay_count;
    private String coins;
    private int medals;
    /**
     * is_rebate is a String flag, so test it with equals, not with ==.
     */
    private String is_rebate;

    public void setMedals(int medals) {
        this.medals = medals;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setWaitpay_count(int waitpay_count) {
        this.waitpay_count = waitpay_count;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCart(int cart) {
        this.cart = cart;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIs_rebate(String is_rebate) {
        this.is_rebate = is_rebate;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getMedals() {
        return medals;
    }

    public String getCoins() {
        return coins;
    }

    public LevelBean getLevel() {
        return level;
    }

    public int getUnread() {
        return unread;
    }

    public String getSex() {
        return sex;
    }

    public String getClass_id() {
        return class_id;
    }

    public int getWaitpay_count() {
        return waitpay_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCart() {
        return cart;
    }

    public String getNick() {
        return nick;
    }

    public String getUid() {
        return uid;
    }

    public TaskBean getTask() {
        return task;
    }

    public String getSchool() {
        return school;
    }

    public String getCredits() {
        return credits;
    }

    public String getPhone() {
        return phone;
    }

    public String getIs_rebate() {
        return is_rebate;
    }

    public String getGrade() {
        return grade;
    }

    /**
     * An inner class, so a new one needs an enclosing PersonalBean, as in personal.new TaskBean(),
     * and it keeps that reference.
     */
    public class TaskBean implements Serializable {

        private String credits;
        private String count;

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCredits() {
            return credits;
        }

        public String getCount() {
            return count;
        }
    }

    /**
     * start and end are Strings with no check here that start is not above end. A range test needs
     * both parsed: 90 lies between 50 and 200 as numbers, but as text "90" compares above "200".
     */
    public class LevelBean implements Serializable {

        private String id;
        private String name;
        private String start;
        private String end;

        public void setName(String name) {
            this.name = name;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getId() {
            return id;
        }
    }
}
