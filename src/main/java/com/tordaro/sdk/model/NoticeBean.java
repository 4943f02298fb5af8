/*
 * Notice response that holds only the unread count, 0 when the field is missing.
 */
package com.tordaro.sdk.model;

/**
 * 公告（get_gg）：nums为未读数量
 */
public class NoticeBean {
    private int nums;

    public int getNums() {
        return nums;
    }
}
