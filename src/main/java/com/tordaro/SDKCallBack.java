package com.tordaro;

/**
 * 游戏在HbApi.initSDK时传入，收到SDK的全部结果
 */
public interface SDKCallBack extends SDKListener {
}
