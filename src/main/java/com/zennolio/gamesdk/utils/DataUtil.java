/*
 * Singleton that holds the server's init config and the login config. The switch getters read from
 * whichever ConfigBean is current. setConfig replaces the whole object, so values from an earlier
 * config never mix with a newer one.
 */
package com.zennolio.gamesdk.utils;

import com.zennolio.gamesdk.net.model.ConfigBean;
import com.zennolio.gamesdk.net.model.LoginConfigBean;

/**
 * 服务器下发的开关：初始化配置与登录配置
 */
public class DataUtil {
    private static DataUtil instance;
    /**
     * Starts as an empty ConfigBean so the switch getters work before setConfig runs. setConfig
     * expects a non-null config, because every getter dereferences it.
     */
    private ConfigBean config = new ConfigBean();
    /**
     * Null until setLoginConfig runs. getLoginConfig returns it as is, so callers check it for
     * null.
     */
    private LoginConfigBean.DataBean loginConfig;

    public static DataUtil getInstance() {
        if (instance == null) {
            instance = new DataUtil();
        }
        return instance;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setLoginConfig(LoginConfigBean.DataBean loginConfig) {
        this.loginConfig = loginConfig;
    }

    public LoginConfigBean.DataBean getLoginConfig() {
        return loginConfig;
    }

    public int ALIHB_SWITCH() {
        return config.getAlihb_switch();
    }

    public int FLOATVIEW_SWITCH() {
        return config.getFloatview_switch();
    }

    public int GAME_FORUM_SWITCH() {
        return config.getGame_forum_switch();
    }

    public String GAME_FORUM() {
        return config.getGame_forum();
    }

    public boolean LOGIN_ACTIVITY_SWITCH() {
        return config.isLogin_activity_switch();
    }

    public int GIFT_RED_TIP_SWITCH() {
        return config.getGift_red_tip_switch();
    }

    public String[] WHITELIST_IMEIS() {
        return config.getWhitelist_imeis();
    }
}
