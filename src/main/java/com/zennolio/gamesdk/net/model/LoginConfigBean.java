/*
 * Models the configuration fetched after login. A data object holds the official site URL, the
 * gift red-dot flag, the official-site and coupon switches, and an event entry with an icon and an
 * address. DataUtil keeps only the inner DataBean, not this wrapper.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 登录后拉取的配置（官网、礼包红点、代金券、活动）
 */
public class LoginConfigBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String official_url;
        /**
         * The flags and switches are plain ints, so a field absent from the reply stays at the
         * Java default of 0.
         */
        private int red_tip;
        private int switch_official;
        private int coupon_open;
        /**
         * May be null when the reply has no event entry, and getEventInfo returns it unchanged, so
         * callers check it before reading the icon or address.
         */
        private EventInfoBean eventInfo;

        public String getOfficial_url() {
            return official_url;
        }

        public int getRed_tip() {
            return red_tip;
        }

        public int getSwitch_official() {
            return switch_official;
        }

        public int getCoupon_open() {
            return coupon_open;
        }

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public static class EventInfoBean {
            private String icon;
            private String address;

            public String getIcon() {
                return icon;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
