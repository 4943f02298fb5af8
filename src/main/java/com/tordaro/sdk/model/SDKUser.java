/*
 * Mutable user holder filled through setters; fcm and bindPhone have no getters, so only userID,
 * username and sessionId can be read back.
 */
package com.tordaro.sdk.model;

/**
 * 登录后交给游戏的用户
 */
public class SDKUser {
    private String userID;
    private String username;
    private int fcm;
    private String bindPhone;
    private String sessionId;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFcm(int fcm) {
        this.fcm = fcm;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
