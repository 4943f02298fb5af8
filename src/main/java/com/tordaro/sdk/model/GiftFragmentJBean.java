/*
 * Gift-list response; data stays null when the JSON has no data field.
 */
package com.tordaro.sdk.model;

import java.util.List;

public class GiftFragmentJBean {
    private List<GiftDatas> data;

    public List<GiftDatas> getData() {
        return data;
    }
}
