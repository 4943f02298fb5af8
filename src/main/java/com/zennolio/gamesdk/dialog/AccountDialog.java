package com.zennolio.gamesdk.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.callback.UnLoginServiceCallback;
import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.CheckBindPhonesBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.ServicesUtil;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.AccountChangeEvent;
import com.zennolio.mobile.eventbus.AuthenticationEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 账号管理：修改密码、绑定手机、实名认证、账号升级、注销登录、注销账号
 */
public class AccountDialog extends BaseDialogFragment implements View.OnClickListener {

    private View xinxin_change_psd, xinxin_tv_binding_phone, xinxin_tv_registration, xinxin_tv_account_upgrade,
            xinxin_tv_unsubscribe, xinxin_tv_del_account, xinxin_iv_close_dia;
    private LogOutListern logOutListern;

    public AccountDialog() {
    }

    @SuppressLint("ValidFragment")
    public AccountDialog(LogOutListern logOutListern) {
        this.logOutListern = logOutListern;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_account";
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        xinxin_change_psd = bind(view, "xinxin_change_psd");
        xinxin_tv_binding_phone = bind(view, "xinxin_tv_binding_phone");
        xinxin_tv_registration = bind(view, "xinxin_tv_registration");
        xinxin_tv_account_upgrade = bind(view, "xinxin_tv_account_upgrade");
        xinxin_tv_unsubscribe = bind(view, "xinxin_tv_unsubscribe");
        xinxin_tv_del_account = bind(view, "xinxin_tv_del_account");
        xinxin_iv_close_dia = bind(view, "xinxin_iv_close_dia");
        showRegistration();
        if (XxBaseInfo.gSessionObj != null && "1".equals(XxBaseInfo.gSessionObj.getBindPhone())) {
            xinxin_tv_binding_phone.setVisibility(View.GONE);
        }
        if (!XxConnectSDK.getInstance().isXinxin()) {
            xinxin_change_psd.setVisibility(View.GONE);
            xinxin_tv_binding_phone.setVisibility(View.GONE);
            xinxin_tv_registration.setVisibility(View.GONE);
            xinxin_tv_account_upgrade.setVisibility(View.GONE);
        }
        addViewInflateFinishReport(view, "200");
    }

    private View bind(View root, String id) {
        View v = root.findViewById(XxUtils.addRInfo("id", id));
        v.setOnClickListener(this);
        return v;
    }

    private void showRegistration() {
        boolean realName = XxBaseInfo.gSessionObj != null && XxBaseInfo.gSessionObj.getAdult() != 0;
        xinxin_tv_registration.setVisibility(realName ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == xinxin_change_psd) {
            new ChangePsdDialog().show(getFragmentManager(), "xxUserCenterDialog");
        } else if (v == xinxin_tv_binding_phone) {
            new BindingPhoneDialog().show(getFragmentManager(), "xxBindingPhoneDialog");
        } else if (v == xinxin_tv_registration) {
            new AuthenticationDialog().show(getFragmentManager(), "xxAuthenticationDialog");
        } else if (v == xinxin_tv_account_upgrade) {
            checkBindPhones();
        } else if (v == xinxin_tv_unsubscribe) {
            logout();
        } else if (v == xinxin_tv_del_account) {
            getFragmentManager().beginTransaction().add(new DelAccountDialog(), "DelAccountDialog").commitAllowingStateLoss();
            dismissAllowingStateLoss();
        } else if (v == xinxin_iv_close_dia) {
            dismiss();
        }
    }

    private void logout() {
        if (!CommonFunctionUtils.isNetWorkAvailable(mContext)) {
            ToastUtils.toastShow(mContext, "网络错误");
            return;
        }
        if (!XxConnectSDK.getInstance().isXinxin()) {
            XinxinUser.getInstance().logout();
            dismissAllowingStateLoss();
            return;
        }
        ServicesUtil.unLogin(mContext, new UnLoginServiceCallback() {
            @Override
            public void onNext() {
                XXSDK.getInstance().onResult(8, "logout success");
                if (logOutListern != null) {
                    logOutListern.logOut();
                }
                SPUtils.put(mContext, "isautologin", false);
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.toastShow(mContext, msg);
            }
        });
    }

    /**
     * 已绑定手机才能升级账号，否则提示先绑定
     */
    private void checkBindPhones() {
        XxHttpUtils.getInstance().postBASE_URL().addDo("checkBindPhones")
                .isShowprogressDia(true, mContext, "正在加载")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("uid", XxBaseInfo.gSessionObj.getUid())
                .build().execute(new Callback<CheckBindPhonesBean>(CheckBindPhonesBean.class) {
            @Override
            protected void onNext(CheckBindPhonesBean t) {
                if (t.getCode() == 1) {
                    new AccountUpgradeDialog().show(getFragmentManager(), "xxAccountUpgradeDialog");
                } else if (t.getCode() == -16) {
                    new AccountUpgradeHintDialog().show(getFragmentManager(), "xxAccountUpgradeHintDialog");
                } else {
                    ToastUtils.toastShow(mContext, t.getMsg());
                }
            }

            @Override
            protected void onError(int ret, String msg) {
                if (ret == -16) {
                    new AccountUpgradeHintDialog().show(getFragmentManager(), "xxAccountUpgradeHintDialog");
                } else {
                    ToastUtils.toastShow(mContext, msg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(AuthenticationEvent event) {
        showRegistration();
    }

    public void onEventMainThread(AccountChangeEvent event) {
        dismissAllowingStateLoss();
    }
}
