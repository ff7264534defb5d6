/*
 * The outer class has no members. Its nested RankBean holds one ranking row with user id,
 * nickname, avatar and credits, all kept as Strings and readable only through getters.
 */
package com.valrira.psmt.bean;

public class VideoRankBean {

    public static class RankBean {

        private String user_id;
        private String nick;
        private String avatar;
        private String credits;

        public String getUser_id() {
            return user_id;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCredits() {
            return credits;
        }
    }
}
