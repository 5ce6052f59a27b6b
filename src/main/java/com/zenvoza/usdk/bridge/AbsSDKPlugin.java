/*
 * Base class for a channel plug-in. A static initializer loads usdk.properties once, and its
 * channelId and verifyUrl values feed createUSDKUserId and tokenVerify. Subclasses implement
 * application start, login, pay, role report and exit, and report outcomes through the notify
 * methods, which forward them to the game's listener set by setSDKListener. onResume records the
 * current activity and adds it to a weak list that finishAllActivitys later finishes. restartApp
 * and killProcess end the process.
 */
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contract a channel plug-in fulfils for the unified SDK, and the services the SDK gives it:
 * the game's activities, the current user, the game's listener, the settings and the token check.
 */
public abstract class AbsSDKPlugin {

    private static final Properties SETTINGS = new Properties();

    static {
        // A read failure becomes IllegalStateException and a missing resource makes load throw
        // NullPointerException. Either way class initialisation fails, so no plug-in can be built.
        try (InputStream in = AbsSDKPlugin.class.getResourceAsStream("/usdk.properties")) {
            SETTINGS.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("usdk.properties can't be read", e);
        }
    }

    protected Context mContext;

    /**
     * Stays null until setSDKListener is called, and each notify method drops its result while it
     * is null.
     */
    private ISDKListener mListener;
    /**
     * volatile, so a user set on one thread is seen by reads on another.
     */
    private volatile UserInfo mCurrentUser;
    /**
     * Starts as a reference to null, so getCurrentActivity returns null before the first onResume
     * instead of throwing.
     */
    private volatile WeakReference<Activity> mCurrentActivity = new WeakReference<Activity>(null);
    /**
     * Weak references let a tracked activity be collected. Access is guarded by locking this list
     * in both onResume and finishAllActivitys.
     */
    private final List<WeakReference<Activity>> mActivities = new ArrayList<WeakReference<Activity>>();

    public AbsSDKPlugin(Context context) {
        this.mContext = context;
    }

    public abstract void onApplicationCreate(Application application);

    public abstract void login(Activity activity);

    public abstract void pay(Activity activity, PayParams payParams);

    public abstract void onSubmitGameInfo(GameInfo gameInfo);

    public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);

    /**
     * Duplicates are found by identity. Cleared references stay in the list until
     * finishAllActivitys empties it.
     */
    public void onResume(Activity activity) {
        mCurrentActivity = new WeakReference<Activity>(activity);
        synchronized (mActivities) {
            for (WeakReference<Activity> ref : mActivities) {
                if (ref.get() == activity) {
                    return;
                }
            }
            mActivities.add(new WeakReference<Activity>(activity));
        }
    }

    /**
     * Does nothing here, so mCurrentActivity keeps pointing at the paused activity.
     */
    public void onPause(Activity activity) {
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    public void setSDKListener(ISDKListener listener) {
        this.mListener = listener;
    }

    public UserInfo getCurrentUser() {
        return mCurrentUser;
    }

    public void setCurrentUser(UserInfo userInfo) {
        this.mCurrentUser = userInfo;
    }

    public void notifyLoginSuccess(UserInfo userInfo) {
        if (mListener != null) {
            mListener.onLoginSuccess(userInfo);
        }
    }

    public void notifyLoginFailed(String msg) {
        if (mListener != null) {
            mListener.onLoginFailed(msg);
        }
    }

    public void notifyPaySuccess() {
        if (mListener != null) {
            mListener.onPaySuccess();
        }
    }

    public void notifyPayFailed(String msg) {
        if (mListener != null) {
            mListener.onPayFailed(msg);
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs later rather than inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The unified user id: the channel id joined to the channel's uid, so ids of two channels never meet.
     */
    public String createUSDKUserId(String channelUid) {
        // For example, channel id "c1" and uid "42" give "c1_42". If channelId is missing from the
        // settings, the result starts with "null_".
        return SETTINGS.getProperty("channelId") + "_" + channelUid;
    }

    /**
     * Posts sid and params to the verify server and blocks for its answer. Returns null when the
     * server answers with a status other than 200 or with no body.
     */
    public TokenVerifyResponse tokenVerify(Context context, String sid, Hashtable<String, Object> params)
            throws IOException, JSONException {
        // The body is sid first, then each param as key=value, all URL-encoded as UTF-8. A space
        // in sid becomes "+". The order of params follows Hashtable iteration, which is
        // unspecified.
        StringBuilder body = new StringBuilder("sid=").append(URLEncoder.encode(sid, "UTF-8"));
        for (Map.Entry<String, Object> param : params.entrySet()) {
            body.append('&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        // The network call blocks the calling thread, and Android rejects network access on the
        // main thread, so callers must run this elsewhere.
        HttpURLConnection connection = (HttpURLConnection) new URL(SETTINGS.getProperty("verifyUrl")).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Without setDoOutput, getOutputStream could not send the form body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // For any status other than 200, the answer body is never read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // An empty 200 body gives null, but a non-empty body that is not JSON throws
            // JSONException.
            if (answer.size() == 0) {
                return null;
            }
            return new TokenVerifyResponse(new JSONObject(answer.toString("UTF-8")));
        } finally {
            // Runs on every path, including the early returns and any exception.
            connection.disconnect();
        }
    }

    /**
     * Only activities that are still alive and not already finishing are finished. Clearing the
     * list afterwards means later onResume calls start a fresh list. mCurrentActivity is left
     * unchanged.
     */
    public void finishAllActivitys() {
        synchronized (mActivities) {
            for (WeakReference<Activity> ref : mActivities) {
                Activity activity = ref.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            mActivities.clear();
        }
    }

    public void killProcess() {
        Process.killProcess(Process.myPid());
    }

    /**
     * Starts the app's launch activity in a new, cleared task, then kills this process.
     */
    public void restartApp(Context context) {
        // getLaunchIntentForPackage gives null when the package has no launcher activity. The
        // start is then skipped, but the process is still killed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is required because context may be an Application rather than an Activity.
            // CLEAR_TASK drops the old task's activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        killProcess();
    }

    /**
     * The verify server's answer: code 0 is success, msg says why not.
     */
    public static class TokenVerifyResponse {

        /**
         * optString gives "" for a missing key, so these fields are never null after construction.
         */
        public String uSdkUniqueKey;
        public String uSdkToken;
        private final int code;
        private final String respMsg;

        public TokenVerifyResponse(JSONObject json) {
            // A missing code becomes -1, so the answer is not a success. For example,
            // {"code":0,"msg":"ok"} succeeds, while {"msg":"x"} gives code -1 and fails.
            this.code = json.optInt("code", -1);
            this.respMsg = json.optString("msg");
            this.uSdkUniqueKey = json.optString("uSdkUniqueKey");
            this.uSdkToken = json.optString("uSdkToken");
        }

        public boolean isSuccess() {
            return code == 0;
        }

        public String getRespMsg() {
            return respMsg;
        }
    }
}
