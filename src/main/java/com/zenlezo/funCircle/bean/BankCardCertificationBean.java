/*
 * Gson target for the bound-card reply: "data" holds bankname and cardno as strings, each null
 * when its key is absent.
 */
package com.zenlezo.funCircle.bean;

/**
 * 已绑定银行卡
 */
public class BankCardCertificationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bankname;
        private String cardno;

        public String getBankname() {
            return bankname;
        }

        public String getCardno() {
            return cardno;
        }
    }
}
