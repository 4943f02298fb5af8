/*
 * Shows a popup menu beside the floating button and opens the feature that a tapped item asks for.
 * The constructor inflates a left or right layout based on the direction it is given, then wires
 * the items and shows some of them only when DataUtil or login config switches allow. A click
 * opens a dialog fragment, starts a web activity or logs out, and then always dismisses the menu
 * and calls FloatViewOntouch. Every dismissal sends message 10025 with obj false through the
 * shared handler. The menu registers with EventBus so a posted "redStatus" string hides its red
 * dot; the gift item posts that string itself.
 */
package com.zennolio.gamesdk.floatView;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.activity.XxDialogWebActivity;
import com.zennolio.gamesdk.callback.UnLoginServiceCallback;
import com.zennolio.gamesdk.dialog.AccountDialog;
import com.zennolio.gamesdk.dialog.ContactCustomerServicesDialog;
import com.zennolio.gamesdk.dialog.CouponDialog;
import com.zennolio.gamesdk.dialog.GiftBagDialog;
import com.zennolio.gamesdk.dialog.XxTurnHideDialog;
import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.ServicesUtil;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.mobile.eventbus.event.EventBus;
import com.zennolio.skin.comic.dialog.GiftBagDialog_ecy;
import com.zennolio.skin.redpacket.bean.UserData;
import com.xx.commom.glide.Glide;
import com.xx.commom.glide.load.engine.DiskCacheStrategy;
import com.xx.commom.glide.load.resource.drawable.GlideDrawable;
import com.xx.commom.glide.request.animation.GlideAnimation;
import com.xx.commom.glide.request.target.SimpleTarget;

public class FloatMenu extends PopupWindow implements View.OnClickListener,View.OnTouchListener{

    /**
     * These are the only values compared against leftOrRight, and initMenu uses them to choose
     * between the left and the right layout.
     */
    public static int LEFT = 0;
    public static int RIGHT = 1;

    private Context mContext;
    private Handler mHandler;//处理自己返回的消息
    private ImageButton mFloatView;//引用的小悬浮窗
    private View mMeunView;//自己
    private RadioGroup mRGroup;
    private RadioButton mRbtnHomepage;//我的账号
    private RadioButton mRbtnService;//联系客服
    private RadioButton mRbtnGif;//礼物
    private RadioButton mRbtnWeb;//官网
    private RadioButton mRblogout;//注销
    private RadioButton mRbcoupon;//福利中心
    private RadioButton mrbTurnHide;
    private ImageView ivRedDot;
    private RadioButton mrbQuanzi;//游戏论坛
    //拖动的方向，最开始在手机的左边
    public int leftOrRight = LEFT;
    private RadioButton mRbredpacket;

    /**
     * The direction is stored before initMenu runs because the layout choice reads leftOrRight.
     */
    public FloatMenu(Context mContext,Handler handler,ImageButton floatView,int direction){
        this.mContext = mContext;
        this.mHandler = handler;
        this.mFloatView = floatView;
        this.leftOrRight = direction;
        initMenu();
    }

    /**
     * Read once in initMenu and reused by onClick for the official site URL; when it is null the
     * red dot and the web item are hidden and the web click passes an empty URL.
     */
    private LoginConfigBean.DataBean loginConfigBean;

    private void initMenu(){
        mMeunView = LayoutInflater.from(mContext).inflate(XxUtils.addRInfo("layout", leftOrRight==LEFT?"xinxin_floatview_left_bg":"xinxin_floatview_right_bg"),null,false);
        mRGroup = (RadioGroup) mMeunView.findViewById(XxUtils.addRInfo("id","xinxin_rg_float_radiogroup"));
        mRbtnHomepage  = (RadioButton) mMeunView.findViewById(XxUtils.addRInfo("id","xinxin_rbtn_float_account"));
        mRbtnService = (RadioButton) mMeunView.findViewById(XxUtils.addRInfo("id","xinxin_rbtn_float_service"));
        mRbtnGif = (RadioButton) mMeunView.findViewById(XxUtils.addRInfo("id","xinxin_rbtn_float_gif"));
        ivRedDot = (ImageView) mMeunView.findViewById(XxUtils.addRInfo("id","xinxin_red_dot"));
        mRbtnWeb = (RadioButton) mMeunView.findViewById(XxUtils.addRInfo("id","xinxin_rbtn_float_web"));
        mrbTurnHide = (RadioButton) mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_rbtn_float_hide"));
        mRblogout = (RadioButton) mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_rbtn_float_logout"));
        // The hide item stays visible only when FLOATVIEW_SWITCH returns exactly 1.
        if (DataUtil.getInstance().FLOATVIEW_SWITCH() != 1) mrbTurnHide.setVisibility(View.GONE);

        // The forum item is looked up and given a listener only when the switch is 1; otherwise
        // mrbQuanzi stays null and its onClick branch cannot match.
        if (DataUtil.getInstance().GAME_FORUM_SWITCH() == 1){
            mrbQuanzi = (RadioButton) mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_rbtn_float_quanzi"));
            mrbQuanzi.setVisibility(View.VISIBLE);
            mrbQuanzi.setOnClickListener(this);
        }
        setContentView(mMeunView);
        // The listener goes on the whole radio group, and onTouch returns false, so touches still
        // reach the individual buttons.
        mRGroup.setOnTouchListener(this);
        mRbtnHomepage.setOnClickListener(this);
        mRbtnService.setOnClickListener(this);
        mRbtnGif.setOnClickListener(this);
        mRbtnWeb.setOnClickListener(this);
        mrbTurnHide.setOnClickListener(this);
        mRblogout.setOnClickListener(this);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        FloatView.getInstance().fitPopupWindowOverStatusBar(this, true);

        // This runs on every dismissal, including the one at the end of onClick, so the handler
        // hears about each close of the menu.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //隐藏自己的时候，发送一条消息通知悬浮球
                Message msg = mHandler.obtainMessage();
                msg.what = 10025;
                msg.obj = false;
                mHandler.sendMessage(msg);
            }
        });

        // After registering, the menu receives posted String events in onEventMainThread,
        // including the "redStatus" that the gift branch posts.
        EventBus.getDefault().register(this);

        loginConfigBean = DataUtil.getInstance().getLoginConfig();
        if (loginConfigBean != null) {
            if (loginConfigBean.getRed_tip() == 1){
                ivRedDot.setVisibility(View.VISIBLE);
            }else{
                ivRedDot.setVisibility(View.GONE);
            }
            // The web item needs both the switch set to 1 and a non-empty official URL.
            if (loginConfigBean.getSwitch_official() == 1 && !TextUtils.isEmpty(loginConfigBean.getOfficial_url())) {
                mRbtnWeb.setVisibility(View.VISIBLE);
            } else {
                mRbtnWeb.setVisibility(View.GONE);
            }
            // The coupon item appears only when coupons are open and the logo is "xinxin"; in any
            // other case mRbcoupon stays null.
            if (loginConfigBean.getCoupon_open() == 1 && "xinxin".equals(XxBaseInfo.gXinxinLogo)) {
                mRbcoupon = (RadioButton) mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_rbtn_float_coupon"));
                mRbcoupon.setVisibility(View.VISIBLE);
                mRbcoupon.setOnClickListener(this);
            }
        } else {
            ivRedDot.setVisibility(View.GONE);
            mRbtnWeb.setVisibility(View.GONE);
        }
        initRedpacket();
        LogReportUtils.getDefault().onIntervalReport("160");
    }

    /**
     * Runs only when LOGIN_ACTIVITY_SWITCH is true. Glide loads the event icon into the item
     * asynchronously and falls back to the bundled red packet drawable if the load fails.
     */
    private void initRedpacket(){
        if (DataUtil.getInstance().LOGIN_ACTIVITY_SWITCH()){
            mRbredpacket = (RadioButton) mMeunView.findViewById(XxUtils.addRInfo("id", "xinxin_rbtn_float_redpacket"));
            mRbredpacket.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(DataUtil.getInstance().getLoginConfig().getEventInfo().getIcon())
                    .error(XxUtils.addRInfo("drawable","xinxin_redpacket_icon"))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // setCompoundDrawables draws with the bounds the drawable already has,
                            // so they are set to a square 25 dp on each side before the drawable
                            // is attached.
                            glideDrawable.setBounds(0, 0, XxUtils.dip2px(mContext, 25), XxUtils.dip2px(mContext, 25));
                            mRbredpacket.setCompoundDrawables(null, glideDrawable, null, null);
                        }
                    });
            mRbredpacket.setOnClickListener(this);
        }
    }

    /**
     * Hides the red dot when the exact string "redStatus" arrives and ignores every other string,
     * including null.
     */
    public void onEventMainThread(String status){
        if(status!=null&&status.equals("redStatus")){
            if(ivRedDot!=null){
                ivRedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * event.getX() is in the radio group's own coordinates, and getLeft() is the float button's
     * position inside its parent. For example, a touch at x 300 with the button's left at 250
     * dismisses the menu. Returning false lets the touch go on to the child buttons.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //点击位置超过悬浮球的左边界时关闭菜单
        if (event.getX()>mFloatView.getLeft()){
            dismiss();
        }
        return false;
    }



    /**
     * Items are matched by reference in order. Every path, even one whose item does nothing, falls
     * through to the dismiss and the FloatViewOntouch call at the end.
     */
    @Override
    public void onClick(View v) {
        if (v==mRbtnHomepage) {
            //点击我的账号按钮，创建dialog弹出我的dialog
            LogReportUtils.getDefault().onIntervalReport("190");
            // The account dialog's logout callback also dismisses the menu.
            AccountDialog xxUserCenterDialog = new AccountDialog(new LogOutListern() {
                @Override
                public void logOut() {
                    dismiss();
                }
            });
            // This cast, like the others in this method, needs the Context passed to the
            // constructor to be an Activity.
            xxUserCenterDialog.show(((Activity)mContext).getFragmentManager(),"xxUserCenterDialog");
        }else if(mRbtnService==v){
            LogReportUtils.getDefault().onIntervalReport("530");
            ContactCustomerServicesDialog contactCustomerServicesDialog =new ContactCustomerServicesDialog();//create the service dialog ;
            contactCustomerServicesDialog.show(((Activity)mContext).getFragmentManager(),"xxContactCustomerServicesDialog");//show the service dialog;
        }else if(mRbtnGif==v){
            LogReportUtils.getDefault().onIntervalReport("400");
            //点击会跳转到礼包的界面展示
            if ("ecy".equals(XxBaseInfo.gXinxinLogo)) {
                GiftBagDialog_ecy giftBagDialog = new GiftBagDialog_ecy();
                giftBagDialog.show(((Activity) mContext).getFragmentManager(), "xxGiftBagDialog");
            } else {
                GiftBagDialog giftBagDialog = new GiftBagDialog();
                giftBagDialog.show(((Activity) mContext).getFragmentManager(), "xxGiftBagDialog");
            }
            // The red dot is cleared in three places: on this menu, on FloatView, and through the
            // EventBus post, which reaches other registered menus such as the one for the other
            // side.
            ivRedDot.setVisibility(View.GONE);
            FloatView.getInstance().hideRedDot();
            EventBus.getDefault().post("redStatus");
        }else if (mRbtnWeb==v){
            startWeb(loginConfigBean==null?"":loginConfigBean.getOfficial_url(),"390");
        }else if (mRblogout==v){
            LogReportUtils.getDefault().onIntervalReport("370");
            // On the isXinxin path the logout result comes from the unLogin callback: success
            // reports CODE_LOGOUT_SUCCESS, turns off auto-login and dismisses the menu, and an
            // error shows its message as a toast. Otherwise logout goes to XinxinUser.
            if (XxConnectSDK.getInstance().isXinxin()) {
                ServicesUtil.unLogin((Activity) mContext, new UnLoginServiceCallback() {
                    @Override
                    public void onNext() {
                        XXSDK.getInstance().onResult(XXCode.CODE_LOGOUT_SUCCESS, "logout success");
                        SPUtils.put(mContext, "isautologin", false);
                        dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.toastShow(mContext, msg);
                    }
                });
            }else{
                XinxinUser.getInstance().logout();
            }
        }else if (mRbcoupon==v){
            CouponDialog couponDialog = new CouponDialog();
            if (!couponDialog.isAdded() && !couponDialog.isVisible() &&
                    !couponDialog.isRemoving() && couponDialog.getTag() == null) {
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, without throwing.
                FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
                ft.add(couponDialog, "xxCouponDialog");
                ft.commitAllowingStateLoss();
            }
        } else if (mRbredpacket == v) {
            // The red packet page opens only if user data is stored and its role id is not "0";
            // otherwise a toast asks the user to enter the game first.
            UserData userData = (UserData) SPUtils.getObj(mContext, "XINXIN_REDPACKET_USERDATA", null, UserData.class);
            if (userData != null && !"0".equals(userData.getRole_id())) {
                XxDialogWebActivity.startAct(mContext, DataUtil.getInstance().getLoginConfig().getEventInfo().getAddress());
            }else
                ToastUtils.toastShow(mContext, "请先进入游戏");
        }else if (mrbTurnHide == v) {
            XxTurnHideDialog xxTurnHideDialog = new XxTurnHideDialog();
            xxTurnHideDialog.show(((Activity)mContext).getFragmentManager(), "XxTurnHideDialog");
        }else if (mrbQuanzi == v) {
            LogReportUtils.getDefault().onIntervalReport("510");
            // Report 510 is sent on every click, but the forum page opens only when the forum URL
            // is non-empty.
            if (!TextUtils.isEmpty(DataUtil.getInstance().GAME_FORUM())) {
                startWeb(DataUtil.getInstance().GAME_FORUM(), "520");
            }
        }
        // The dismiss listener then sends message 10025 to the handler.
        dismiss();
        FloatViewOntouch.getInstance().isFloatHint(false,10024);
    }

    //跳转到官网的webview
    private void startWeb(String url,String aciton){
        LogReportUtils.getDefault().onIntervalReport("380");
        mContext.startActivity(new Intent(mContext, XxCommonWebActivity.class)
                .putExtra("url",url)
                .putExtra("action",aciton));
    }

    public View getView() {
        return mMeunView;
    }
}
