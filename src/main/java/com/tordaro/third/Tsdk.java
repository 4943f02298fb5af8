/*
 * Binds the BaseTUserPay lifecycle to XxAPI through the instance getInstance hands out. init
 * starts XxAPI with the HbSdk activity and metadata and one XxSDKCallBack, where results come
 * back: init and login results move the shared state, and init, logout and pay results go on to
 * HbSdk as a code and message. init also registers a MainActivityCallback that forwards the host
 * activity's lifecycle events to XxAPI. pay and submitExtraData first copy the game's data into
 * XxAPI's own types.
 */
package com.tordaro.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tordaro.HbSdk;
import com.tordaro.MainActivityCallback;
import com.tordaro.PayParams;
import com.tordaro.SDKParams;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.utils.CommonUtils;
import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.net.model.ExtensionBean;

import org.json.JSONObject;

public class Tsdk extends SDKAdapter {

    /**
     * Created on the first getInstance call; PayAdapter and UserAdapter both reach the SDK through
     * it, so they share one loginAfterInit flag.
     */
    private static Tsdk instance;

    public static Tsdk getInstance() {
        if (instance == null) {
            instance = new Tsdk();
        }
        return instance;
    }
    /**
     * 获取第三方登录参数
     */
    private String getThirdLoginParam(XxUser user) {
        // Builds the login payload for HbSdk.onLoginResult: the XxAPI user's ID and token under
        // openid and accesstoken, plus device, agent and site values that CommonUtils reads from
        // the application.
        Application app = HbSdk.getInstance().getApplication();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", user.getUserID());
            jsonObject.put("accesstoken", user.getToken());
            jsonObject.put("uuid", CommonUtils.getDeviceParams(app));
            jsonObject.put("agent_id", CommonUtils.getAgentId(app));
            jsonObject.put("site_id", CommonUtils.getSiteId(app));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failing put is only printed, so the string holds whatever keys were added before it,
        // down to "{}" if the first put fails.
        return jsonObject.toString();
    }
    @Override
    public void getParams(SDKParams params) {
        // Goes to SDKAdapter's empty getParams, so the SDKParams passed to initSDK are not read
        // here.
        super.getParams(params);
    }

    @Override
    public void exit() {
        Log.i("tordaro", "xinxin exit");
        // Not guarded by state, so it is sent to XxAPI whether or not init has finished.
        XxAPI.getInstance().exit(HbSdk.getInstance().getActivity());
    }

    @Override
    public void init() {

        Log.i("tordaro", "xinxin initThird");
        // A new callback is built on each init call; after a failed init, the next loginSDK calls
        // init again and hands XxAPI a fresh one.
        XxAPI.getInstance().initSDK(HbSdk.getInstance().getActivity(), HbSdk.getInstance().getMetaData(), new XxSDKCallBack() {
            @Override
            public void onInitResult(int code) {
                // Codes other than 1 and 2 are ignored. Code 2 reports failure upward and resets
                // state, so a later login starts init again.
                switch (code) {
                    case XXCode.CODE_INIT_SUCCESS:
                        Log.i("tordaro", "init onInitResult success,resultCode is " + code);
                        // Moves state and reports code 1 here, the same steps as the base
                        // initSucc, which this path does not call.
                        state = SDKState.StateInited;
                    HbSdk.getInstance().onResult(1, "init xinxin success");
                        // A login asked for while init was running goes ahead now.
                        if (loginAfterInit) {
                            // Cleared first: if this callback runs before init() returns, initSDK
                            // checks the same flag next and would otherwise start a second login.
                            loginAfterInit = false;
                            loginSDK();
                        }
                    break;
                    case XXCode.CODE_INIT_FAIL:
                    Log.i("tordaro", "xinxin init fail");
                     state = SDKState.StateDefault;
                     HbSdk.getInstance().onResult(2, "init xinxin fail");
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onLoginResult(XxUser xxUser) {
                // A null or unsuccessful user is logged and state goes back to inited, so a new
                // login can start. HbSdk gets no result: the game hears only successful logins.
                if (xxUser != null) {
                    if (xxUser.isSuc()) {
                        Log.i("tordaro", "xinxin获取user成功");
                        // State is set before the payload is built, so isLogined is already true
                        // when HbSdk gets the JSON with true.
                        state = SDKState.StateLogined;
                        String jsonData = getThirdLoginParam(xxUser);
                        HbSdk.getInstance().onLoginResult(jsonData,true);
                    } else {
                        Log.i("tordaro", "xxuser is not Success");
                        state = SDKState.StateInited;
                    }
                } else {
                    Log.i("tordaro", "xxuser is null");
                    state = SDKState.StateInited;
                }
            }

            // Extension results from XxAPI are dropped.
            @Override
            public void onExtension(ExtensionBean extensionBean) {

            }

            @Override
            public void onLogoutResult(int code) {
                // The code is not checked; state drops to StateInited, so the next loginSDK skips
                // init and calls login directly, and HbSdk gets code 8 as with the base
                // logoutSucc.
                Log.i("tordaro", "xinxin logout success");
                // XXSDK passes only its logout success code here.
                state = SDKState.StateInited;
                HbSdk.getInstance().onResult(8, "logout success");
            }

            @Override
            public void onExitResult(boolean isExit) {
                // isExit is not read; each exit result shows this confirm dialog on the HbSdk
                // activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(HbSdk.getInstance().getActivity());
                builder.setTitle("\u9000\u51fa\u6e38\u620f");
                builder.setMessage("\u786e\u8ba4\u9000\u51fa\u6e38\u620f\u5417\uff1f");
                // Cancelable, so the back key closes the dialog and the game keeps running.
                builder.setCancelable(true);
                // The positive button's listener is empty; the click only closes the dialog and
                // play goes on.
                builder.setPositiveButton("\u7ee7\u7eed\u6e38\u620f",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.setNeutralButton("\u9000\u51fa\u6e38\u620f",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Finishes the activity first, then System.exit(0) ends the process
                        // itself.
                        HbSdk.getInstance().getActivity().finish();
                        System.exit(0);
                    }
                });
                builder.show();
            }

            @Override
            public void onPayResult(int resultCode) {
                // Codes 10, 11 and 33 are passed on unchanged with matching messages; 39 is
                // reported as 11, pay fail; any other code is dropped, so the game hears nothing
                // for it.
                switch (resultCode){
                    case 10:
                        Log.i("tordaro", "xinxin pay success");
                        HbSdk.getInstance().onResult(10, "pay success");
                        break;
                    case 11:
                        Log.i("tordaro", "xinxin pay fail");
                        HbSdk.getInstance().onResult(11, "pay fail");
                        break;
                    case 33:
                        Log.i("tordaro", "xinxin pay cancel");
                        HbSdk.getInstance().onResult(33, "pay cancel");
                        break;
                    case 39:
                        Log.i("tordaro", "xinxin pay fail");
                        HbSdk.getInstance().onResult(11, "pay fail ");
                        break;
                }
            }
        });
        // Registered inside init, so forwarding to XxAPI starts once init has run; each init call
        // sets a fresh callback.
        HbSdk.getInstance().setActivityCallback(new MainActivityCallback() {
            @Override
            public void onCreate(Activity activity, Bundle bundle) {
                // Only onCreate passes the activity on, to XxAPI's onLauncherCreate; the other
                // lifecycle calls below pass no activity.
                XxAPI.getInstance().onLauncherCreate(activity);
            }

            @Override
            public void onWindowFocusChanged(boolean b) {
                XxAPI.getInstance().onWindowFocusChanged(b);
            }

            @Override
            public void onStart(Activity activity) {
                XxAPI.getInstance().onStart();
            }

            @Override
            public void onRestart(Activity activity) {
                XxAPI.getInstance().onRestart();
            }

            @Override
            public void onResume(Activity activity) {
                XxAPI.getInstance().onResume();
            }

            @Override
            public void onPause(Activity activity) {
                XxAPI.getInstance().onPause();
            }

            @Override
            public void onStop(Activity activity) {
                XxAPI.getInstance().onStop();
            }

            @Override
            public void onDestroy(Activity activity) {
                XxAPI.getInstance().onDestroy();
            }

            // Back presses are not forwarded to XxAPI.
            @Override
            public void onBackPressed() {

            }

            @Override
            public void onNewIntent(Intent intent) {
                XxAPI.getInstance().onNewIntent(intent);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                XxAPI.getInstance().onConfigurationChanged(newConfig);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                XxAPI.getInstance().onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                XxAPI.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            @Override
            public void onSaveInstanceState(Bundle savedInstanceState) {
                XxAPI.getInstance().onSaveInstanceState(savedInstanceState);
            }
        });
    }

    @Override
    public void login() {

        Log.i("tordaro", "xinxin login");
        // loginSDK has already set StateLogin before this call; onLoginResult is where state moves
        // on.
        XxAPI.getInstance().login(HbSdk.getInstance().getActivity());
    }

    @Override
    public void logout() {

        Log.i("tordaro", "xinxin logout");
        // This call leaves state unchanged; onLogoutResult is where it drops back to StateInited.
        XxAPI.getInstance().logout(HbSdk.getInstance().getActivity());
    }



    @Override
    public void pay(PayParams param) {

		Log.i("tordaro", "xinxin pay");
        // An exception while copying or paying is only printed, and this method sends no pay code
        // to HbSdk for that attempt.
        try {
            XXPayParams payParams = new XXPayParams();
            payParams.setBuyNum(param.getBuyNum());//购买的物品数量
            payParams.setCoinNum(param.getCoinNum());//游戏内货币数量
            // The game's order ID travels in the extension field rather than a field of its own.
            payParams.setExtension(param.getOrderID());//回调参数
            payParams.setPrice(param.getPrice());//单价
            payParams.setProductId(param.getProductId());//物品id
            payParams.setProductName(param.getProductName());//物品名
            payParams.setProductDesc(param.getProductDesc());//商品描述
            payParams.setRoleId(param.getRoleId());//用户角色id
            payParams.setRoleLevel(param.getRoleLevel());//角色等级
            payParams.setRoleName(param.getRoleName());//角色名
            payParams.setServerId(param.getServerId());//服务器id
            payParams.setServerName(param.getServerName());//服务器名
            payParams.setRatio(param.getRatio());
            payParams.setVip(param.getVip());
            XxAPI.getInstance().pay(HbSdk.getInstance().getActivity(), payParams);//支付
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	protected void submitExtraData(UserExtraData data) {

        try {
            XXUserExtraData xXUserExtraData = new XXUserExtraData();
            xXUserExtraData.setDataType(data.getDataType());
            xXUserExtraData.setEventType(data.getEventType());
            xXUserExtraData.setAdditionalParameters(data.getAdditionalParameters());
            // HbSdk's user ID must parse as an int; a missing user or a non-numeric ID throws
            // here, before submitExtendData, so nothing is sent and the error is only printed.
            xXUserExtraData.setUserId(Integer.parseInt(HbSdk.getInstance().getUser().getUserID()));
            xXUserExtraData.setRoleGradeDesc(data.getRoleGradeDesc());
            xXUserExtraData.setRoleGradeUTime(data.getRoleGradeUTime());
            xXUserExtraData.setBalance(data.getBalance());
            xXUserExtraData.setTotalPayAmount(data.getTotalPayAmount());
            xXUserExtraData.setTotalOnlineTime(data.getTotalOnlineTime());//累计在线时长
            xXUserExtraData.setServerID(data.getServerID());
            xXUserExtraData.setServerName(data.getServerName());
            xXUserExtraData.setRoleName(data.getRoleName());
            xXUserExtraData.setRoleLevel(data.getRoleLevel());
            xXUserExtraData.setRoleID(data.getRoleID());
            xXUserExtraData.setMoneyNum(data.getMoneyNum());
            xXUserExtraData.setRoleCreateTime(data.getRoleCreateTime());
            xXUserExtraData.setGuildId(data.getGuildId());
            xXUserExtraData.setGuildName(data.getGuildName());
            xXUserExtraData.setGuildLevel(data.getGuildLevel());
            xXUserExtraData.setGuildLeader(data.getGuildLeader());
            xXUserExtraData.setPower(data.getPower());
            // Profession ID is fixed at 0, while the profession name comes from getOccupationName.
            xXUserExtraData.setProfessionid(0);
            xXUserExtraData.setProfession(data.getOccupationName());

            xXUserExtraData.setGender(data.getSex());
            // Profession role ID and name are fixed values, whatever the game passes.
            xXUserExtraData.setProfessionroleid(0);
            xXUserExtraData.setProfessionrolename("无");
            xXUserExtraData.setVip(data.getVip());
            // No state is checked first, so this is sent whether or not a login has happened.
            XxAPI.getInstance().submitExtendData(HbSdk.getInstance().getActivity(), xXUserExtraData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
