/*
 * Generic two-button prompt, configured by setConfig before it is shown. initView then copies the
 * stored title, content, alignment and listeners onto the inflated views. Nothing is read from
 * fragment arguments, so the configuration lives only in this instance.
 */
package com.zennolio.gamesdk.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 通用提示框：标题、内容、左右按钮（可只显示右侧按钮）
 */
public class XxCommomDialog extends BaseDialogFragment {

    private String title, content;
    private boolean isShowOneBtn;
    private boolean gravity;
    private View.OnClickListener leftClick, rightClick;

    public void setConfig(String title, String content, boolean isShowOneBtn, View.OnClickListener leftClick, View.OnClickListener rightClick) {
        // The shorter overload always centres the content.
        setConfig(title, content, isShowOneBtn, leftClick, rightClick, true);
    }

    /**
     * @param gravity 内容是否居中
     */
    public void setConfig(String title, String content, boolean isShowOneBtn, View.OnClickListener leftClick, View.OnClickListener rightClick, boolean gravity) {
        this.title = title;
        this.content = content;
        this.isShowOneBtn = isShowOneBtn;
        this.leftClick = leftClick;
        this.rightClick = rightClick;
        this.gravity = gravity;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_commom";
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_title"))).setText(title);
        TextView tvContent = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_content"));
        tvContent.setText(content);
        tvContent.setGravity(gravity ? Gravity.CENTER : Gravity.START);
        View left = view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_lift"));
        // A null listener leaves the button without an action. Clicking does not dismiss the
        // prompt by itself, so dismissing is left to the listener.
        left.setOnClickListener(leftClick);
        // With one button the left view is GONE, so it takes no space and only the right button
        // can be tapped.
        left.setVisibility(isShowOneBtn ? View.GONE : View.VISIBLE);
        view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_right")).setOnClickListener(rightClick);
    }
}
