// Stand-in for the Hb server's actions behind the SDK's own screens (register, real-name, bind
// phone, claiming a gift code, customer service, Alipay order string). Part of the stand-in server
// (see StandInServer); login itself is in HbActions. The session is the "phpsessid" HttpUtils adds.
package com.xx.standin;

import com.xx.standin.StandInServer.Account;
import com.xx.standin.StandInServer.Order;

import java.util.Random;

public class HbScreenActions {
    private static final Random RANDOM = new Random();

    public static void install(final StandInServer server) {
        server.register("/hb", "register", r -> {
            String uname = r.param("uname");
            if (uname.isEmpty() || r.param("pwd").length() < 6) {
                return StandInServer.fail(-1, "账号不能为空，密码至少6位");
            }
            if (server.accounts.containsKey(uname)) {
                return StandInServer.fail(-100, "账号已被注册");
            }
            return StandInServer.ok("sessionId", server.newSession(server.addAccount(uname, r.param("pwd"))));
        });
        server.register("/hb", "authentication", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            if (account == null) {
                return StandInServer.fail(-1, "请先登录");
            }
            if (r.param("truename").isEmpty() || !r.param("idcard").matches("\\d{17}[\\dXx]")) {
                return StandInServer.fail(-1, "姓名或身份证号不正确");
            }
            account.trueName = r.param("truename");
            account.idCard = r.param("idcard");
            return StandInServer.ok();
        });
        server.register("/hb", "bind_phone_code", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            if (account == null || !r.param("phone").matches("1\\d{10}")) {
                return StandInServer.fail(-1, account == null ? "请先登录" : "手机号不正确");
            }
            account.extra.put("phoneCode", r.param("phone") + ":" + (100000 + RANDOM.nextInt(900000)));
            return StandInServer.ok();
        });
        server.register("/hb", "bind_phone", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            if (account == null || !(r.param("phone") + ":" + r.param("code")).equals(account.extra.get("phoneCode"))) {
                return StandInServer.fail(-1, "验证码错误");
            }
            account.extra.remove("phoneCode");
            account.phone = r.param("phone");
            return StandInServer.ok();
        });
        server.register("/hb", "getgift", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            for (String[] gift : HbActions.GIFTS) {
                if (account != null && gift[0].equals(r.param("name"))) {
                    Object code = account.extra.computeIfAbsent("gift:" + gift[0],
                            k -> Long.toString(Math.abs(RANDOM.nextLong()) % 2821109907456L, 36).toUpperCase());
                    return StandInServer.ok("name", gift[0], "content", gift[1], "e_date", gift[2], "code", code, "had", 1);
                }
            }
            return StandInServer.fail(-1, account == null ? "请先登录" : "礼包不存在");
        });
        server.register("/hb", "kefu", r -> StandInServer.ok("qq", "800000001", "qqGroup", "100000001",
                "phone", "400-000-0001", "url", "http://127.0.0.1:" + StandInServer.PORT + r.path + "/web/kefu"));
        server.register("/hb/web/kefu", "", r -> "<html><body><h3>在线客服</h3><p>客服在线时间 9:00-24:00</p></body></html>");
        server.register("/hb", "alipay", r -> {
            Account account = server.sessions.get(r.param("phpsessid"));
            Order order = server.orders.get(r.param("orderId"));
            if (account == null || order == null || order.account != account) {
                return StandInServer.fail(-1, "订单不存在");
            }
            return StandInServer.ok("tokenId", "out_trade_no=" + order.orderId + "&total_fee=" + order.params.get("money"));
        });
    }
}
