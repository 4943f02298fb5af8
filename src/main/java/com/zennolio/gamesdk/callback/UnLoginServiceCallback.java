/*
 * Result of the server logout. onError carries the failure code and message.
 */
package com.zennolio.gamesdk.callback;

/**
 * 服务器登出结果
 */
public interface UnLoginServiceCallback {

    void onNext();

    void onError(int code, String msg);
}
