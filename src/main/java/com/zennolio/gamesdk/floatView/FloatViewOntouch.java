/*
 * Drag handler for the floating ball, shared as one instance. onTouch moves the popup while the
 * finger moves. On release it commits the offset to mX and mY and calls floatViewToGo, which snaps
 * the ball to the nearer edge and tells FloatView's handler the side. isFloatHint drives the idle
 * fade through that same handler.
 */
package com.zennolio.gamesdk.floatView;

import android.view.MotionEvent;
import android.view.View;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 悬浮球拖动：松手后贴到近的一边，并告知菜单方向（10022 右，10026 左）
 */
public class FloatViewOntouch implements View.OnTouchListener {

    private static FloatViewOntouch mInstance;

    /** 悬浮球窗口位置 */
    int mX, mY;
    private int lastX, lastY;

    public static FloatViewOntouch getInstance() {
        if (mInstance == null) {
            mInstance = new FloatViewOntouch();
        }
        return mInstance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // lastX and lastY are set only on ACTION_DOWN. During a drag, dx and dy are therefore the
        // total offset from the press, and mX + dx is the current position.
        int dx = (int) event.getRawX() - lastX;
        int dy = (int) event.getRawY() - lastY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                isFloatHint(false, 10024);
                break;
            case MotionEvent.ACTION_MOVE:
                FloatView.getInstance().mMenuOnClick.setPopToHint(true);
                FloatView.getInstance().update(mX + dx, mY + dy, -1, -1);
                break;
            case MotionEvent.ACTION_UP:
                //位移小于10px算点击
                if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {
                    // If the movement is under 10 px both ways, returning false lets the view
                    // handle the release as a click.
                    return false;
                }
                mX += dx;
                mY += dy;
                floatViewToGo();
                return true;
        }
        return false;
    }

    /**
     * 贴边：中心在屏幕左半边靠左，否则靠右
     */
    public void floatViewToGo() {
        FloatView floatView = FloatView.getInstance();
        View content = floatView.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int screenWidth = XxUtils.getScreenWidth(floatView.mContext);
        // The ball's centre decides the side: x 300, width 120 and screen 1080 give 360 < 540, so
        // the ball snaps to 0.
        boolean right = mX + width / 2 >= screenWidth / 2;
        mX = right ? screenWidth - width : 0;
        floatView.update(mX, mY, -1, -1);
        floatView.mHandler.sendEmptyMessage(right ? 10022 : 10026);
        isFloatHint(false, 10024);
    }

    /**
     * @param isHint true 半透明；false 不透明，闲置3秒后发 what 变半透明
     */
    public void isFloatHint(boolean isHint, int what) {
        FloatView floatView = FloatView.getInstance();
        // Any pending message of this kind is cancelled first, so only one idle timer runs.
        floatView.mHandler.removeMessages(what);
        floatView.mBall.setAlpha(isHint ? 0.5f : 1f);
        if (!isHint) {
            floatView.mHandler.sendEmptyMessageDelayed(what, 3000);
        }
    }
}
