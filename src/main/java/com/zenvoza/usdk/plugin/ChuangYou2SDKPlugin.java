/*
 * Connects the game-side plugin calls to KwSDK for login, payment, role reporting, exit and
 * float-view display. The first login call initializes KwSDK and registers a local logout
 * receiver. On KwSDK login success, the session is checked on a background thread through
 * tokenVerify, and the result is reported as a UserInfo. Pay turns a JSON server payload into a
 * KwPayInfo. Role submits are tagged as entering the game once per login and as upgrades after
 * that. A logout broadcast restarts the app.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.kuangwan.sdk.KwLoginListener;
import com.kuangwan.sdk.KwMessageListener;
import com.kuangwan.sdk.KwPayInfo;
import com.kuangwan.sdk.KwPayListener;
import com.kuangwan.sdk.KwRoleInfo;
import com.kuangwan.sdk.KwSDK;
import com.kuangwan.sdk.KwUserInfo;

import java.util.Hashtable;

import org.json.JSONObject;

public class ChuangYou2SDKPlugin extends AbsSDKPlugin {

    public ChuangYou2SDKPlugin(Context context) {
        super(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void login(Activity activity) {
        // Reset here so the first onSubmitGameInfo after this login is tagged "GetIntoGame" rather
        // than "RoleUpgrade".
        this.isEnterGame = false;
        // isInited makes repeated login calls, such as a retry after a failure, initialize KwSDK
        // and register the receiver only once. onPause also checks it before calling KwSDK.
        if (!this.isInited) {
            KwSDK.init(activity);

            registerLogoutReceiver();

            this.isInited = true;
        }

        KwSDK.login(activity, new KwLoginListener() {
            @Override
            public void onLoginSuccess(KwUserInfo kwUserInfo) {
                long userId = kwUserInfo.userId;
                String userName = kwUserInfo.userName;
                String sessionId = kwUserInfo.sessionId;
                long loginTime = System.currentTimeMillis();

                Log.i("cgxsdk", "登陆成功 : #userId=" + userId + " #userName=" + userName + ", loginTime = " + loginTime);

                // The KwSDK user id, session id and local login time go to the verifier as uin,
                // token and ts.
                tokenCheck(userId, sessionId, loginTime);
            }

            @Override
            public void onFail(String msg) {
                Log.i("cgxsdk", "登陆失败 : " + msg);
                notifyLoginFailed(msg);
            }
        });
    }

    /**
     * The null check stops a second call from registering a duplicate receiver. Registration uses
     * the plugin's mContext, not the login activity.
     */
    private void registerLogoutReceiver() {
        if ( mLogoutReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.kwsdk.broadcast.logout");

            mLogoutReceiver = new LogoutReceiver();
            LocalBroadcastManager.getInstance(this.mContext).registerReceiver(mLogoutReceiver, intentFilter);
        }
    }

    /**
     * Runs verification on a new thread and reports the outcome through notifyLoginSuccess or
     * notifyLoginFailed.
     */
    private void tokenCheck(final long uid, final String token, final long ts) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sid comes from the KwSDK user id and becomes the user id when the server
                    // sends no unique key.
                    String sid = createUSDKUserId(uid + "");
                    Hashtable<String, Object> params = new Hashtable<String, Object>();
                    params.put("uin", uid);
                    params.put("token", token);
                    params.put("ts", ts);

                    // The activity is captured once here and later passed to showFloatView.
                    final Activity activity = getCurrentActivity();
                    TokenVerifyResponse response = tokenVerify(activity, sid, params);
                    if (response != null) {
                        if (response.isSuccess()) {
                            UserInfo userInfo;
                            // A server unique key takes priority. TextUtils.isEmpty treats null as
                            // empty, so a missing key also falls back to sid.
                            if (TextUtils.isEmpty(response.uSdkUniqueKey)) {
                                userInfo = new UserInfo(sid, response.uSdkToken);
                            } else {
                                userInfo = new UserInfo(response.uSdkUniqueKey, response.uSdkToken);
                            }
                            // The current user is stored before listeners are notified, so they
                            // can read it.
                            setCurrentUser(userInfo);
                            notifyLoginSuccess(userInfo);

                            // This code runs on the worker thread, so the float view is shown by
                            // posting to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    KwSDK.showFloatView(activity);
                                }
                            });
                        } else {
                            notifyLoginFailed(response.getRespMsg());
                        }
                    } else {
                        // A null response counts as a failure with a generic message.
                        notifyLoginFailed("登录失败...");
                    }
                } catch (Exception e) {
                    // Any exception, for example from createUSDKUserId or tokenVerify, becomes a
                    // login failure.
                    e.printStackTrace();
                    notifyLoginFailed("登录失败..");
                }
            }
        }).start();
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        // The payload must be JSON. amount (int), productname, productdesc and extendInfo are
        // required, and getInt or getString throws for a missing key, which the catch below turns
        // into a pay failure. callbackurl is optional, and optString gives "" when it is absent.
        String serverPayData = payParams.getServerPayData();
        // When server pay data is empty, no pay call is made and the pay is told as failed.
        if ( !TextUtils.isEmpty(serverPayData)) {
            try {
                JSONObject payJson = new JSONObject(serverPayData);
                int amount = payJson.getInt("amount");
                String productName = payJson.getString("productname");
                String desc = payJson.getString("productdesc");
                String extend = payJson.getString("extendInfo");
                String callbackUrl = payJson.optString("callbackurl");
                KwPayInfo kwPayInfo = new KwPayInfo(amount, productName, extend);
                // 设置回调地址
                kwPayInfo.setCallbackUrl(callbackUrl);
                // 设置透传参数
                kwPayInfo.setCallbackInfo("透传参数");

                // The outcome arrives asynchronously through this listener. The order number is
                // only logged.
                KwSDK.pay(activity, kwPayInfo, new KwPayListener() {
                    @Override
                    public void onPaySuccess(String orderNo) {
                        Log.i("cgxsdk", "购买成功，订单号: " + orderNo);
                        notifyPaySuccess();

                    }

                    @Override
                    public void onPayFail(int code, String msg) {
                        Log.i("cgxsdk", "购买失败，错误信息: " + msg);
                        notifyPayFailed(msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                notifyPayFailed("支付失败.");
            }
        } else {
            notifyPayFailed("支付失败.");
        }
    }

    /**
     * These role and server fields cache the values from the latest onSubmitGameInfo.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    /**
     * isEnterGame stays false until the first role submit after each login.
     */
    private boolean isEnterGame;
    private boolean isInited;

    @Override
    public void onSubmitGameInfo(GameInfo gameInfo) {
        // Null or empty values are normalized to "", so KwRoleInfo never receives null for these
        // fields.
        roleId = TextUtils.isEmpty(gameInfo.getRoleId()) ? "" : gameInfo.getRoleId();
        roleName = TextUtils.isEmpty(gameInfo.getRoldName()) ? "" : gameInfo.getRoldName();
        roleLevel = TextUtils.isEmpty(gameInfo.getRoleLevel()) ? "" : gameInfo.getRoleLevel();
        serverId = TextUtils.isEmpty(gameInfo.getServerId()) ? "" : gameInfo.getServerId();
        serverName = TextUtils.isEmpty(gameInfo.getServerName()) ? "" : gameInfo.getServerName();

        KwRoleInfo roleInfo;
        // After login, two submits are tagged "GetIntoGame" and then "RoleUpgrade", and every
        // later submit is also "RoleUpgrade".
        if (!isEnterGame) {
            // Fixed "" and 0.0 arguments fill the KwRoleInfo slots that are not taken from
            // GameInfo.
            roleInfo = new KwRoleInfo(roleId, roleName, roleLevel, "", 0.0, serverId, serverName, "", "GetIntoGame");
            isEnterGame = true;
        } else {
            roleInfo = new KwRoleInfo(roleId, roleName, roleLevel, "", 0.0, serverId, serverName, "", "RoleUpgrade");
        }

        // The result is only logged, and a failure is not retried.
        KwSDK.submitRoleInfo(getCurrentActivity(), roleInfo, new KwMessageListener() {
            @Override
            public void onSuccess() {
                Log.i("cgxsdk", "上传角色信息成功");
            }

            @Override
            public void onFail(String msg) {
                Log.i("cgxsdk", "上传角色信息失败");
            }
        });
    }

    @Override
    public void exit(Activity activity, GameInfo gameInfo, final IExitGameListener listener) {
        // Only a KwSDK success notifies the game listener, finishes all activities and kills the
        // process. On failure nothing happens and the game keeps running.
        KwSDK.exit(activity, new KwMessageListener() {
            @Override
            public void onSuccess() {
                if ( listener != null ) {
                    listener.onSdkExit();
                }
                finishAllActivitys();
                killProcess();
            }

            @Override
            public void onFail(String s) {

            }
        });
    }


    @Override
    public void onPause(Activity act) {
        super.onPause(act);
        // A pause before the first login skips KwSDK. Resume checks KwSDK.isLogin instead.
        if (isInited) {
            KwSDK.hideFloatView(act);
        }
    }

    @Override
    public void onResume(Activity act) {
        super.onResume(act);
        if ( KwSDK.isLogin() ) {
            KwSDK.showFloatView(act);
        }
    }

    /**
     * Set once by registerLogoutReceiver and kept non-null after that.
     */
    private LogoutReceiver mLogoutReceiver;

    /**
     * Receives local "com.kwsdk.broadcast.logout" broadcasts. Each one restarts the app using the
     * plugin's context.
     */
    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("cgxsdk", "切换账号");

            restartApp(mContext);
        }
    }
}
