/*
 * Gives the SDK one place to open its dialogs from a host Activity. A lazily created shared
 * instance holds only the current anti-addiction tips dialog, so a new one replaces one that is
 * already showing. Every other method builds a new fragment on each call and adds it through a
 * transaction or show(). When the logo is "redpacket" or MethodConstant.MORI_SDK_URL() is true,
 * bind-phone and customer service open XxWebActivity_redpacket pages instead of native dialogs.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.callback.AgreementCheckCallBack;
import com.zennolio.gamesdk.callback.ClickCallback;
import com.zennolio.gamesdk.net.model.ConfigBean;
import com.zennolio.gamesdk.net.model.HeartArrivedBean;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.skin.redpacket.activity.XxWebActivity_redpacket;
import com.zennolio.skin.redpacket.constant.MethodConstant;

/**
 * Dialog入口类
 */
public class DialogManager {

    private static DialogManager defaultInstance;
    /**
     * The only per-instance state: the last anti-addiction dialog shown, kept so the next call can
     * dismiss it first.
     */
    private XxPreventIndulgenceTipsDialog xxAuthenticationDialog;


    /**
     * Creates the instance on first use, checking again under the class lock so concurrent first
     * calls share one instance.
     */
    public static DialogManager getDefault() {
        if (defaultInstance == null) {
            synchronized (DialogManager.class) {
                if (defaultInstance == null) {
                    defaultInstance = new DialogManager();
                }
            }
        }
        return defaultInstance;
    }


    //心跳返回待处理的防沉迷弹窗
    public void showPreventIndulgenceTipsDialog(Context context, String[] smBtns, String smMsg) {
        // A null context falls back to the global context, which is later cast to Activity to
        // reach its FragmentManager.
        if (context == null)
            context = XxBaseInfo.gContext;
        // Null or empty buttons show nothing. The message itself may be null or empty.
        if(smBtns == null || smBtns.length == 0)
            return;
        // Wraps the raw arrays in a HeartArrivedBean so this overload passes the same argument,
        // under the key "HeartArrivedBean", as the one that takes a bean.
        HeartArrivedBean.InfoBean infoBean = new HeartArrivedBean.InfoBean();
        infoBean.setSm_buttons(smBtns);
        infoBean.setSm_message(smMsg);
        HeartArrivedBean heartArrivedBean = new HeartArrivedBean();
        heartArrivedBean.setInfo(infoBean);
        // The old dialog is dismissed only if its Dialog exists and is showing; either way the
        // field is replaced below.
        if (xxAuthenticationDialog != null && xxAuthenticationDialog.getDialog() != null && xxAuthenticationDialog.getDialog().isShowing()) {
            xxAuthenticationDialog.dismissAllowingStateLoss();
        }
        xxAuthenticationDialog = new XxPreventIndulgenceTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("HeartArrivedBean", heartArrivedBean);
        xxAuthenticationDialog.setArguments(bundle);
        xxAuthenticationDialog.show(((Activity) context).getFragmentManager(), "showPreventIndulgenceTipsDialog");
    }

    //心跳返回待处理的防沉迷弹窗
    public void showPreventIndulgenceTipsDialog(Context context, HeartArrivedBean heartArrivedBean) {
        if (context == null)
            context = XxBaseInfo.gContext;
        // This overload requires a non-empty message, while the array overload requires at least
        // one button instead.
        if(heartArrivedBean == null || heartArrivedBean.getInfo() == null || TextUtils.isEmpty(heartArrivedBean.getInfo().getSm_message()))
            return;
        if (xxAuthenticationDialog != null && xxAuthenticationDialog.getDialog() != null && xxAuthenticationDialog.getDialog().isShowing()) {
            xxAuthenticationDialog.dismissAllowingStateLoss();
        }
        xxAuthenticationDialog = new XxPreventIndulgenceTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("HeartArrivedBean", heartArrivedBean);
        xxAuthenticationDialog.setArguments(bundle);
        xxAuthenticationDialog.show(((Activity) context).getFragmentManager(), "showPreventIndulgenceTipsDialog");
    }

    /**
     * 通用弹框
     *
     * @param mActivity      需要宿主Activity
     * @param title          标题
     * @param content        内容
     * @param isShowOneBtn   是否显示一个按钮
     * @param canCancel      是否可取消
     * @param gravity        内容对齐方式
     * @param clickCallback  左右按钮回调
     */
    public void showCommonDialog(Activity mActivity, String title, String content, boolean isShowOneBtn, boolean canCancel, boolean gravity, final ClickCallback clickCallback){
        // A missing or finishing activity is only logged; no callback is invoked.
        if (mActivity == null || mActivity.isFinishing()) {
            LogUtil.e("mActivity is null");
            return;
        }
        final XxCommomDialog xxCommomDialogs = new XxCommomDialog();
        // Each button runs its callback first and then closes the dialog. A null callback just
        // closes it.
        xxCommomDialogs.setConfig(title, content, isShowOneBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null)
                    clickCallback.onLeftClick();
                xxCommomDialogs.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null)
                    clickCallback.onRightClick();
                xxCommomDialogs.dismiss();
            }
        }, gravity);

        // canCancel decides whether back and outside touches may close the dialog without either
        // callback running.
        xxCommomDialogs.setCancelable(canCancel);
        if (xxCommomDialogs.isAdded()
                || xxCommomDialogs.isVisible() || xxCommomDialogs.isRemoving()
                || xxCommomDialogs.getTag() != null) {
            return;
        }
        FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
        // Uses the same tag, "showTipDialog", as the prompt in DelAccountDialog.
        ft.add(xxCommomDialogs, "showTipDialog");
        ft.commitAllowingStateLoss();
    }




    /**
     * 绑定手机号
     * @param bundle 是否强制 bundle.putBoolean("isForce",false)
     */
    public void showBindPhone(Activity activity, Bundle bundle) {
        if (activity == null || activity.isFinishing()) {
            LogUtil.e("mActivity is null");
            return;
        }

        // In web mode, isForce is read from the bundle and defaults to false when there is no
        // bundle.
        if ("redpacket".equals(XxBaseInfo.gXinxinLogo) || MethodConstant.MORI_SDK_URL()) {
            boolean isForce = false;
            if (bundle != null)
                isForce = bundle.getBoolean("isForce");
            XxWebActivity_redpacket.startAct(activity, XxBaseInfo.MIXED_SDK_URL, MethodConstant.BIND_PHONE, isForce);
        } else {
            FragmentManager manager = activity.getFragmentManager();
            BindingPhoneDialog xxBindingPhoneDialog = new BindingPhoneDialog();
            // In native mode the caller's bundle, including isForce, is handed to the dialog
            // unchanged as its arguments.
            if (bundle != null)
                xxBindingPhoneDialog.setArguments(bundle);
            if (!xxBindingPhoneDialog.isAdded()
                    && !xxBindingPhoneDialog.isVisible() && !xxBindingPhoneDialog.isRemoving()
                    && xxBindingPhoneDialog.getTag() == null) {
                manager.beginTransaction().add(xxBindingPhoneDialog, "XxBindingPhoneDialog").commitAllowingStateLoss();
            }
        }
    }


    /**
     * 客服中心
     */
    public void showContactCustomerServices(Activity activity) {
        // Same mode switch as showBindPhone, but the activity is not checked for null or finishing
        // first.
        if ("redpacket".equals(XxBaseInfo.gXinxinLogo) || MethodConstant.MORI_SDK_URL()) {
            XxWebActivity_redpacket.startAct(activity, XxBaseInfo.MIXED_SDK_URL, MethodConstant.CUSTOMERCENTER);

        } else {
            ContactCustomerServicesDialog servicesDialog = new ContactCustomerServicesDialog();
            if (!servicesDialog.isAdded()
                    && !servicesDialog.isVisible() && !servicesDialog.isRemoving()
                    && servicesDialog.getTag() == null) {
                activity.getFragmentManager().beginTransaction().add(servicesDialog, "xxContactCustomerServicesDialog").commitAllowingStateLoss();
            }
        }
    }

    /**
     * 实名认证
     */
    public void showVerifyDialog(Activity activity) {
        AuthenticationDialog authenticationDialog = new AuthenticationDialog();
        Bundle bundle = new Bundle();
        // Passes the fixed action string "350" to the authentication dialog in its arguments.
        bundle.putString("action", "350");
        authenticationDialog.setArguments(bundle);
        authenticationDialog.show(activity.getFragmentManager(), "xxAuthenticationDialog");
    }

    public void showNoticeDialog(Activity activity) {
        // Opens the user agreement URL in the common web activity instead of showing a dialog.
        activity.startActivity(new Intent(activity, XxCommonWebActivity.class).putExtra("url", BaseService.USER_AGREEMENTURL));
    }

    /**
     * 展示协议弹窗
     * @param gamedictBean 协议信息
     */
    public void showAgreementDialog(Activity activity, ConfigBean.Gamedict gamedictBean, AgreementCheckCallBack checkCallBack) {
        // A null gamedict shows nothing, and the check callback is then never invoked.
        if (gamedictBean != null) {
            AgreementDialog xxAgreementDialog = new AgreementDialog();
            xxAgreementDialog.setAgreementCallback(checkCallBack);
            xxAgreementDialog.setAgreement(gamedictBean.getGametitle(), gamedictBean.getGametext(), gamedictBean.getGametextment(), gamedictBean.getGameage(), gamedictBean.getGamepriv(), gamedictBean.getGametextpriv());
            xxAgreementDialog.show(activity.getFragmentManager(), "XxAgreementDialog");
        }
    }




}
