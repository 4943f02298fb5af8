/*
 * Carries whether a phone is bound. The value is set once and read through isBindPhone.
 */
package com.zennolio.mobile.eventbus;

public class BindPhoneEvent {
    private final boolean isBindPhone;

    public BindPhoneEvent(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }
}
