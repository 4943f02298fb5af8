/*
 * Result of the user agreement dialog, reported as either agree or disagree.
 */
package com.zennolio.gamesdk.callback;

/**
 * 用户协议弹框的结果
 */
public interface AgreementCheckCallBack {

    void onAgree();

    void onDisagree();
}
