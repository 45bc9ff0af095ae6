/*
 * Gson target for the Zhima reply: resultCode and resultDesc sit at the top level, and the
 * resultData object carries authInfoUrl.
 */
package com.zenlezo.funCircle.bean;

/**
 * 芝麻认证返回
 */
public class ZhimaSucceedBean {

    private String resultCode;
    private String resultDesc;
    /**
     * Null when the reply has no resultData, so check it before calling getAuthInfoUrl.
     */
    private ResultDataBean resultData;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private String authInfoUrl;

        public String getAuthInfoUrl() {
            return authInfoUrl;
        }
    }
}
