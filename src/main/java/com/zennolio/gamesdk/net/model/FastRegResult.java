/*
 * Carries the account name and password the server hands out on one-tap registration, readable
 * only through getters.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 一键注册时服务器分配的账号密码
 */
public class FastRegResult extends BaseData {
    private String uname;
    private String pwd;

    public String getUname() {
        return uname;
    }

    public String getPwd() {
        return pwd;
    }
}
