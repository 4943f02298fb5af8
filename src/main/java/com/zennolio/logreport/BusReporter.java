/*
 * Connects the SDK's lifecycle and event hooks to ReportBus, and onCreateReport must run before
 * the other methods use the bus. onCreateReport builds a driver from the event-trace and heartbeat
 * addresses, then initialises the bus. It installs GameParam and the OAID and registers an
 * observer that may show an anti-addiction dialog on heartbeat. It then sends a first-start or
 * start event. Login passes the user id, and logout takes the bus offline. onReport either applies
 * session settings or forwards events, so SDK_SESSION_WITHCH and SDK_SESSION_TIME are shared
 * between onReport and onLoginReport.
 */
package com.zennolio.logreport;

import android.content.Context;
import android.os.Bundle;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.gamesdk.dialog.DialogManager;
import com.zennolio.gamesdk.net.model.HeartArrivedBean;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.JsonUtils;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.logreport.action.ReportAction;
import com.zennolio.logreport.impl.AbstractReporter;
import com.zennolio.reportbus.BusDriver;
import com.zennolio.reportbus.ReportBus;
import com.zennolio.reportbus.async.observer.IReportObserver;
import com.zennolio.reportbus.util.Logger;
import com.zennolio.reportbus.util.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class BusReporter extends AbstractReporter {

    /**
     * When true, sessions are skipped and onLoginReport does not call ReportBus.onLine(). It
     * starts true to match setSkipSession(true) on the driver, and only onReport changes it.
     */
    private boolean SDK_SESSION_WITHCH = true;
    /**
     * Session length in milliseconds: 60 * 1000 = 60000, one minute, until onReport stores a
     * received value.
     */
    private long SDK_SESSION_TIME = 60 * 1000;

    @Override
    public void onCreateReport(Context context, Bundle savedInstanceState) {

        // The URL config pairs the event-trace address with the heartbeat address, both taken from
        // BaseService, and the driver is built with debug on, memory cache skipped and sessions
        // skipped.
        BusDriver busDriver = new BusDriver.Builder()
                .setDebug(true)
                .skipMemoryCache(true)
                .setSkipSession(true)
                .setUrlConfig(UrlConfig.createUriConfig(BaseService.getInstance().EVENT_TRACE(), BaseService.getInstance().EVENT_HEART()))
                .build();
        // A failed init is only logged and success does nothing; the calls after this one are made
        // directly in this method, not from onSuccess.
        ReportBus.init(context, busDriver, new ReportBus.InitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s) {
                LogUtil.i(s);
            }
        });
        // GameParam fills its map on its first getGameParams call, not here.
        ReportBus.setGameParam(new GameParam());
        // Reads XxBaseInfo.gOAId as it stands when this method runs.
        ReportBus.setOaid(XxBaseInfo.gOAId);

        ReportBus.addBusObserver(new IReportObserver() {
            @Override
            public void onDataArrived(String result) {
                LogUtil.i("ReportBus :" + result);
            }

            @Override
            public void onHeartArrived(String result) {
                if (result != null) {
                    try {
                        // The heartbeat JSON is parsed, and the dialog opens only when
                        // info.is_sm_pop equals 1, using the context given to onCreateReport. Any
                        // exception, including one from a missing info object, is caught and
                        // printed rather than thrown out of the callback.
                        HeartArrivedBean bean = JsonUtils.fromJson(result, HeartArrivedBean.class);
                        if (bean.getInfo().getIs_sm_pop() == 1) {
                            //弹出防沉迷提示弹窗
                            DialogManager.getDefault().showPreventIndulgenceTipsDialog(context, bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });


        // The preference defaults to true, so on a fresh install event "9" is sent and the flag is
        // stored as false; every later launch reads false and sends "10".
        if ((boolean) SPUtils.get(context, ReportAction.SP_FIRST_SDK_START, true)) {
            ReportBus.onBus(ReportAction.FIRST_SDK_START);//FIRST_SDK_START
            SPUtils.put(context, ReportAction.SP_FIRST_SDK_START, false);
        } else {
            ReportBus.onBus(ReportAction.SDK_START);//SDK_START
        }

    }

    @Override
    public void onLoginReport(LoginReturn loginReturn) {

        LogUtil.i("ReportBus userid :" + loginReturn.getUid() + "");
        // Events sent after this call carry the user id and name.
        ReportBus.setUserUniqueId(loginReturn.getUid(), loginReturn.getUname());

        if (loginReturn != null && loginReturn.getSm_s() != null) {
            // The "fcm" extra is the login value of sm_s turned into text with + "", and it is set
            // only when sm_s is present.
            ReportBus.setExtraParam("fcm", loginReturn.getSm_s().getLogin() + "");
        }

        //是否开启会话
        if (!SDK_SESSION_WITHCH) {
            // Goes online only when sessions are enabled, which happens only after onReport has
            // set the skip flag to false.
            ReportBus.onLine();
        }

    }

    @Override
    public void onLogoutResult() {
        // Taking the bus offline is the only step done on logout.
        ReportBus.offLine();
    }

    @Override
    public void onResumeReport() {

    }

    @Override
    public void onReport(String action, JSONObject paramsJsObj) {

        // A session-switch action carries settings, not an event: the JSON object holds a long
        // under SDK_SESSION_TIME and a boolean under SDK_SESSION_SWITCH.
        if (action != null && action.equals(ReportAction.SDK_SESSION_SWITCH)) {
            try {
                SDK_SESSION_TIME = paramsJsObj.getLong(ReportAction.SDK_SESSION_TIME);
                android.util.Log.i("xinxin", "SDK_SESSION_TIME: " + SDK_SESSION_TIME);
                SDK_SESSION_WITHCH = paramsJsObj.getBoolean(ReportAction.SDK_SESSION_SWITCH);
                // Times below 5000 ms force skipping on. For example, time 3000 with switch false
                // ends with the flag true, while 3000 is still passed to setSessionTime.
                if (SDK_SESSION_TIME < 5000)
                    SDK_SESSION_WITHCH = true;
                ReportBus.skipSession(SDK_SESSION_WITHCH);
                ReportBus.setSessionTime(SDK_SESSION_TIME);
            } catch (JSONException e) {
                // The time is read first, so if the switch key is missing or not a boolean,
                // SDK_SESSION_TIME already holds the new value, but neither skipSession nor
                // setSessionTime is called.
                Logger.i("ReportBus :" + e.getMessage());
            }
        } else {
            // Every other action, including null, goes to onBus with its parameters unchanged.
            ReportBus.onBus(action, paramsJsObj);
        }

    }

    @Override
    public void onIntervalReport(String action, JSONObject paramsJsObj) {
        // Interval events are passed straight to onIntervalBus with no session handling.
        ReportBus.onIntervalBus(action,paramsJsObj);
    }



    @Override
    public void onOrderReport(XXPayParams xxPayParams) {
    }

    private String desData;

}
