/*
 * Manages a single floating ball shown in a popup over the game activity. startFloatView builds
 * the popup, wires FloatMenuOnClick for taps and FloatViewOntouch for drags, places the ball and
 * snaps it to an edge; onDestroyFloatView tears it all down. mHandler is the shared timer:
 * FloatViewOntouch posts delayed idle messages to it, and edge messages tell the menu which side
 * it opens on. FloatViewOntouch reads this instance's fields, so startFloatView must run before
 * any touch or hint call.
 */
package com.zennolio.gamesdk.floatView;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.ScreenUtils;
import com.zennolio.gamesdk.utils.XxUtils;

import java.lang.reflect.Field;

/**
 * 悬浮球：登录后显示，拖动后贴边，点击打开悬浮菜单（FloatMenuOnClick），闲置时半透明
 */
public class FloatView extends PopupWindow {

    /**
     * Lazily created by getInstance and reused across every start and stop.
     */
    private static FloatView mInstance;

    Activity mContext;
    ImageButton mBall;
    private View mRedDot;
    FloatMenuOnClick mMenuOnClick;

    /**
     * Bound to the main looper, so its messages may touch the views even when they are sent from
     * elsewhere.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10020://菜单显示
                    // An open menu cancels the pending idle fade and keeps the ball opaque.
                    removeMessages(10024);
                    mBall.setAlpha(1f);
                    break;
                case 10025://菜单关闭
                    // Restarts the three-second idle timer and leaves the ball opaque for now.
                    FloatViewOntouch.getInstance().isFloatHint(false, 10024);
                    break;
                case 10024://闲置
                    FloatViewOntouch.getInstance().isFloatHint(true, 10024);
                    break;
                case 10022://靠右
                case 10026://靠左
                    // Edge messages come from floatViewToGo and are passed on as the menu's side.
                    mMenuOnClick.setPosition(msg.what);
                    break;
            }
        }
    };

    public static FloatView getInstance() {
        if (mInstance == null) {
            mInstance = new FloatView();
        }
        return mInstance;
    }

    /**
     * 登录后显示悬浮球，位置取 XxBaseInfo.gFloatViewPosition（10022 靠右，否则靠左）
     */
    public void startFloatView(Activity activity) {
        // Clears any earlier ball and pending messages, so a second start does not leave two
        // popups.
        onDestroyFloatView();
        mContext = activity;
        View layout = LayoutInflater.from(activity).inflate(XxUtils.addRInfo("layout", "xinxin_floatview"), null, false);
        mBall = layout.findViewById(XxUtils.addRInfo("id", "xinxin_ib_float"));
        mRedDot = layout.findViewById(XxUtils.addRInfo("id", "xinxin_iv_float_red_dot"));
        LoginConfigBean.DataBean config = DataUtil.getInstance().getLoginConfig();
        // The red dot shows only when a login config exists and its red_tip is 1.
        mRedDot.setVisibility(config != null && config.getRed_tip() == 1 ? View.VISIBLE : View.GONE);
        View parent = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        mMenuOnClick = new FloatMenuOnClick(activity, mHandler, mBall, parent);
        mBall.setOnClickListener(mMenuOnClick);
        mBall.setOnTouchListener(FloatViewOntouch.getInstance());
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // mContext must already be set here, because the orientation check reads it.
        fitPopupWindowOverStatusBar(this, true);
        FloatViewOntouch onTouch = FloatViewOntouch.getInstance();
        // The start position is x at the screen width for position 10022, else 0, with y at a
        // third of the height. floatViewToGo then snaps it: with a screen width of 1080 and a ball
        // 120 wide, x becomes 960.
        onTouch.mX = XxBaseInfo.gFloatViewPosition == 10022 ? XxUtils.getScreenWidth(activity) : 0;
        onTouch.mY = XxUtils.getScreenHeight(activity) / 3;
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, onTouch.mX, onTouch.mY);
        onTouch.floatViewToGo();
    }

    /**
     * 关闭悬浮球与菜单（隐藏悬浮球、注销）
     */
    public void onDestroyFloatView() {
        if (mMenuOnClick != null) {
            mMenuOnClick.destory();
        }
        // Passing null removes every pending message, including delayed idle fades.
        mHandler.removeCallbacksAndMessages(null);
        if (isShowing()) {
            dismiss();
        }
    }

    public void hideRedDot() {
        if (mRedDot != null) {
            mRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * 横屏时让弹窗铺到状态栏区域
     */
    public void fitPopupWindowOverStatusBar(PopupWindow popupWindow, boolean needFullScreen) {
        // PopupWindow's private mLayoutInScreen field is set by reflection only in landscape. Any
        // failure is printed, and the popup keeps its default layout.
        if (ScreenUtils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, needFullScreen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
