/*
 * Holds one order record from the server as plain data: an outer envelope with error, msg and the
 * record in data, and the nested DataBean with the order's amounts, status codes, times and user
 * fields. No method computes anything; each getter and setter only reads or writes its own field.
 * Both classes are Serializable, so the whole object, nested record included, can pass through
 * Java serialization. When Gson fills it with default naming, each JSON key must equal a field
 * name exactly, and a key missing from the input leaves a String null and a number at 0.
 */
package com.zenlezo.funCircle.bean;

import java.io.Serializable;

public class OrderDatilBean implements Serializable {

    private DataBean data;
    private int error;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must stay Serializable itself; otherwise serializing the outer object fails with
     * NotSerializableException when it reaches the data field.
     */
    public static class DataBean implements Serializable {
        /**
         * This amount, like money, need_repay_money and has_repay_money, is kept as text exactly
         * as received; no method converts it, so any arithmetic needs parsing first.
         */
        private String un_repay_money;
        private String need_repay_money; //应还
        private String has_repay_money;  //已还

        public String getUn_repay_money() {
            return un_repay_money;
        }

        public void setUn_repay_money(String un_repay_money) {
            this.un_repay_money = un_repay_money;
        }

        private long create_time;
        private int cycle;
        private String mobile_model;
        private int id;
        private String money;
        private int money_status;
        private String order_no;
        /**
         * Unlike the other amounts this one is a double, so it is numeric without parsing but
         * carries binary rounding; 0.1, for example, is not stored exactly.
         */
        private double overdue_money;
        private int recycle;
        /**
         * Like money_status, recycle and success_status, this is a raw int code that nothing here
         * decodes; a 0 cannot be told apart from an absent key.
         */
        private int status;
        private int success_status;
        /**
         * Held as a String, so leading zeros or any formatting in the card value survive
         * untouched.
         */
        private String user_bank_card;
        private int user_id;
        private long sys_repay_time;

        public String getNeed_repay_money() {
            return need_repay_money;
        }

        public String getHas_repay_money() {
            return has_repay_money;
        }

        public void setNeed_repay_money(String need_repay_money) {
            this.need_repay_money = need_repay_money;
        }

        public void setHas_repay_money(String has_repay_money) {
            this.has_repay_money = has_repay_money;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getSys_repay_time() {
            return sys_repay_time;
        }

        public void setSys_repay_time(long sys_repay_time) {
            this.sys_repay_time = sys_repay_time;
        }

        public int getCycle() {
            return cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public int getId(){
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMobile_model() {
            return mobile_model;
        }

        public void setMobile_model(String mobile_model) {
            this.mobile_model = mobile_model;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getMoney_status() {
            return money_status;
        }

        public void setMoney_status(int money_status) {
            this.money_status = money_status;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public double getOverdue_money() {
            return overdue_money;
        }

        public void setOverdue_money(double overdue_money) {
            this.overdue_money = overdue_money;
        }

        public int getRecycle() {
            return recycle;
        }

        public void setRecycle(int recycle) {
            this.recycle = recycle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSuccess_status() {
            return success_status;
        }

        public void setSuccess_status(int success_status) {
            this.success_status = success_status;
        }

        public String getUser_bank_card() {
            return user_bank_card;
        }

        public void setUser_bank_card(String user_bank_card) {
            this.user_bank_card = user_bank_card;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
