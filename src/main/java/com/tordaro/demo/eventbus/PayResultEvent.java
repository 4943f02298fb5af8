/*
 * Immutable carrier pairing a numeric result code with a message; both are fixed at construction
 * and are only read afterwards.
 */
package com.tordaro.demo.eventbus;

/**
 * 支付结果（code：10成功，11失败，33取消），由ConnectSDK转给游戏
 */
public class PayResultEvent {
    private final int code;
    private final String msg;

    public PayResultEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
