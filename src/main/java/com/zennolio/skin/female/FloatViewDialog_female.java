/*
 * Shows a floating-menu dialog with buttons for the user center, customer service and gift packs,
 * plus a close icon, a version label and the session's user name and ID. initView looks up each
 * view by resource name, routes all four buttons to the same onClick, and registers this dialog
 * with the event bus; onDestroyView unregisters it, so the two calls must stay paired. onClick
 * opens one child dialog per button through mContext's fragment manager. Opening gifts also clears
 * every gift red dot and broadcasts "redStatus", and an account change event closes the menu.
 */
package com.zennolio.skin.female;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.BaseDialogFragment;
import com.zennolio.gamesdk.dialog.ContactCustomerServicesDialog;
import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.mobile.eventbus.AccountChangeEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

public class FloatViewDialog_female extends BaseDialogFragment implements View.OnClickListener {
    private RadioGroup mRGroup;
    //用户中心
    private RadioButton mRbtnHomepage;

    //在线客服
    private RadioButton mRbtnService;

    //礼包
    private RadioButton mRbtnGif;

    //礼包红点
    private ImageView ivRedDot;
    //    关闭Dialog
    private ImageView xinxin_iv_close_dia;

    //    版本号
    private TextView xinxin_tv_version_code;

    //用户ID，用户名
    private TextView tv_user_id;
    private TextView tv_user_name;

    @Override
    public String getLayoutId() {
        return "female_xinxin_dialog_floatview";
    }

    @Override
    public void initView(View mMeunView) {
        //注册事件总线
        EventBus.getDefault().register(this);
        // Views are resolved by resource name through XxUtils.addRInfo; if a name matches no view
        // in this layout, findViewById returns null and the listener calls below fail.
        mRGroup = mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_rg_float_radiogroup_left"));
        mRbtnHomepage = mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_rbtn_float_account_left"));
        mRbtnService = mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_rbtn_float_service_left"));
        mRbtnGif = mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_rbtn_float_gif_left"));
        ivRedDot = mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_red_dot_left"));
        xinxin_iv_close_dia = mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_tv_version_code = mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_tv_version_code"));
        tv_user_id = mMeunView.findViewById(XxUtils.addRInfo("id", "tv_user_id"));
        tv_user_name = mMeunView.findViewById(XxUtils.addRInfo("id", "tv_user_name"));

        xinxin_iv_close_dia.setOnClickListener(this);
        mRbtnHomepage.setOnClickListener(this);
        mRbtnService.setOnClickListener(this);
        mRbtnGif.setOnClickListener(this);
        // Only the value 1 makes the dot visible; any other value leaves the visibility the layout
        // gives it.
        if (DataUtil.getInstance().GIFT_RED_TIP_SWITCH() == 1) {
            //开关打开时显示礼包红点
            ivRedDot.setVisibility(View.VISIBLE);
        }
        //设置版本号
        xinxin_tv_version_code.setText("版本：3.5.5");
        //设置用户名和用户ID
        try {
            // Reading the session sits in a try: if either call throws, the trace is printed and
            // the label that was not yet set keeps its layout text, so the name can appear without
            // the ID.
            tv_user_name.setText(XxBaseInfo.gSessionObj.getUname());
            tv_user_id.setText(XxBaseInfo.gSessionObj.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        addViewInflateFinishReport(mMeunView, "160");
    }

    @Override
    public void onClick(View v) {
        if (v == mRbtnHomepage) {
            //统计
            LogReportUtils.getDefault().onIntervalReport("190");
            // The callback dismisses this menu as well, so logging out from the user center closes
            // both dialogs.
            AccountDialog_female xxUserCenterDialog = new AccountDialog_female(new LogOutListern() {
                @Override
                public void logOut() {
                    dismiss();
                }
            });
            xxUserCenterDialog.show(mContext.getFragmentManager(), "xxUserCenterDialog");
        } else if (mRbtnService == v) {
            ContactCustomerServicesDialog contactCustomerServicesDialog = new ContactCustomerServicesDialog();
            contactCustomerServicesDialog.show(mContext.getFragmentManager(), "xxContactCustomerServicesDialog");
        } else if (mRbtnGif == v) {
            //统计
            LogReportUtils.getDefault().onIntervalReport("400");
            //打开礼包
            GiftBagDialog_female giftBagDialog = new GiftBagDialog_female();
            giftBagDialog.show(mContext.getFragmentManager(), "xxGiftBagDialog");

            // The dot is hidden here, on the FloatView singleton, and announced on the bus so
            // every gift indicator agrees after the pack is opened; nothing in this dialog shows
            // it again.
            ivRedDot.setVisibility(View.GONE);
            FloatView.getInstance().hideRedDot();
            EventBus.getDefault().post("redStatus");
        } else if (xinxin_iv_close_dia == v) {
            // dismissAllowingStateLoss still closes the menu after the host has saved its state,
            // where plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    //账号变更时关闭
    public void onEventMainThread(AccountChangeEvent event) {
        // dismiss throws IllegalStateException if the host state is already saved; catching it
        // keeps the event delivery from crashing the app.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; without it the bus keeps a reference to this
        // dialog and keeps delivering account events after its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
