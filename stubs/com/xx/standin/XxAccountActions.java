// Stand-in for the Xx account-safety actions (part of StandInServer): password change, phone
// binding with its SMS code (kept in XxActions.sentCodes), real-name check and account upgrade,
// each on the account of the session ("phpsessid") and answered from its stored state.
package com.xx.standin;

import java.util.Map;

public class XxAccountActions {
    public static void install(StandInServer server) {
        server.register("/xx", "change_pwd", request -> {
            StandInServer.Account a = server.sessions.get(request.param("phpsessid"));
            if (a == null) {
                return StandInServer.fail(-1, "登录已失效，请重新登录");
            }
            if (!a.pwd.equals(request.param("pwd"))) {
                return StandInServer.fail(-2, "原密码错误");
            }
            if (!request.param("newpwd").matches("\\S{6,20}")) {
                return StandInServer.fail(-3, "密码为6-20位字符");
            }
            a.pwd = request.param("newpwd");
            return StandInServer.ok();
        });
        server.register("/xx", "get_bind_phone_code", request -> {
            StandInServer.Account a = server.sessions.get(request.param("phpsessid"));
            String phone = request.param("phone");
            if (a == null) {
                return StandInServer.fail(-1, "登录已失效，请重新登录");
            }
            if (!phone.matches("1\\d{10}")) {
                return StandInServer.fail(-4, "手机号码格式错误");
            }
            for (StandInServer.Account other : server.accounts.values()) {
                if (other != a && phone.equals(other.phone)) {
                    return StandInServer.fail(-5, "该手机号已绑定其他账号");
                }
            }
            a.extra.put("bind_phone", phone);
            XxActions.sendCode(phone);
            return StandInServer.ok();
        });
        server.register("/xx", "bind_phone", request -> {
            StandInServer.Account a = server.sessions.get(request.param("phpsessid"));
            if (a == null) {
                return StandInServer.fail(-1, "登录已失效，请重新登录");
            }
            String phone = request.param("phone");
            if (!phone.equals(a.extra.get("bind_phone")) || !request.param("code").equals(XxActions.sentCodes.get(phone))) {
                return StandInServer.fail(-6, "验证码错误");
            }
            a.phone = phone;
            a.extra.remove("bind_phone");
            return sessionView(a, request.param("phpsessid"));
        });
        server.register("/xx", "real_name_auth", request -> {
            StandInServer.Account a = server.sessions.get(request.param("phpsessid"));
            if (a == null) {
                return StandInServer.fail(-1, "登录已失效，请重新登录");
            }
            if (!request.param("true_name").matches("[\\u4e00-\\u9fa5·]{2,15}")) {
                return StandInServer.fail(-7, "请输入正确的姓名");
            }
            if (!isIdCard(request.param("id_card"))) {
                return StandInServer.fail(-8, "请输入正确的身份证号码");
            }
            a.trueName = request.param("true_name");
            a.idCard = request.param("id_card").toUpperCase();
            return sessionView(a, request.param("phpsessid"));
        });
        server.register("/xx", "upgrade_account", request -> {
            StandInServer.Account a = server.sessions.get(request.param("phpsessid"));
            String uname = request.param("uname");
            if (a == null) {
                return StandInServer.fail(-1, "登录已失效，请重新登录");
            }
            if (a.phone.isEmpty()) {
                return StandInServer.fail(-16, "请先绑定手机号");
            }
            if (!uname.matches("[A-Za-z][A-Za-z0-9]{5,19}")) {
                return StandInServer.fail(-9, "账号为字母开头的6-20位字母或数字");
            }
            if (server.accounts.containsKey(uname)) {
                return StandInServer.fail(-100, "账号已被注册");
            }
            if (!request.param("pwd").matches("\\S{6,20}")) {
                return StandInServer.fail(-3, "密码为6-20位字符");
            }
            server.accounts.remove(a.uname);
            a.uname = uname;
            a.pwd = request.param("pwd");
            server.accounts.put(uname, a);
            return sessionView(a, request.param("phpsessid"));
        });
    }

    /** The session's account as the client keeps it after a change. */
    private static Map<String, Object> sessionView(StandInServer.Account a, String token) {
        return StandInServer.ok("uid", a.uid, "uname", a.uname, "sessionid", token,
                "adult", a.trueName.isEmpty() || a.idCard.isEmpty() ? 0 : 1, "bindPhone", a.phone.isEmpty() ? "0" : "1");
    }

    /** 18-digit resident ID: weighted sum mod 11 gives the check character. */
    private static boolean isIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
