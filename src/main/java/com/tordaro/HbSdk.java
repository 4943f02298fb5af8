/*
 * Acts as the single entry point that a host app and its activities call into. It forwards their
 * lifecycle events to registered callbacks and passes login results on to the game's listeners.
 * onAppAttachBaseContext loads the developer config and manifest meta-data, and onAppCreate then
 * sets up the shared context, crash handling, OAID and log reporting. Activity events fan out to
 * the MainActivityCallback list, and launcher events go to the LauncherActivityCallback list.
 * Login results from loginResult or onLoginResult are stored in user and sent to the SDKListener
 * list and the single third-party auth listener. Error dialogs and some reports depend on the
 * Activity stored by setContext.
 */
package com.tordaro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bun.miitmdid.core.JLibrary;
import com.tordaro.logreport.LogReportUtils;
import com.tordaro.plugin.PayPlugin;
import com.tordaro.plugin.UserPlugin;
import com.tordaro.sdk.callbackadapter.ExtraChangedCallBackAdapter;
import com.tordaro.sdk.dialog.CommonDialog;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.model.ExtLoginResult;
import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.model.SDKUser;
import com.tordaro.sdk.net.http.Callback;
import com.tordaro.sdk.utils.ClassInvokeUtils;
import com.tordaro.sdk.utils.ContextHolder;
import com.tordaro.sdk.utils.FileManagerUtils;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.RUtils;
import com.tordaro.sdk.utils.ToastUtils;
import com.tordaro.sdk.utils.crash.CrashHandler;
import com.tordaro.sdk.widget.LoadingDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：SDK接口管理类
 */
public class HbSdk {
    /**
     * Set by onAppCreate, or filled lazily by getApplication from ContextHolder when that has not
     * happened yet.
     */
    public Application application;
    /**
     * Holds the Activity passed to setContext and is null until then. showCommonDialog,
     * onLoginResult and the retain report in loginResult all read it.
     */
    private Activity context;
    /**
     * Created on the first getInstance call, and the same object is returned afterwards.
     */
    private static HbSdk instance;
    /**
     * Each callback is invoked in the order it was registered, and setActivityCallback keeps nulls
     * and duplicates out of the list.
     */
    private List<MainActivityCallback> activityCallbacks;
    private List<LauncherActivityCallback> launcherActivityCallbacks;
    private ExtraChangedCallBackAdapter extraChangedCallBackAdapter;
    public interface onThirdSDKAuthResultListener{
        void onAuthResult(boolean isSucceed,int code, String msg,ExtLoginResult loginBean);
    }
    /**
     * There is only one listener, and each setOnAuthResultListener call replaces it. When it is
     * null, onLoginResult errors fall back to a toast plus the common dialog.
     */
    private onThirdSDKAuthResultListener onAuthResult;
    private List<SDKListener> listeners;
    private SDKParams developInfo;
    private Bundle metaData;
    /**
     * Stays null until a successful login, and each later success replaces it.
     */
    private SDKUser user=null;
    /**
     * Counts successful extLogin responses and is only used to choose a log line.
     */
    private int authTime=0;
    private Handler mainThreadHandler;
    private HbSdk() {
        // Bound to the main looper, so runnables posted through runOnMainThread run on the UI
        // thread whichever thread posts them.
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
        this.listeners = new ArrayList<>();
        this.activityCallbacks = new ArrayList<>(1);
        this.launcherActivityCallbacks = new ArrayList<>(1);
    }

    public static HbSdk getInstance() {
        if (instance == null) {
            instance = new HbSdk();
        }
        return instance;
    }
    /**
     * The event is dropped silently when no adapter has been set.
     */
    public void extraChanged(int type, String callbackId,Bundle bundle) {
        if (extraChangedCallBackAdapter != null) {
            extraChangedCallBackAdapter.onExtraChanged(type, callbackId,bundle);
        }
    }

    /**
     * 获取当前的Activity
     */
    @Deprecated
    public Activity getActivity() {
        return this.context;
    }

    public Application getApplication() {
        // If onAppCreate has not yet set the field, the context held by ContextHolder is cast to
        // Application and kept for later calls.
        if (this.application == null) {
            this.application = (Application) ContextHolder.getContext();
        }
        return this.application;
    }
    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }
    public SDKUser getUser() {
        return this.user;
    }
    /**
     * Both inits share one try block. If UserPlugin's init throws, PayPlugin's init is skipped,
     * and the exception is only printed.
     */
    public void initThird(Activity activity){
        try {
            //调用三方SDK初始化
            UserPlugin.getInstance().init(activity);
            PayPlugin.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录成功
     */
    public void loginResult(LoginReturn loginReturn) {
        // Builds the user from the response's info plus its session id. The user is assigned
        // before the reports and listeners run, so any listener that calls getUser sees the new
        // user. Listeners always receive true as the second argument.
        SDKUser sdkUser = new SDKUser();
        sdkUser.setUserID(loginReturn.getInfo().getUid());
        sdkUser.setUsername(loginReturn.getInfo().getUname());
        sdkUser.setFcm(loginReturn.getInfo().getFcm());
        sdkUser.setBindPhone(loginReturn.getInfo().getBindPhone());
        sdkUser.setSessionId(loginReturn.getSessionId());
        this.user =sdkUser;
        LogReportUtils.getDefault().onLoginReport(loginReturn);
        LogReportUtils.getDefault().onRetainReport(context);
        for (SDKListener listener : this.listeners) {
            listener.onAuthResult(sdkUser,true);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    public void onAppAttachBaseContext(Application application,  Context context) {
        // Until this runs, getSDKParams and getMetaData return null. Config comes from the asset
        // properties file, and meta-data comes from the manifest.
        developInfo = PluginFactory.getInstance().getSDKParams(context);
        metaData = PluginFactory.getInstance().getMetaData(context);
        ClassInvokeUtils.closeAndroidPDialog();
        Log.init(application);
    }

    public void onAppCreate(Application application) {
        this.application = application;
        // ContextHolder is initialized first so that getApplication's fallback has a context to
        // return.
        ContextHolder.init(this.application);
        CrashHandler.getInstance().init(application);
        // Throwable is caught so that a missing or failing OAID library cannot stop startup; log
        // reporting below still gets initialized.
        try {
            // Android 10 及以上初始化OAID库
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                JLibrary.InitEntry(application);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogReportUtils.getDefault().initLogReport(application);
    }

    /**
     * back键
     */
    public void onBackPressed() {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    /**
     * 更新配置变化
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {

        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onCreate(activity, savedInstanceState);
            }
        }
    }

    public void onDestroy(Activity activity) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onDestroy(activity);
            }
        }
    }
    public void onLauncherCreate(Activity activity) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("com.tordaro.third.TLauncherActivity");
            Constructor<?> c = clazz.getDeclaredConstructor(Activity.class);
            c.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLauncherNewIntent(Intent intent) {
        if (launcherActivityCallbacks != null) {
            for (LauncherActivityCallback callback : launcherActivityCallbacks) {
                callback.onNewIntent(intent);
            }
        }
    }

    public void onLauncherResume(Activity activity) {
        if (launcherActivityCallbacks != null) {
            for (LauncherActivityCallback callback : launcherActivityCallbacks) {
                callback.onResume(activity);
            }
        }
    }
    /**
     * 登录成功后通知SDK后台
     * extension 透传字段
     */
    @Deprecated
    public void onLoginResult(String extension,boolean isShowDialog) {
            // Posts the extLogin request carrying the extension, and shows a loading dialog when
            // isShowDialog is true. Its text comes from a string resource of the current Activity,
            // so setContext must have been called first.
            HttpUtils.getInstance().postBASE_URL().addDo("extLogin")
                    .addParams("extension", extension)
                    .isShowprogressDia(getActivity(),isShowDialog,getActivity().getString(RUtils.addRInfo("string","tordaro_serverentering")))
                    .build().execute(new Callback<ExtLoginResult>(ExtLoginResult.class) {
                @Override
                protected void onError(int code, String msg, String status) {
                    // With an auth listener, that listener alone gets the failure. Otherwise the
                    // request id is appended when status is non-empty: msg "timeout" with status
                    // "abc" becomes "timeout\nrequestId : abc", shown as a toast and a dialog.
                    LoadingDialog.cancelDialogForLoading();
                    Log.e("接口请求错误onError：" + msg);
                    if (onAuthResult != null) {
                        onAuthResult.onAuthResult(false, code, msg, null);
                    }else{
                        if (!TextUtils.isEmpty(status)) {
                            msg=msg+"\nrequestId : " + status;
                        }
                        ToastUtils.toastLongShow(context,msg);
                        showCommonDialog(code,msg);
                    }
                }

                @Override
                public void onErrorData(int code, String msg, String status, String data) {
                }

                @Override
                protected void onNext(ExtLoginResult extLoginBean) {
                    LoadingDialog.cancelDialogForLoading();
                    // authTime only affects logging, so the second and later successes log "test
                    // auth".
                    if(authTime>=1){
                        Log.i("test auth");
                    }
                    authTime++;
                    // A non-null info replaces user, then notifies the auth listener and each
                    // SDKListener, which get isShowDialog as the flag, unlike loginResult. A null
                    // info reports failure with the ret code to the auth listener only, and
                    // SDKListeners are not called.
                    if(extLoginBean.getInfo()!=null){
                        user=extLoginBean.getInfo();
                        if (onAuthResult != null) {
                            onAuthResult.onAuthResult(true, extLoginBean.getRet(), extLoginBean.getMsg(),extLoginBean);
                        }else{
                            Log.i("onAuthResult listener is null");
                        }
                        for (SDKListener listener : HbSdk.this.listeners) {
                            Log.i("onAuthResult now");
                            listener.onAuthResult(extLoginBean.getInfo(), isShowDialog);
                        }
                    }else{
                        Log.e("extLoginBean.getInfo is null");
                        if (onAuthResult != null) {
                            onAuthResult.onAuthResult(false, extLoginBean.getRet(), "接口请求错误,extLoginBean.getInfo() is null", null);
                        }else{
                            Log.e("接口请求错误,onAuthResult listener is null");
                        }
                    }
                }
            });
    }

    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(intent);
            }
        }
    }

    public void onPause(Activity activity) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onPause(activity);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onRestart(Activity activity) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onRestart(activity);
            }
        }
    }

    /**
     * 通知CP，某个接口做了什么，或回调
     */
    public void onResult(int flag, String msg){
        for (SDKListener listener : this.listeners) {
            listener.onResult(flag, msg);
        }
    }

    public void onResume(Activity activity) {
        // Calls ClassInvokeUtils.resumeCocos2dx before any callback runs.
        ClassInvokeUtils.resumeCocos2dx(activity);
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onResume(activity);
            }
        }
    }
    public void onSaveInstanceState(Bundle outState) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onSaveInstanceState(outState);
            }
        }
    }
    public void onStart(Activity activity) {
        // Calls ClassInvokeUtils.resumeUnityPlayer before any callback runs.
        ClassInvokeUtils.resumeUnityPlayer(activity);
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onStart(activity);
            }
        }
    }
    public void onStop(Activity activity) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onStop(activity);
            }
        }
    }
    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallbacks != null) {
            for (MainActivityCallback callback : activityCallbacks) {
                callback.onWindowFocusChanged(hasFocus);
            }
        }
    }



    public void runOnMainThread(Runnable runnable) {
        // The handler is set in the constructor, so the post always happens. Even on the main
        // thread the runnable runs later, never inline.
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        }
    }
    /**
     * 桥接实现类接口
     */
    public void setActivityCallback(MainActivityCallback callback) {
        // Nulls and callbacks already present, compared with equals, are ignored, so registering
        // twice gives one call per event.
        if (activityCallbacks.contains(callback) || null == callback) {
            return;
        }
        activityCallbacks.add(callback);
    }

    /**
     * 设置当前的Activity
     */
    @Deprecated
    public void setContext(Activity context) {
        this.context = context;
    }

    public void setExtraChangedCallBack(ExtraChangedCallBackAdapter extraChangedCallBack) {
        this.extraChangedCallBackAdapter = extraChangedCallBack;
    }
    public void setLauncherActivityCallbacks(LauncherActivityCallback callback) {
        if (launcherActivityCallbacks.contains(callback) || null == callback) {
            return;
        }
        launcherActivityCallbacks.add(callback);
    }
    public void setOnAuthResultListener(onThirdSDKAuthResultListener onAuthResult) {
        this.onAuthResult = onAuthResult;
    }
    public void setSDKListener(SDKListener listener) {
        if (listeners.contains(listener) || null == listener) {
            return;
        }
        listeners.add(listener);
    }
    /**
     * 通用的提示窗口
     */
    public void showCommonDialog(int code,String msg) {
        // Does nothing until setContext has supplied an Activity.
        if (context == null) {
            return;
        }
        final CommonDialog commonDialog = CommonDialog.getInstance();
        commonDialog.setTitle("温馨提示")
                .setContent("亲爱的玩家，您好！登录异常[" + code +":" + msg + "]，请尽快联系客服协助解决。")
                .setShowOneBtn(true)
                .setDiaCancelable(false)
                .setClickTitleListern(new View.OnClickListener() {
                    // The counters live in this listener instance, so each dialog shown starts
                    // counting from zero.
                    long startClickTime=0;
                    int clickCount=0;
                    @Override
                    public void onClick(View v) {
                        long nowClickTime=System.currentTimeMillis();
                        // Taps on the title less than 600 ms apart count up. Taps at 0, 300, 550,
                        // 800, 1000 and 1200 ms give counts 1 to 6: the toast at count 4 warns,
                        // and count 6 deletes the local agent and site ids and closes the dialog.
                        // A gap of 600 ms or more sets both back to 0, and that tap itself is not
                        // counted.
                        if(startClickTime<=0){
                            //当点击次数<=0时，记录第一次点击的时间
                            startClickTime=System.currentTimeMillis();
                            clickCount++;
                        }else if(nowClickTime-startClickTime<600){
                            //当当次点击时间与上一次点击时间间隔小于600毫秒，则记录点击的时间与次数
                            startClickTime=System.currentTimeMillis();
                            clickCount++;
                            Log.e("aaaaa",clickCount+"");

                            //当点击次数为6，删除本地广告位和渠道位
                            if(clickCount==6){
                                FileManagerUtils.delLocalAgentId(context);
                                FileManagerUtils.delLocalSiteId(context);
                                Toast.makeText(context,"您已删除本地广告位和渠道位",Toast.LENGTH_SHORT).show();
                                commonDialog.dismiss();
                            }else if(clickCount==4){

                                Toast.makeText(context,"您即将删除本地广告位和渠道位",Toast.LENGTH_SHORT).show();
                            }

                        }else{//间隔大于600毫秒，重置点击的时间与次数
                            startClickTime=0;
                            clickCount=0;
                        }
                    }
                });
        // Shown on the Activity's framework fragment manager with the tag "onAuthResult".
        commonDialog.show(context.getFragmentManager(),"onAuthResult");
    }



}
