// Stand-in for the Xx server's pay step, gift, coupon and customer-service actions, and for the web
// pages the Xx SDK opens (<base>/web/<page>). Orders themselves are created by XxActions ("order");
// the pay step only reports the order's state, so an order stays unpaid unless a test marks it paid.
package com.xx.standin;

import static com.xx.standin.StandInServer.fail;
import static com.xx.standin.StandInServer.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XxPayActions {
    private static final String[][] GIFTS = {
            {"1", "新手礼包", "在游戏内 设置-兑换码 中输入礼包码领取"},
            {"2", "每日礼包", "每个角色每日可兑换一次"}};
    private static final String[][] PAGES = {
            {"agreement", "用户协议"}, {"official", "官方网站"}, {"forum", "游戏论坛"},
            {"event", "活动"}, {"redpacket", "红包活动"}, {"mixed", "用户中心"}};
    private static final String[][] METHODS = {
            {"bindPhone", "绑定手机"}, {"customerCenter", "客服中心"}, {"realName", "实名认证"}};

    public static void install(StandInServer server) {
        server.register("/xx", "pay", r -> {
            StandInServer.Account account = server.sessions.get(r.param("phpsessid"));
            StandInServer.Order order = server.orders.get(r.param("oi"));
            if (account == null) {
                return fail(-1, "请先登录");
            }
            if (order == null || order.account != account) {
                return fail(-2, "订单不存在");
            }
            order.params.put("paytype", r.param("paytype"));
            return order.paid ? ok("oi", order.orderId) : fail(-3, "订单未支付");
        });
        server.register("/xx", "gift_list", r -> {
            if (server.sessions.get(r.param("phpsessid")) == null) {
                return fail(-1, "请先登录");
            }
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] gift : GIFTS) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", gift[0]);
                item.put("gift_name", gift[1]);
                item.put("usage", gift[2]);
                list.add(item);
            }
            return ok("list", list);
        });
        server.register("/xx", "get_gift", r -> {
            StandInServer.Account account = server.sessions.get(r.param("phpsessid"));
            if (account == null) {
                return fail(-1, "请先登录");
            }
            for (String[] gift : GIFTS) {
                if (gift[0].equals(r.param("gift_id"))) {
                    // one code per account and gift: claiming again shows the same code
                    Object code = account.extra.computeIfAbsent("gift_" + gift[0],
                            k -> "XX" + gift[0] + account.uid + server.newId());
                    return ok("code", code);
                }
            }
            return fail(-2, "礼包不存在");
        });
        server.register("/xx", "coupon_list", r -> {
            StandInServer.Account account = server.sessions.get(r.param("phpsessid"));
            if (account == null) {
                return fail(-1, "请先登录");
            }
            // a new player's coupon, valid for 7 days from the first look
            long since = (Long) account.extra.computeIfAbsent("coupon_since", k -> System.currentTimeMillis());
            Map<String, String> coupon = new LinkedHashMap<>();
            coupon.put("name", "新人代金券");
            coupon.put("money", "6");
            coupon.put("condition", "单笔充值满30元可用");
            coupon.put("e_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(since + 7 * 86400000L)));
            List<Map<String, String>> list = new ArrayList<>();
            list.add(coupon);
            return ok("list", list);
        });
        server.register("/xx", "customer_service", r -> {
            if (server.sessions.get(r.param("phpsessid")) == null) {
                return fail(-1, "请先登录");
            }
            return ok("qq", "800018080", "tel", "400-018-0800", "time", "每天 9:00-22:00");
        });
        for (String[] page : PAGES) {
            server.register("/xx/web/" + page[0], "", r -> {
                String title = page[1];
                for (String[] method : METHODS) {
                    if (method[0].equals(r.param("method"))) {
                        title = method[1];
                    }
                }
                String force = "1".equals(r.param("force")) ? "<p>请先完成" + title + "</p>" : "";
                return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                        + title + "</h3>" + force + "</body></html>";
            });
        }
    }
}
