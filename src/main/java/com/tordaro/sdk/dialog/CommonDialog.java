/*
 * Reusable prompt dialog that is configured through chained setters before show. initView copies
 * the title, content and button visibility into the layout. Both buttons simply close it through
 * onClick, and only the title can carry a caller-supplied click listener.
 */
package com.tordaro.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.tordaro.sdk.utils.RUtils;

/**
 * 通用提示窗口：标题、内容、一个或两个按钮，按钮都关闭窗口
 */
public class CommonDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Shared instance that is reused until it has been added to a FragmentManager.
     */
    private static CommonDialog mInstance;
    private String title;
    private String content;
    private boolean showOneBtn;
    private View.OnClickListener clickTitleListern;

    /**
     * 已显示的窗口不能再次 show，此时换一个新的
     */
    public static CommonDialog getInstance() {
        // A reused instance keeps the values from its last use: setters overwrite them, and fields
        // that are not set again keep their old values.
        if (mInstance == null || mInstance.isAdded()) {
            mInstance = new CommonDialog();
        }
        return mInstance;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setShowOneBtn(boolean showOneBtn) {
        this.showOneBtn = showOneBtn;
        return this;
    }

    public CommonDialog setDiaCancelable(boolean cancelable) {
        // Takes effect on the fragment at once, unlike the other setters, whose values are only
        // read in initView.
        setCancelable(cancelable);
        return this;
    }

    public CommonDialog setClickTitleListern(View.OnClickListener listener) {
        this.clickTitleListern = listener;
        return this;
    }

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_commom";
    }

    @Override
    public void initView(View view) {
        TextView tvTitle = (TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_dialog_title"));
        tvTitle.setText(title);
        // A null listener leaves the title without a click handler.
        tvTitle.setOnClickListener(clickTitleListern);
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_dialog_content"))).setText(content);
        View left = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_dialog_lift"));
        // showOneBtn hides only the left button, leaving the right one as the single choice.
        left.setVisibility(showOneBtn ? View.GONE : View.VISIBLE);
        left.setOnClickListener(this);
        view.findViewById(RUtils.addRInfo("id", "tordaro_tv_dialog_right")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses the state-loss-tolerant dismiss so that a click after the host has saved its state
        // does not throw.
        dismissAllowingStateLoss();
    }
}
