// Stand-in for the Xx report endpoints (part of StandInServer): the trace endpoint keeps every
// event it receives; the heartbeat answers the anti-addiction popup from the account's real-name
// state.
package com.xx.standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class XxReportActions {
    /** The events the trace endpoint received since the last install, in order. */
    public static final List<StandInServer.Request> events = new CopyOnWriteArrayList<>();

    public static void install(StandInServer server) {
        events.clear();
        server.register("/xx/trace", "", request -> {
            events.add(request);
            return StandInServer.ok();
        });
        server.register("/xx/heart", "", request -> {
            StandInServer.Account account = server.accounts.get(request.param("uname"));
            if (account == null || !account.uid.equals(request.param("uid"))) {
                return StandInServer.fail(-1, "用户不存在");
            }
            boolean realNamed = !account.trueName.isEmpty() && !account.idCard.isEmpty();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("is_sm_pop", realNamed ? 0 : 1);
            info.put("sm_message", realNamed ? "" : "根据国家防沉迷规定，您的账号尚未实名认证，请先完成实名认证。");
            info.put("sm_buttons", realNamed ? new String[0] : new String[]{"btn_autonym", "btn_submit_logout"});
            return StandInServer.ok("info", info);
        });
    }
}
