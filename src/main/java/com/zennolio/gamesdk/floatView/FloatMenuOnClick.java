/*
 * Handles taps on the floating button and decides what they open. If MORI_SDK_URL is set, or the
 * logo is "redpacket", a web activity starts. The "rural", "qiji", "maoxian" and "female" logos
 * add a cached dialog fragment. Any other logo toggles a left or right FloatMenu chosen by
 * mPosition, places it at the button's screen y, and sends a handler message. Each menu is created
 * on first use and kept. setPopToHint and destory dismiss both menus. resumePop shows the button
 * again and, 100 ms later, calls floatViewToGo on the view's thread.
 */
package com.zennolio.gamesdk.floatView;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.dialog.UserCenterDialog;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.NotchUtils;
import com.zennolio.gamesdk.utils.Rom;
import com.zennolio.gamesdk.utils.ScreenUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.skin.female.FloatViewDialog_female;
import com.zennolio.skin.redpacket.activity.XxWebActivity_redpacket;
import com.zennolio.skin.redpacket.constant.MethodConstant;

import java.util.Timer;
import java.util.TimerTask;

public class FloatMenuOnClick implements View.OnClickListener{
    private Context mContext;
    private Handler mHandler;
    private ImageButton mFloatView;//引用的小悬浮窗
    //附加到最外部
    private View mParentView;


    /**
     * parentView anchors showAtLocation, and its screen x is part of the notch check for the
     * right-side menu.
     */
    public FloatMenuOnClick(Context context,Handler handler,ImageButton imageButton,View parentView){
        this.mContext = context;
        this.mHandler = handler;
        this.mFloatView = imageButton;
        this.mParentView = parentView;
    }

    private FloatMenu mViewLeft;//左边的悬浮菜单
    private FloatMenu mViewRight;//右边的悬浮菜单
    private boolean mIsPopShow = false;
    /**
     * Only 10022 (right) and 10026 (left) select a menu; the default of 10026 opens the left menu
     * until setPosition changes it.
     */
    private int mPosition = 10026;

    public void setPosition(int position){
        this.mPosition = position;
    }
    //关闭左右两个方向的悬浮菜单
    public void setPopToHint(boolean isClose){
        if (isClose){
            mIsPopShow = false;
        }
        if (mViewLeft!=null&&mViewLeft.isShowing()){
            mViewLeft.dismiss();
        }
        if (mViewRight!=null&&mViewRight.isShowing()){
            mViewRight.dismiss();
        }
    }

    //提供注销destory方法 直接注销左右两边的2个自定义弹窗
    public void destory(){
        if (mViewLeft!=null&&mViewLeft.isShowing()){
            mViewLeft.dismiss();
        }
        if (mViewRight!=null&&mViewRight.isShowing()){
            mViewRight.dismiss();
        }
        if (ResumeTimer != null) {
            ResumeTimer.cancel();
            ResumeTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * The first instance created is kept and reused on later taps, so its type is fixed by the
     * first logo branch that runs.
     */
    private DialogFragment userCenterDialog;

    @Override
    public void onClick(View v) {
        LogReportUtils.getDefault().onIntervalReport("150");
        if (MethodConstant.MORI_SDK_URL()){
            XxWebActivity_redpacket.startAct(mContext, XxBaseInfo.MIXED_SDK_URL, "");
        }else {
            // A switch on a String throws NullPointerException when the value is null, so
            // gXinxinLogo has to be set before this point.
            switch (XxBaseInfo.gXinxinLogo) {
                case "redpacket":
                    XxWebActivity_redpacket.startAct(mContext, XxBaseInfo.MIXED_SDK_URL, "");
                    break;
                case "rural":
                case "qiji":
                case "maoxian":
                    if (userCenterDialog == null) {
                        userCenterDialog = new UserCenterDialog();
                    }
                    // add gives the fragment its tag, so while it is attached or tagged, later
                    // taps do not add it again.
                    if (!userCenterDialog.isAdded() && !userCenterDialog.isVisible() &&
                            !userCenterDialog.isRemoving() && userCenterDialog.getTag() == null) {
                        ((Activity) mContext).getFragmentManager().beginTransaction()
                                .add(userCenterDialog, "userCenterDialog")
                                .commitAllowingStateLoss();
                    }
                    break;
                case "female":
                    if (userCenterDialog == null) {
                        userCenterDialog = new FloatViewDialog_female();
                    }
                    if (!userCenterDialog.isAdded() && !userCenterDialog.isVisible() &&
                            !userCenterDialog.isRemoving() && userCenterDialog.getTag() == null) {
                        ((Activity) mContext).getFragmentManager().beginTransaction()
                                .add(userCenterDialog, "userCenterDialog")
                                .commitAllowingStateLoss();
                    }
                    break;
                default:
                    //获取悬浮球位置
                    getPoint();
                    // The message is sent even when a tap only hides a menu, or when mPosition
                    // matches neither case; it then keeps the default what of 0.
                    Message msg = mHandler.obtainMessage();
                    switch (mPosition) {
                        case 10022:
                            if (mViewRight == null) {
                                mViewRight = new FloatMenu(mContext, mHandler, mFloatView, FloatMenu.RIGHT);
                            }
                            if (mViewRight != null && mViewRight.isShowing()) {
                                //已显示就隐藏
                                mViewRight.dismiss();
                            } else {
                                // measure(0, 0) measures with no limit, which gives the width
                                // before the menu is shown. For example, on a 1080 px screen with
                                // a 600 px menu and a 100 px button, mx is 1080 - 600 - 50 = 430,
                                // so the menu's right edge sits at 1030.
                                mViewRight.getContentView().measure(0, 0);
                                int mx = XxUtils.getScreenWidth(mContext) - mViewRight.getContentView().getMeasuredWidth() - mFloatView.getWidth() / 2;
                                int[] m_XY = new int[2];
                                mParentView.getLocationOnScreen(m_XY);
                                int[] f_XY = new int [2];
                                mFloatView.getLocationOnScreen(f_XY);
                                // In landscape on a full-screen device with a notch or a OnePlus
                                // ROM, the menu moves left by the status bar height, but only when
                                // the parent sits at x 0 and the button is not flush with the
                                // right edge. For example, a 120 px button at x 2220 on a 2340 px
                                // screen is flush, so nothing moves.
                                if (m_XY[0] == 0 && ScreenUtils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE
                                        && XxUtils.isAllScreenDevice(mContext)
                                        && (NotchUtils.hasNotch(mContext) || Rom.isOnePlus())
                                        && XxUtils.getScreenWidth(mContext) - f_XY[0] != mFloatView.getWidth()) {
                                    mx -= NotchUtils.getStatusBarHeight(mContext);
                                }
                                mViewRight.showAtLocation(mParentView, Gravity.TOP | Gravity.LEFT, mx, v_XY[1]);
                                msg.obj = true;
                                msg.what = 10020;
                            }
                            break;
                        case 10026:
                            if (mViewLeft == null) {
                                mViewLeft = new FloatMenu(mContext, mHandler, mFloatView, FloatMenu.LEFT);
                            }
                            if (mViewLeft != null && mViewLeft.isShowing()) {
                                mViewLeft.dismiss();
                            } else {
                                int[] m_XY = new int[2];
                                mFloatView.getLocationOnScreen(m_XY);
                                // The left menu starts half a button width in; the same landscape
                                // notch case moves it right by the status bar height when the
                                // button is not at x 0.
                                int mx = mFloatView.getWidth() / 2;
                                if (m_XY[0] != 0 && ScreenUtils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE
                                        && XxUtils.isAllScreenDevice(mContext)
                                        && (NotchUtils.hasNotch(mContext) || Rom.isOnePlus())) {
                                    mx += NotchUtils.getStatusBarHeight(mContext);
                                }
                                mViewLeft.showAtLocation(mParentView, Gravity.TOP | Gravity.LEFT, mx, v_XY[1]);
                                msg.obj = true;
                                msg.what = 10020;
                            }
                            break;
                    }

                    mHandler.sendMessage(msg);
                    break;
            }
        }
    }


    private int[] v_XY;

    /**
     * Stores the button's screen position in v_XY. In portrait on a notched device without the
     * "android.notch_support" metadata, y is reduced by the status bar height, for example 300 -
     * 80 = 220.
     */
    private void getPoint() {
        v_XY = new int[2];
        mFloatView.getLocationOnScreen(v_XY);
        boolean notch_support = XXHttpUtils.getBooleanFromMateData(mContext, "android.notch_support");
        if (ScreenUtils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT && NotchUtils.hasNotch(mContext) && !notch_support) {
            v_XY[1] = v_XY[1] - NotchUtils.getStatusBarHeight(mContext);
        }
    }
    /**
     * Kept in fields so that destory can cancel a pending resume.
     */
    private Timer ResumeTimer;
    private TimerTask mTimerTask;
    //恢复重显
    public void resumePop() {
        if (mFloatView != null) {
            if (mViewRight != null&&mViewRight.isShowing()){
                mViewRight.dismiss();
            }
            if (mViewLeft != null&&mViewLeft.isShowing()){
                mViewLeft.dismiss();
            }
            mFloatView.setVisibility(View.VISIBLE);
            // The final local copy lets the task cancel the Timer it was scheduled on, even if a
            // later call has already replaced ResumeTimer.
            final Timer timer = ResumeTimer = new Timer();
            // The task runs on the Timer's background thread, so floatViewToGo is posted to the
            // view's thread. It fires once after 100 ms and then cancels its Timer, ending that
            // thread.
            ResumeTimer.schedule(mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mFloatView.post(new Runnable() {
                        @Override
                        public void run() {
                            FloatViewOntouch.getInstance().floatViewToGo();
                        }
                    });
                    timer.cancel();
                }
            }, 100);
        }
    }
}
