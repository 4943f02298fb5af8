/*
 * Immutable wrapper around one read-state string, set once by the constructor and exposed
 * unchanged.
 */
package com.tordaro.demo.eventbus;

/**
 * 公告红点：read为"0"表示有未读
 */
public class RedPointShowEvent {
    private final String read;

    public RedPointShowEvent(String read) {
        this.read = read;
    }

    public String getRead() {
        return read;
    }
}
