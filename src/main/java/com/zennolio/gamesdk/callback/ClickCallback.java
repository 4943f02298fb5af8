/*
 * Two-button click callback, with one method for each side.
 */
package com.zennolio.gamesdk.callback;

public interface ClickCallback {

    void onLeftClick();

    void onRightClick();
}
