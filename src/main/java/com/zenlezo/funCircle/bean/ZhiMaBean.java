package com.zenlezo.funCircle.bean;

/**
 * Body of the Zhima authorization request (WhiteZmrzResult): who is asking.
 */
public class ZhiMaBean {
    private String user_id;
    private String mobile;

    public ZhiMaBean(String user_id, String mobile) {
        this.user_id = user_id;
        this.mobile = mobile;
    }
}
