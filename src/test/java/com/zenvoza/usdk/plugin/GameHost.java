package com.zenvoza.usdk.plugin;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.UserInfo;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Does the game's part, as the unified SDK joins a plug-in: the game's activity (the app's launch
 * activity), the plug-ins made with the app's Context, and the game's listener, which prints each
 * result and keeps it in order.
 */
class GameHost implements ISDKListener {

    final Application app;
    final Activity activity;
    final ChuangYou2SDKPlugin plugin;
    final ComponentName launcher;
    private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();

    GameHost() throws Exception {
        // LocalBroadcastManager is a process-wide singleton; a new app gets a new one.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        // setup takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
        launcher = new ComponentName(app, Activity.class);
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Registers the launch activity so getLaunchIntentForPackage finds it. Without it,
        // restartApp starts nothing.
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);

        // Built before the SDK plug-in and not kept.
        new ChuangYou2SplashPlugin(app);
        plugin = new ChuangYou2SDKPlugin(app);
        plugin.onApplicationCreate(app);
        plugin.setSDKListener(this);
        // Lists the activity, so exit and finishAllActivitys can reach it.
        plugin.onResume(activity);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        told("login success: " + userInfo.getUserId() + " " + userInfo.getToken());
    }

    @Override
    public void onLoginFailed(String msg) {
        told("login failed: " + msg);
    }

    @Override
    public void onPaySuccess() {
        told("pay success");
    }

    @Override
    public void onPayFailed(String msg) {
        told("pay failed: " + msg);
    }

    private void told(String result) {
        System.out.println(result);
        // A blocking queue, because results may arrive on threads other than the test's.
        results.add(result);
    }

    /** The next result; after a login success, also what the plug-in then posts to the main thread. */
    String next() throws InterruptedException {
        String result = results.poll(10, TimeUnit.SECONDS);
        ShadowLooper mainLooper = shadowMainLooper();
        // After a login success, waits until the plug-in has posted to the main looper, at most
        // 500 × 10 ms = 5 s, so the idle below runs that post.
        for (int i = 0; i < 500 && result != null && result.startsWith("login success") && mainLooper.isIdle(); i++) {
            Thread.sleep(10);
        }
        mainLooper.idle();
        return result;
    }
}
