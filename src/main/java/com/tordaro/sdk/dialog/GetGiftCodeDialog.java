/*
 * Gift-code dialog that shows the code handed to its constructor. The copy button puts the code on
 * the clipboard as plain text labelled giftCode and shows a toast. Every click, copy or close,
 * then dismisses the dialog.
 */
package com.tordaro.sdk.dialog;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordaro.sdk.utils.RUtils;
import com.tordaro.sdk.utils.ToastUtils;

/**
 * 礼包码：展示并可复制
 */
@SuppressLint("ValidFragment")
public class GetGiftCodeDialog extends BaseDialogFragment implements View.OnClickListener {
    private final String giftCode;
    private View tordaro_getgiftcode_copy;

    public GetGiftCodeDialog(String giftCode) {
        this.giftCode = giftCode;
    }

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_getgift_code";
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_top_title"))).setText("礼包码");
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_giftcode"))).setText(giftCode);
        tordaro_getgiftcode_copy = view.findViewById(RUtils.addRInfo("id", "tordaro_getgiftcode_copy"));
        tordaro_getgiftcode_copy.setOnClickListener(this);
        view.findViewById(RUtils.addRInfo("id", "tordaro_iv_close_dia")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tordaro_getgiftcode_copy) {
            // mContext is set in onAttach, so this works only while the fragment is attached.
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("giftCode", giftCode));
            ToastUtils.toastShow(mContext, "复制成功!");
        }
        // Runs for both the copy and the close clicks, so copying also closes the dialog.
        dismiss();
    }
}
