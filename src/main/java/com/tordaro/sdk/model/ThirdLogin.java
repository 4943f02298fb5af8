package com.tordaro.sdk.model;

/**
 * 第三方（微信/QQ）登录返回，格式同LoginReturn
 */
public class ThirdLogin extends LoginReturn {
}
