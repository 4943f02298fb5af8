/*
 * Stores a message, but nothing exposes it, so subscribers receive only the event type.
 */
package com.zennolio.mobile.eventbus;

/**
 * 账号升级或注销后发出
 */
public class AccountUpgradeEvent {
    private final String msg;

    public AccountUpgradeEvent(String msg) {
        this.msg = msg;
    }
}
