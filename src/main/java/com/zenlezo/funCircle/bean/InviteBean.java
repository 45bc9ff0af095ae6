/*
 * Gson target for the invite-share reply: "data" supplies the title, text, comment and url
 * strings, and any key missing from the JSON leaves its field null.
 */
package com.zenlezo.funCircle.bean;

/**
 * 邀请分享内容
 */
public class InviteBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String text;
        private String comment;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getComment() {
            return comment;
        }

        public String getUrl() {
            return url;
        }
    }
}
