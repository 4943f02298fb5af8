/*
 * Single callback fired when the user logs out.
 */
package com.tordaro.sdk.dialog.callback;

public interface LogOutListern {
    void logOut();
}
