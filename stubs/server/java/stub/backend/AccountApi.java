// Stand-in for the funCircle app's backend: accounts (login, register, SMS codes, passwords).
package stub.backend;

import static stub.backend.Backend.*;

class AccountApi {

    static Object handle(Backend b, String fn, Req q) {
        switch (fn) {
            case "LoginApp": return login(b, q);
            case "AppRegisterSendCode": return sendCode(b, q, true);
            case "AppForgetPassSendCode": return sendCode(b, q, false);
            case "AppRegisterUser": return register(b, q);
            case "ForgetPassword": return forget(b, q);
            case "ChangePassword": return change(b, q);
            default: return null;
        }
    }

    // success: error < 0
    static Object login(Backend b, Req q) {
        String mobile = q.p("mobile"), pwd = q.p("pwd");
        if (empty(mobile) || empty(pwd)) return r(1, "请输入手机号和密码");
        User u = b.usersByPhone.get(mobile.trim());
        if (u == null) return r(1, "该手机号未注册");
        if (!u.pwd.equals(pwd)) return r(1, "密码错误");
        return rd(-1, "登录成功", m("mobile", u.phone, "user_id", String.valueOf(u.id)));
    }

    // no success test; msg is always shown
    static Object sendCode(Backend b, Req q, boolean register) {
        String mobile = q.p("mobile");
        if (empty(mobile) || !mobile.trim().matches("1\\d{10}")) return r(1, "请输入正确的手机号");
        mobile = mobile.trim();
        boolean known = b.usersByPhone.containsKey(mobile);
        if (register && known) return r(1, "该手机号已注册");
        if (!register && !known) return r(1, "该手机号未注册");
        String code = b.code6();
        b.smsCodes.put(mobile, code);
        b.sms(mobile, code, null);
        return r(0, "验证码已发送");
    }

    static String checkCode(Backend b, String mobile, String code) {
        String last = b.smsCodes.get(mobile);
        if (empty(code) || last == null || !last.equals(code.trim())) return "验证码错误";
        b.smsCodes.remove(mobile);
        return null;
    }

    // success: error >= 0
    static Object register(Backend b, Req q) {
        String mobile = q.p("mobile"), pwd = q.p("pwd");
        if (empty(mobile) || empty(pwd)) return r(-1, "请输入手机号和密码");
        mobile = mobile.trim();
        if (b.usersByPhone.containsKey(mobile)) return r(-1, "该手机号已注册");
        String bad = checkCode(b, mobile, q.p("code"));
        if (bad != null) return r(-1, bad);
        User u = new User();
        u.id = b.nextUserId++; u.phone = mobile; u.pwd = pwd; u.regTime = System.currentTimeMillis();
        u.refferee = empty(q.p("refferee")) ? null : q.p("refferee").trim();
        b.usersByPhone.put(mobile, u);
        b.usersById.put(u.id, u);
        for (String[] n : b.noticeSeeds) b.notice(u, n[0], n[1]);
        return r(0, "注册成功");
    }

    // success: error >= 0
    static Object forget(Backend b, Req q) {
        String mobile = q.p("mobile"), pwd = q.p("pwd");
        if (empty(mobile) || empty(pwd)) return r(-1, "请输入手机号和新密码");
        User u = b.usersByPhone.get(mobile.trim());
        if (u == null) return r(-1, "该手机号未注册");
        String bad = checkCode(b, u.phone, q.p("code"));
        if (bad != null) return r(-1, bad);
        u.pwd = pwd;
        return r(0, "密码重置成功");
    }

    // success: error >= 0
    static Object change(Backend b, Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) return r(-1, "用户不存在");
        if (!u.pwd.equals(q.p("oldPwd"))) return r(-1, "原密码错误");
        if (empty(q.p("newPwd"))) return r(-1, "请输入新密码");
        u.pwd = q.p("newPwd");
        return r(0, "密码修改成功");
    }
}
