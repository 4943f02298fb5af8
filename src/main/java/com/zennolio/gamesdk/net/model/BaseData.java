package com.zennolio.gamesdk.net.model;

/**
 * 接口返回的基类；ret/msg 由 XxHttpUtils 统一判断
 */
public class BaseData {
}
