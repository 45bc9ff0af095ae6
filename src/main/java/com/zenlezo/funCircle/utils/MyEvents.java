package com.zenlezo.funCircle.utils;

/**
 * Eventbus通信对象
 */
public class MyEvents<T> {

    //请求成功   请求成功并且服务器也返回成功
    public static final int status_ok = 0x1;
    //请求异常   请求失败,没有抛异常
    public static final int status_empty = 0x0;
    //提示信息   请求成功,服务器返回了提示信息
    public static final int status_msg = 0x3;
    //请求异常   请求失败并且抛了异常
    public static final int status_error = 0x2;
    //没有网络连接
    public static final int status_NoInternet = 0xa;
    //任务失败
    public static final int status_failure = 0x4;
    //未知错误
    public static final int status_others = 0x5;

    //登录对象
    public static final String LOGIN = "LOGIN";
    //验证身份注册对象
    public static final String CERTIFCATIONCALLBACK = "CERTIFCATIONCALLBACK";
    //添加银行卡认证
    public static final String BANKCRADCERTIGICATION = "BANKCRADCERTIGICATION";
    //注册
    public static final String REGISTERED = "REGISTERED";
    //首页
    public static final String HOME = "HOME";
    //忘记密码
    public static final String FOEGETPWD = "FOEGETPWD";
    //编辑银行卡
    public static final String BankBean = "BankBean";
    //我的余额
    public static final String MYWEALTH = "MYWEALTH";
    //提现
    public static final String TIXIAN = "TIXIAN";
    //消息
    public static final String MESSAGEE = "MESSAGEE";
    //系统消息
    public static final String MESSAGEESYS = "MESSAGEESYS";
    //版本更新
    public static final String UPDATE = "UPDATE";
    //绑定银行卡
    public static final String CRADBINDING = "CRADBINDING";
    //身份证认证
    public static final String SFZRZ = "SFZRZ";
    //允许续期
    public static final String APPLAYRENEWAL = "APPLAYRENEWAL";
    //确认续期
    public static final String CONFIRMRENEWL = "CONFIRMRENEWL";


    //借款记录
    public static final String WEALTHRECORD = "WEALTHRECORD";
    //回款记录
    public static final String RecoveryRecord = "RecoveryRecord";
    //提现记录
    public static final String WITHDRAWLRECORD = "WITHDRAWLRECORD";


    //以借
    public static final String BORROWEDRECORD = "BORROWEDRECORD";
    //已逾期
    public static final String OVERDUELIST = "OVERDUELIST";
    //工作信息
    public static final String WORKMESSAGER = "WORKMESSAGER";
    //联系人
    public static final String RELATION = "RELATION";
    //添加银行卡信息
    public static final String ADDCARDMESSAGE = "ADDCARDMESSAGE";


    //联系我们
    public static final String CONTACTUS = "CONTACTUS";
    //意见反馈
    public static final String OPINION = "OPINION";
    //邀请
    public static final String INVITE = "INVITE";
    //申请退款
    public static final String PUTREFUND = "PUTREFUND";
    //申请退款返回通知
    public static final String PUTREFUNDRE = "PUTREFUNDRE";
    //确认提交退款
    public static final String CONFIRMPUTREFUND = "CONFIRMPUTREFUND";
    //确定退款返回通知
    public static final String CONFIRMPUTREFUNDRE = "CONFIRMPUTREFUNDRE";


    //设置
    public static final String STTING = "STTING";
    //连连支付
    public static final String LIANLIANPAY = "LIANLIANPAY";
    //商城
    public static final String SUPERMARKET = "SUPERMARKET";
    //确认订单
    public static final String COMMITORDER = "COMMITORDER";


    //已还款订单详情
    public static final String ORDERDETAIL = "ORDERDETAIL";
    //修改密码
    public static final String UpdatePWD = "UpdatePWD";
    //修改密码通知
    public static final String UPDATEPAYPWD = "UPDATEPAYPWD";

    //任务更新首页数据
    public static final String TASK_REFRESH_HOME_DATA = "TASK_REFRESH_HOME_DATA";


    /**
     * 任务状态
     */
    public int status;
    /**
     * 任务名称
     */
    public String status_type;
    /**
     * 错误信息
     */
    public String errmsg;
    /**
     * 泛型
     */
    public T something;
}
