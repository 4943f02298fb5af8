/*
 * Models a heartbeat reply as an info object holding an anti-addiction popup flag, its message and
 * the button labels. The outer class is Serializable, so the nested InfoBean implements
 * Serializable too; otherwise the whole object could not be serialized.
 */
package com.zennolio.gamesdk.net.model;

import java.io.Serializable;

/**
 * 心跳返回（防沉迷提示）
 */
public class HeartArrivedBean implements Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {
        /**
         * The popup flag stays a raw int, with no setter, so callers compare the received value
         * directly.
         */
        private int is_sm_pop;
        private String sm_message;
        /**
         * The setter stores the caller's array and the getter hands the same array back, so
         * changes made through either show up here.
         */
        private String[] sm_buttons;

        public int getIs_sm_pop() {
            return is_sm_pop;
        }

        public String getSm_message() {
            return sm_message;
        }

        public void setSm_message(String sm_message) {
            this.sm_message = sm_message;
        }

        public String[] getSm_buttons() {
            return sm_buttons;
        }

        public void setSm_buttons(String[] sm_buttons) {
            this.sm_buttons = sm_buttons;
        }
    }
}
