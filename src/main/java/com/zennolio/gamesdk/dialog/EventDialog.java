/*
 * Shows an event image that can be tapped to open a linked page in the SDK's web activity.
 * initView reads "img_url" and "act_url" from the arguments and loads the image with Glide.
 * onStart makes the dialog non-cancelable and sizes its window from the screen metrics, so the
 * close button or the image is the only way out. Every click closes the dialog.
 */
package com.zennolio.gamesdk.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.utils.XxUtils;
import com.xx.commom.glide.Glide;

/**
 * 活动弹窗
 */

public class EventDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView xinxin_iv_act;
    private ImageView xinxin_iv_close;
    /**
     * Stays null when no arguments were given, in which case tapping the image only closes the
     * dialog.
     */
    private String actUrl;
    private String imgUrl;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_event";
    }

    @Override
    public void initView(View view) {
        xinxin_iv_close = view.findViewById(XxUtils.addRInfo(mContext,"id","xinxin_iv_close"));
        xinxin_iv_close.setOnClickListener(this);
        xinxin_iv_act = view.findViewById(XxUtils.addRInfo(mContext,"id","xinxin_iv_act"));
        xinxin_iv_act.setOnClickListener(this);
        //获取数据
        Bundle bundle = getArguments();
        if(bundle != null){
            actUrl = bundle.getString("act_url");
            imgUrl = bundle.getString("img_url");
        }
        // Runs even when imgUrl is null, because Glide is called whether or not arguments were
        // supplied.
        Glide.with(mContext).load(imgUrl).into(xinxin_iv_act);

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (getDialog() != null) {
                // Back and outside touches are disabled, so only a click on the image or the close
                // button ends the dialog.
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setCancelable(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dmDisplayMetrics);
        if (getDialog() != null && getDialog().getWindow() != null) {
            double WidthPixels;
            double HeightPixels;
            // In landscape the window takes 55% of the width and 90% of the height: on a 2400x1080
            // screen that is 1320x972 pixels.
            if (dmDisplayMetrics.widthPixels > dmDisplayMetrics.heightPixels) {
                WidthPixels = dmDisplayMetrics.widthPixels * 0.55;
                HeightPixels = dmDisplayMetrics.heightPixels * 0.90;
            } else {
                WidthPixels = dmDisplayMetrics.widthPixels * 0.95;
                HeightPixels = dmDisplayMetrics.widthPixels * 0.90;
            }
            getDialog().getWindow().setLayout((int) WidthPixels, (int) HeightPixels);
        }
    }


    @Override
    public void onClick(View v) {
        if(v == xinxin_iv_act){
            if(!TextUtils.isEmpty(actUrl)){
                mContext.startActivity(new Intent(mContext,XxCommonWebActivity.class).putExtra("url",actUrl));
            }
        }
        // Runs for both views, so the image closes the dialog whether or not a link was opened.
        dismissAllowingStateLoss();
    }
}
