/*
 * Plays one game session end to end under Robolectric and prints each state instead of asserting:
 * login, the float view across pause and resume, two role reports, a pay, an account switch that
 * restarts the app, and a confirmed exit. The verify server is started before any login and
 * stopped at the end. Unlike the tests, nothing resets KwSDK first, so the output assumes a fresh
 * run.
 */
package com.zenvoza.usdk.plugin;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.os.Process;

import com.kuangwan.sdk.KwSDK;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.server.TokenVerifyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: plays the game that loads the plug-ins, under Robolectric. Run it with
 * mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        TokenVerifyServer server = new TokenVerifyServer();
        // Login posts to verifyUrl, so the server must be listening before the plug-in logs in.
        server.start();
        KwSDK.setAccount(10001L, "player");
        GameHost game = new GameHost();

        game.plugin.login(game.activity);
        // Waits for the login callback and runs the posted main-thread work, so the float view
        // state is final before it is printed.
        game.next();
        System.out.println("float view shown: " + KwSDK.floatViewShown);
        game.plugin.onPause(game.activity);
        System.out.println("paused, float view shown: " + KwSDK.floatViewShown);
        game.plugin.onResume(game.activity);
        System.out.println("resumed, float view shown: " + KwSDK.floatViewShown);

        GameInfo role = new GameInfo("r1", "Hero", "1", "s1", "Server 1");
        game.plugin.onSubmitGameInfo(role);
        System.out.println("role reported: " + KwSDK.lastRoleInfo.event);
        // The second report after the login prints RoleUpgrade.
        game.plugin.onSubmitGameInfo(new GameInfo("r1", "Hero", "2", "s1", "Server 1"));
        System.out.println("role reported: " + KwSDK.lastRoleInfo.event);

        PayParams payParams = new PayParams();
        payParams.setServerPayData("{\"amount\":600,\"productname\":\"60 gems\",\"productdesc\":\"gems\","
                + "\"extendInfo\":\"order-1\",\"callbackurl\":\"http://localhost/pay/callback\"}");
        // setPaying is never called in this run, so Kw reports the pay as unpaid and game.next()
        // returns a pay failure.
        game.plugin.pay(game.activity, payParams);
        game.next();

        KwSDK.switchAccount(game.app);
        // Delivers the logout work, which starts the launch activity and records a process kill.
        shadowMainLooper().idle();
        Intent restart = shadowOf(game.app).getNextStartedActivity();
        System.out.println("account switched, app restarted: " + (restart != null)
                + ", process killed: " + ShadowProcess.wasKilled(Process.myPid()));

        // Clears the kill recorded by the restart, so the exit line reflects only the exit's own
        // kill.
        ShadowProcess.clearKilledProcesses();
        // exitConfirmed defaults to true in KwSDK, so the listener prints and the activity
        // finishes.
        game.plugin.exit(game.activity, role, () -> System.out.println("exit confirmed"));
        System.out.println("activity finished: " + game.activity.isFinishing()
                + ", process killed: " + ShadowProcess.wasKilled(Process.myPid()));
        server.stop();
    }
}
