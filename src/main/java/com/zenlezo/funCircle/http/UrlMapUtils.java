/*
 * Builds the form parameters for the app's POST requests. Each instance method checks that its
 * required arguments are non-null and wraps all its arguments in the matching ApiBean subclass. It
 * then returns getPostParameters of that bean, which reflects over the bean's declared fields and
 * keeps only the non-null ones as strings. When a required argument is null, the method returns
 * null, so callers must handle a null map. The class holds no mutable state: one eagerly created
 * instance serves the instance methods, and the two helpers are static.
 */
package com.zenlezo.funCircle.http;

import com.google.gson.Gson;
import com.zenlezo.funCircle.base.ApiBean;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * @describe 向服务器发送post请求是的参数都在此得到
 */

public class UrlMapUtils {
    /**
     * Created when the class loads, so getUrlMapUtils always returns this same stateless instance
     * and needs no locking.
     */
    private static UrlMapUtils urlMapUtils = new UrlMapUtils();

    public static UrlMapUtils getUrlMapUtils() {
        return urlMapUtils;
    }

    /**
     * @param apiBaseBean 所有参数都放在子类ApiBean里面
     * @return 一个包含参数的map
     * @describe 返回一个请求参数的map(通过反射提取bean中所有非空字段)
     */
    public static Map<String, String> getPostParameters(ApiBean.ApiBaseBean apiBaseBean) {

        // Keys are the Java field names and values their string form through value + ""; a HashMap
        // keeps no particular field order.
        Map<String, String> result = new HashMap<>();
        // getDeclaredFields returns only the fields declared on the runtime subclass itself, not
        // those of ApiBaseBean or other supertypes, and it includes static fields.
        Field[] declaredFields = apiBaseBean.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                Object value = field.get(apiBaseBean);
                // Null fields are dropped, so an optional argument passed as null never reaches
                // the request; for example, a bean with a = "1" and b = null yields {a=1}.
                if (value != null)
                    result.put(field.getName(), value + "");
            } catch (IllegalAccessException e) {
                // A field that cannot be read is only logged; the loop carries on, and that key is
                // absent from the result.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Serializes the map as one JSON object with one member per entry; a fresh Gson per call
     * shares nothing between calls.
     */
    public static <T> String mapToJson(Map<String, T> map) {
        return new Gson().toJson(map);
    }

    /**
     * @return 请求登录参数
     */
    public Map<String, String> getLoginMap(String mobile, String pwd, String channel, String pic_code) {
        Map<String, String> map = null;
        // mobile and pwd are required, and either being null gives a null result; channel and
        // pic_code may be null and are then left out of the returned map.
        if (!(mobile == null || pwd == null)) {
            map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("pwd", pwd);
            map.put("channel", channel);
            map.put("pic_code", pic_code);
            // The returned map reflects the Login bean, so its keys follow that bean's field
            // names.
            return getPostParameters(new ApiBean.Login(mobile, pwd, channel, pic_code));

        }
        return map;
    }

    /**
     * @return 注册的参数
     */
    public Map<String, String> getRegisteredMap(String mobile, String pwd, String code, String refferee, String app_type, String channel) {
        Map<String, String> map = null;
        // mobile, pwd and code are required; refferee, app_type and channel are optional and are
        // dropped when null.
        if (!(mobile == null || pwd == null || code == null)) {
            map = new HashMap<>();

            map.put("mobile", mobile);
            map.put("pwd", pwd);
            map.put("code", code);
            map.put("refferee", refferee);
            map.put("rating", "0");
            // The bean's rating argument is fixed at "0" here, so callers cannot choose it.
            return getPostParameters(new ApiBean.Registered(mobile, pwd, code, refferee, "0", app_type, channel));

        }
        return map;
    }

    /**
     * @return 忘记密码参数
     */
    public Map<String, String> getForgetPWDMap(String mobile, String pwd, String code) {
        Map<String, String> map = null;
        if (!(mobile == null || pwd == null || code == null)) {
            map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("pwd", pwd);
            map.put("code", code);
            return getPostParameters(new ApiBean.ForgetPWD(mobile, pwd, code));

        }
        return map;
    }

    /**
     * @return 更新密码参数
     */
    public Map<String, String> getUpdatePWDMap(String user_id, String oldPwd, String newPwd) {
        Map<String, String> map = new HashMap<>();

        // All three arguments are required; if any is null, the method returns null.
        if (!(user_id == null || oldPwd == null || newPwd == null)) {

            return getPostParameters(new ApiBean.UpdatePWD(user_id, oldPwd, newPwd));

        }
        return null;
    }

    /**
     * @return 绑定银行卡参数
     */
    public Map<String, String> getCradBindingMap(String sms_code, String business_no) {
        Map<String, String> map = null;
        // Both the SMS code and the business number must be present.
        if (!(sms_code == null || business_no == null)) {
            map = new HashMap<>();
            map.put("sms_code", sms_code);
            map.put("business_no", business_no);
            return getPostParameters(new ApiBean.CradBinding(sms_code, business_no));

        }
        return map;

    }

    /**
     * @return 工作信息参数
     */
    public Map<String, String> getWorkMessageMap(String userid, String companyName, String companyline, String companyphone) {
        Map<String, String> map = null;
        // All four work fields are required; a single null returns null.
        if (!(userid == null || companyName == null || companyline == null || companyphone == null)) {
            map = new HashMap<>();
            map.put("userid", userid);
            map.put("companyName", companyName);
            map.put("companyline", companyline);
            map.put("companyphone", companyphone);
            return getPostParameters(new ApiBean.WorkMessage(userid, companyName, companyline, companyphone));

        }
        return map;
    }

    /**
     * @return 我的钱包参数
     */
    public Map<String, String> getMyWealthMap(String userid) {
        Map<String, String> map = null;
        // userid is the only argument and the only requirement.
        if (!(userid == null)) {
            map = new HashMap<>();
            map.put("userid", userid);
            return getPostParameters(new ApiBean.MyWealth(userid));

        }
        return map;
    }

    /**
     * @param userid    用户userid
     * @param order_no  客户号
     * @param acc_no   银行卡号
     * @param id_card  身份证号
     * @param id_holder 持卡人姓名
     * @param mobile 电话号码
     * @return 添加银行卡参数
     */
    public Map<String, String> getAddCardMessageMap(String userid, String order_no, String acc_no, String id_card, String id_holder, String mobile) {
        Map<String, String> map = null;
        // Only userid is checked; card number, ID and holder may be null, and then they are
        // omitted by getPostParameters.
        if (!(userid == null)) {
            map = new HashMap<>();
            map.put("userid", userid);
            return getPostParameters(new ApiBean.AddCardMessage(userid, order_no, acc_no, id_card, id_holder, mobile));

        }
        return map;
    }

    /**
     * @param userid    用户userid
     * @param orderid  订单id
     * @param refundSum   还款金额
     * @param order_no  客户号
     * @param renewal_term 还款期数
     * @param ren_end_date 还款日期
     * @return 提前还款参数
     */
    public Map<String, String> getPutRefundMap(String userid, String orderid, String refundSum, String order_no, String renewal_term, String ren_end_date) {
        Map<String, String> map = null;
        // Only userid is required; the refund amount, term and date pass through unchecked.
        if (!(userid == null)) {
            map = new HashMap<>();
            return getPostParameters(new ApiBean.PutRefund(userid, orderid, refundSum, order_no, renewal_term, ren_end_date));
        }
        return null;
    }

    /**
     * @param sms_code    验证码
     * @param business_no  订单流水单号
     * @return 确认支付参数
     */
    public Map<String, String> getConfirmPayMap(String sms_code, String business_no) {
        Map<String, String> map = null;
        // Only sms_code is checked, so business_no may be null and is then absent from the map.
        if (!(sms_code == null)) {
            map = new HashMap<>();
            return getPostParameters(new ApiBean.ConfirmPay(sms_code, business_no));
        }
        return null;
    }

    /**
     * @param userid    用户userid
     * @param jk_money  借款金额
     * @param jk_date   借款天数
     * @param tokenkey  验证码
     * @return 借款参数
     */
    public Map<String, String> getBorrowingMap(String userid, String jk_money, String jk_date, String tokenkey) {
        Map<String, String> map = null;
        // Only userid is required; amount, days and tokenkey are optional.
        if (!(userid == null)) {
            map = new HashMap<>();
            map.put("userid", userid);
            map.put("jk_money", jk_money);
            map.put("jk_date", jk_date);
            map.put("tokenkey", tokenkey);

            return getPostParameters(new ApiBean.Borrowing(userid, jk_money, jk_date, tokenkey));
        }
        return map;
    }

    /**
     * @param mobile 用户mobile
     * @return 短信验证码参数
     */

    public Map<String, String> getSMSMap(String mobile) {
        Map<String, String> map = null;
        // mobile is the sole requirement for the SMS request.
        if (!(mobile == null)) {
            map = new HashMap<>();
            map.put("mobile", mobile);

            return getPostParameters(new ApiBean.SMS(mobile));
        }
        return map;
    }

    /**
     * @param user_id         用户user_id
     * @param mobile_model    机型
     * @param money           期望借款金额
     * @param cycle           租期天数
     * @param user_bank_card  银行卡号
     * @param rent_money      总租金
     * @param user_bank_name  借款银行名称
     * @return 提交订单参数
     */

    public Map<String, String> getCommitOrderMap(String user_id, String mobile_model, String money, String cycle, String user_bank_card, String rent_money, String user_bank_name) {
        Map<String, String> map = null;
        // Only user_id is checked; the order details, such as model, money, cycle and bank data,
        // may be null.
        if (!(user_id == null)) {
            map = new HashMap<>();

            return getPostParameters(new ApiBean.CommitOrder(user_id, mobile_model, money, cycle, user_bank_card, rent_money, user_bank_name));
        }
        return null;
    }
    /**
     * @param contactname          联系人姓名
     * @param contactRelationship  联系人关系
     * @param contactPhone         联系电话
     * @param contactname1         联系人姓名
     * @param contactRelationship1 联系人关系
     * @param contactPhone1        联系电话
     * @param userid               用户id
     * @return 联系人信息参数
     */
    public Map<String, String> getRelationMap(String contactname, String contactRelationship, String contactPhone,
                                              String contactname1, String contactRelationship1, String contactPhone1,
                                              String userid) {

        Map<String, String> map = null;
        // All seven arguments are required, both contacts and userid; any null returns null.
        if (!(contactname == null || contactRelationship == null || contactPhone == null || contactname1 == null || contactRelationship1 == null || contactPhone1 == null || userid == null)) {
            map = new HashMap<>();
            map.put("contactname", contactname);
            map.put("contactRelationship", contactRelationship);
            map.put("contactPhone", contactPhone);

            map.put("contactname2", contactname1);
            map.put("contactRelationship2", contactRelationship1);
            map.put("contactPhone2", contactPhone1);

            map.put("userid", userid);

            // The second contact's arguments are passed to the bean positionally after the first
            // contact's, and userid comes last.
            return getPostParameters(new ApiBean.Relation(contactname, contactRelationship, contactPhone, contactname1, contactRelationship1, contactPhone1, userid));
        }
        return map;
    }
    /**
     * @return 投资列表参数
     */
    public Map<String, String> getInvestmentListMap(String minLoan_amount, String maxLoan_amount, String gender, String userid, String curPage) {
        Map<String, String> map = null;
        // Paging needs userid and curPage; the amount range and gender are optional filters and
        // are dropped when null.
        if (!(userid == null || curPage == null )) {
            map = new HashMap<>();
            map.put("minLoan_amount", minLoan_amount);
            map.put("maxLoan_amount", maxLoan_amount);
            map.put("gender", gender);
            map.put("userid",userid);
            map.put("curPage",curPage);
            return getPostParameters(new ApiBean.InvestmentListBean(minLoan_amount, maxLoan_amount, gender, userid, curPage));

        }
        return map;
    }

    /**
     * @return 逾期列表参数
     */
    public Map<String, String> getOverdueListMap(String minOverdueday, String maxOverdueday, String userid, String curPage) {
        Map<String, String> map = null;
        // userid and curPage are required; the overdue-day bounds are optional and are omitted
        // when null.
        if (!(userid == null || curPage == null )) {
            map = new HashMap<>();
            map.put("minOverdueday", minOverdueday);
            map.put("maxOverdueday", maxOverdueday);
            map.put("userid",userid);
            map.put("curPage",curPage);
            return getPostParameters(new ApiBean.OverdueListBean(minOverdueday, maxOverdueday, userid, curPage));

        }
        return map;
    }
    /**
     * @return WantCollect请求参数
     */
    public Map<String, String> getWantCollectMap(String borrowID, String investorID) {
        Map<String, String> map = null;
        // Both the borrow ID and the investor ID are required.
        if (!(borrowID == null || investorID == null )) {
            map = new HashMap<>();
            map.put("borrowID", borrowID);
            map.put("investorID", investorID);

            return getPostParameters(new ApiBean.WantCollectBean(borrowID,investorID));

        }
        return map;
    }

}
