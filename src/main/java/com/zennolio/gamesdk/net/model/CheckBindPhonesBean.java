/*
 * Read-only result of the bind-phone check, with its own code and msg fields.
 */
package com.zennolio.gamesdk.net.model;

/**
 * code：1 可升级账号，-16 需先绑定手机
 */
public class CheckBindPhonesBean extends BaseData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
