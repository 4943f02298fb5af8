/*
 * Base class for SDK dialogs. Each subclass names a layout and sets up its views. The base applies
 * the shared no-title style, wires a default close icon and offers delayed page-open reporting.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;

/**
 * 弹框基类：按名称加载布局，再交给子类初始化
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and used by subclasses for toasts and progress dialogs. It is null until the
     * fragment is attached.
     */
    protected Activity mContext;

    public abstract String getLayoutId();

    public abstract void initView(View view);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, XxUtils.addRInfo("style", "xinxin_dialog"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is found by the name from getLayoutId through XxUtils.addRInfo.
        View view = inflater.inflate(XxUtils.addRInfo("layout", getLayoutId()), container, false);
        // 关闭按钮默认关闭弹框；子类可在 initView 里另行处理
        View close = view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // This runs after the close icon is wired, so a subclass can hide it or give it another
        // listener.
        initView(view);
        return view;
    }

    /**
     * 布局显示后上报页面打开
     */
    public void addViewInflateFinishReport(View view, final String action) {
        // Posting delays the report until the view is attached and laid out.
        view.post(new Runnable() {
            @Override
            public void run() {
                LogReportUtils.getDefault().onIntervalReport(action);
            }
        });
    }
}
