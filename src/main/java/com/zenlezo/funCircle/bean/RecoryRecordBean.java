/*
 * Gson target for one page of recovery records. The outer "data" carries totalPages and an item
 * array also keyed "data". Each item keeps the order number, bank card, bank name and both amounts
 * as strings, the two status codes as ints, and two times as longs.
 */
package com.zenlezo.funCircle.bean;

import java.util.List;

/**
 * 回收记录 (分页)
 */
public class RecoryRecordBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int totalPages;
        private List<DataBean> data;

        public int getTotalPages() {
            return totalPages;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String order_no;
            private String user_bank_card;
            private String user_bank_name;
            /**
             * money and need_repay_money stay strings, so any sum or comparison must parse them
             * first, and a missing key gives null.
             */
            private String money;
            private String need_repay_money;
            /**
             * Missing status or money_status keys parse to 0, so 0 cannot tell absence from a real
             * code.
             */
            private int status;
            private int money_status;
            /**
             * create_time and sys_repay_time are raw longs and 0 when absent; nothing here fixes
             * their unit.
             */
            private long create_time;
            private long sys_repay_time;

            public String getOrder_no() {
                return order_no;
            }

            public String getUser_bank_card() {
                return user_bank_card;
            }

            public String getUser_bank_name() {
                return user_bank_name;
            }

            public String getMoney() {
                return money;
            }

            public String getNeed_repay_money() {
                return need_repay_money;
            }

            public int getStatus() {
                return status;
            }

            public int getMoney_status() {
                return money_status;
            }

            public long getCreate_time() {
                return create_time;
            }

            public long getSys_repay_time() {
                return sys_repay_time;
            }
        }
    }
}
