/*
 * A dialog fragment that titles and hosts one child view at a time inside a LinearLayout. initView
 * builds an IClickCallback whose three methods clear the container and add the register, phone or
 * account view. It passes that callback into every child so the children can switch among
 * themselves. showLoginView picks the first child, and the WX and QQ buttons start OAuth whose
 * shared callback forwards the response to LoginControl.thirdLogin. onStart sizes the window and
 * limits how the dialog can be cancelled.
 */
package com.zennolio.skin.female;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.LoginControl;
import com.zennolio.gamesdk.dialog.BaseDialogFragment;
import com.zennolio.gamesdk.login.inter.IClickCallback;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.mobile.eventbus.event.EventBus;
import com.zennolio.thirdlogin.OauthAPICallback;
import com.zennolio.thirdlogin.OauthApi;
import com.zennolio.thirdlogin.pojo.AuthRespBean;

/**
 * 注册或登录申请的dialog
 */
public class LoginDialog_female extends BaseDialogFragment {

    private LinearLayout mBaseChildView;
    private TextView tvTitle;
    private IClickCallback mIClickCallback;
    private ImageView xinxin_iv_title;
    private final String MSGLOGIN;
    private final String CDEOLOGIN;

    public LoginDialog_female() {
        MSGLOGIN = "短信登录";
        CDEOLOGIN = "手机登录";
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dmDisplayMetrics);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Width is 90% of the shorter screen side, so 1920x1080 and 1080x1920 both give 972 px
            // and the dialog keeps its width across orientations; height wraps content.
            if (dmDisplayMetrics.widthPixels > dmDisplayMetrics.heightPixels) {
                getDialog().getWindow().setLayout((int) (dmDisplayMetrics.heightPixels * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                getDialog().getWindow().setLayout((int) (dmDisplayMetrics.widthPixels * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        // Any exception from the dialog calls or the flag lookup is printed and swallowed, leaving
        // the settings applied so far in place.
        try {
            if (null != getDialog()) {
                // Touching outside never closes the dialog; cancelling with back is also turned
                // off, but only when the XINXIN_LOGINDIALOG flag read by getBooleanFromMateData is
                // true.
                getDialog().setCanceledOnTouchOutside(false);
                if (null != mContext && XXHttpUtils.getBooleanFromMateData(mContext, "XINXIN_LOGINDIALOG")) {
                    getDialog().setCancelable(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showAccountLoginView() {
        tvTitle.setText("账号登录");
        LoginByAccountView_female view = new LoginByAccountView_female(mContext, mIClickCallback);
        // The account view is reported with code "30" and the register view with "20"; the phone
        // view gets no such report.
        addViewInflateFinishReport(view, "30");
        mBaseChildView.addView(view, getChildViewParams());
    }

    /**
     * 是否显示登录界面
     */
    private void showLoginView() {
        boolean isYybGuide = XXHttpUtils.getBooleanFromMateData(mContext, XXCode.XINXIN_IS_YYB_GUIDE);
        LogUtil.i("XINXIN_IS_YYB_GUIDE:" + isYybGuide);
        // Account login comes first when mLoginPlatformFlag is "1", when the guide flag is set, or
        // when the saved login list on the SD card has at least one entry; otherwise quick
        // registration is shown.
        if (XxConnectSDK.getInstance().mLoginPlatformFlag.equals("1") || isYybGuide || (LoginInfoUtils.getLoginInfoFormSDCard() != null && LoginInfoUtils.getLoginInfoFormSDCard().size() > 0)) {
            showAccountLoginView();
        } else {
            showRegisterQuickView();
        }
    }

    /**
     * 展示登录手机号码的页面
     */
    private void showPhoneLoginView() {
        tvTitle.setText("手机登录");
        View view = new LoginByPhoneNunView_female(mContext, mIClickCallback);
        mBaseChildView.addView(view, getChildViewParams());
    }

    private void showRegisterQuickView() {
        tvTitle.setText("账号注册");
        RegisterQuickView_female view = new RegisterQuickView_female(mContext, mIClickCallback);
        addViewInflateFinishReport(view, "20");
        mBaseChildView.addView(view, getChildViewParams());

    }

    /**
     * A new params object is returned for every call; each child fills the width and wraps its
     * height.
     */
    private LinearLayout.LayoutParams getChildViewParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The body is empty and super is not called, so no fragment state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where a plain dismiss would throw IllegalStateException.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Interval code "40" is reported on every dismissal, whichever child view was showing.
        LogReportUtils.getDefault().onIntervalReport("40");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        //销毁dialog
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 微信/QQ 授权后在服务器登录
     */
    private final OauthAPICallback oauthCallback = new OauthAPICallback() {
        @Override
        public void onOauthCallback(AuthRespBean resp) {
            // The second argument is true only when OauthApi's current login type is QQ, so a
            // response from the WX button passes false.
            LoginControl.getInstance().thirdLogin(mContext, OauthApi.getInstance().getLoginType() == OauthApi.RenderOauth.QQ, resp);
        }
    };

    @Override
    public String getLayoutId() {
        return "female_xinxin_login_child";
    }

    @Override
    public void initView(View view) {
        tvTitle = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_title"));
        mBaseChildView = (LinearLayout) view.findViewById(XxUtils.addRInfo("id", "xinxin_linearlayout_logincontrol"));
        // Each handler clears the container before adding a view, so only one child is ever shown.
        mIClickCallback = new IClickCallback() {

            @Override
            public void onClickRegister() {
                mBaseChildView.removeAllViews();
                showRegisterQuickView();
            }

            @Override
            public void onClickPhoneLogin() {
                mBaseChildView.removeAllViews();
                LogReportUtils.getDefault().onIntervalReport("70");
                showPhoneLoginView();
            }

            @Override
            public void onClickAcountLogin() {
                mBaseChildView.removeAllViews();
                LogReportUtils.getDefault().onIntervalReport("100");
                showAccountLoginView();
            }
        };
        // This must run after mBaseChildView and mIClickCallback are set, because the chosen child
        // is added to that container and receives that callback.
        showLoginView();
        view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_wx_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OauthApi.getInstance().loginWithWXByRespCode(oauthCallback);
            }
        });
        view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_qq_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OauthApi.getInstance().loginWithQQ(oauthCallback);
            }
        });
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel; 9 dp at density 1.5 gives 13.5 + 0.5
     * = 14.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
