/*
 * Shows the game's gift packs and claims one on request. initView loads gift_list, and addGift
 * inflates a row for each pack whose button calls getGift. getGift posts get_gift behind a loading
 * dialog, then opens a separate code dialog built by getGiftCodeDialog. The same Gift model serves
 * both the list rows and the claim reply.
 */
package com.zennolio.gamesdk.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.skin.ss.dialog.GetGiftCodeDialog_qudao_ss;

import java.util.List;

/**
 * 礼包：列出游戏礼包，领取后弹出礼包码
 */
public class GiftBagDialog extends BaseDialogFragment {

    /**
     * Kept as a field because addGift runs later, from the network callback, and needs the
     * container found in initView.
     */
    private LinearLayout llList;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_gift_bag";
    }

    @Override
    public void initView(View view) {
        llList = (LinearLayout) view.findViewById(XxUtils.addRInfo("id", "xinxin_ll_gift_list"));
        XxHttpUtils.getInstance().postBASE_URL().addDo("gift_list")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .build().execute(new Callback<GiftList>(GiftList.class) {
            @Override
            protected void onNext(GiftList gifts) {
                for (Gift gift : gifts.list) {
                    addGift(gift);
                }
            }

            @Override
            protected void onError(int ret, String msg) {
                ToastUtils.toastShow(mContext, msg);
            }
        });
    }

    private void addGift(final Gift gift) {
        View item = View.inflate(mContext, XxUtils.addRInfo("layout", "xinxin_item_gift"), null);
        ((TextView) item.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_name"))).setText(gift.gift_name);
        ((TextView) item.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_usage"))).setText(gift.usage);
        // The final gift is captured by the click listener, so each row's button claims its own
        // pack.
        item.findViewById(XxUtils.addRInfo("id", "xinxin_btn_gift_get")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGift(gift);
            }
        });
        llList.addView(item);
    }

    private void getGift(final Gift gift) {
        // The loading dialog is shown as soon as this builder call runs. It is closed on the main
        // thread before either callback method runs.
        XxHttpUtils.getInstance().postBASE_URL().addDo("get_gift")
                .isShowprogressDia(true, mContext, "领取中...")
                .addParams("gift_id", gift.id)
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .build().execute(new Callback<Gift>(Gift.class) {
            @Override
            protected void onNext(Gift got) {
                // Only the code is taken from the claim reply; name and usage come from the listed
                // gift captured when the row was built.
                Bundle bundle = new Bundle();
                bundle.putString("code", got.code);
                bundle.putString("gift_name", gift.gift_name);
                bundle.putString("usage", gift.usage);
                // A new dialog is created for every claim, and its arguments are set before show.
                DialogFragment codeDialog = getGiftCodeDialog();
                codeDialog.setArguments(bundle);
                codeDialog.show(mContext.getFragmentManager(), "getGiftCodeDialog");
            }

            @Override
            protected void onError(int ret, String msg) {
                ToastUtils.toastShow(mContext, msg);
            }
        });
    }

    /**
     * 皮肤各自的礼包码弹框
     */
    protected DialogFragment getGiftCodeDialog() {
        // Subclasses may override this. Whatever it returns receives the code, gift_name and usage
        // arguments set in getGift.
        return new GetGiftCodeDialog_qudao_ss();
    }

    private static class GiftList {
        List<Gift> list;
    }

    private static class Gift {
        String id;
        String gift_name;
        String usage;
        String code;
    }
}
