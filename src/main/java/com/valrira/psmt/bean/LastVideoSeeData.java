/*
 * Read-only record of the last video watched, holding position, title, chapter and video ids, a
 * have flag and an optional ad. Only getters exist, so the Gson converter fills it when
 * getLastVideoSee is answered.
 */
package com.valrira.psmt.bean;

public class LastVideoSeeData {

    private int have;
    private int position;
    private String video_title;
    private String chapter_id;
    private String video_id;
    private AdBean ad;

    public int getHave() {
        return have;
    }

    public int getPosition() {
        return position;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public AdBean getAd() {
        return ad;
    }

    /**
     * The ad attached to the reply: an image URL and a link URL as Strings. The field holding it
     * is null when the JSON has no ad.
     */
    public static class AdBean {

        private String img;
        private String linkurl;

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
