// Stand-in for the funCircle app's backend: certifications (bank card, identity notify, job, contacts, data callbacks, Zhima).
package stub.backend;

import static stub.backend.Backend.*;

class CertApi {
    static final String[][] BINS = {{"622202", "中国工商银行"}, {"622208", "中国工商银行"}, {"621226", "中国工商银行"},
            {"622848", "中国农业银行"}, {"622845", "中国农业银行"}, {"621661", "中国银行"}, {"621660", "中国银行"},
            {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"621799", "中国邮政储蓄银行"}, {"622188", "中国邮政储蓄银行"},
            {"622588", "招商银行"}, {"621483", "招商银行"}, {"622262", "交通银行"}, {"622260", "交通银行"}};

    static Object handle(Backend b, String fn, Req q) {
        switch (fn) {
            case "BankCardInfo": return bankCardInfo(b);
            case "AddCardMessage": return addCard(b, q);
            case "ConfirmPay": return q.path.contains("AuthAction") ? bindCard(b, q) : null;
            case "GetBankInfo": return bankInfo(b, q);
            case "UpdateNotify": return identityNotify(b, q);
            case "AddJobInfo": return job(b, q);
            case "AddContactIofo": return contacts(b, q);
            case "CarrierDefault": return callback(b, q, "operator_status", "运营商");
            case "TaobaoDefault": return callback(b, q, "taobao_status", "淘宝");
            case "JingdongDefault": return callback(b, q, "jingdong_status", "京东");
            case "ZhiMaDefault": return callback(b, q, "zmrz_status", "芝麻信用");
            case "WhiteZmrzResult": return zhima(b, q);
            case "zmauth": return zhimaPage(b, q);
            default: return null;
        }
    }

    static String bankName(String card) {
        for (String[] x : BINS) if (card.startsWith(x[0])) return x[1];
        return "储蓄卡";
    }

    // success: error >= 0
    static Object bankCardInfo(Backend b) {
        return rd(0, "获取成功", m("money", b.money,
                "prompt1", "请绑定本人名下的储蓄卡，回收款" + b.money + "元将打入该卡",
                "prompt2", "银行卡用于收取回收款和支付租金、回购款，请确保持卡人、身份证号与预留手机号一致。"));
    }

    // success: error == 0; business_no at top level
    static Object addCard(Backend b, Req q) {
        User u = b.user(q.p("userid"));
        if (u == null) return r(1, "用户不存在");
        String card = q.p("acc_no"), id = q.p("id_card"), name = q.p("id_holder"), mobile = q.p("mobile");
        if (empty(card) || !card.trim().matches("\\d{15,19}")) return r(1, "银行卡号不正确");
        if (empty(id) || !id.trim().matches("\\d{17}[\\dXx]|\\d{15}")) return r(1, "身份证号不正确");
        if (empty(name)) return r(1, "请输入持卡人姓名");
        if (empty(mobile) || !mobile.trim().matches("1\\d{10}")) return r(1, "预留手机号不正确");
        Pay p = new Pay();
        p.no = "BN" + System.currentTimeMillis() + b.payments.size(); p.kind = "bind"; p.code = b.code6();
        p.userId = u.id; p.phone = mobile.trim(); p.cardNo = card.trim(); p.idNo = id.trim(); p.holder = name.trim();
        p.bankName = bankName(p.cardNo);
        b.payments.put(p.no, p);
        b.sms(p.phone, p.code, "business_no " + p.no);
        java.util.Map<String, Object> out = r(0, "验证码已发送");
        out.put("business_no", p.no);
        return out;
    }

    // success: error == 0
    static Object bindCard(Backend b, Req q) {
        Pay p = b.payments.get(q.p("business_no"));
        if (p == null || !"bind".equals(p.kind) || p.done) return r(1, "请重新获取验证码");
        if (!p.code.equals(q.p("sms_code"))) return r(1, "验证码错误");
        p.done = true;
        User u = b.usersById.get(p.userId);
        u.bankName = p.bankName; u.cardNo = p.cardNo; u.holder = p.holder; u.idNo = p.idNo;
        u.st.put("bank_card_status", "1");
        return r(0, "银行卡绑定成功");
    }

    // success: error < 0
    static Object bankInfo(Backend b, Req q) {
        User u = b.user(q.p("userid"));
        if (u == null) return r(1, "用户不存在");
        if (u.cardNo == null) return r(1, "请先认证银行卡");
        return rd(-1, "获取成功", m("bankname", u.bankName, "cardno", u.cardNo));
    }

    /** Identity SDK's server notify: partner_order_id = userId_millis; ret_code other than 0 means failed. */
    static Object identityNotify(Backend b, Req q) {
        String po = q.p("partner_order_id");
        User u = po == null ? null : b.user(po.split("_")[0]);
        if (u == null) return r(1, "订单不存在");
        String rc = q.p("ret_code");
        if (rc != null && !rc.equals("0") && !rc.equals("0000")) return r(0, "已记录认证失败");
        u.st.put("identity_status", "1");
        if (!empty(q.p("id_no"))) u.idNo = q.p("id_no");
        return r(0, "身份认证成功");
    }

    // success: error < 0
    static Object job(Backend b, Req q) {
        User u = b.user(q.p("userid"));
        if (u == null) return r(1, "用户不存在");
        if (empty(q.p("companyName"))) return r(1, "请填写公司名称");
        if (empty(q.p("companyphone"))) return r(1, "请输入正确的电话号码");
        u.company = q.p("companyName"); u.industry = q.p("companyline"); u.companyPhone = q.p("companyphone");
        u.st.put("job_status", "1");
        return r(-1, "工作信息认证成功");
    }

    // success: error >= 0
    static Object contacts(Backend b, Req q) {
        User u = b.user(q.p("userid"));
        if (u == null) return r(-1, "用户不存在");
        String[][] c = {{q.p("contactname"), q.p("contactRelationship"), q.p("contactPhone")},
                {q.p("contactname2"), q.p("contactRelationship2"), q.p("contactPhone2")}};
        for (String[] x : c) if (empty(x[0]) || empty(x[1]) || empty(x[2])) return r(-1, "请填写完整的联系人信息");
        u.contacts.clear();
        for (String[] x : c) u.contacts.add(x);
        u.st.put("contacts_status", "1");
        return r(0, "联系人认证成功");
    }

    /** Data-collection task callbacks; result 1 = the task succeeded. success: error < 0 */
    static Object callback(Backend b, Req q, String key, String name) {
        User u = b.user(q.p("user_id"));
        if (u == null) return r(1, "用户不存在");
        if (num(q.p("result"), 0) != 1) return r(1, name + "认证未完成");
        u.st.put(key, "1");
        return r(-1, name + "认证成功");
    }

    /** JSON body: the user named by user_id / userid / mobile. Own reply shape. */
    static Object zhima(Backend b, Req q) {
        User u = b.user(q.p("user_id") != null ? q.p("user_id") : q.p("userid"));
        if (u == null && q.p("mobile") != null) u = b.usersByPhone.get(q.p("mobile"));
        if (u == null) return m("resultCode", "BQS001", "resultDesc", "用户不存在");
        return m("resultCode", "BQS000", "resultDesc", "成功",
                "resultData", m("authInfoUrl", "http://" + q.host + "/zmauth?user_id=" + u.id));
    }

    /** The authorization page authInfoUrl opens: visiting it authorizes Zhima for that user. */
    static Object zhimaPage(Backend b, Req q) {
        // Opening this page marks Zhima as authorized at once, with no consent step; in the real
        // flow the user authorizes on the credit service's own page.
        User u = b.user(q.p("user_id"));
        if (u != null) u.st.put("zmrz_status", "1");
        return "<html><body><h3>" + (u == null ? "授权失败：用户不存在" : "芝麻信用授权成功") + "</h3></body></html>";
    }
}
