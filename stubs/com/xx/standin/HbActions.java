// Stand-in for the Hb server's sign-in and billing actions (extLogin, login, unlogin, third-party
// login, role data, order, pay type, notices, gift codes, password reset) and for the Alipay trade query the
// Alipay client stand-in (com.alipay.sdk.app.PayTask) asks. Part of the stand-in server (see
// StandInServer); the screens' own actions are in HbScreenActions. The session is the
// "phpsessid" HttpUtils adds.
package com.xx.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xx.standin.StandInServer.Account;
import com.xx.standin.StandInServer.Order;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HbActions {
    /** The gift catalogue: name, content, end date; an account's code is extra "gift:" + name. */
    public static final String[][] GIFTS = {{"新手礼包", "金币x1000，强化石x10", "2099-12-31"},
            {"每日礼包", "体力x50", "2099-12-31"}};

    public static void install(final StandInServer server) {
        server.register("/hb", "extLogin", r -> {
            JsonObject ext = new Gson().fromJson(r.param("extension"), JsonObject.class);
            String openId = ext == null || !ext.has("openid") ? "" : ext.get("openid").getAsString();
            Account channelUser = ext == null || !ext.has("accesstoken") ? null
                    : server.sessions.get(ext.get("accesstoken").getAsString());
            if (channelUser == null || !channelUser.uid.equals(openId)) {
                return StandInServer.fail(-2, "渠道登录验证失败");
            }
            Account account = server.byOpenId("xx:" + openId, "xx_" + openId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userID", account.uid);
            info.put("username", account.uname);
            info.put("sessionId", server.newSession(account));
            return StandInServer.ok("info", info);
        });
        server.register("/hb", "login", r -> {
            Account account = server.accounts.get(r.param("uname"));
            String pwd = account == null ? null : "2".equals(r.param("type")) ? XxActions.md5(account.pwd) : account.pwd;
            if (pwd == null || account.pwd.isEmpty() || !pwd.equals(r.param("pwd"))) {
                return StandInServer.fail(-1, "账号或密码错误");
            }
            return loginReply(server, account);
        });
        server.register("/hb/third", "", r -> {
            String type = r.param("loginType");
            String id = "qq".equals(type) ? r.param("openId") : r.param("code");
            if (!XxActions.md5(XxActions.md5(id + type) + "LOGIN_SIGN_SALT").equals(r.param("loginSign"))) {
                return StandInServer.fail(-1, "签名错误");
            }
            String openId = "qq".equals(type) ? id : XxThirdLoginActions.wxOpenId(id);
            return loginReply(server, server.byOpenId(type + ":" + openId, type + "_" + openId));
        });
        server.register("/hb", "unlogin", r -> server.sessions.remove(r.param("phpsessid")) == null
                ? StandInServer.fail(-1, "请先登录") : StandInServer.ok());
        server.register("/hb", "order", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            int price = Integer.parseInt(r.param("price"));
            if (account == null || price <= 0) {
                return StandInServer.fail(-1, account == null ? "请先登录" : "金额错误");
            }
            Map<String, String> params = new LinkedHashMap<>(r.params);
            params.put("money", String.valueOf(price * Math.max(1, Integer.parseInt(r.param("buyNum")))));
            Order order = server.newOrder(account, params);
            Map<String, Object> discount = new LinkedHashMap<>();
            discount.put("orderId", order.orderId);
            discount.put("price", Integer.parseInt(params.get("money")));
            discount.put("money", Integer.parseInt(params.get("money")));
            return StandInServer.ok("info", map("discount", discount));
        });
        server.register("/hb", "pay", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            if (account == null || !account.uname.equals(r.param("uname"))) {
                return StandInServer.fail(-1, "请先登录");
            }
            return StandInServer.ok("info", map("platform", r.param("platform")));
        });
        server.register("/hb", "role", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            if (account == null) {
                return StandInServer.fail(-1, "请先登录");
            }
            account.extra.put("role" + r.param("dataType"), new LinkedHashMap<>(r.params));
            return StandInServer.ok();
        });
        server.register("/hb", "get_gg", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            Object notices = account == null ? null : account.extra.get("notices");
            return account == null ? StandInServer.fail(-1, "请先登录")
                    : StandInServer.ok("nums", notices == null ? 0 : ((List<?>) notices).size());
        });
        server.register("/hb", "gamecode", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            if (account == null) {
                return StandInServer.fail(-1, "请先登录");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (String[] gift : GIFTS) {
                Object code = account.extra.get("gift:" + gift[0]);
                Map<String, Object> item = map("name", gift[0]);
                item.put("content", gift[1]);
                item.put("e_date", gift[2]);
                item.put("code", code == null ? "" : code);
                item.put("had", code == null ? 0 : 1);
                data.add(item);
            }
            return StandInServer.ok("data", data);
        });
        server.register("/hb", "getpwd_mobile_reset", r -> {
            Account account = server.accounts.get(r.param("uname"));
            if (account == null || r.param("newpwd").length() < 6) {
                return StandInServer.fail(-1, account == null ? "账号不存在" : "密码至少6位");
            }
            account.pwd = r.param("newpwd");
            return StandInServer.ok();
        });
        // Only two trade states come back here: TRADE_SUCCESS once markPaid has run for the order,
        // and WAIT_BUYER_PAY before that. Alipay's own trade query can also report TRADE_CLOSED
        // and TRADE_FINISHED, which this stub never returns.
        server.register("/alipay", "query", r -> {
            Order order = server.orders.get(r.param("out_trade_no"));
            return order == null ? StandInServer.fail(-1, "交易不存在")
                    : StandInServer.ok("trade_status", order.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
        });
    }

    private static Map<String, Object> loginReply(StandInServer server, Account account) {
        Map<String, Object> info = map("uid", account.uid);
        info.put("uname", account.uname);
        info.put("fcm", account.idCard.isEmpty() ? 0 : 1);
        info.put("bindPhone", account.phone);
        return StandInServer.ok("sessionId", server.newSession(account), "info", info);
    }

    /** The account linked to an outside id, created on first sign-in. */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
