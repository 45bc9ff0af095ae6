/*
 * Holds a renewal response in which an error code, type and message wrap a DataBean. The DataBean
 * carries the cycle, a min and max day bound, an end time, a renewal count, a rate and a planned
 * sum. Fields are private and reached only through plain getters and setters. Primitive fields
 * read as 0 when never set, and String fields read as null.
 */
package com.zenlezo.funCircle.bean;

public class ApplayRenewalBean {

    private int error;
    private DataBean data;
    private String type;
    private String msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The class never checks that minDays is at most maxDays; end_time is a long with no unit
     * fixed here, and planSum is kept as a String rather than a number.
     */
    public static class DataBean {

        private int cycle;
        private int maxDays;
        private long end_time;
        private int minDays;
        private int renNum;
        private double rate;
        private String planSum;

        public int getCycle() {
            return cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public int getMaxDays() {
            return maxDays;
        }

        public void setMaxDays(int maxDays) {
            this.maxDays = maxDays;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getPlanSum() {
            return planSum;
        }

        public void setPlanSum(String planSum) {
            this.planSum = planSum;
        }

        public int getRenNum() {
            return renNum;
        }

        public void setRenNum(int renNum) {
            this.renNum = renNum;
        }

        public int getMinDays() {
            return minDays;
        }

        public void setMinDays(int minDays) {
            this.minDays = minDays;
        }
    }
}
