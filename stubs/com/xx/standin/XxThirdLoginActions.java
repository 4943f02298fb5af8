// Stand-in for the Xx server's third-party login (part of StandInServer): do=third_login with
// type "wechat" and the WeChat auth code ("code"), or type "qq" and the QQ "openid". The account
// is the one linked to that openid, created on first sign-in. WeChat's own server, which turns a
// code into an openid, is not rebuilt: here a code is "<WeChat user>-<anything>" and the openid
// is "o_" + the user part, so the same WeChat user always gets the same openid (wxOpenId, also
// used by HbActions' "third").
package com.xx.standin;

public class XxThirdLoginActions {

    public static void install(StandInServer server) {
        server.register("/xx", "third_login", r -> {
            String type = r.param("type");
            String openId = "qq".equals(type) ? r.param("openid") : wxOpenId(r.param("code"));
            StandInServer.Account a = server.byOpenId("xx" + type + ":" + openId, "x" + type + "_" + openId);
            return XxActions.loginReply(server, a);
        });
    }

    /** The openid WeChat's server gives for an auth code. */
    static String wxOpenId(String code) {
        return "o_" + code.split("-")[0];
    }
}
