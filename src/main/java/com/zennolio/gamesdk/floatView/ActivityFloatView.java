/*
 * Shows a draggable floating button as a shared PopupWindow over a game activity; tapping it opens
 * the stored activity URL in a web activity. startFloatView stores the activity and URL and builds
 * the view when it is not showing. showPop places it at the right edge at half screen height.
 * onTouch moves it while dragging and, on release, floatViewToGo snaps it to the nearer side.
 * mScreenX, mScreenY and isPopInRight hold the resting anchor that dragging and snapping both read
 * and update.
 */
package com.zennolio.gamesdk.floatView;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.ScreenUtils;
import com.zennolio.gamesdk.utils.XxUtils;

import java.lang.reflect.Field;

/**
 * @Description: 活动浮动按钮
 */
public class ActivityFloatView extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    private static ActivityFloatView mInstance;

    /**
     * Resting anchor: mScreenX is 0 (left side) or the screen width (right side), and mScreenY is
     * the vertical position.
     */
    private int mScreenY = 0, mScreenX = 0;
    private boolean isPopInRight = false;    // PopupWindow是否靠右侧显示

    /**
     * Raw screen coordinates saved at ACTION_DOWN; move and up events measure their distance from
     * these.
     */
    private int lastX, lastY;
    /**
     * Last position passed to update during a drag; on release dy becomes the new mScreenY.
     */
    private int dx, dy;

    private View mFloatLayout, mParentView;
    private ImageButton mFloatView;

    private Activity mContext;
    private String actUrl;

    public static ActivityFloatView getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityFloatView();
        }
        return mInstance;
    }

    /**
     * 游戏启动初始化
     *
     * @param activity
     */
    public void startFloatView(Activity activity, String url) {
        // A call while the popup is showing is ignored, so the earlier activity and URL are kept.
        if (mInstance == null || !mInstance.isShowing()) {
            mContext = activity;
            actUrl = url;
            initView();
        }
    }

    /**
     * 游戏退出销毁View
     */
    public void onDestroyFloatView() {
        if (mContext != null) {
            if (isShowing()) {
                try {
                    // Dismissal is posted to the activity's UI thread, so this method can be
                    // called from any thread.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The next getInstance starts afresh, so the shared instance keeps no finished activity.
        mInstance = null;
    }

    private void initView() {
        mFloatLayout = LayoutInflater.from(mContext).inflate(XxUtils.addRInfo("layout", "xinxin_service_floatwindow"), null, false);
        mFloatView = mFloatLayout.findViewById(XxUtils.addRInfo("id", "img_floatwindows"));
        mFloatView.setBackgroundResource(XxUtils.addRInfo("drawable", "xinxin_activity_floatview"));

        ViewGroup viweGroup = (ViewGroup) mContext.getWindow().getDecorView();
        // The first child of the decor view serves as the anchor whose window showAtLocation uses.
        View mainLayout = viweGroup.getChildAt(0);
        mParentView = mainLayout;

        mFloatView.setOnTouchListener(this);
        mFloatView.setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mFloatLayout);

        // The field is set before showPop, so the first display already uses the in-screen layout.
        fitPopupWindowOverStatusBar(this, true);
        showPop();
    }

    /**
     * 计算显示位置
     */
    public void showPop() {
        if (mParentView != null && !isShowing()) {
            // 参考坐标
            mScreenY = XxUtils.getScreenHeight(mContext) / 2;
            // Example: on a 1080x1920 screen the first anchor is (1080, 960).
            mScreenX = XxUtils.getScreenWidth(mContext);
            // Seeding dy means a release with no move event still stores a sensible mScreenY.
            dy = mScreenY;
            isPopInRight = true;
            // 显示悬浮按钮
            showAtLocation(mParentView, Gravity.TOP | Gravity.LEFT, mScreenX, mScreenY);
        }
    }


    /**
     * 解决全面屏PopupWindow不在状态栏下面的问题
     * mLayoutInScreen 将窗口放置在屏幕之内，而不是在应用程序窗口之内
     */
    public void fitPopupWindowOverStatusBar(PopupWindow mPopupWindow, boolean needFullScreen) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int orientation = ScreenUtils.getScreenOrientation(mContext);
        //如果是横屏则进行调整
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                // Sets PopupWindow's private mLayoutInScreen by reflection; if the field is absent
                // or access fails, the stack trace is printed and the default is kept.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(needFullScreen);
                mLayoutInScreen.set(mPopupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean onTouch = false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // The drag offset is added to the anchor. Example: anchor 1080, content width 120,
                // drag 200 px left gives dx = -200 + 1080 - 120 = 760.
                dx = (int) event.getRawX() - lastX + mScreenX;

                if (isPopInRight) {
                    dx = dx - getContentView().getWidth();
                }

                dy = (int) event.getRawY() - lastY + mScreenY;
                update(dx, dy, -1, -1);
                break;

            case MotionEvent.ACTION_UP:
                mScreenY = dy;
                int x = Math.abs((int) event.getRawX() - lastX);
                int y = Math.abs((int) event.getRawY() - lastY);
                // Under 10 px in both axes counts as a tap; returning false lets the click
                // listener open the URL.
                if (x < 10 && y < 10) {
                    return false;
                }
                floatViewToGo();        // 自动到边缘
                onTouch = true;
                break;

            default:
                break;
        }
        return onTouch;
    }

    /**
     * 自动左右移动到边缘
     */
    public void floatViewToGo() {
        // Skips the snap once the activity is finishing or destroyed; isDestroyed is only called
        // above API 17, where it exists.
        if (mFloatLayout == null || mContext == null || mContext.isFinishing() || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && mContext.isDestroyed())
            return;
        final int[] v_XY = new int[2];
        getContentView().getLocationOnScreen(v_XY);
        // Compares the popup's left edge with half the screen width. Example: at width 1080, x =
        // 400 is below 540, so it snaps left to 0.
        if (v_XY[0] < XxUtils.getScreenWidth(mContext) >> 1) {
            mScreenX = 0;
            update(0, mScreenY, -1, -1);
            isPopInRight = false;
        } else {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mScreenX = XxUtils.getScreenWidth(mContext);
            // The right snap puts the popup's right side at the screen edge by subtracting the
            // content width.
            update(mScreenX - getContentView().getWidth(), mScreenY, -1, -1);
            isPopInRight = true;
        }
    }


    @Override
    public void onClick(View v) {
        // A null or empty URL shows a toast; otherwise the URL goes to the web activity in the
        // "url" extra.
        if (TextUtils.isEmpty(actUrl))
            ToastUtils.toastShow(mContext, "活动地址不存在");
        else
            mContext.startActivity(new Intent(mContext, XxCommonWebActivity.class).putExtra("url", actUrl));
    }

}
