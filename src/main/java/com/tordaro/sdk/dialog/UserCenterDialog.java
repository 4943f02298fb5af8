/*
 * Shows a bottom-left user-center panel with four rows (account, customer service, gift, logout);
 * a click on a row opens a sub-dialog or sends a logout request. Showing the panel hides the
 * floating ball, and closing it shows the ball again unless a logout has happened. The panel
 * registers with EventBus in initView and unregisters in onDestroyView; in between, account events
 * close it, and red-dot events update the service row's dot or fetch the unread count.
 */
package com.tordaro.sdk.dialog;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaro.HbSdk;
import com.tordaro.demo.eventbus.AccountChangeEvent;
import com.tordaro.demo.eventbus.AccountUpgradeEvent;
import com.tordaro.demo.eventbus.RedDotEvent;
import com.tordaro.demo.eventbus.RedDotInFloatViewEvent;
import com.tordaro.demo.eventbus.RedPointShowEvent;
import com.tordaro.logreport.LogReportUtils;
import com.tordaro.sdk.activity.CommonWebActivity;
import com.tordaro.sdk.adapter.CommonAdapter;
import com.tordaro.sdk.adapter.ViewHolder;
import com.tordaro.sdk.dialog.callback.LogOutListern;
import com.tordaro.sdk.floatView.FloatView;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.model.NoticeBean;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.RUtils;
import com.tordaro.sdk.utils.SPUtils;
import com.tordaro.sdk.widget.TitleView;
import com.u2020.sdk.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 用户中心
 * Fragment Dialog
 *
 */
public class UserCenterDialog extends BaseDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TitleView tordaro_user_center_banner_tv;
    private TextView tordaro_user_center_account;
    private ListView tordaro_user_center_lv;
    private CommonAdapter<String> adapter;
    private ArrayList<String> datas;
    /**
     * The order of these labels fixes the positions that convert and onItemClick switch on, so
     * reordering them requires changing both methods.
     */
    private String[] datasArrays = {"账号","客服","礼包","注销"};
    /**
     * Set by either logout path just before dismiss, and read in onDismiss to keep the floating
     * ball hidden.
     */
    private boolean isLogOut = false;
    /**
     * Read from the "isRedPoint" argument and cleared by RedDotEvent. It decides the dot on row 1,
     * is passed on to the service dialog, and when false makes onDestroyView post
     * RedDotInFloatViewEvent(false).
     */
    boolean isRedPoint = false;//是否有红点

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_user_center_n";
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        tordaro_user_center_banner_tv = (TitleView) view.findViewById(RUtils.addRInfo("id", "tordaro_user_center_banner_tv"));
        tordaro_user_center_banner_tv.setText("账号");
        tordaro_user_center_account = (TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_user_center_account"));
        // With no user, the account text stays as the layout sets it.
        if(HbSdk.getInstance().getUser() != null){
            tordaro_user_center_account.setText(HbSdk.getInstance().getUser().getUsername());
        }
        datas = new ArrayList<>(Arrays.asList(datasArrays));
        tordaro_user_center_lv = (ListView) view.findViewById(RUtils.addRInfo("id", "tordaro_user_center_lv"));
        Bundle arguments = getArguments();
        if(arguments != null){
            isRedPoint = arguments.getBoolean("isRedPoint");
        }
        // convert picks the icon by position. Row 1 sets its dot visibility on both branches, so
        // the notifyDataSetChanged after a RedDotEvent really hides it.
        adapter = new CommonAdapter<String>(mContext, RUtils.addRInfo("layout", "tordaro_item_account")) {
            @Override
            public void convert(ViewHolder holder, String o, int position, View itemView) {
                holder.setText(RUtils.addRInfo("id", "tordaro_account_tv"), o);
                if (position == 0) {
                    holder.setImageResource(RUtils.addRInfo("id", "tordaro_account_iv"), RUtils.addRInfo("drawable", "tordaro_account_account"));
                }
                if(position == 1) {
                    holder.setImageResource(RUtils.addRInfo("id", "tordaro_account_iv"), RUtils.addRInfo("drawable", "tordaro_account_service"));
                    if (isRedPoint){
                        holder.setVisible(RUtils.addRInfo("id", "tordaro_account_reddot_iv"), true);
                    } else {
                        holder.setVisible(RUtils.addRInfo("id", "tordaro_account_reddot_iv"), false);
                    }
                }
                if(position == 2) {
                    holder.setImageResource(RUtils.addRInfo("id", "tordaro_account_iv"), RUtils.addRInfo("drawable", "tordaro_account_gift"));
                }
                if(position == 3) {
                    holder.setImageResource(RUtils.addRInfo("id", "tordaro_account_iv"), RUtils.addRInfo("drawable", "tordaro_account_logout"));
                }
            }
        };
        adapter.setDatas(datas);
        tordaro_user_center_lv.setAdapter(adapter);
        tordaro_user_center_lv.setDivider(null);
        // Must come after setDivider(null), since ListView resets the divider height to 0 when the
        // divider is null; the result is a 32-pixel gap between rows with nothing drawn in it.
        tordaro_user_center_lv.setDividerHeight(32);
        tordaro_user_center_lv.setOnItemClickListener(this);
    }


    /*
    动画设置
    * */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window animation style is resolved by name at run time, once the dialog window
            // exists.
            getDialog().getWindow().getAttributes().windowAnimations = RUtils.addRInfo(mContext, "style","FragmentDialogAnimation");
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Hides the floating ball after the dialog is shown; onDismiss is where it is shown again.
        FloatView.getInstance().onDismiss();//隐藏悬浮球
    }

    private void initRedPoint() {
        // Asks for notices of type "0" and only logs the unread count from the reply.
        HttpUtils.getInstance().postBASE_URL().addDo("get_gg")
                .addParams("type", "0")
                .build().execute(new CallBackAdapter<NoticeBean>(NoticeBean.class) {

            @Override
            protected void onNext(NoticeBean noticeBean) {
                Log.e("未读消息数量:"+noticeBean.getNums());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The else branch handles position 3 and any other position as logout.
        if (position == 0) {    //账号
            LogReportUtils.getDefault().onReportInterval("190");
            AccountDialog dialog = new AccountDialog();
            // Marks the logout before dismissing, so onDismiss leaves the floating ball hidden.
            dialog.setLogOutListern(new LogOutListern() {
                @Override
                public void logOut() {
                    isLogOut = true;
                    UserCenterDialog.this.dismiss();
                }
            });
            dialog.show(getFragmentManager(),"accountDialog");
        } else if (position == 1) { //客服
            LogReportUtils.getDefault().onReportInterval("530");
            ContactCustomerServicesDialog dialog = new ContactCustomerServicesDialog();
            // With no red point the bundle stays null, so the service dialog gets no arguments.
            Bundle bundle = null;
            if(isRedPoint){
                bundle = new Bundle();
                bundle.putBoolean("isRedPoint", true);
            }
            dialog.setArguments(bundle);
            dialog.show(mContext.getFragmentManager(),"contactCustomerServicesDialog");
        } else if (position == 2) { //礼包
            LogReportUtils.getDefault().onReportInterval("400");
            new GiftBagDialog().show(getFragmentManager(),"giftBagDialog");
        } else {    //注销
            LogReportUtils.getDefault().onReportInterval("370");
            // The progress dialog shows its own message while the logout request runs.
            HttpUtils.getInstance().postBASE_URL().addDo("unlogin").isShowprogressDia(mContext, true, "正在注销").build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                @Override
                protected void onNext(LoginReturn loginReturn) {
                    // On success, 8 is reported to HbSdk with the message, auto-login is turned
                    // off, the session ends and the dialog closes; the floating view is removed,
                    // and isLogOut keeps onDismiss from showing it again.
                    HbSdk.getInstance().getUser().setSessionId(null);
                    FloatView.getInstance().onDestroyFloatView();
                    HbSdk.getInstance().onResult(8, "logout success");
                    SPUtils.put(mContext, "isautologin", false);
                    isLogOut = true;
                    UserCenterDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Brings back the floating ball that show hid, except after a logout, where the ball has
        // been removed.
        if (!isLogOut) {
            //显示悬浮球
            FloatView.getInstance().onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window from the screen metrics. In landscape both sides follow the screen
        // height: at 1920x1080 the window is 918x972. In portrait, at 1080x1920, it is 756 wide
        // and 1824 tall.
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the panel to the bottom-left corner before the size is applied.
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            window.setAttributes(params);

            if (dm.widthPixels > dm.heightPixels) {
                getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.85), (int) (dm.heightPixels * 0.90));
            } else {
                getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.7), (int) (dm.heightPixels * 0.95));
            }
        }
    }

    /**
     * 启动网页
     */
    private void startWeb(String title, String url) {
        // Opens the web activity with the URL as the "url" extra.
        mContext.startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("url", url));
    }


    /**
     * Both account events close the panel.
     */
    public void onEvent(AccountUpgradeEvent event) {
        dismiss();
    }

    public void onEventMainThread(AccountChangeEvent event) {
        dismiss();
    }

    /**
     * Clears the flag and rebinds the rows so that row 1 hides its dot.
     */
    public void onEventMainThread(RedDotEvent event) {
        isRedPoint = false;
        adapter.notifyDataSetChanged();
    }

    public void onEvent(RedPointShowEvent globalEvent) {
        // An unread value of "0" triggers initRedPoint, which fetches the unread count.
        if (globalEvent.getRead().equals("0")) {
            initRedPoint();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted before unregistering, and only when no red point remains, so the floating view is
        // told to drop its dot.
        if(!isRedPoint){
            EventBus.getDefault().post(new RedDotInFloatViewEvent(false));
        }
        EventBus.getDefault().unregister(this);
    }

}
