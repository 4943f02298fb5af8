/*
 * Shows the gift codes the user already holds, fetched from the server and filtered on the client.
 * onCreateView reuses one inflated view, registers the fragment on the event bus and builds the
 * adapter, which starts the first request. Each GiftDatas event posted on the bus repeats that
 * request. Tapping a row opens a dialog with that row's code. The first layout pass while the
 * fragment is visible sends an interval report and then removes the layout listener.
 */
package com.tordaro.sdk.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tordaro.logreport.LogReportUtils;
import com.tordaro.sdk.adapter.CommonAdapter;
import com.tordaro.sdk.adapter.ViewHolder;
import com.tordaro.sdk.model.GiftDatas;
import com.tordaro.sdk.model.GiftFragmentJBean;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.RUtils;
import com.u2020.sdk.eventbus.EventBus;

/**
 * 卡包
 */
public class NumberCaseFrgment extends Fragment implements ViewTreeObserver.OnGlobalLayoutListener {

	private ListView tordaro_lv_number_case;
	protected CommonAdapter<GiftDatas> commonAdapter;

	private View mConvertView;
	private Context mContext;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		EventBus.getDefault().register(this);

		// mConvertView outlives onDestroyView, so a recreated view hierarchy reuses the same
		// inflated layout instead of inflating it again.
		if(mConvertView == null){
			mConvertView = inflater.inflate(RUtils.addRInfo("layout", "tordaro_fragment_number_case"), null);
		}

		// A reused view may still be attached to the previous container, and it must be detached
		// before being returned so it can be added again.
		ViewGroup parent = (ViewGroup) mConvertView.getParent();
		if (parent != null) {
			parent.removeView(mConvertView);
		}

		// initView runs on every onCreateView, so each time a fresh adapter is built and a new
		// request is sent, even when the view is reused.
		initView();

		mConvertView.getViewTreeObserver().addOnGlobalLayoutListener(this);

		return mConvertView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Matches the registration in onCreateView, so refresh events stop arriving while the
		// fragment has no view.
		EventBus.getDefault().unregister(this);
	}

	private void initView() {

		tordaro_lv_number_case = (ListView) mConvertView.findViewById(RUtils
				.addRInfo("id", "tordaro_lv_number_case"));

		commonAdapter = new CommonAdapter<GiftDatas>(mContext, RUtils.addRInfo("layout", "tordaro_item_number_case")) {

			@Override
			public void convert(ViewHolder holder, GiftDatas giftDatas, int position,View view) {

				holder.setText(RUtils.addRInfo("id", "tordaro_tv_gift_name"), giftDatas.getName());
				holder.setText(RUtils.addRInfo("id", "tordaro_tv_end_time"), giftDatas.getE_date());
				holder.setText(RUtils.addRInfo("id", "tordaro_tv_gift_content"), giftDatas.getContent());
				holder.setText(RUtils.addRInfo("id", "tordaro_tv_gift_code"), giftDatas.getCode());

			}
		};
		tordaro_lv_number_case.setAdapter(commonAdapter);
		tordaro_lv_number_case.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				GiftDatas item = (GiftDatas) parent.getAdapter().getItem(position);
				new GetGiftCodeDialog(item.getCode()).show(getFragmentManager(),"getGiftCodeDialog");

			}
		});

		initData();

	}

	@Override
	public void onGlobalLayout() {
			// While the fragment is not visible, the listener stays attached and this check
			// repeats on later layout passes.
			if (isVisible()) {
				LogReportUtils.getDefault().onReportInterval("450");
				if (mConvertView == null) {
					return;
				}
				mConvertView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
	}

	private void initData() {
		HttpUtils.getInstance()
				.postBASE_URL()
				.addDo("gamecode")
				.build()
				.execute(new CallBackAdapter<GiftFragmentJBean>(GiftFragmentJBean.class) {

					@Override
					protected void onNext(GiftFragmentJBean msg) {
						// When the response has no data, the adapter keeps its previous list.
						if(msg.getData() != null){

							// keep only the gifts the user already holds
							for (int i = msg.getData().size() - 1 ; i >= 0; i--) {
								// The loop runs from the end so a removal never shifts entries
								// still to be checked; with had values 1,0,0, index 2 and then
								// index 1 are removed, leaving index 0.
								if(msg.getData().get(i).getHad() != 1){
									msg.getData().remove(i);
								}
							}

							commonAdapter.setDatas(msg.getData());
						}
					}
				});
	}
	
	/**
	 * The event's content is ignored; any GiftDatas event only reloads the whole list.
	 */
	public void onEventMainThread(GiftDatas event) {
		initData();
	}

}
