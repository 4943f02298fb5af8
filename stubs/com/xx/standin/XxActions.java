// Stand-in for the Xx account and order server (part of StandInServer): init config, quick
// registration, password and phone-code login, bound-phone checks, logout, account deletion,
// order creation and the login config, all computed from the request and the stored accounts,
// sessions and orders. Codes "sent by SMS" are kept in sentCodes for the tests to read.
package com.xx.standin;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class XxActions {
    /** Last code sent to each phone number. */
    public static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    public static void install(StandInServer server) {
        sentCodes.clear();
        Map<String, String> codeSessions = new ConcurrentHashMap<>();
        String xx = "/xx";
        server.register(xx, "init", r -> r.param("appid").isEmpty() ? StandInServer.fail(-1, "appid 错误")
                : StandInServer.ok("alihb_switch", 0, "floatview_switch", 1, "game_forum_switch", 0, "game_forum", "",
                "login_activity_switch", false, "gift_red_tip_switch", 0, "whitelist_imeis", new String[0],
                "sdk_session_time", 60000, "sdk_session_switch", false));
        server.register(xx, "get_reg_user", r -> {
            String uname;
            do {
                uname = "xx" + (100000 + RANDOM.nextInt(900000));
            } while (server.accounts.containsKey(uname));
            return StandInServer.ok("uname", uname, "pwd", String.valueOf(100000 + RANDOM.nextInt(900000)));
        });
        server.register(xx, "reg", r -> {
            if (r.param("uname").length() < 4 || r.param("pwd").length() < 6) {
                return StandInServer.fail(-101, "账号或密码格式错误");
            }
            if (server.accounts.containsKey(r.param("uname"))) {
                return StandInServer.fail(-100, "账号已被注册");
            }
            return loginReply(server, server.addAccount(r.param("uname"), r.param("pwd")));
        });
        server.register(xx, "login", r -> {
            StandInServer.Account a = server.accounts.get(r.param("uname"));
            String pwd = a == null ? null : "2".equals(r.param("type")) ? md5(a.pwd) : a.pwd;
            return pwd != null && !a.pwd.isEmpty() && pwd.equals(r.param("pwd")) ? loginReply(server, a) : StandInServer.fail(-2, "账号或密码错误");
        });
        server.register(xx, "get_login_phone_code", r -> {
            if (!r.param("phone").matches("1\\d{10}")) {
                return StandInServer.fail(-5, "手机号格式错误");
            }
            String sessionId = "pc" + server.newId();
            codeSessions.put(sessionId, r.param("phone"));
            sendCode(r.param("phone"));
            return StandInServer.ok("sessionid", sessionId);
        });
        server.register(xx, "check_login_phone_code", r -> {
            String phone = codeSessions.get(r.param("phpsessid"));
            if (phone == null || !r.param("code").equals(sentCodes.get(phone))) {
                return StandInServer.fail(-3, "验证码错误");
            }
            codeSessions.remove(r.param("phpsessid"));
            for (StandInServer.Account a : server.accounts.values()) {
                if (phone.equals(a.phone)) {
                    return loginReply(server, a);
                }
            }
            StandInServer.Account a = server.addAccount("m" + phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
            a.phone = phone;
            return loginReply(server, a);
        });
        server.register(xx, "checkBindPhones", r -> {
            StandInServer.Account a = server.sessions.get(r.param("phpsessid"));
            return a == null ? StandInServer.fail(-4, "请重新登录")
                    : StandInServer.ok("code", a.phone.isEmpty() ? -16 : 1, "msg", a.phone.isEmpty() ? "请先绑定手机" : "可以升级账号");
        });
        server.register(xx, "logout", r -> server.sessions.remove(r.param("phpsessid")) == null
                ? StandInServer.fail(-4, "请重新登录") : StandInServer.ok());
        server.register(xx, "get_self_phone_code", r -> {
            StandInServer.Account a = server.sessions.get(r.param("phpsessid"));
            if (a == null || a.phone.isEmpty()) {
                return StandInServer.fail(a == null ? -4 : -16, a == null ? "请重新登录" : "请先绑定手机");
            }
            sendCode(a.phone);
            return StandInServer.ok();
        });
        server.register(xx, "destroySelf", r -> {
            StandInServer.Account a = server.sessions.get(r.param("phpsessid"));
            if (a == null || !a.uid.equals(r.param("uid"))) {
                return StandInServer.fail(-4, "请重新登录");
            }
            if (!a.trueName.isEmpty() && !(a.trueName.equals(r.param("true_name")) && a.idCard.equals(r.param("id_card")))) {
                return StandInServer.fail(-6, "实名信息不一致");
            }
            if (!a.phone.isEmpty() && !r.param("code").equals(sentCodes.get(a.phone))) {
                return StandInServer.fail(-3, "验证码错误");
            }
            server.accounts.remove(a.uname);
            server.sessions.values().removeIf(s -> s == a);
            return StandInServer.ok();
        });
        server.register(xx, "order", r -> {
            StandInServer.Account a = server.sessions.get(r.param("phpsessid"));
            if (a == null) {
                return StandInServer.fail(-4, "请重新登录");
            }
            if (!r.param("price").matches("[1-9]\\d*")) {
                return StandInServer.fail(-7, "金额错误");
            }
            StandInServer.Order order = server.newOrder(a, r.params);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oi", order.orderId);
            data.put("extension", r.param("extension"));
            data.put("ntfUrl", "http://127.0.0.1:" + StandInServer.PORT + "/xx/notify");
            data.put("is_sm_pop", 0);
            return StandInServer.ok("data", data);
        });
        server.register(xx, "get_login_config", r -> {
            if (server.sessions.get(r.param("phpsessid")) == null) {
                return StandInServer.fail(-4, "请重新登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("official_url", "http://127.0.0.1:" + StandInServer.PORT + "/xx/web/official");
            data.put("red_tip", 0);
            data.put("switch_official", 1);
            data.put("coupon_open", 0);
            return StandInServer.ok("data", data);
        });
    }

    static void sendCode(String phone) {
        sentCodes.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
    }

    static Map<String, Object> loginReply(StandInServer server, StandInServer.Account a) throws Exception {
        boolean realNamed = !a.trueName.isEmpty() && !a.idCard.isEmpty();
        return StandInServer.ok("uid", a.uid, "uname", a.uname, "sessionid", server.newSession(a), "p", md5(a.pwd),
                "adult", realNamed ? 1 : 0, "bindPhone", a.phone.isEmpty() ? "0" : "1");
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
