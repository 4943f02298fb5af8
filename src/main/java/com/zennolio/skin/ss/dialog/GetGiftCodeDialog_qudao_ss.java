/*
 * Shows a gift code in a dialog fragment and lets the user copy it. initView finds the views and
 * fills them from the fragment arguments "code", "gift_name" and "usage". It also wires the close
 * icon and the copy button. onStart then sizes the window from the screen metrics. The copy button
 * puts the code on the clipboard, shows a toast and dismisses, while the close icon only
 * dismisses.
 */
package com.zennolio.skin.ss.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.BaseDialogFragment;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;

public class GetGiftCodeDialog_qudao_ss extends BaseDialogFragment implements View.OnClickListener{
    private ImageView xinxin_iv_close_dia;
    private TextView xinxin_tv_giftcode;
    private TextView tv_gift_text;
    private TextView xinxin_giftname_detail;
    private Button xinxin_getgiftcode_copy;
    private String code ="";
    private String gift_name ="";
    private String usage ="";
    @Override
    public String getLayoutId() {
        return "ss_xinxin_dialog_getgift_code";
    }

    @Override
    public void initView(View view) {

        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id","xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_tv_giftcode = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_giftcode"));
        tv_gift_text = (TextView) view.findViewById(XxUtils.addRInfo("id","tv_gift_text"));
        xinxin_giftname_detail = (TextView) view.findViewById(XxUtils.addRInfo("id","xinxin_giftname_detail"));
        // The empty defaults stay only when there are no arguments. When arguments exist, each
        // field takes whatever getString returns, which is null for a key that is not present.
        if (getArguments() != null) {
            code = getArguments().getString("code");
            gift_name = getArguments().getString("gift_name");
            usage = getArguments().getString("usage");
        }
        xinxin_tv_giftcode.setText(code);
        xinxin_giftname_detail.setText(gift_name);
        tv_gift_text.setText(usage);
        xinxin_getgiftcode_copy = (Button) view.findViewById(XxUtils.addRInfo("id","xinxin_getgiftcode_copy"));
        xinxin_getgiftcode_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                // The clip holds the code as read in initView, so the copied text matches what the
                // dialog shows.
                ClipData textCd = ClipData.newPlainText("kkk",code);
                cmb.setPrimaryClip(textCd);
                ToastUtils.toastShow(getActivity(),"复制成功!");
                dismiss();
            }
        });


    }

    /**
     * Handles only the close icon, the one view given this fragment as its listener; the copy
     * button has its own listener.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The metrics are read on every start, so the size follows the current orientation.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Both sides come from the shorter screen side, so the dialog keeps one size in either
            // orientation. A 1920x1080 landscape screen gives width (int)(1080*0.9) = 972 and
            // height (int)(1080*0.85) = 918, and a 1080x1920 portrait screen gives the same
            // 972x918.
            if (dm.widthPixels > dm.heightPixels) {//横屏

                getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.9), (int) (dm.heightPixels * 0.85));
            } else {//竖屏
                getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), (int) (dm.widthPixels * 0.85));
            }
        }
    }


}
