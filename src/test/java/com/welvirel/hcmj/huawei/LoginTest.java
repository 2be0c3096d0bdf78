/*
 * Tests the Huawei login flow from the game's request to the script sent back to it. signIn
 * presets the account, player and extra-info static fields that login reads. login calls the
 * game's entry point and returns the sign-in screen's own intent as its result. The assertions
 * then read the last script logged under ConchJNI through GameScreenCase. The cases cover JSON and
 * script escaping, the adult and real-name check, a failed sign-in, the play-time report and the
 * update dialog.
 */
package com.welvirel.hcmj.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garrolin.hcmj.SDKTool;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import demo.GameScreenCase;
import demo.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LoginTest extends GameScreenCase {
    /**
     * These static fields are reset to null by GameScreenCase before each test, so a test that
     * skips signIn has no account.
     */
    private static void signIn(String displayName, PlayerExtraInfo extraInfo) {
        AccountAuthManager.account = new AuthAccount("auth-code");
        PlayersClient.player = new Player("p-1", "open-1", "union-1", displayName, 3, "token-1", "1700000000", "psign", "osign");
        PlayersClient.extraInfo = extraInfo;
    }

    /** The game asks for login; the sign-in screen started for 8000 hands its intent back. */
    private void login(MainActivity activity) {
        // The login call must start a screen for result with request code 8000. Its own intent is
        // handed back as data with RESULT_OK, so the result handler reads what the sign-in start
        // put there.
        SDKTool.login_hcmj_huawei();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8000, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
    }

    @Test
    public void adultPlayerIsHandedToTheGameEscaped() {
        MainActivity activity = startGame();
        // The name a'b\c traces to "displayName":"a\'b\\\\c" in the script. JSON encoding turns
        // the one backslash into two, escaping for the single-quoted script doubles each of those
        // again to four, and the quote gets one backslash.
        signIn("a'b\\c", new PlayerExtraInfo(true, true, "p-1", "open-1", 0));
        login(activity);
        String script = lastScript();
        assertTrue(script, script.startsWith("AppBridgeTools.loginCall('{"));
        assertTrue(script, script.contains("\"displayName\":\"a\\'b\\\\\\\\c\""));
        assertTrue(script, script.contains("\"playerId\":\"p-1\"") && script.contains("\"level\":3"));
    }

    @Test
    public void extraInfoDecidesWhoMayPlay() {
        MainActivity activity = startGame();
        // Real-name true but adult false must cancel the login with "cancel login" and show the
        // toast saying minors and accounts without real-name registration may not log in.
        signIn("minor", new PlayerExtraInfo(true, false, "p-1", "open-1", 0));
        login(activity);
        assertEquals("AppBridgeTools.loginCancelCall('取消登录')", lastScript());
        assertEquals("未成年玩家或未实名账号禁止登录", ShadowToast.getTextOfLatestToast());

        // When the extra-info query fails with code 7022, the same player must be logged in.
        PlayersClient.extraInfoFailure = 7022;
        login(activity);
        assertTrue(lastScript().startsWith("AppBridgeTools.loginCall('"));
    }

    @Test
    public void failedSignInCancelsTheLogin() {
        MainActivity activity = startGame();
        // With no account preset, sign-in fails and the game gets "login failed" as the cancel
        // reason.
        login(activity);
        assertEquals("AppBridgeTools.loginCancelCall('登录失败')", lastScript());
    }

    @Test
    public void playTimeReportKeepsItsTransactionForTheExtraInfoQuery() {
        MainActivity activity = startGame();
        signIn("adult", new PlayerExtraInfo(true, true, "p-1", "open-1", 30));
        login(activity);
        // The play-time report must leave a transaction ID in HuaWeiTool's static field. The
        // extra-info query logged under TAG must then run with no line carrying an rtnCode.
        HuaWeiTool.submitPlayerEvent();
        assertNotNull(ReflectionHelpers.getStaticField(HuaWeiTool.class, "transactionId"));
        boolean queried = false;
        for (String line : logs("TAG")) {
            queried |= line.startsWith("IsRealName: true, IsAdult: true, PlayerId: p-1OpenId:open-1");
            assertFalse(line, line.contains("rtnCode"));
        }
        assertTrue(queried);
    }

    @Test
    public void updateDialogShowsOnlyWhenAnUpgradeIsOffered() {
        // With no upgrade info, starting the game shows no dialog at all.
        startGame();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once upgrade info is offered, a new game screen must show the update dialog, and
        // MainActivity.ins must point to that newest activity.
        AppUpdateClient.upgradeInfo = new ApkUpgradeInfo();
        MainActivity activity = startGame();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity, MainActivity.ins);
    }
}
