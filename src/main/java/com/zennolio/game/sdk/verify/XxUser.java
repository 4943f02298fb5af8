/*
 * Immutable login result handed to the game: user id, user name and token.
 */
package com.zennolio.game.sdk.verify;

import android.text.TextUtils;

/**
 * 登录成功后交给游戏的用户
 */
public class XxUser {
    private final String userID;
    private final String username;
    private final String token;

    public XxUser(String userID, String username, String token) {
        this.userID = userID;
        this.username = username;
        this.token = token;
    }

    public boolean isSuc() {
        // Only userID and token are checked, e.g. ("42", "", "t") passes and ("42", "n", "")
        // fails.
        return !TextUtils.isEmpty(userID) && !TextUtils.isEmpty(token);
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
