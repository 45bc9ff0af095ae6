/*
 * Gson target for the update check: "data" gives an int versionCode to compare, plus the
 * versionName, description and downloadUrl strings.
 */
package com.zenlezo.funCircle.bean;

/**
 * 版本更新
 */
public class UpdateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An absent versionCode reads as 0, which is below any installed version code.
         */
        private int versionCode;
        private String versionName;
        private String description;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDescription() {
            return description;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
