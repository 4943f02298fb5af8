/*
 * Presents the user-centre menu with entries for account, customer service, gift bag and an
 * official web page, each opening another dialog or a web activity. initView registers the dialog
 * with EventBus and onDestroyView unregisters it, so an account change or account upgrade event
 * closes the menu while its view exists. The official page URL comes from a login configuration
 * stored as JSON in shared preferences under LOGINDATA and read once when the view is built.
 */
package com.zennolio.gamesdk.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.JsonUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.mobile.eventbus.AccountChangeEvent;
import com.zennolio.mobile.eventbus.AccountUpgradeEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 用户中心
 */

public class UserCenterDialog extends BaseDialogFragment implements View.OnClickListener {

    private View ty_img_account, ty_img_kf, ty_img_gift,ty_img_gw;
    private ImageView xinxin_iv_close_dia;
    private LoginConfigBean.DataBean loginConfigBean;
    private TextView xinxin_user_name;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_user_center";
    }

    @Override
    public void initView(View mMeunView) {
        EventBus.getDefault().register(this);
        ty_img_account = mMeunView.findViewById(XxUtils.addRInfo("id", "ty_img_account"));
        ty_img_gift = mMeunView.findViewById(XxUtils.addRInfo("id", "ty_img_gift"));
        ty_img_kf = mMeunView.findViewById(XxUtils.addRInfo("id", "ty_img_kf"));
        ty_img_gw = mMeunView.findViewById(XxUtils.addRInfo("id", "ty_img_gw"));
        xinxin_user_name = (TextView) mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_user_name"));
        // The name falls back to an empty string when there is no current user or no username.
        if (xinxin_user_name != null)
            xinxin_user_name.setText((XXSDK.getInstance().getUser() != null && XXSDK.getInstance().getUser().getUsername() != null) ? XXSDK.getInstance().getUser().getUsername() : "");
        xinxin_iv_close_dia = (ImageView) mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        ty_img_account.setOnClickListener(this);
        ty_img_gift.setOnClickListener(this);
        ty_img_kf.setOnClickListener(this);
        ty_img_gw.setOnClickListener(this);
        getLoginData();
        addViewInflateFinishReport(mMeunView, "160");
    }

    private void getLoginData() {
        // An empty or missing entry leaves loginConfigBean null, which later makes the
        // official-page entry show a toast instead of opening a page.
        String loginData = (String) SPUtils.get(XXSDK.getInstance().getApplication(), "LOGINDATA", "");
        if (!TextUtils.isEmpty(loginData)) {
            loginConfigBean = JsonUtils.fromJson(loginData, LoginConfigBean.DataBean.class);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ty_img_account) {
            LogReportUtils.getDefault().onIntervalReport("190");
            // The account dialog's logout callback dismisses this menu too, so logging out there
            // also closes it.
            AccountDialog xxUserCenterDialog = new AccountDialog(new LogOutListern() {
                @Override
                public void logOut() {
                    dismiss();
                }
            });
            xxUserCenterDialog.show(mContext.getFragmentManager(), "xxUserCenterDialog");
        } else if (ty_img_kf == v) {
            ContactCustomerServicesDialog contactCustomerServicesDialog = new ContactCustomerServicesDialog();
            contactCustomerServicesDialog.show(mContext.getFragmentManager(), "xxContactCustomerServicesDialog");
        } else if (ty_img_gift == v) {
            LogReportUtils.getDefault().onIntervalReport("400");
            GiftBagDialog giftBagDialog = new GiftBagDialog();
            giftBagDialog.show(mContext.getFragmentManager(), "xxGiftBagDialog");
        } else if (xinxin_iv_close_dia == v) {
            dismissAllowingStateLoss();
        } else if (ty_img_gw == v) {
            // A missing config is turned into an empty URL so startWeb takes its toast branch.
            startWeb(loginConfigBean == null ? "" : loginConfigBean.getOfficial_url());
        }
    }

    // 开启网页
    private void startWeb(String url) {
        // An empty URL shows 敬请期待！; otherwise it reports event 380 and opens XxCommonWebActivity
        // with the URL and an action value of 390 as extras.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toastShow(mContext, "敬请期待！");
        } else {
            LogReportUtils.getDefault().onIntervalReport("380");
            mContext.startActivity(new Intent(mContext, XxCommonWebActivity.class).putExtra("url", url).putExtra("action", "390"));
        }
    }

    // 监听
    public void onEventMainThread(AccountChangeEvent accountChangeEvent) {
        dismissAllowingStateLoss();
    }

    /**
     * Plain onEvent runs on the posting thread, unlike the account-change handler above.
     */
    public void onEvent(AccountUpgradeEvent accountUpgradeEvent) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView; without it the bus would keep delivering events to a
        // destroyed dialog.
        EventBus.getDefault().unregister(this);
    }
}
