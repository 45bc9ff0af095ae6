/*
 * Hands out the fixed endpoint addresses the app calls, one getter per server function, from a
 * single eagerly created instance. Every address shares one host and the /servlet/current/ prefix,
 * then a module path, an Action name and a function query parameter; several getters reuse one
 * Action and differ only in that parameter. No getter takes arguments or reads state, so request
 * data must travel separately, for example in the parameter map that
 * HttpRequestUtils.postMyRequest accepts. Each address already carries a query string, so a
 * further query parameter appended by a caller has to start with & rather than ?.
 */
package com.zenlezo.funCircle.http;

public class URLgenerator {
    /**
     * Created once when the class initializes, so every caller of getURLgenerator shares this
     * instance; the private constructor leaves no other way to get one.
     */
    private static URLgenerator urLgenerator = new URLgenerator();

    public static URLgenerator getURLgenerator() {
        return urLgenerator;
    }

    /**
     * Holds URLgenerator, the simple name of the runtime class, computed once when the singleton
     * is built.
     */
    String TAG =getClass().getSimpleName();
    private URLgenerator(){}



    //登陆
    public  String getLoginUrl(){
        // The literal is a compile-time constant, so each call returns the same interned String
        // instead of building a new one.
        String url =
                "https://api.example/servlet/current/user/LoginAction?function=LoginApp" ;

        return url;
    }

    //注册
    public  String getRegisteredUrl(){
        // Shares the user module with login, password change and code sending; only the Action
        // name differs.
        String url =
                "https://api.example/servlet/current/user/RegisterAction?function=AppRegisterUser" ;
        return url;
    }
    //忘记密码
    public  String getForgetUrl(){
        // Same ChangePassWordAction as getUPDATEPWDURL below; the function value ForgetPassword
        // versus ChangePassword picks the server operation, so keep the two getters apart.
        String url =
                "https://api.example/servlet/current/user/ChangePassWordAction?function=ForgetPassword" ;
        return url;
    }

    //获取验证码（注册）
    public  String getRegisteredSMSURL(){
        // This getter and getForgetPWDSMSUrl call one SendCodeAction and differ only in function,
        // so registration codes and reset codes come from separate server operations.
        String url =
                "https://api.example/servlet/current/user/SendCodeAction?function=AppRegisterSendCode" ;
        return url;
    }
    //获取忘记密码验证码
    public  String getForgetPWDSMSUrl(){
        String url =
                "https://api.example/servlet/current/user/SendCodeAction?function=AppForgetPassSendCode" ;
        return url;
    }
    //我的财富
    public  String getMyWealthUrl(){
        // One of three WithdrawAction getters, with getOpenMoneyUrl and getWithdrawalRecordUrl;
        // each picks its operation only by function.
        String url =
                "https://api.example/servlet/current/business/WithdrawAction?function=GetMyWealth" ;
        return url;
    }

    /**
     * /business/CommonAction
     * ?function=GetBankInfo
     * 银行卡信息接口
     */
    public  String getBankCardCertificationUrl(){
        // Uses business/CommonAction, not the common/CommonalityAction of getWramURL, so the two
        // bank-card getters reach different servlets.
        String url =
                "https://api.example/servlet/current/business/CommonAction?function=GetBankInfo" ;
        return url;
    }

    /**
     * /bfpayment/AuthAction?function=
     * AddCardMessage
     * 　绑定银行卡新增信息
     */
    public  String getAddCardMessage(){
        // The bfpayment AuthAction also serves getCardBindingUrl; this getter sends AddCardMessage
        // instead of ConfirmPay.
        String url =
                "https://api.example/servlet/current/bfpayment/AuthAction?function=AddCardMessage" ;
        return url;
    }

    //　金融超市
    public  String getSupermarketUrl(){
        String url =
                "https://api.example/servlet/current/common/LoanSuperAction?function=GetLoanSupermarket" ;
        return url;
    }

    //消息
    public  String getMessageUrl(){
        // Three getters share ActivityNoticeAction: GetUserNotice here, GetAllActivity for system
        // notices and UpdateSystemNotice for status changes.
        String url =
                "https://api.example/servlet/current/common/ActivityNoticeAction?function=GetUserNotice" ;
        return url;
    }
    //系统公告
    public  String getMessageSYSUrl(){
        String url =
                "https://api.example/servlet/current/common/ActivityNoticeAction?function=GetAllActivity" ;
        return url;
    }

    //　打开财富
    public  String getOpenMoneyUrl(){
        String url =
                "https://api.example/servlet/current/business/WithdrawAction?function=JudgeWithdraw" ;
        return url;
    }

    /**
     * 　修改系统消息状态接口
     */
    public  String getUpdateMessageUrl(){
        String url =
                "https://api.example/servlet/current/common/ActivityNoticeAction?function=UpdateSystemNotice" ;
        return url;
    }

    /**
     * 进行中订单
     * /order/OrderAction
     * ?function=GetUserOrderByUserIdAnUnfinished
     */
    public  String getPROGRESSORDERCORDUrl(){
        // OrderAction backs four getters, the unfinished and finished order lists, a single
        // order's detail and order submission, told apart only by function.
        String url =
                "https://api.example/servlet/current/order/OrderAction?function=GetUserOrderByUserIdAnUnfinished" ;
        return url;
    }

    /**
     * 完成订单
     * /order/OrderAction
     * ?function=GetUserOrderByUserIdAnSuccess
     */
    public  String getCOMPLETEORDERURLUrl(){
        String url =
                "https://api.example/servlet/current/order/OrderAction?function=GetUserOrderByUserIdAnSuccess" ;
        return url;
    }

    /**
     * /business/
     * WithdrawAction
     * ?function=PersonWithDrawRecord
     */
    public  String getWithdrawalRecordUrl(){
        String url =
                "https://api.example/servlet/current/business/WithdrawAction?function=PersonWithDrawRecord" ;
        return url;
    }


    /**
     * /bfpayment/AuthAction
     * ?function=ConfirmPay
     * 　绑卡签约
     */
    public  String getCardBindingUrl(){
        // The function value ConfirmPay also appears in getConfirmPayUrl, but under
        // RepayCallBackAction; the Action path, not the function name, decides which endpoint
        // answers.
        String url =
                "https://api.example/servlet/current/bfpayment/AuthAction?function=ConfirmPay" ;
        return url;
    }





    /**
     * 采集工作信息
     * “/servlet/current/authentication/
     * JobCollectionAction
     * ?function=AddJobInfo”。
     */
    public  String getWorkMessageUrl(){
        // Sits in the authentication module with getRelationUrl and the four collection getters
        // below, each naming its own Action and function.
        String url =
                "https://api.example/servlet/current/authentication/JobCollectionAction?function=AddJobInfo" ;
        return url;
    }


    /**
     * 添加和提交联系人
     * “/servlet/current/authentication/NotifyResultProcessorAction?function=AddContactIofo”。
     */
    public  String getRelationUrl(){
        String url =
                "https://api.example/servlet/current/authentication/NotifyResultProcessorAction?function=AddContactIofo" ;
        return url;
    }

    /**
     * 首页接口
     * /common/IndexAction
     * ?function=GetUserInfo
     */
    public  String getHomeUrl(){
        // IndexAction also receives feedback through getOpinionUrl.
        String url =
                "https://api.example/servlet/current/common/IndexAction?function=GetUserInfo" ;
        return url;
    }

    /**
     * /business/
     * RenewalAction
     * ?function=ConfirmRenewal
     */
    public  String getConfirmRenewalUrl(){
        // RenewalAction serves ConfirmRenewal here and GetRenewalMain in getGETRENEWALUrl.
        String url =
                "https://api.example/servlet/current/business/RenewalAction?function=ConfirmRenewal" ;
        return url;
    }

    /**
     * 返回使用芝麻信用结果
     * “/servlet/current/WhiteZmrzAction
     * ?function=WhiteZmrzResult”
     */
    public  String getZhiMaUrl(){
        // Unlike every other getter, this Action sits directly under /servlet/current with no
        // module segment.
        String url =
                "https://api.example/servlet/current/WhiteZmrzAction?function=WhiteZmrzResult" ;
        return url;
    }


    /**
     * 运营商认证
     * “/servlet/current/authentication/
     * MxShieldCollectionAction
     * ?function=CarrierDefault”。
     * @return String
     */
    public String getAUTHMOBILE_CORD_URL(){
        // The split literal is joined at compile time, so the result is identical to writing it on
        // one line; the next three getters use the same Action and change only the function value.
        String url =
                "https://api.example/servlet/current/authentication" +
                        "/MxShieldCollectionAction" +
                        "?function=CarrierDefault" ;
        return url;
    }

    /**
     * /current/authentication/MxShieldCollectionAction
     * ?function=TaobaoDefault
     * @return String
     */
    public String getAUTHTAOBAO_CORD_URL(){
        String url =
                "https://api.example/servlet/current" +
                        "/authentication/MxShieldCollectionAction" +
                        "?function=TaobaoDefault" ;
        return url;
    }



    public String getAUTHJD_CORD_URL(){
        String url =
                "https://api.example/servlet/current" +
                        "/authentication/MxShieldCollectionAction" +
                        "?function=JingdongDefault" ;
        return url;
    }


    public String getAUTHZM_CORD_URL(){
        String url =
                "https://api.example/servlet/current" +
                        "/authentication/MxShieldCollectionAction" +
                        "?function=ZhiMaDefault" ;
        return url;
    }

    public String getUPDATEPWDURL(){
        String url =
                "https://api.example/servlet/current/user/ChangePassWordAction" +
                        "?function=ChangePassword" ;
        return url;
    }


    /**
     * /common/CommonalityAction
     * ?function=AndroidUpdate
     * 用来 更新
     */
    public  String getUpdateUrl(){
        // CommonalityAction serves four getters: AndroidUpdate here, then ServiceDetail,
        // BankCardInfo and ShareDetail below.
        String url =
                "https://api.example/servlet/current/common/CommonalityAction?function=AndroidUpdate" ;
        return url;
    }

    /**
     * /order/OrderAction
     * ?function=GetUserOrderById
     * 　获取用户订单详情接口
     */
    public  String getORDERDETAILUrl(){
        String url =
                "https://api.example/servlet/current/order/OrderAction?function=GetUserOrderById" ;
        return url;
    }


    /** 获取联系方式
     * “common/CommonalityAction
     *  ?function=ServiceDetail”
     *
     * @return String
     */
    public String getContactUrl(){
        // The trailing slash after current and the leading ? of the last piece are what separate
        // the parts, so editing any piece must keep them.
        String url = "https://api.example/servlet/current/"+
                "common/CommonalityAction"
                +"?function=ServiceDetail";
        return url;
    }

    /** 获取我的银行卡
     *
     * @return String
     */
    public String getWramURL(){
        String url = "https://api.example/servlet/current/"+
                "common/CommonalityAction"
                +"?function=BankCardInfo";
        return url;
    }

    /**
     *　获取续借详情接口
     * /business/RenewalAction
     * ?function=GetRenewalMain
     */
    public String getGETRENEWALUrl(){
        String url = "https://api.example/servlet/current/"+
                "business/RenewalAction"
                +"?function=GetRenewalMain";
        return url;
    }

    /**
     * /order/OrderAction
     * ?function=InsertUserOrder
     * 　提交订单
     */
    public String getCommitOrderUrl(){
        // Submits orders through the same OrderAction that lists them and returns their details.
        String url = "https://api.example/servlet/current/"+
                "order/OrderAction"
                +"?function=InsertUserOrder";
        return url;
    }



    /** 提交反馈意见
     * “/servlet/current/common/IndexAction?function=AddFeedback”
     *
     * @return String
     */
    public String getOpinionUrl(){
        String url = "https://api.example/servlet/current/"+
                "common/IndexAction"
                +"?function=AddFeedback";
        return url;
    }

    /** 我的分享（邀请朋友）
     * “/servlet/current/common/CommonalityAction
     *  ?function=ShareDetail”
     *
     * @return String
     */
    public String getInviteUrl(){
        String url = "https://api.example/servlet/current/"+
                "common/CommonalityAction"
                +"?function=ShareDetail";
        return url;
    }

    public String getGetComRepaymentUrl(){
        // This getter and getPutMoneyUrl share RepaymentAction, sending GetComRepayment and
        // GetRenRepayment respectively.
        String url = "https://api.example/servlet/current/"+
                "bfpayment/RepaymentAction"
                +"?function=GetComRepayment";

        return url;
    }

    public String getPutMoneyUrl(){
        String url = "https://api.example/servlet/current/"+
                "bfpayment/RepaymentAction"
                +"?function=GetRenRepayment";

        return url;
    }

    /**
     * The only getter using RepayCallBackAction.
     */
    public String getConfirmPayUrl(){
        String url = "https://api.example/servlet/current/"+
                "bfpayment/RepayCallBackAction"
                +"?function=ConfirmPay";
        return url;
    }

    public String getWealthRecordUrl(){
        // Reuses the business/CommonAction of getBankCardCertificationUrl with the function
        // GetRecommendInfo.
        String url = "https://api.example/servlet/current/"+
                "business/CommonAction"
                +"?function=GetRecommendInfo";
        return url;
    }

}
