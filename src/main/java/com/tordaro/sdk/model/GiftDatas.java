/*
 * Gson model of one gift. GiftBagDialog sends name when claiming, shows code, and uses had to
 * choose the button label.
 */
package com.tordaro.sdk.model;

/**
 * 一个礼包码（卡包）；had为1表示已领取
 */
public class GiftDatas {
    private String name;
    private String e_date;
    private String content;
    private String code;
    /**
     * Only 1 counts as claimed; every other value means not yet claimed.
     */
    private int had;

    public String getName() {
        return name;
    }

    public String getE_date() {
        return e_date;
    }

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public int getHad() {
        return had;
    }
}
