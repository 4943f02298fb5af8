/*
 * Keeps at most one loading dialog in a static field: showing a dialog always cancels the current
 * one first, and cancelling dismisses the dialog and forgets it.
 */
package com.tordaro.sdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tordaro.sdk.utils.RUtils;

/**
 * 网络请求时的加载框，同一时间只显示一个
 */
public class LoadingDialog {
    private static Dialog mLoadingDialog;

    public static void showDialogForLoading(Activity context, String msg, boolean cancelable) {
        cancelDialogForLoading();
        // Nothing is shown for a null or finishing activity, but any earlier dialog has already
        // been cancelled.
        if (context == null || context.isFinishing()) {
            return;
        }
        // Layout, view id and style are all looked up by name through RUtils.
        View view = context.getLayoutInflater().inflate(RUtils.addRInfo("layout", "tordaro_dialog_loading"), null);
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tv_loadview_msg"))).setText(msg);
        mLoadingDialog = new Dialog(context, RUtils.addRInfo("style", "tordaro_CustomDialog"));
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.show();
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            try {
                mLoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLoadingDialog = null;
        }
    }
}
