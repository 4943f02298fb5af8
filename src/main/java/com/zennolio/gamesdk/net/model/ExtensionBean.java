package com.zennolio.gamesdk.net.model;

/**
 * 扩展回调数据
 */
public class ExtensionBean extends BaseData {
}
