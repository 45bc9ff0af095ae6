/*
 * Gson target for the login reply: user_id and mobile under "data" are kept as strings, null when
 * absent.
 */
package com.zenlezo.funCircle.bean;

/**
 * 登录返回
 */
public class LandingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String mobile;

        public String getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
