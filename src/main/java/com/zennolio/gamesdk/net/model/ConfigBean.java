/*
 * Holds switches and values from the init reply. The fields have no setters, so they are filled
 * only by parsing. Some switches are ints and others booleans, so callers use the getter of the
 * matching type.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 初始化时服务器下发的开关配置
 */
public class ConfigBean extends BaseData {
    /**
     * The int switches hold the numeric value sent by the server; their meaning beyond that is
     * decided by the code that reads them.
     */
    private int alihb_switch;
    private int floatview_switch;
    private int game_forum_switch;
    private String game_forum;
    private boolean login_activity_switch;
    private int gift_red_tip_switch;
    private String[] whitelist_imeis;
    /** 心跳间隔(毫秒)与是否跳过心跳，交给上报通道 */
    private long sdk_session_time;
    private boolean sdk_session_switch;

    public int getAlihb_switch() {
        return alihb_switch;
    }

    public int getFloatview_switch() {
        return floatview_switch;
    }

    public int getGame_forum_switch() {
        return game_forum_switch;
    }

    public String getGame_forum() {
        return game_forum;
    }

    public boolean isLogin_activity_switch() {
        return login_activity_switch;
    }

    public int getGift_red_tip_switch() {
        return gift_red_tip_switch;
    }

    public String[] getWhitelist_imeis() {
        // Returns the stored array itself, so any change made by a caller is seen by every later
        // reader.
        return whitelist_imeis;
    }

    public long getSdk_session_time() {
        return sdk_session_time;
    }

    public boolean isSdk_session_switch() {
        return sdk_session_switch;
    }

    /**
     * 用户协议与隐私政策文案
     */
    public static class Gamedict {
        /**
         * Six text fields, filled by parsing and exposed only through getters.
         */
        private String gametitle;
        private String gametext;
        private String gametextment;
        private String gameage;
        private String gamepriv;
        private String gametextpriv;

        public String getGametitle() {
            return gametitle;
        }

        public String getGametext() {
            return gametext;
        }

        public String getGametextment() {
            return gametextment;
        }

        public String getGameage() {
            return gameage;
        }

        public String getGamepriv() {
            return gamepriv;
        }

        public String getGametextpriv() {
            return gametextpriv;
        }
    }
}
