/*
 * Gson model shared by the login and register requests: LoginDialog treats a null info as a failed
 * login, while register reads only sessionId.
 */
package com.tordaro.sdk.model;

/**
 * 登录接口返回：sessionId与用户信息info（info为null表示失败）
 */
public class LoginReturn {
    private String sessionId;
    private Info info;

    public String getSessionId() {
        return sessionId;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String uid;
        private String uname;
        private int fcm;
        private String bindPhone;
        /**
         * Gson fills this only when the JSON key matches the field name exactly.
         */
        private Ys ys_wz_0001;

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public int getFcm() {
            return fcm;
        }

        public String getBindPhone() {
            return bindPhone;
        }

        public Ys getYs_wz_0001() {
            return ys_wz_0001;
        }
    }

    /** 登录后的提示位 */
    public static class Ys {
        private String login;

        public String getLogin() {
            return login;
        }
    }
}
