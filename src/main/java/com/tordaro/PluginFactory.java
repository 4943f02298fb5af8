/*
 * Supplies SDK configuration and plugin objects as a lazily created singleton. It reads the app's
 * manifest meta-data and the hb_developer_config.properties asset, and builds a plugin adapter by
 * reflection from a numeric type code.
 */
package com.tordaro;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class PluginFactory {
	private static PluginFactory instance;
	private Map<Integer, String> supportedPlugins;

	private PluginFactory() {
		supportedPlugins = new HashMap<Integer, String>();
	}

	public static PluginFactory getInstance() {
		if (instance==null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	public Bundle getMetaData(Context context)
	{
		// Never returns null: a lookup failure or missing meta-data yields an empty Bundle.
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA ); 
			if (info!=null && info.metaData!=null) {
				return info.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return new Bundle();
	}

	public SDKParams getSDKParams(Context context)
	{
		// Keys and values from the asset file are copied into a new SDKParams.
		Map<String, String> assetConfig = SDKTools.getAssetPropConfig(context, "hb_developer_config.properties");
		return new SDKParams(assetConfig);
	}

	/**
	 * @param plugin 插件类型
	 * @return 插件实例
	 */
	@Deprecated
	public Object initPlugin(final int plugin){
		Class<?> clazz = null;
		// Same mapping as the two-argument form, but the constructor receives HbSdk's deprecated
		// stored Activity, which is null before setContext.
		if (plugin==1) {
			try {
				clazz = Class.forName("com.tordaro.third.UserAdapter");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return null;
			}

		}else if (plugin==2) {

			try {
				clazz = Class.forName("com.tordaro.third.PayAdapter");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return null;
			}
		}

		try {
			Constructor<?> constructor = clazz.getDeclaredConstructor(Activity.class);
			return constructor.newInstance(HbSdk.getInstance().getActivity());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @param plugin 插件类型
	 * @param activity 传给插件构造方法的Activity
	 * @return 插件实例
	 */
	public Object initPlugin(final int plugin, final Activity activity){
		Class<?> clazz = null;
		// 1 selects UserAdapter and 2 selects PayAdapter. Any other code leaves clazz null, so the
		// constructor lookup throws, is caught, and null is returned. A missing class or a failing
		// constructor also returns null.
		if (plugin==1) {
			try {
				clazz = Class.forName("com.tordaro.third.UserAdapter");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return null;
			}

		}else if (plugin==2) {

			try {
				clazz = Class.forName("com.tordaro.third.PayAdapter");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				return null;
			}
		}

		try {
			Constructor<?> constructor = clazz.getDeclaredConstructor(Activity.class);
			return constructor.newInstance(activity);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
