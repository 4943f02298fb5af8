/*
 * Single-method callback that receives a type code, a callback id and a Bundle of extra data.
 */
package com.tordaro.sdk.callbackadapter;

import android.os.Bundle;

/**
 * 游戏通过HbApi.extraChanged传来的变化
 */
public interface ExtraChangedCallBackAdapter {
    void onExtraChanged(int type, String callbackId, Bundle bundle);
}
