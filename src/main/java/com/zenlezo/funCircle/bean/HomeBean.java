/*
 * Models a home response: a top-level error code and message wrap a DataBean with loan-super
 * status and title, bank card, cycle, money, notice count, order status, rent money, user
 * statuses, the current order and a notice list. Each type is a private-field holder with plain
 * getters and setters that store and return references as given, with no copies or checks. Every
 * class implements Serializable, so the whole tree can be written with Java serialization. None
 * declares a serialVersionUID, so the runtime derives one from each class's shape, and adding or
 * removing a field changes it.
 */
package com.zenlezo.funCircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization throws NotSerializableException on any reachable field whose type is not
 * serializable, so each nested class below also implements Serializable.
 */
public class HomeBean implements Serializable {

    private DataBean data;
    /**
     * error is an int here, while ApiResponseBean.BaseBean keeps its code as a String; it reads 0
     * when never set.
     */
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
     * Similar values have different types: cycle, money and rent_money are Strings here, while
     * UserOrderBean keeps cycle as int and rent_money as double, so values need converting when
     * moved between the two.
     */
    public static class DataBean implements Serializable {

        private int loansuper_status;
        private String loansuper_title;
        private BankCardBean bankCard;
        private String cycle;
        private String money;
        /**
         * noticeNumber is stored separately and is never derived from noticeList, so the two can
         * disagree.
         */
        private int noticeNumber;
        /**
         * order_status is kept apart from userOrder.status, and this class does not link the two.
         */
        private int order_status;
        private String rent_money;
        private UserBean user;
        private UserOrderBean userOrder;
        /**
         * setNoticeList keeps the caller's list and getNoticeList returns that same list, so
         * changes on either side are shared; its runtime type must be serializable, as ArrayList
         * is.
         */
        private List<NoticeListBean> noticeList;


        public int getLoansuper_status() {
            return loansuper_status;
        }

        public void setLoansuper_status(int loansuper_status) {
            this.loansuper_status = loansuper_status;
        }

        public String getLoansuper_title() {
            return loansuper_title;
        }

        public void setLoansuper_title(String loansuper_title) {
            this.loansuper_title = loansuper_title;
        }

        public BankCardBean getBankCard() {
            return bankCard;
        }

        public void setBankCard(BankCardBean bankCard) {
            this.bankCard = bankCard;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getNoticeNumber() {
            return noticeNumber;
        }

        public void setNoticeNumber(int noticeNumber) {
            this.noticeNumber = noticeNumber;
        }


        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getRent_money() {
            return rent_money;
        }

        public void setRent_money(String rent_money) {
            this.rent_money = rent_money;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public UserOrderBean getUserOrder() {
            return userOrder;
        }

        public void setUserOrder(UserOrderBean userOrder) {
            this.userOrder = userOrder;
        }

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NoticeListBean> noticeList) {
            this.noticeList = noticeList;
        }

        /**
         * Each notice holds a single content string.
         */
        public static class NoticeListBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Holds the current order, with times as longs and counters as ints. Money is split by
         * type: has_repay_money, need_repay_money and rent_money are doubles, while money,
         * overdue_money and un_repay_money are Strings.
         */
        public static class UserOrderBean  implements Serializable{

            /**
             * create_time and sys_repay_time are longs whose unit this class does not fix.
             */
            private long create_time;
            private int cycle;
            private double has_repay_money;
            /**
             * his_over_days and over_days are stored separately, and neither is computed from the
             * other.
             */
            private int his_over_days;
            private int id;
            private String mobile_model;
            private String money;
            private int money_status;
            private double need_repay_money;
            private String order_no;
            private int over_days;
            private String overdue_money;
            private int recycle;
            private double rent_money;
            /**
             * status, success_status, money_status and recycle are independent ints whose codes
             * this class does not define.
             */
            private int status;
            private int success_status;
            private long sys_repay_time;
            private String un_repay_money;
            private String user_bank_card;
            private String user_bank_name;
            /**
             * user_id is an int here, while the ApiBean requests pass user IDs as Strings, so the
             * value needs converting between the two.
             */
            private int user_id;

            /**
             * The accessors for un_repay_money come first although the field is declared later;
             * member order has no effect in Java.
             */
            public String getUn_repay_money() {
                return un_repay_money;
            }

            public void setUn_repay_money(String un_repay_money) {
                this.un_repay_money = un_repay_money;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public int getCycle() {
                return cycle;
            }

            public void setCycle(int cycle) {
                this.cycle = cycle;
            }

            public long getSys_repay_time() {
                return sys_repay_time;
            }

            public void setSys_repay_time(long sys_repay_time) {
                this.sys_repay_time = sys_repay_time;
            }

            public double getHas_repay_money() {
                return has_repay_money;
            }

            public void setHas_repay_money(double has_repay_money) {
                this.has_repay_money = has_repay_money;
            }

            public int getHis_over_days() {
                return his_over_days;
            }

            public void setHis_over_days(int his_over_days) {
                this.his_over_days = his_over_days;
            }

            public int getId() {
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

            public double getNeed_repay_money() {
                return need_repay_money;
            }

            public void setNeed_repay_money(double need_repay_money) {
                this.need_repay_money = need_repay_money;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public int getOver_days() {
                return over_days;
            }

            public void setOver_days(int over_days) {
                this.over_days = over_days;
            }

            public String getOverdue_money() {
                return overdue_money;
            }

            public void setOverdue_money(String overdue_money) {
                this.overdue_money = overdue_money;
            }

            public int getRecycle() {
                return recycle;
            }

            public void setRecycle(int recycle) {
                this.recycle = recycle;
            }

            public double getRent_money() {
                return rent_money;
            }

            public void setRent_money(double rent_money) {
                this.rent_money = rent_money;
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

            public String getUser_bank_name() {
                return user_bank_name;
            }

            public void setUser_bank_name(String user_bank_name) {
                this.user_bank_name = user_bank_name;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * All eight statuses are Strings rather than ints or booleans, so checks must compare
         * against the exact text stored.
         */
        public static class UserBean  implements Serializable{
            private String bank_card_status;
            private String contacts_status;
            private String identity_status;
            private String jingdong_status;
            private String job_status;
            private String operator_status;
            private String taobao_status;
            private String zmrz_status;

            public String getBank_card_status() {
                return bank_card_status;
            }

            public void setBank_card_status(String bank_card_status) {
                this.bank_card_status = bank_card_status;
            }

            public String getContacts_status() {
                return contacts_status;
            }

            public void setContacts_status(String contacts_status) {
                this.contacts_status = contacts_status;
            }

            public String getIdentity_status() {
                return identity_status;
            }

            public void setIdentity_status(String identity_status) {
                this.identity_status = identity_status;
            }

            public String getJingdong_status() {
                return jingdong_status;
            }

            public void setJingdong_status(String jingdong_status) {
                this.jingdong_status = jingdong_status;
            }

            public String getJob_status() {
                return job_status;
            }

            public void setJob_status(String job_status) {
                this.job_status = job_status;
            }

            public String getOperator_status() {
                return operator_status;
            }

            public void setOperator_status(String operator_status) {
                this.operator_status = operator_status;
            }

            public String getTaobao_status() {
                return taobao_status;
            }

            public void setTaobao_status(String taobao_status) {
                this.taobao_status = taobao_status;
            }

            public String getZmrz_status() {
                return zmrz_status;
            }

            public void setZmrz_status(String zmrz_status) {
                this.zmrz_status = zmrz_status;
            }
        }

        /**
         * Holds the bank name, card number, card holder name and id_no, all as Strings.
         */
        public static class BankCardBean  implements Serializable{
            private String bank_name;
            private String card_no;
            private String card_user_name;

            private String id_no;

            public String getCard_user_name() {
                return card_user_name;
            }

            public void setCard_user_name(String card_user_name) {
                this.card_user_name = card_user_name;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getCard_no() {
                return card_no;
            }

            public String getId_no() {
                return id_no;
            }

            public void setId_no(String id_no) {
                this.id_no = id_no;
            }

            /**
             * setCard_no sits after the id_no accessors, and this placement does not change
             * behaviour.
             */
            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }
        }
    }

}
