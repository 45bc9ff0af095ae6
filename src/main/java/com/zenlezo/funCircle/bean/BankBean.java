/*
 * Gson target for the bind-card prompt reply: the object under "data" holds money and two prompt
 * texts, all read as strings.
 */
package com.zenlezo.funCircle.bean;

/**
 * 绑卡提示信息
 */
public class BankBean {

    /**
     * Stays null when the reply has no "data" key, so check it before calling getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String prompt1;
        private String prompt2;

        public String getMoney() {
            return money;
        }

        public String getPrompt1() {
            return prompt1;
        }

        public String getPrompt2() {
            return prompt2;
        }
    }
}
