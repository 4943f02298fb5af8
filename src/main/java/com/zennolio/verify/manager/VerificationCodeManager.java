/*
 * Decides from a stored JSON config whether registration or login needs a verification code, and
 * shows a dialog for it. The needVerify methods read the "EXTENDDATA" preference and parse it into
 * a PassportCheckBean, and when the matching flag is 1 they keep its text. initVerification then
 * stores the activity and the listener and adds the dialog with that text on the UI thread. A
 * needVerify call that returns true must therefore come before initVerification for the dialog to
 * get its text.
 */
package com.zennolio.verify.manager;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;
import android.text.TextUtils;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.JsonUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.versionupdate.bean.VersionUpdateBean;
import com.zennolio.verify.dialog.VerificationDialog;
import com.zennolio.verify.listener.VerifyAfterListern;

public class VerificationCodeManager {
    /**
     * Process-wide instance built lazily under a class lock. Its fields carry state from the
     * needVerify calls to initVerification.
     */
    private static VerificationCodeManager defaultInstance;
    private VerifyAfterListern verifyAfterListern;
    /**
     * Set only when a needVerify method returns true, and it keeps its last value otherwise.
     */
    private String verifyText;
    private Activity mActivity;

    public static VerificationCodeManager getDefault() {
        if (defaultInstance == null) {
            synchronized (VerificationCodeManager.class) {
                if (defaultInstance == null) {
                    defaultInstance = new VerificationCodeManager();
                }
            }
        }
        return defaultInstance;
    }

    public void initVerification(Activity activity, VerifyAfterListern verifyAfterListern) {
        this.verifyAfterListern = verifyAfterListern;
        this.mActivity = activity;
        // The dialog work is posted with runOnUiThread so the fragment transaction runs on the
        // main thread. showVerificationView reads the fields set just above.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showVerificationView();
            }
        });
    }

    /**
     * 判断注册时是否需要验证码
     */
    public boolean needVerifyByRegister() {
        String json = (String) SPUtils.get(XXSDK.getInstance().getApplication(), "EXTENDDATA", "");
        if (!TextUtils.isEmpty(json)) {
            VersionUpdateBean.Data.PassportCheckBean passportCheckBean = JsonUtils.fromJson(json, VersionUpdateBean.Data.PassportCheckBean.class);
            if (passportCheckBean !=null && passportCheckBean.getRegister() == 1) {
                verifyText = passportCheckBean.getString();
                return true;
            }
        }
        return false;
    }

    /**
     * 判断登录时是否需要验证码
     */
    public boolean needVerifyByLogin() {
        String json = (String) SPUtils.get(XXSDK.getInstance().getApplication(), "EXTENDDATA", "");
        if (!TextUtils.isEmpty(json)) {
            VersionUpdateBean.Data.PassportCheckBean passportCheckBean = JsonUtils.fromJson(json, VersionUpdateBean.Data.PassportCheckBean.class);
            if (passportCheckBean !=null && passportCheckBean.getLogin() == 1) {
                verifyText = passportCheckBean.getString();
                return true;
            }
        }
        return false;
    }


    private void showVerificationView() {
        if (mActivity == null || mActivity.isFinishing()) {
            ToastUtils.toastShow(XXSDK.getInstance().getApplication(), "资源被回收，请重新启动");
            return;
        }
        FragmentManager fm = mActivity.getFragmentManager();
        // A dialog already attached under this tag is reused as it is, so the listener and text of
        // the first one stay in place.
        VerificationDialog verificationDialog = (VerificationDialog) fm.findFragmentByTag("verificationDialog");
        if (verificationDialog == null) {
            verificationDialog = new VerificationDialog();
            verificationDialog.setVerifyAfterListern(verifyAfterListern);
            verificationDialog.setBaseText(verifyText);
        }

        // Returning when the dialog is already added, visible or being removed stops a second call
        // from attaching a duplicate.
        if (verificationDialog == null || verificationDialog.isAdded() || verificationDialog.isVisible() || verificationDialog.isRemoving()) {
            return;
        } else {
            // Both branches commit while allowing state loss, so a call after onSaveInstanceState
            // does not throw. Below API 24, executePendingTransactions makes the add take effect
            // at once, so a following findFragmentByTag sees it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fm.beginTransaction().add(verificationDialog, "verificationDialog").commitNowAllowingStateLoss();
            } else {
                fm.beginTransaction().add(verificationDialog, "verificationDialog").commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }
    }
}
