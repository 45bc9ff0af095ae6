// Stand-in for the funCircle app's backend: recycle-lease orders, renewal, buy-back payments and the operator review.
package stub.backend;

import static stub.backend.Backend.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OrderApi {

    static Object handle(Backend b, String fn, Req q) {
        switch (fn) {
            case "InsertUserOrder": return insert(b, q);
            case "GetUserOrderByUserIdAnUnfinished": return list(b, q, true);
            case "GetUserOrderByUserIdAnSuccess": return list(b, q, false);
            case "GetUserOrderById": return byId(b, q);
            case "GetRenewalMain": return renewalMain(b, q);
            case "ConfirmRenewal": return confirmRenewal(b, q);
            case "GetRenRepayment": return repayment(b, q, "ren");
            case "GetComRepayment": return repayment(b, q, "com");
            case "ConfirmPay": return q.path.contains("RepayCallBackAction") ? confirmPay(b, q) : null;
            case "OperatorReview": return review(b, q);
            default: return null;
        }
    }

    static boolean open(Order o) { return o.status == 0 || o.status == 1 || o.status == 3 || o.status == 5; }
    static int overDays(Order o) {
        return o.status == 5 ? (int) Math.max(0, (System.currentTimeMillis() - o.repayTime) / DAY) : 0;
    }
    static double overdue(Backend b, Order o) { return overDays(o) * o.money * b.overdueRate; }
    static double need(Order o) { return o.money + o.rent; }
    static double unRepay(Backend b, Order o) { return o.status == 7 ? 0 : Math.max(0, need(o) + overdue(b, o) - o.paid); }
    static Order order(Backend b, String id) { return b.orders.get(num(id == null ? "" : id, -1)); }

    /** HomeBean data.userOrder */
    static Map<String, Object> userOrder(Backend b, Order o) {
        return m("id", o.id, "money", s(o.money), "un_repay_money", s(unRepay(b, o)), "cycle", o.cycle,
                "sys_repay_time", o.repayTime, "create_time", o.created, "mobile_model", o.model, "order_no", o.orderNo,
                "money_status", o.moneyStatus, "status", o.status, "success_status", o.successStatus,
                "has_repay_money", o.paid, "need_repay_money", need(o), "rent_money", o.rent,
                "overdue_money", s(overdue(b, o)), "over_days", overDays(o), "his_over_days", overDays(o), "recycle", 0,
                "user_bank_card", o.bankCard, "user_bank_name", o.bankName, "user_id", o.userId);
    }

    /** OrderDatilBean data */
    static Map<String, Object> detail(Backend b, Order o) {
        return m("id", o.id, "money", s(o.money), "un_repay_money", s(unRepay(b, o)), "need_repay_money", s(need(o)),
                "has_repay_money", s(o.paid), "create_time", o.created, "sys_repay_time", o.repayTime, "cycle", o.cycle,
                "mobile_model", o.model, "order_no", o.orderNo, "money_status", o.moneyStatus, "success_status", o.successStatus,
                "status", o.status, "recycle", 0, "overdue_money", overdue(b, o), "user_bank_card", o.bankCard, "user_id", o.userId);
    }

    // success: error >= 0
    static Object insert(Backend b, Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) return r(-1, "用户不存在");
        Order cur = b.currentOrder(u);
        if (cur != null && open(cur)) return r(-1, "您有未完成的订单");
        if (u.cardNo == null) return r(-1, "请先绑定银行卡");
        Order o = new Order();
        o.id = b.nextOrderId++; o.userId = u.id; o.created = System.currentTimeMillis();
        o.orderNo = "FC" + o.created + o.id;
        o.model = empty(q.p("mobile_model")) ? "未知机型" : q.p("mobile_model");
        o.money = dbl(q.p("money"), dbl(b.money, 0));
        o.rent = dbl(q.p("rent_money"), dbl(b.rentMoney, 0));
        o.cycle = num(q.p("cycle"), 0) > 0 ? num(q.p("cycle"), 0) : num(b.cycle, 14);
        o.repayTime = o.created + o.cycle * DAY;
        o.bankCard = empty(q.p("user_bank_card")) ? u.cardNo : q.p("user_bank_card");
        o.bankName = empty(q.p("user_bank_name")) ? u.bankName : q.p("user_bank_name");
        b.orders.put(o.id, o);
        b.notice(u, "订单已提交", "您的回收订单" + o.orderNo + "已提交，正在审核中。");
        return r(0, "订单提交成功，请等待审核");
    }

    // success: error >= 0
    static Object list(Backend b, Req q, boolean unfinished) {
        User u = b.user(q.p("user_id"));
        if (u == null) return r(-1, "用户不存在");
        List<Object> rows = new ArrayList<>();
        for (Order o : b.orders.values())
            if (o.userId == u.id && open(o) == unfinished)
                rows.add(0, m("order_no", o.orderNo, "user_bank_card", o.bankCard, "user_bank_name", o.bankName,
                        "money", s(o.money), "need_repay_money", s(need(o)), "status", o.status, "money_status", o.moneyStatus,
                        "create_time", o.created, "sys_repay_time", o.repayTime));
        Map<String, Object> pg = page(rows, q.p("curPage"));
        // no rows on this page: no data (the app shows its empty state / "没有更新的信息")
        return ((List<?>) pg.get("data")).isEmpty() ? r(0, "暂无记录") : rd(0, "获取成功", pg);
    }

    // success: error >= 0
    static Object byId(Backend b, Req q) {
        Order o = order(b, q.p("order_id"));
        return o == null ? r(-1, "订单不存在") : rd(0, "获取成功", detail(b, o));
    }

    static int maxDays(Backend b) { return Math.max(b.minDays, num(b.cycle, 14)); }
    static double renewalFee(Backend b, Order o) { return o.rent + overdue(b, o); }

    // success: error < 0
    static Object renewalMain(Backend b, Req q) {
        Order o = order(b, q.p("orderid"));
        if (o == null) return r(1, "订单不存在");
        if (o.status != 5) return r(1, "该订单当前不可续期");
        return rd(-1, "获取成功", m("minDays", b.minDays, "maxDays", maxDays(b), "renNum", o.renNum + 1,
                "planSum", s(renewalFee(b, o)), "end_time", o.repayTime, "cycle", o.cycle, "rate", o.money > 0 ? o.rent / o.money : 0.0));
    }

    /** The due date moves on by the term (the client's ren_end_date is only its display of the same). */
    static void renew(Order o, int term) {
        o.repayTime += term * DAY;
        o.renNum++;
    }

    // success: error < 0 (no caller in the app)
    static Object confirmRenewal(Backend b, Req q) {
        Order o = order(b, q.p("orderid"));
        if (o == null || o.status != 5) return r(1, "该订单当前不可续期");
        int term = num(q.p("renewal_term"), 0);
        if (term < b.minDays || term > maxDays(b)) return r(1, "续期天数应为" + b.minDays + "至" + maxDays(b) + "天");
        renew(o, term);
        return r(-1, "续期成功");
    }

    // step 1 of renewal ("ren") / buy-back ("com"): success error == 0, business_no at top level
    static Object repayment(Backend b, Req q, String kind) {
        User u = b.user(q.p("userid"));
        Order o = order(b, q.p("orderid"));
        if (u == null || o == null || o.userId != u.id) return r(1, "订单不存在");
        if (o.status != 5) return r(1, "该订单当前不可支付");
        Pay p = new Pay();
        p.kind = kind; p.userId = u.id; p.orderId = o.id; p.phone = u.phone; p.code = b.code6();
        p.no = "BN" + System.currentTimeMillis() + b.payments.size();
        if (kind.equals("ren")) {
            p.term = num(q.p("renewal_term"), 0);
            if (p.term < b.minDays || p.term > maxDays(b)) return r(1, "续期天数应为" + b.minDays + "至" + maxDays(b) + "天");
            p.sum = renewalFee(b, o);
        } else p.sum = unRepay(b, o);
        b.payments.put(p.no, p);
        b.sms(p.phone, p.code, "business_no " + p.no);
        Map<String, Object> out = r(0, "验证码已发送，需支付" + s(p.sum) + "元");
        out.put("business_no", p.no);
        return out;
    }

    // step 2: success error <= 0
    static Object confirmPay(Backend b, Req q) {
        Pay p = b.payments.get(q.p("business_no"));
        if (p == null || p.kind.equals("bind") || p.done) return r(1, "订单异常，请重新获取验证码");
        if (!p.code.equals(q.p("sms_code"))) return r(1, "验证码错误");
        Order o = b.orders.get(p.orderId);
        if (o.status != 5) return r(1, "该订单当前不可支付");
        p.done = true;
        User u = b.usersById.get(p.userId);
        if (p.kind.equals("ren")) {
            renew(o, p.term);
            b.notice(u, "续租成功", "订单" + o.orderNo + "已续租，新的到期日为" + fmt(o.repayTime) + "。");
            return r(0, "续租成功");
        }
        // A buy-back completes once the code matches and no money is taken from the card, while
        // the real backend collects the sum through its payment channel.
        o.paid += p.sum; o.status = 7; o.successStatus = 1;
        b.notice(u, "回购成功", "订单" + o.orderNo + "已完成回购，共支付" + s(p.sum) + "元。");
        return r(0, "回购成功");
    }

    /** Operator: function=OperatorReview&order_id=N&result=approve|reject (approve pays out). */
    static Object review(Backend b, Req q) {
        Order o = order(b, q.p("order_id"));
        if (o == null) return r(1, "订单不存在");
        if (o.status != 0) return r(1, "订单不在审核中");
        User u = b.usersById.get(o.userId);
        if ("approve".equals(q.p("result"))) {
            o.status = 5; o.moneyStatus = 2; o.repayTime = System.currentTimeMillis() + o.cycle * DAY;
            b.notice(u, "放款成功", "订单" + o.orderNo + "审核通过，" + s(o.money) + "元已打入尾号" + tail(o.bankCard) + "的银行卡。");
        } else if ("reject".equals(q.p("result"))) {
            o.status = 2;
            b.notice(u, "审核未通过", "很抱歉，订单" + o.orderNo + "未通过审核。");
        } else return r(1, "result 应为 approve 或 reject");
        return rd(0, "已处理", detail(b, o));
    }

    static String tail(String card) { return card == null || card.length() < 4 ? "" : card.substring(card.length() - 4); }
}
