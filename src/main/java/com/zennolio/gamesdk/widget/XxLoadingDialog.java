/*
 * Shows a single loading dialog built from a named layout and style. The dialog is kept in a
 * static field, so each new show first cancels the old one.
 */
package com.zennolio.gamesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 加载中弹框，同一时间只显示一个
 */
public class XxLoadingDialog {

    private static Dialog mLoadingDialog;

    public static void showDialogForLoading(Context context, String msg, boolean cancelable) {
        cancelDialogForLoading();
        // The layout, text view and style ids are all looked up by name, so these resources must
        // exist in the host app's package.
        View view = View.inflate(context, XxUtils.addRInfo("layout", "xinxin_dialog_loading"), null);
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_loading_text"))).setText(msg);
        mLoadingDialog = new Dialog(context, XxUtils.addRInfo("style", "xinxin_dialog"));
        mLoadingDialog.setCancelable(cancelable);
        // Touching outside never closes the dialog. Only the back key can, and only when
        // cancelable is true.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.show();
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            // Clearing the field makes a later cancel do nothing and drops the reference to the
            // dialog and its context.
            mLoadingDialog = null;
        }
    }
}
