/*
 * Shows a claimed gift code with its name and usage text, all read from the fragment arguments
 * "code", "gift_name" and "usage". The copy button puts the code on the clipboard, shows a toast
 * and closes the dialog, and the close icon just closes it. onStart sizes the window to 90% of the
 * screen's shorter side, with height wrapping content.
 */
package com.zennolio.skin.female;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.BaseDialogFragment;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 领取礼包成功dialog
 */
public class GetGiftCodeDialog_female extends BaseDialogFragment implements View.OnClickListener {
    //    关闭Dialog
    private ImageView xinxin_iv_close_dia;
    private Button xinxin_getgiftcode_copy;
    //    礼包 code
    private TextView xinxin_tv_giftcode;

//    礼包名称
    private TextView xinxin_giftname_detail;

    //  使用说明
    private TextView tv_gift_text;
    /**
     * These empty defaults are shown when no arguments were set; a bundle missing a key gives null
     * from getString, which the TextView shows as empty.
     */
    private String code = "";
    private String gift_name = "";
    private String usage = "";


    @Override
    public String getLayoutId() {
        return "female_xinxin_dialog_getgift_code";
    }

    @Override
    public void initView(View view) {
        xinxin_iv_close_dia = view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        //礼包code，名称，以及使用说明
        xinxin_tv_giftcode = view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_giftcode"));
        tv_gift_text = view.findViewById(XxUtils.addRInfo("id", "tv_gift_text"));
        xinxin_giftname_detail = view.findViewById(XxUtils.addRInfo("id", "xinxin_giftname_detail"));

        //获取传递过来的值
        if (getArguments() != null) {
            // The caller must set the arguments before showing the dialog, since they are read
            // only once here.
            code = getArguments().getString("code");
            gift_name = getArguments().getString("gift_name");
            usage = getArguments().getString("usage");
        }
        xinxin_tv_giftcode.setText(code);
        xinxin_giftname_detail.setText(gift_name);
        tv_gift_text.setText(usage);
        //复制礼包码
        xinxin_getgiftcode_copy = view.findViewById(XxUtils.addRInfo("id", "xinxin_getgiftcode_copy"));
        xinxin_getgiftcode_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clip holds whatever code was loaded in initView, as plain text.
                Activity activity = getActivity();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText("kkk", code);
                clipboard.setPrimaryClip(textCd);
                //此处加入Toast提示
                ToastUtils.toastShow(getActivity(), "复制成功!");
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close icon uses this listener; the copy button has its own.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window exists only once the dialog has been created, so sizing is skipped until
        // then.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Width follows the shorter side, so it is the same in both orientations: 1920x1080
            // landscape gives 0.9 × 1080 = 972 px, and 1080x1920 portrait also gives 972 px.
            if (dm.widthPixels > dm.heightPixels) {
                getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
