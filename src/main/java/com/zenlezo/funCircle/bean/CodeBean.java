package com.zenlezo.funCircle.bean;

/**
 * 发送支付验证码 / 续租回购 返回 (business_no 在顶层)
 */
public class CodeBean {

    private String business_no;

    public String getBusiness_no() {
        return business_no;
    }
}
