// Stand-in for the funCircle app's backend: wealth, withdrawals, referrals, share/contact info, feedback, loan market and notices.
package stub.backend;

import static stub.backend.Backend.*;

import java.util.ArrayList;
import java.util.List;

class WalletApi {

    static Object handle(Backend b, String fn, Req q) {
        switch (fn) {
            case "GetMyWealth": return wealth(b, q);
            case "JudgeWithdraw": return withdraw(b, q);
            case "PersonWithDrawRecord": return withdrawals(b, q);
            case "GetRecommendInfo": return recommend(b, q);
            case "ShareDetail": return rd(-1, "获取成功", m("title", "手机回收，急用钱找我们", "text", "注册即可评估手机回收价，最快当天到账",
                    "comment", "邀请好友注册，每人奖励" + s(b.referralReward) + "元", "url", "https://app.example/share/register.html?refferee="));
            case "ServiceDetail": return rd(0, "获取成功", m("tel", System.getProperty("funcircle.stub.tel", "4000000000"),
                    "qqNumber", System.getProperty("funcircle.stub.qq", "10000"), "weixin", System.getProperty("funcircle.stub.weixin", "funcircle_kf")));
            case "AddFeedback": return feedback(b, q);
            case "GetLoanSupermarket": return market(b, q);
            case "UpdateLoanSuperClickCount": return click(b, q);
            case "GetUserNotice": return notices(b, q);
            case "GetAllActivity": return activities(b, q);
            case "UpdateSystemNotice": return markRead(b, q);
            default: return null;
        }
    }

    static double rewards(Backend b, User u) { return b.referred(u).size() * b.referralReward; }
    static double withdrawable(Backend b, User u) { return Math.max(0, rewards(b, u) - u.withdrawn); }

    // success: error < 0
    static Object wealth(Backend b, Req q) {
        User u = b.user(q.p("userid"));
        if (u == null) return r(1, "用户不存在");
        return rd(-1, "获取成功", m("earn", rewards(b, u), "tjjl", s(rewards(b, u)), "ketje", s(withdrawable(b, u))));
    }

    // success: error < 0; 5 = not verified (no bank card)
    static Object withdraw(Backend b, Req q) {
        User u = b.user(q.p("userid"));
        if (u == null) return r(1, "用户不存在");
        if (u.cardNo == null) return r(5, "您还未进行实名认证");
        double sum = withdrawable(b, u);
        if (sum < b.minWithdraw) return r(1, "您可提现金额不足¥10元");
        Withdrawal w = new Withdrawal();
        w.userId = u.id; w.sum = sum; w.status = 2; w.applied = w.checked = System.currentTimeMillis();
        b.withdrawals.add(w);
        u.withdrawn += sum;
        b.notice(u, "提现成功", s(sum) + "元已提现到尾号" + OrderApi.tail(u.cardNo) + "的银行卡。");
        return r(-1, "提现成功，" + s(sum) + "元已提现到银行卡");
    }

    // success: error < 0
    static Object withdrawals(Backend b, Req q) {
        User u = b.user(q.p("userid"));
        if (u == null) return r(1, "用户不存在");
        List<Object> rows = new ArrayList<>();
        for (Withdrawal w : b.withdrawals)
            if (w.userId == u.id) rows.add(0, m("status", w.status, "sum", w.sum, "apply_time", time(w.applied), "check_time", time(w.checked)));
        return rd(-1, "获取成功", m("list", page(rows, q.p("curPage"))));
    }

    // success: error < 0
    static Object recommend(Backend b, Req q) {
        User u = b.user(q.p("userid"));
        if (u == null) return r(1, "用户不存在");
        List<Object> rows = new ArrayList<>();
        for (User x : b.referred(u))
            rows.add(m("rewards", s(b.referralReward), "vip_time", time(x.regTime),
                    "mobile_phone", x.phone.substring(0, 3) + "****" + x.phone.substring(x.phone.length() - 4)));
        return rd(-1, "获取成功", m("recommendlist", page(rows, q.p("curPage"))));
    }

    // success: error >= 0
    static Object feedback(Backend b, Req q) {
        User u = b.user(q.p("user_id"));
        String c = q.p("content");
        if (u == null) return r(-1, "用户不存在");
        if (empty(c) || c.length() >= 300) return r(-1, "意见反馈格式不正确");
        b.feedback.add(new String[]{String.valueOf(u.id), c, fmt(System.currentTimeMillis())});
        System.out.println("[feedback] " + u.id + " " + c);
        return r(0, "提交成功");
    }

    // success: error == 0; payload under "page"
    static Object market(Backend b, Req q) {
        List<Object> rows = new ArrayList<>();
        for (Item i : b.market) rows.add(m("id", i.id, "title", i.title, "introduce", i.intro, "imgurl", i.img, "url", i.url));
        return m("error", 0, "msg", "获取成功", "page", page(rows, q.p("curPage")));
    }

    // error != 0 is toasted
    static Object click(Backend b, Req q) {
        int id = num(q.p("loansuper_id"), -1);
        for (Item i : b.market) if (i.id == id) { i.clicks++; return r(0, "ok"); }
        return r(1, "产品不存在");
    }

    // success: error >= 0
    static Object notices(Backend b, Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) return r(-1, "用户不存在");
        List<Object> rows = new ArrayList<>();
        for (Notice n : b.noticesOf(u))
            rows.add(m("notice_id", n.id, "status", n.status, "title", n.title, "create_time", fmt(n.time), "content", n.content));
        return rd(0, "获取成功", page(rows, q.p("curPage")));
    }

    // success: error >= 0
    static Object activities(Backend b, Req q) {
        List<Object> rows = new ArrayList<>();
        for (Activity a : b.activities)
            rows.add(m("title", a.title, "content", a.content, "create_time", a.time, "image_url", "https://img.example/activity/",
                    "activity_img", a.img, "activity_url", a.url));
        return rd(0, "获取成功", page(rows, q.p("curPage")));
    }

    // reply ignored by the app; q: notic_id (sic)
    static Object markRead(Backend b, Req q) {
        int id = num(q.p("notic_id") != null ? q.p("notic_id") : q.p("notice_id"), -1);
        for (Notice n : b.notices) if (n.id == id) { n.status = 1; return r(0, "已读"); }
        return r(1, "消息不存在");
    }
}
