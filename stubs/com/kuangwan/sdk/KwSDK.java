// Stand-in for the Kw SDK (the channel's sign-in and billing service), which can't be had here.
// Its screens are played by the calls below the plug-in's: the account the person signs in with,
// whether they pay, whether they confirm the exit, and the account switch in the float view.
package com.kuangwan.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

public class KwSDK {

    public static int initCount;
    public static boolean floatViewShown;
    public static KwPayInfo lastPayInfo;
    public static KwRoleInfo lastRoleInfo;

    private static KwUserInfo account;
    private static boolean loggedIn;
    private static boolean paying;
    private static boolean exitConfirmed = true;

    public static void init(Activity activity) {
        initCount++;
    }

    public static void login(Activity activity, KwLoginListener listener) {
        if (account == null) {
            listener.onFail("登录已取消");
            return;
        }
        account.sessionId = UUID.randomUUID().toString();
        loggedIn = true;
        listener.onLoginSuccess(account);
    }

    public static void pay(Activity activity, KwPayInfo payInfo, KwPayListener listener) {
        lastPayInfo = payInfo;
        if (paying) {
            listener.onPaySuccess(UUID.randomUUID().toString());
        } else {
            listener.onPayFail(-1, "未支付");
        }
    }

    public static void submitRoleInfo(Activity activity, KwRoleInfo roleInfo, KwMessageListener listener) {
        lastRoleInfo = roleInfo;
        listener.onSuccess();
    }

    public static void exit(Activity activity, KwMessageListener listener) {
        if (exitConfirmed) {
            listener.onSuccess();
        } else {
            listener.onFail("取消退出");
        }
    }

    public static void showFloatView(Activity activity) {
        floatViewShown = true;
    }

    public static void hideFloatView(Activity activity) {
        floatViewShown = false;
    }

    public static boolean isLogin() {
        return loggedIn;
    }

    /** The person signs in with this account; with none given, they close the login screen. */
    public static void setAccount(long userId, String userName) {
        account = new KwUserInfo();
        account.userId = userId;
        account.userName = userName;
    }

    /** Only a test's own call sets the person to pay; otherwise every pay is unpaid. */
    public static void setPaying(boolean pay) {
        paying = pay;
    }

    public static void setExitConfirmed(boolean confirmed) {
        exitConfirmed = confirmed;
    }

    /** The account switch in the float view: logs out and tells the app by local broadcast. */
    public static void switchAccount(Context context) {
        loggedIn = false;
        floatViewShown = false;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.kwsdk.broadcast.logout"));
    }

    /** Forgets everything the screens were told, as at a fresh start. */
    public static void reset() {
        initCount = 0;
        floatViewShown = false;
        lastPayInfo = null;
        lastRoleInfo = null;
        account = null;
        loggedIn = false;
        paying = false;
        exitConfirmed = true;
    }
}
