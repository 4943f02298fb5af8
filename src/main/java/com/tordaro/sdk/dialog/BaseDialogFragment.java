/*
 * Template for the SDK's dialogs. Subclasses name a layout resource and wire its views in
 * initView, which runs inside onCreateView. The base applies a title-less custom style and keeps
 * the host activity in mContext.
 */
package com.tordaro.sdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaro.sdk.utils.RUtils;

/**
 * SDK 弹窗基类：按 getLayoutId() 给出的布局名生成界面，再交给 initView
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onAttach, so it is null until the fragment is attached and is available in initView
     * and click handlers.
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
        // The style has to be set here in onCreate, before the dialog itself is built.
        setStyle(STYLE_NO_TITLE, RUtils.addRInfo("style", "tordaro_CustomDialog"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout name is turned into a resource id through RUtils each time the view is
        // created.
        View view = inflater.inflate(RUtils.addRInfo("layout", getLayoutId()), container, false);
        initView(view);
        return view;
    }
}
