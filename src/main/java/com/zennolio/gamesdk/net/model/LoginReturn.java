/*
 * Models a login or registration reply. It holds the user id, name, session id, adult flag and
 * bound phone, plus anti-addiction popup fields. A nested SmSBean carries a login status int.
 * Every field has only a getter.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 登录/注册返回
 */
public class LoginReturn extends BaseData {
    private String uid;
    private String uname;
    private String sessionid;
    private String p;
    private int adult;
    private String bindPhone;
    private int is_sm_pop;
    private String[] sm_buttons;
    private String sm_message;
    private SmSBean sm_s;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getP() {
        return p;
    }

    public int getAdult() {
        return adult;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public int getIs_sm_pop() {
        return is_sm_pop;
    }

    public String[] getSm_buttons() {
        return sm_buttons;
    }

    public String getSm_message() {
        return sm_message;
    }

    public SmSBean getSm_s() {
        return sm_s;
    }

    @Override
    public String toString() {
        // Prints only uid, uname, adult and bindPhone, so the session id, p and the popup fields
        // never appear in the string.
        return "LoginReturn{uid='" + uid + "', uname='" + uname + "', adult=" + adult + ", bindPhone='" + bindPhone + "'}";
    }

    /**
     * The nested status object may be null when the reply omits it, so callers check getSm_s
     * before calling getLogin.
     */
    public static class SmSBean {
        /** 防沉迷登录状态 */
        private int login;

        public int getLogin() {
            return login;
        }
    }
}
