/*
 * Groups request parameter holders, one class per call. Each nested class is implicitly public and
 * static because it is declared inside an interface. Each one stores its arguments in public
 * String fields through a single constructor and extends the empty ApiBaseBean, so all of them
 * share one supertype. Every value, including amounts, page numbers and day ranges, is a String,
 * so callers convert numbers before constructing. No constructor checks its arguments, so null or
 * empty strings are stored as given.
 */
package com.zenlezo.funCircle.base;

public interface ApiBean {


    /**
     * Pairs a borrow ID with an investor ID; since the fields are public, callers can also
     * reassign them after construction.
     */
    class WantCollectBean extends ApiBaseBean {
        public String borrowID;
        public String investorID;

        public WantCollectBean(String borrowID, String investorID) {
            this.borrowID = borrowID;
            this.investorID = investorID;
        }
    }

    /**
     * Filters by an overdue-day range for one user, with curPage choosing the page; min and max
     * are strings, so their order and format are up to the caller.
     */
    class OverdueListBean extends ApiBaseBean {
        public String minOverdueday;
        public String maxOverdueday;
        public String userid;
        public String curPage;

        public OverdueListBean(String minOverdueday, String maxOverdueday, String userid, String curPage) {
            this.minOverdueday = minOverdueday;
            this.maxOverdueday = maxOverdueday;
            this.userid = userid;
            this.curPage = curPage;
        }
    }

    /**
     * Filters by a loan amount range and gender for one user, paged by curPage.
     */
    class InvestmentListBean extends ApiBaseBean {
        public String minLoan_amount;
        public String maxLoan_amount;
        public String gender;
        public String userid;
        public String curPage;

        public InvestmentListBean(String minLoan_amount, String maxLoan_amount, String gender, String userid, String curPage) {
            this.minLoan_amount = minLoan_amount;
            this.maxLoan_amount = maxLoan_amount;
            this.gender = gender;
            this.userid = userid;
            this.curPage = curPage;
        }
    }

    /**
     * Carries an order's user, device model, amount, cycle, rent money, and the bank card and bank
     * name to use.
     */
    class CommitOrder extends ApiBaseBean {
        public String user_id;
        public String mobile_model;
        public String money;
        public String cycle;
        public String user_bank_card;
        public String rent_money;
        public String user_bank_name;

        /**
         * Parameters follow the field order, with rent_money between the card and the bank name;
         * because every argument is a String, swapped positions still compile.
         */
        public CommitOrder(String user_id, String mobile_model, String money, String cycle, String user_bank_card, String rent_money, String user_bank_name) {
            this.user_id = user_id;
            this.mobile_model = mobile_model;
            this.money = money;
            this.cycle = cycle;
            this.user_bank_card = user_bank_card;
            this.rent_money = rent_money;
            this.user_bank_name = user_bank_name;

        }
    }

    /**
     * Carries only the mobile number.
     */
    class SMS extends ApiBaseBean {
        public String mobile;

        public SMS(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Holds two contacts, each with a name, relationship and phone, plus the user ID; the second
     * contact's fields end in 2.
     */
    class Relation extends ApiBaseBean {
        public String contactname;
        public String contactRelationship;
        public String contactPhone;
        public String contactname2;
        public String contactRelationship2;
        public String contactPhone2;
        public String userid;

        /**
         * The argument order is all of the first contact, then all of the second, with userid
         * last.
         */
        public Relation(String contactname, String contactRelationship, String contactPhone, String contactname2, String contactRelationship2, String contactPhone2, String userid) {
            this.contactname = contactname;
            this.contactRelationship = contactRelationship;
            this.contactPhone = contactPhone;
            this.contactname2 = contactname2;
            this.contactRelationship2 = contactRelationship2;
            this.contactPhone2 = contactPhone2;
            this.userid = userid;
        }
    }

    /**
     * Holds userid, jk_money, jk_date and tokenkey, with tokenkey passed last.
     */
    class Borrowing extends ApiBaseBean {
        public String userid;
        public String jk_money;

        public String jk_date;
        public String tokenkey;

        public Borrowing(String userid, String jk_money, String jk_date, String tokenkey) {
            this.userid = userid;
            this.jk_money = jk_money;

            this.jk_date = jk_date;
            this.tokenkey = tokenkey;
        }
    }

    /**
     * Takes an SMS code with a business number; CradBinding below has the same two fields.
     */
    class ConfirmPay extends ApiBaseBean {
        public String sms_code;
        public String business_no;

        public ConfirmPay(String sms_code, String business_no) {
            this.sms_code = sms_code;
            this.business_no = business_no;
        }
    }

    /**
     * Bundles the user, order ID and order number with refundSum, renewal_term and ren_end_date.
     */
    class PutRefund extends ApiBaseBean {
        public String userid;
        public String orderid;
        public String refundSum;
        public String order_no;
        public String renewal_term;
        public String ren_end_date;

        public PutRefund(String userid, String orderid, String refundSum, String order_no, String renewal_term, String ren_end_date) {
            this.userid = userid;
            this.orderid = orderid;
            this.refundSum = refundSum;
            this.order_no = order_no;
            this.renewal_term = renewal_term;
            this.ren_end_date = ren_end_date;
        }
    }

    /**
     * Carries acc_no, id_card, id_holder and mobile for one user's order number.
     */
    class AddCardMessage extends ApiBaseBean {
        public String userid;
        public String order_no;
        public String acc_no;
        public String id_card;
        public String id_holder;
        public String mobile;

        public AddCardMessage(String userid, String order_no, String acc_no, String id_card, String id_holder, String mobile) {
            this.userid = userid;
            this.order_no = order_no;
            this.acc_no = acc_no;
            this.id_card = id_card;
            this.id_holder = id_holder;
            this.mobile = mobile;
        }
    }

    /**
     * Carries only the user ID.
     */
    class MyWealth extends ApiBaseBean {
        public String userid;

        public MyWealth(String userid) {
            this.userid = userid;
        }
    }

    /**
     * Holds the user ID with companyName, companyline and companyphone.
     */
    class WorkMessage extends ApiBaseBean {
        public String userid;
        public String companyName;
        public String companyline;
        public String companyphone;

        public WorkMessage(String userid, String companyName, String companyline, String companyphone) {
            this.userid = userid;
            this.companyName = companyName;
            this.companyline = companyline;
            this.companyphone = companyphone;
        }
    }

    /**
     * Has the same fields as ConfirmPay, but as a distinct type the two requests cannot be passed
     * in place of each other.
     */
    class CradBinding extends ApiBaseBean {
        public String sms_code;
        public String business_no;

        public CradBinding(String sms_code, String business_no) {
            this.sms_code = sms_code;
            this.business_no = business_no;
        }
    }

    /**
     * Carries the old and new password together with the user ID.
     */
    class UpdatePWD extends ApiBaseBean {
        public String user_id;
        public String oldPwd;
        public String newPwd;

        public UpdatePWD(String user_id, String oldPwd, String newPwd) {
            this.user_id = user_id;
            this.oldPwd = oldPwd;
            this.newPwd = newPwd;
        }
    }

    /**
     * Identifies the account by mobile number plus code instead of a user ID, unlike UpdatePWD.
     */
    class ForgetPWD extends ApiBaseBean {
        public String mobile;
        public String pwd;
        public String code;

        public ForgetPWD(String mobile, String pwd, String code) {
            this.mobile = mobile;
            this.pwd = pwd;
            this.code = code;
        }
    }

    /**
     * Adds refferee, rating, app_type and channel to the mobile, pwd and code that ForgetPWD also
     * carries.
     */
    class Registered extends ApiBaseBean {
        public String mobile;
        public String pwd;
        public String code;
        public String refferee;
        public String rating;
        public String app_type;
        public String channel;

        public Registered(String mobile, String pwd, String code, String refferee, String rating, String app_type, String channel) {
            this.mobile = mobile;
            this.pwd = pwd;
            this.code = code;
            this.refferee = refferee;
            this.rating = rating;
            this.app_type = app_type;
            this.channel = channel;
        }
    }

    /**
     * pic_code is declared after the constructor but is still an ordinary instance field that the
     * constructor sets.
     */
    class Login extends ApiBaseBean {
        public String mobile;
        public String pwd;
        public String channel;

        public Login(String mobile, String pwd, String channel, String pic_code) {
            this.mobile = mobile;
            this.pwd = pwd;
            this.channel = channel;
            this.pic_code = pic_code;
        }

        public String pic_code;
    }

    /**
     * An empty common supertype, so subclasses carry only their own fields.
     */
    class ApiBaseBean {

    }
}
