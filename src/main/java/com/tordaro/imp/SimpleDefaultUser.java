package com.tordaro.imp;

import com.tordaro.UserAdapter;

/**
 * 没有渠道用户插件时使用：不支持任何方法
 */
public class SimpleDefaultUser extends UserAdapter {
}
