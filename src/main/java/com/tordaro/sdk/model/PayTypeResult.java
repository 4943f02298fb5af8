/*
 * Gson model of the pay response; platform is a string and is null when missing.
 */
package com.tordaro.sdk.model;

/**
 * 支付方式（pay）返回：platform为"1"时用SDK自己的支付界面
 */
public class PayTypeResult {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String platform;

        public String getPlatform() {
            return platform;
        }
    }
}
