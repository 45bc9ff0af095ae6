/*
 * Gson target for the wealth summary: earn is parsed as a double, while tjjl and ketje stay
 * strings as sent.
 */
package com.zenlezo.funCircle.bean;

/**
 * 我的财富
 */
public class MyWealthBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A missing earn key gives 0.0, not null.
         */
        private double earn;
        private String tjjl;
        private String ketje;

        public double getEarn() {
            return earn;
        }

        public String getTjjl() {
            return tjjl;
        }

        public String getKetje() {
            return ketje;
        }
    }
}
