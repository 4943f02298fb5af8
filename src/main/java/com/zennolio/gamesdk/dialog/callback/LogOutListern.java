/*
 * Callback with a single logOut method, for code that must react to a logout.
 */
package com.zennolio.gamesdk.dialog.callback;

public interface LogOutListern {

    void logOut();
}
