/*
 * Exit dialog result. The code is forwarded to the game unchanged.
 */
package com.zennolio.gamesdk.callback;

public interface XxExitListener {

    void exitSuccess(int code);
}
