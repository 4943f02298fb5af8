/*
 * Dialog fragment offering QQ and WeChat login buttons, which LoginControl shows when
 * TORDARO_ISTENCENT is set. Each button dismisses the dialog and reads its app id from manifest
 * metadata. It then either shows a missing-appid toast or starts the matching OAuth flow through
 * OauthCheckUtil. onStart enlarges the dialog window past the screen size by the status bar
 * height.
 */
package com.tordaro.sdk.activity;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.tordaro.sdk.dialog.BaseDialogFragment;
import com.tordaro.sdk.utils.CommonUtils;
import com.tordaro.sdk.utils.RUtils;
import com.tordaro.sdk.utils.ToastUtils;
import com.tordaro.sdk.utils.oauth.OauthCheckUtil;

public class ChooseLoginTypeActivity extends BaseDialogFragment {
	private final String TAG="com/tordaro" ;
	private ImageView btnQQ,btnWX;

	/**
	 * Looks up the platform status_bar_height dimension by name and returns 0 when that resource
	 * id is not found.
	 */
	private int getStateBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}


	@Override
	public String getLayoutId() {
		return "tordaro_tencentlogin_layout";
	}

	@Override
	public void initView(View view) {
		btnQQ= (ImageView) view.findViewById(RUtils.addRInfo("id", "tordaro_imgbtn_qq"));
		btnWX= (ImageView) view.findViewById(RUtils.addRInfo("id", "tordaro_imgbtn_wx"));

		btnWX.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();//退出
				String wxAppId=CommonUtils.getStringFromMateData(getActivity(),"TORDARO_WXAPPID");
				// An app id that is empty, the text "null" or "0" counts as missing.
				if(TextUtils.isEmpty(wxAppId)||wxAppId.equals("null")||wxAppId.equals("0")){
					ToastUtils.toastShow(getActivity(),"缺少微信appid");
				}else {
					OauthCheckUtil.getInstance().loginWithWXByRespCode(wxAppId);
				}
			}
		});

		btnQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();//退出
				String qqAppId= CommonUtils.getStringFromMateData(getActivity(),"TORDARO_QQAPPID");
				// Applies the same missing-id checks as the WeChat button before starting QQ
				// login.
				if(TextUtils.isEmpty(qqAppId)||qqAppId.equals("null")||qqAppId.equals("0")){
					ToastUtils.toastShow(getActivity(),"缺少QQappid");
				}else {
					OauthCheckUtil.getInstance().loginWithQQ(qqAppId);
				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// mContext is used above this check, so it must be set even when there is no dialog
		// window.
		if (getDialog() == null || getDialog().getWindow() ==null) {
			return;
		}
		// Each dimension adds the status bar height. For example, a 1080x1920 screen with a
		// 63-pixel status bar gives a 1143x1983 window.
		int width = dm.widthPixels + getStateBarHeight();
		int height = dm.heightPixels + getStateBarHeight();
		getDialog().getWindow().setLayout(width, height);
	}
}
