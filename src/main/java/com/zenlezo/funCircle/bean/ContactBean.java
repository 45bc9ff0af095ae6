/*
 * Gson target for the contact reply: the qqNumber, tel and weixin strings under "data" are read as
 * sent, null when missing.
 */
package com.zenlezo.funCircle.bean;

/**
 * 联系我们
 */
public class ContactBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String qqNumber;
        private String tel;
        private String weixin;

        public String getQqNumber() {
            return qqNumber;
        }

        public String getTel() {
            return tel;
        }

        public String getWeixin() {
            return weixin;
        }
    }
}
