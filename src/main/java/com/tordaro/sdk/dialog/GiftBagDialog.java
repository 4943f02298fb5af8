/*
 * Shows the current game's gift list and lets the player claim gifts, with a second tab that hosts
 * NumberCaseFrgment. initView wires the close button, the tab RadioGroup and a CommonAdapter, then
 * calls initData, which sends "gamecode" and fills the adapter. Tapping a claimed row only shows
 * its code. Tapping an unclaimed row sends "getgift" with the gift name, shows the returned code,
 * posts the result on EventBus and reloads the list. The tab fragment is added only the first time
 * its tab is chosen.
 */
package com.tordaro.sdk.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tordaro.sdk.adapter.CommonAdapter;
import com.tordaro.sdk.adapter.ViewHolder;
import com.tordaro.sdk.model.GiftDatas;
import com.tordaro.sdk.model.GiftFragmentJBean;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.RUtils;
import com.u2020.sdk.eventbus.EventBus;

/**
 * 礼包：“礼包”页列出本游戏的礼包，点击领取；“卡包”页（NumberCaseFrgment）列出已领取的礼包码
 */
public class GiftBagDialog extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    private ListView tordaro_lv_gift_bag;
    /**
     * Container for NumberCaseFrgment; it is always shown when the list is hidden, and hidden when
     * the list is shown.
     */
    private View tordaro_fl_gift_content;
    private CommonAdapter<GiftDatas> adapter;

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_gift_bag";
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_top_title"))).setText("礼包");
        view.findViewById(RUtils.addRInfo("id", "tordaro_iv_close_dia")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((RadioGroup) view.findViewById(RUtils.addRInfo("id", "tordaro_rg_select_gift"))).setOnCheckedChangeListener(this);
        tordaro_fl_gift_content = view.findViewById(RUtils.addRInfo("id", "tordaro_fl_gift_content"));
        tordaro_lv_gift_bag = view.findViewById(RUtils.addRInfo("id", "tordaro_lv_gift_bag"));
        // Each row's button shows "已领取" only when had is 1; any other value, including the default
        // 0, shows "领取".
        adapter = new CommonAdapter<GiftDatas>(mContext, RUtils.addRInfo("layout", "tordaro_item_gift_bag")) {
            @Override
            public void convert(ViewHolder holder, GiftDatas gift, int position, View itemView) {
                holder.setText(RUtils.addRInfo("id", "tordaro_tv_gift_name"), gift.getName());
                holder.setText(RUtils.addRInfo("id", "tordaro_tv_gift_content"), gift.getContent());
                holder.setText(RUtils.addRInfo("id", "tordaro_btn_getgift"), gift.getHad() == 1 ? "已领取" : "领取");
            }
        };
        tordaro_lv_gift_bag.setAdapter(adapter);
        tordaro_lv_gift_bag.setOnItemClickListener(this);
        // Runs after the adapter is assigned because onNext writes straight into it.
        initData();
    }

    private void initData() {
        HttpUtils.getInstance().postBASE_URL().addDo("gamecode").build()
                .execute(new CallBackAdapter<GiftFragmentJBean>(GiftFragmentJBean.class) {
                    @Override
                    protected void onNext(GiftFragmentJBean result) {
                        // A response without data leaves the current rows in place, so a failed
                        // refresh does not blank the list.
                        if (result.getData() != null) {
                            adapter.setDatas(result.getData());
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every checked id except the case-number tab counts as the gift-list tab.
        boolean numberCase = checkedId == RUtils.addRInfo("id", "tordaro_rb_select_case_number");
        tordaro_lv_gift_bag.setVisibility(numberCase ? View.GONE : View.VISIBLE);
        tordaro_fl_gift_content.setVisibility(numberCase ? View.VISIBLE : View.GONE);
        // The lookup by container id keeps repeated tab switches from stacking a second fragment
        // on the first.
        if (numberCase && getChildFragmentManager().findFragmentById(tordaro_fl_gift_content.getId()) == null) {
            getChildFragmentManager().beginTransaction().add(tordaro_fl_gift_content.getId(), new NumberCaseFrgment()).commit();
        }
    }

    /**
     * 已领取的直接展示礼包码；未领取的先领取，再通知卡包刷新
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GiftDatas gift = adapter.getItem(position);
        if (gift.getHad() == 1) {
            // A claimed gift already carries its code, so no request is made.
            new GetGiftCodeDialog(gift.getCode()).show(getChildFragmentManager(), "getGiftCodeDialog");
            return;
        }
        HttpUtils.getInstance().postBASE_URL().addDo("getgift").addParams("name", gift.getName())
                .isShowprogressDia(mContext, true)
                .build().execute(new CallBackAdapter<GiftDatas>(GiftDatas.class) {
                    @Override
                    protected void onNext(GiftDatas result) {
                        new GetGiftCodeDialog(result.getCode()).show(getChildFragmentManager(), "getGiftCodeDialog");
                        EventBus.getDefault().post(result);
                        // Reloads from the server so the claimed row's had and button label come
                        // from the new list, not from the local item.
                        initData();
                    }
                });
    }
}
