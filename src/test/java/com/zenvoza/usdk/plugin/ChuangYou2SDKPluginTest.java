/*
 * Robolectric tests of ChuangYou2SDKPlugin against KwSDK's static state and a local
 * TokenVerifyServer. setUp resets Kw, sets an account, starts the server and builds a GameHost
 * that holds the plug-in and the game's listener. Each test drives the plug-in, then reads the
 * listener's next result through game.next(), which waits for the callback and then runs work
 * queued on the main looper. tearDown stops the server so the next test can bind the same port.
 */
package com.zenvoza.usdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.os.Process;

import com.kuangwan.sdk.KwPayInfo;
import com.kuangwan.sdk.KwSDK;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.server.TokenVerifyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ChuangYou2SDKPluginTest {

    private TokenVerifyServer server;
    private GameHost game;

    @Before
    public void setUp() throws Exception {
        // KwSDK keeps static fields across tests, so it is reset first. setAccount then makes Kw
        // login succeed with user id 10001.
        KwSDK.reset();
        KwSDK.setAccount(10001L, "player");
        // The port comes from verifyUrl, so without the stop in tearDown, the next test's start
        // would find the port taken.
        server = new TokenVerifyServer();
        server.start();
        game = new GameHost();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns null if no callback arrives within the 10 second wait in next().
     */
    private String login() throws InterruptedException {
        game.plugin.login(game.activity);
        return game.next();
    }

    private String pay(String serverPayData) throws InterruptedException {
        PayParams payParams = new PayParams();
        payParams.setServerPayData(serverPayData);
        game.plugin.pay(game.activity, payParams);
        return game.next();
    }

    @Test
    public void loginSuccessCarriesServerKeyAndTokenAndShowsFloatView() throws Exception {
        String result = login();

        // The expected id is the verify server's uSdkUniqueKey, that is "usdk_" joined to the Kw
        // user id 10001.
        assertEquals("usdk_10001", game.plugin.getCurrentUser().getUserId());
        assertEquals("login success: usdk_10001 " + game.plugin.getCurrentUser().getToken(), result);
        assertFalse(game.plugin.getCurrentUser().getToken().isEmpty());
        assertTrue(KwSDK.floatViewShown);
    }

    @Test
    public void kwLoginFailurePassesKwMessageOn() throws Exception {
        // With no account, Kw login fails, and its own message reaches the game unchanged.
        KwSDK.reset();

        assertEquals("login failed: 登录已取消", login());
        assertNull(game.plugin.getCurrentUser());
    }

    @Test
    public void unreachableVerifyServerIsLoginFailure() throws Exception {
        // With the server down, the verify call fails and no float view is shown. The server is
        // restarted so tearDown has one to stop.
        server.stop();

        assertEquals("login failed: 登录失败..", login());
        assertFalse(KwSDK.floatViewShown);
        server.start();
    }

    @Test
    public void secondLoginNeitherInitsKwNorRegistersReceiverAgain() throws Exception {
        login();
        login();
        KwSDK.switchAccount(game.app);
        // Runs the work the logout broadcast queued on the main looper.
        shadowMainLooper().idle();

        // initCount 1 shows Kw was initialised once over two logins. Exactly one started activity,
        // the first non-null and the second null, shows a single receiver reacted to the switch.
        assertEquals(1, KwSDK.initCount);
        assertTrue(shadowOf(game.app).getNextStartedActivity() != null);
        assertNull(shadowOf(game.app).getNextStartedActivity());
    }

    @Test
    public void accountSwitchRestartsTheApp() throws Exception {
        login();
        KwSDK.switchAccount(game.app);
        shadowMainLooper().idle();

        Intent restart = shadowOf(game.app).getNextStartedActivity();
        // The restart targets the launcher that GameHost registered, in a cleared task, and
        // ShadowProcess records the kill.
        assertEquals(game.launcher, restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void paidPayIsSuccessAndKwGetsThePayData() throws Exception {
        // Without this, Kw reports every pay as unpaid.
        KwSDK.setPaying(true);

        // The JSON keys map onto KwPayInfo as follows: amount to amount, productname to
        // productName, extendInfo to extend, callbackurl to callbackUrl.
        assertEquals("pay success", pay("{\"amount\":600,\"productname\":\"60 gems\",\"productdesc\":\"gems\","
                + "\"extendInfo\":\"order-1\",\"callbackurl\":\"http://localhost/pay/callback\"}"));
        KwPayInfo payInfo = KwSDK.lastPayInfo;
        assertEquals(600, payInfo.amount);
        assertEquals("60 gems", payInfo.productName);
        assertEquals("order-1", payInfo.extend);
        assertEquals("http://localhost/pay/callback", payInfo.callbackUrl);
    }

    @Test
    public void unpaidPayPassesKwMessageOn() throws Exception {
        assertEquals("pay failed: 未支付", pay("{\"amount\":600,\"productname\":\"60 gems\",\"productdesc\":\"gems\","
                + "\"extendInfo\":\"order-1\"}"));
        // A missing callbackurl reaches Kw as an empty string, not null.
        assertEquals("", KwSDK.lastPayInfo.callbackUrl);
    }

    @Test
    public void payDataEmptyOrMissingARequiredKeyIsFailure() throws Exception {
        KwSDK.setPaying(true);

        // lastPayInfo staying null (reset in setUp) shows that neither bad input reached
        // KwSDK.pay.
        assertEquals("pay failed: 支付失败.", pay(""));
        assertEquals("pay failed: 支付失败.", pay("{\"amount\":600,\"productname\":\"60 gems\"}"));
        assertNull(KwSDK.lastPayInfo);
    }

    @Test
    public void roleReportIsGetIntoGameFirstAfterEachLoginThenRoleUpgrade() throws Exception {
        // Trace: the first report after a login is GetIntoGame and the next is RoleUpgrade. A new
        // login starts again at GetIntoGame.
        login();
        game.plugin.onSubmitGameInfo(new GameInfo("r1", "Hero", "1", "s1", "Server 1"));
        assertEquals("GetIntoGame", KwSDK.lastRoleInfo.event);
        assertEquals("Hero", KwSDK.lastRoleInfo.roleName);
        assertEquals("Server 1", KwSDK.lastRoleInfo.serverName);
        game.plugin.onSubmitGameInfo(new GameInfo("r1", "Hero", "2", "s1", "Server 1"));
        assertEquals("RoleUpgrade", KwSDK.lastRoleInfo.event);
        assertEquals("2", KwSDK.lastRoleInfo.roleLevel);

        login();
        game.plugin.onSubmitGameInfo(new GameInfo("r1", "Hero", "2", "s1", "Server 1"));
        assertEquals("GetIntoGame", KwSDK.lastRoleInfo.event);
    }

    @Test
    public void exitFinishesActivitiesOnlyWhenConfirmed() throws Exception {
        final boolean[] exited = new boolean[1];
        // An unconfirmed exit calls no listener, finishes nothing and kills nothing. A confirmed
        // exit does all three. A null GameInfo is accepted.
        KwSDK.setExitConfirmed(false);
        game.plugin.exit(game.activity, null, () -> exited[0] = true);
        assertFalse(exited[0]);
        assertFalse(game.activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        KwSDK.setExitConfirmed(true);
        game.plugin.exit(game.activity, null, () -> exited[0] = true);
        assertTrue(exited[0]);
        assertTrue(game.activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void floatViewFollowsPauseAndResumeOnceLoggedIn() throws Exception {
        // Set by hand before any login, so the test can see that pause leaves it untouched.
        KwSDK.floatViewShown = true;
        game.plugin.onPause(game.activity);
        assertTrue("before a login, pause leaves Kw alone", KwSDK.floatViewShown);

        login();
        game.plugin.onPause(game.activity);
        assertFalse(KwSDK.floatViewShown);
        game.plugin.onResume(game.activity);
        assertTrue(KwSDK.floatViewShown);
    }
}
