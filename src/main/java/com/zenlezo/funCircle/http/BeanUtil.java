/*
 * Turns an org.json response into a raw MBeans.BaseBean by reparsing its text through
 * GsonUtils.fromJsonn.
 */
package com.zenlezo.funCircle.http;

import org.json.JSONObject;

public  class BeanUtil {


    /**
     * 我把我的BeanBase称为简单Bean了...
     */
    public static MBeans.BaseBean simpleBeanParse(JSONObject response){
        return GsonUtils.fromJsonn(response.toString(), MBeans.BaseBean.class);
    }
}
