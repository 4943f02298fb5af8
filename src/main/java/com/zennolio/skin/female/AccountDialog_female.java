/*
 * Runs the account-center dialog. initView registers the fragment with EventBus, wires every entry
 * to onClick and decides which entries are visible from the session in XxBaseInfo and from
 * XxConnectSDK.isXinxin(); onDestroyView unregisters it. onClick opens the change-password,
 * phone-binding and real-name dialogs, logs out, deletes the account, checks for an account
 * upgrade, or counts title taps to trigger a simulated payment report. EventBus callbacks later
 * refresh the real-name entry after authentication and close the dialog when the account changes.
 */
package com.zennolio.skin.female;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.callback.UnLoginServiceCallback;
import com.zennolio.gamesdk.dialog.AccountUpgradeDialog;
import com.zennolio.gamesdk.dialog.AccountUpgradeHintDialog;
import com.zennolio.gamesdk.dialog.AuthenticationDialog;
import com.zennolio.gamesdk.dialog.BaseDialogFragment;
import com.zennolio.gamesdk.dialog.BindingPhoneDialog;
import com.zennolio.gamesdk.dialog.ChangePsdDialog;
import com.zennolio.gamesdk.dialog.DelAccountDialog;
import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.CheckBindPhonesBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.ServicesUtil;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.mobile.eventbus.AccountChangeEvent;
import com.zennolio.mobile.eventbus.AuthenticationEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

public class AccountDialog_female extends BaseDialogFragment implements View.OnClickListener {


    private TextView xinxin_change_psd;    //修改密码
    private TextView xinxin_tv_binding_phone;     //绑定手机号
    private TextView xinxin_tv_registration;   //实名认证
    private TextView xinxin_tv_unsubscribe;   //注销游戏
    private ImageView xinxin_iv_close_dia;   //关闭弹窗
    private TextView xinxin_tv_top_title;   //标题
    private TextView xinxin_tv_del_account;   //注销账号
    private TextView xinxin_tv_account_upgrade;   //账号升级
    private LogOutListern logOutListern; //注销回调
    /**
     * Counts taps on the title. It is reset only when it reaches 5 and taps are not time-limited,
     * so five taps spread over any length of time still trigger the report.
     */
    private int downTime;

    public AccountDialog_female() {
    }

    /**
     * Stores the listener told about a successful logout. The framework recreates fragments
     * through the no-argument constructor, so a recreated dialog has no listener, and onClick
     * checks for null.
     */
    @SuppressLint("ValidFragment")
    public AccountDialog_female(LogOutListern logOutListern) {
        this.logOutListern = logOutListern;
    }

    @Override
    public String getLayoutId() {
        return "female_xinxin_dialog_account";
    }

    @Override
    public void initView(View view) {
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        xinxin_change_psd = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_change_psd"));
        xinxin_change_psd.setOnClickListener(this);
        xinxin_tv_top_title = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_top_title"));
        xinxin_tv_top_title.setOnClickListener(this);
        xinxin_tv_binding_phone = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_binding_phone"));
        xinxin_tv_binding_phone.setOnClickListener(this);
        xinxin_tv_registration = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_registration"));
        xinxin_tv_registration.setOnClickListener(this);
        xinxin_tv_unsubscribe = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_unsubscribe"));
        xinxin_tv_unsubscribe.setOnClickListener(this);
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_tv_del_account = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_del_account"));
        xinxin_tv_del_account.setOnClickListener(this);
        xinxin_tv_account_upgrade = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_account_upgrade"));
        xinxin_tv_account_upgrade.setOnClickListener(this);
        // The real-name entry is hidden only when a session exists and its adult value is
        // non-zero. onEvent(AuthenticationEvent) repeats this rule and the isXinxin() override
        // below, so the two must change together.
        if (XxBaseInfo.gSessionObj != null && XxBaseInfo.gSessionObj.getAdult() != 0) {
            xinxin_tv_registration.setVisibility(View.GONE);
        } else {
            xinxin_tv_registration.setVisibility(View.VISIBLE);
        }
        // The phone-binding entry is hidden only when the session's bindPhone is exactly "1"; a
        // missing session, an empty value or any other value keeps it visible.
        if (XxBaseInfo.gSessionObj != null && !TextUtils.isEmpty(XxBaseInfo.gSessionObj.getBindPhone())) {
            if (XxBaseInfo.gSessionObj.getBindPhone().equals("1")) {
                xinxin_tv_binding_phone.setVisibility(View.GONE);
            } else {
                xinxin_tv_binding_phone.setVisibility(View.VISIBLE);
            }
        } else {
            xinxin_tv_binding_phone.setVisibility(View.VISIBLE);
        }
        // This runs after the session checks and overrides them: without isXinxin() these four
        // entries are always hidden.
        if (!XxConnectSDK.getInstance().isXinxin()) {
            xinxin_change_psd.setVisibility(View.GONE);
            xinxin_tv_binding_phone.setVisibility(View.GONE);
            xinxin_tv_registration.setVisibility(View.GONE);
            xinxin_tv_account_upgrade.setVisibility(View.GONE);
        }
        addViewInflateFinishReport(view, "200");
    }

    @Override
    public void onClick(View v) {

        if (xinxin_change_psd == v) {   //跳转修改密码
            ChangePsdDialog changePsdDialog = new ChangePsdDialog();
            changePsdDialog.show(getFragmentManager(), "xxUserCenterDialog");

        } else if (xinxin_iv_close_dia == v) {
            dismiss();

        } else if (v == xinxin_tv_binding_phone) {
            BindingPhoneDialog bindingPhoneDialog = new BindingPhoneDialog();
            bindingPhoneDialog.show(getFragmentManager(), "xxBindingPhoneDialog");

        } else if (v == xinxin_tv_registration) {
            AuthenticationDialog authenticationDialog = new AuthenticationDialog();
            authenticationDialog.show(getFragmentManager(), "xxAuthenticationDialog");

        } else if (v == xinxin_tv_unsubscribe) {
            // Logout needs the network on both paths; without it only a toast is shown and the
            // dialog stays open.
            if (!CommonFunctionUtils.isNetWorkAvailable(mContext)) {
                ToastUtils.toastShow(mContext, "网络错误");
                return;
            }
            if (XxConnectSDK.getInstance().isXinxin()) {
                // On the isXinxin() path the dialog waits for the server. On success the SDK gets
                // CODE_LOGOUT_SUCCESS, the optional listener is called, auto-login is switched off
                // in SPUtils and the dialog closes. On error only the message is shown.
                ServicesUtil.unLogin(mContext, new UnLoginServiceCallback() {
                    @Override
                    public void onNext() {
                        XXSDK.getInstance().onResult(XXCode.CODE_LOGOUT_SUCCESS, "logout success");
                        if (logOutListern != null) {
                            logOutListern.logOut();
                        }
                        SPUtils.put(mContext, "isautologin", false);//一键注销清除标记
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.toastShow(mContext, msg);
                    }
                });

            } else {
                // Other channels log out through XinxinUser and close at once, without waiting for
                // a result.
                XinxinUser.getInstance().logout();
                dismissAllowingStateLoss();
            }
        } else if (xinxin_tv_top_title == v) { //连续点击五次触发模拟支付上报
            // Example: taps one to four only raise the count; the fifth sets it back to 0 and runs
            // simulatePayReport.
            downTime++;
            if (downTime >= 5) {
                downTime = 0;
                simulatePayReport();
            }
        } else if (v == xinxin_tv_account_upgrade) {
            chackAccountUpgrade();
        } else if (v == xinxin_tv_del_account) {   //注销账户
            // The fragment manager is read before this dialog is dismissed. The delete dialog is
            // added with commitAllowingStateLoss, so the transaction is not refused after state
            // has been saved.
            FragmentManager manager = getFragmentManager();
            DelAccountDialog delAccountDialog = new DelAccountDialog();
            if (!delAccountDialog.isAdded() &&
                    !delAccountDialog.isVisible() &&
                    !delAccountDialog.isRemoving() &&
                    delAccountDialog.getTag() == null) {
                manager.beginTransaction().add(delAccountDialog, "DelAccountDialog").commitAllowingStateLoss();
            }
            dismissAllowingStateLoss();

        }
    }

    /**
     * Reports a simulated payment only for whitelisted devices. Any failed precondition stops the
     * method: an empty device id or a missing TOUTIAO_ID value shows a toast, while a null or
     * empty whitelist returns silently.
     */
    private void simulatePayReport() {
        String deviceId;
        // On Android 10 (API 29) and later the OAID from XxBaseInfo is used in place of
        // Util.getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = XxBaseInfo.gOAId;
        } else {
            deviceId = Util.getDeviceId(mContext);
        }
        Log.i("xinxin", "deviceId: " + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            ToastUtils.toastShow(mContext, "获取设备id失败");
            return;
        }
        String[] imeis = DataUtil.getInstance().WHITELIST_IMEIS();
        if (imeis == null || imeis.length <= 0) {
            return;
        }
        String jrttAppId = "";
        try {

            // Only a positive TOUTIAO_ID metadata value is accepted. Zero, a negative value or an
            // exception while reading leaves jrttAppId empty, which stops the report below. The id
            // serves only as this check and is not sent.
            int toutiaoId = XXHttpUtils.getIntFromMateData(mContext,"TOUTIAO_ID");
            if (toutiaoId > 0) {
                jrttAppId = toutiaoId + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(jrttAppId)) {
            ToastUtils.toastShow(mContext, "获取头条id失败");
            return;
        }
        // Matching is by substring: a deviceId of "abc123" matches the whitelist entry "123". The
        // first match sends the report and returns; if no entry matches, a toast is shown.
        for (int j = 0; j < imeis.length; j++) {
            if (deviceId.contains(imeis[j])) {
                LogReportUtils.getDefault().onSimulatePayReport(deviceId, true);
                return;
            }
        }
        ToastUtils.toastShow(mContext, "没有匹配到设备id");
    }

    private void chackAccountUpgrade() {
        isBingPhone();
    }

    /**
     * Asks the server whether phones are bound for the current uid, sending the SDK user token as
     * phpsessid. It dereferences XxBaseInfo.gSessionObj and the SDK user directly, so both must
     * exist when the upgrade entry is tapped.
     */
    private void isBingPhone() {
        XxLoadingDialog.showDialogForLoading(mContext, "正在加载", false);
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("checkBindPhones")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("uid", XxBaseInfo.gSessionObj.getUid())
                .build()
                .execute(new Callback<CheckBindPhonesBean>(CheckBindPhonesBean.class) {
                    @Override
                    protected void onError(int ret, String msg) {

                        // -16 is handled the same way whether it arrives here as an error ret or
                        // as the code in onNext: both show AccountUpgradeHintDialog.
                        if (ret == -16) {
                            AccountUpgradeHintDialog accountUpgradeHintDialog = new AccountUpgradeHintDialog();
                            accountUpgradeHintDialog.show(getFragmentManager(), "xxAccountUpgradeHintDialog");
                        } else {
                            ToastUtils.toastShow(getActivity(), msg);
                        }

                    }

                    @Override
                    protected void onNext(CheckBindPhonesBean t) {

                        // Code 1 opens AccountUpgradeDialog; any code other than 1 and -16 shows
                        // the server message.
                        if (t.getCode() == 1) {
                            AccountUpgradeDialog accountUpgradeDialog = new AccountUpgradeDialog();
                            accountUpgradeDialog.show(getFragmentManager(), "xxAccountUpgradeDialog");
                        } else if (t.getCode() == -16) {
                            AccountUpgradeHintDialog accountUpgradeHintDialog = new AccountUpgradeHintDialog();
                            accountUpgradeHintDialog.show(getFragmentManager(), "xxAccountUpgradeHintDialog");
                        } else {
                            ToastUtils.toastShow(getActivity(), t.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call in initView, so EventBus holds no reference to this fragment
        // after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after authentication changes. It hides the real-name entry when the session's adult
     * value is non-zero and shows it only under isXinxin(); otherwise the entry keeps the
     * visibility initView gave it, so a dialog without isXinxin() keeps it hidden.
     */
    public void onEvent(AuthenticationEvent authenticationEvent) {
        if (XxBaseInfo.gSessionObj != null && XxBaseInfo.gSessionObj.getAdult() != 0) {
            xinxin_tv_registration.setVisibility(View.GONE);
        } else if (XxConnectSDK.getInstance().isXinxin()) {
            xinxin_tv_registration.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread. The dismissal is allowed after state is saved; any exception
     * is caught and only printed.
     */
    public void onEventMainThread(AccountChangeEvent enEvent) {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
