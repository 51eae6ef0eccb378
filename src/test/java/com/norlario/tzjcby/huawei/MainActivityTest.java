/*
 * Robolectric tests that drive MainActivity the way the game does. Each test launches the activity
 * and calls its public methods. It answers the sign-in and pay screens the activity opens through
 * Robolectric's shadow results, then checks the logs, toasts, dialogs and the calls recorded in
 * UnityPlayer.messages. The helpers share the controller and activity fields that launch sets.
 * answer must come after the call that opened a screen, and idle must run before any check that
 * depends on work posted to the main looper.
 */
package com.norlario.tzjcby.huawei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Single-quoted JSON, which org.json accepts. The %s is the requestId, so each purchase can be
     * matched with a paidAnswer that echoes the same id.
     */
    private static final String ORDER = "{'productName':'Gems','productDesc':'60 gems','amount':'6.00',"
            + "'url':'https://game.example/notify','sign':'s','merchantName':'Norlario','requestId':'%s'}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The singletons and the stand-ins' accounts outlive a test in this JVM.
        for (Class<?> singleton : new Class<?>[] {LoginHuawei.class, AdultHuawei.class, PayHuaweiVR.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // These reset the signed-in account, the update the store offers, and the recorded Unity
        // messages, so one test's account or messages don't leak into the next.
        HuaweiIdAuthManager.setAuthResult(null);
        AppUpdateClient.offer(null);
        UnityPlayer.messages.clear();
    }

    private void launch() {
        // The idle that follows runs callbacks posted to the main looper, such as the API client's
        // onConnected. Without it the pay connection is still down;
        // huaweiPayRefusalsAndCancelsSendNothing skips it on purpose.
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(String account) throws JSONException {
        // The account is spliced in as raw JSON text, so callers pass an object literal such as
        // {'openId':'o1'}.
        new HuaweiIdAuthResult().fromJson("{'status':0,'account':" + account + "}");
    }

    /** Answers the screen that the activity opened last, which must be for requestCode. */
    private void answer(int requestCode, int resultCode, Intent data) {
        // This removes the screen from Robolectric's queue, so each answer uses up one screen. A
        // request code that doesn't match fails the test before any result is delivered.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, screen.requestCode);
        // receiveResult delivers onActivityResult, and idle then runs whatever that posted.
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        idle();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    private static long logCount(String text) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    private static String lastMessage(String method) {
        // Each message is {game object, method, payload}. Only the most recent one is checked, and
        // this throws if nothing has been sent.
        String[] message = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals(MainActivity.GAME_OBJECT_NAME, message[0]);
        assertEquals(method, message[1]);
        return message[2];
    }

    private static int loginAge() throws JSONException {
        return new JSONObject(lastMessage(MainActivity.GAME_LOGIN_CALL_BACK)).getInt("age");
    }

    @Test
    public void startRunsInitOnceAndTogglesTheBuoy() {
        launch();
        assertTrue(logged("rtnCode:7013"));       // AdultHuawei ran with no account signed in
        assertTrue(logged("连接成功"));            // PayHuaweiVR connected
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Games.getBuoyClient(activity).isShowing());
        controller.pause();
        assertFalse(Games.getBuoyClient(activity).isShowing());
        controller.resume();
        assertTrue(Games.getBuoyClient(activity).isShowing());
        // This counts every log line that contains "init". So pausing and resuming must not write
        // a second such line.
        assertEquals(1, logCount("init"));
    }

    @Test
    public void huaweiLoginSignsInThroughTheScreenAndSendsThePlayer() throws JSONException {
        launch();
        activity.HuaweiLogin();
        answer(3000, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT",
                "{'status':0,'account':{'openId':'o1','displayName':'Li','accessToken':'at-secret','playerId':'p1','adult':true}}"));
        // The access token must never appear in any Unity-tagged log line.
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().noneMatch(log -> log.msg.contains("at-secret")));
        JSONObject player = new JSONObject(lastMessage(MainActivity.GAME_LOGIN_CALL_BACK));
        assertEquals("o1", player.getString("openId"));
        assertEquals("p1", player.getString("playerId"));
        assertEquals(20, player.getInt("age"));
        // Signed in now, so the next login is silent.
        activity.HuaweiLogin();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The silent login sends a second player message without opening a screen, which is why
        // there are two messages in all.
        assertEquals(2, UnityPlayer.messages.size());
    }

    @Test
    public void playerAgeFollowsTheExtraInfo() throws JSONException {
        launch();
        // The cases are paired by index with ages. For example, the fourth account, extraInfoError
        // 7002, expects 22. Passing the account as the assertion message names the case that
        // failed.
        String[] accounts = {"{'openId':'o'}", "{'adult':false}", "{'extraInfoError':7022}",
                "{'extraInfoError':7002}", "{'extraInfoError':7006}", "{'extraInfoError':7003}"};
        int[] ages = {20, 17, 21, 22, 22, 16};
        for (int i = 0; i < accounts.length; i++) {
            signIn(accounts[i]);
            activity.getCurrentPlayer();
            assertEquals(accounts[i], ages[i], loginAge());
        }
        // 7002 counts as outside mainland China only while a network is up.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signIn("{'extraInfoError':7002}");
        activity.getCurrentPlayer();
        assertEquals(16, loginAge());
    }

    @Test
    public void failedPlayerLookupShowsAToast() {
        launch();
        activity.getCurrentPlayer();
        // setUp cleared the account, so the player lookup fails with 7013 and nothing is sent to
        // Unity.
        assertEquals("登录失败3：rtnCode:7013", ShadowToast.getTextOfLatestToast());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void signInScreenFailuresSendNothing() {
        launch();
        activity.HuaweiLogin();
        // Four failure cases: a cancel with no data, an empty intent, a non-zero status, and JSON
        // that won't parse. The last gives an empty detail after "登录失败2：".
        answer(3000, Activity.RESULT_CANCELED, null);
        assertTrue(logged("signIn inetnt is null"));
        activity.HuaweiLogin();
        answer(3000, Activity.RESULT_OK, new Intent());
        assertTrue(logged("SignIn result is empty"));
        activity.HuaweiLogin();
        answer(3000, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{'status':2012}"));
        assertEquals("登录失败1：2012", ShadowToast.getTextOfLatestToast());
        activity.HuaweiLogin();
        answer(3000, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{status"));
        assertEquals("登录失败2：", ShadowToast.getTextOfLatestToast());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    private Intent paidAnswer(String requestId) {
        // The sign is 'forged', so it never verifies, and the outcome rests on the order query
        // that follows.
        return new Intent().putExtra("pay_result", "{'returnCode':0,'orderID':'o9','amount':'6.00','requestId':'"
                + requestId + "','time':'1','sign':'forged'}");
    }

    @Test
    public void huaweiPayQueriesTheOrderWhenTheSignFails() throws JSONException {
        launch();
        activity.HuaweiPay(String.format(ORDER, "unpaid"));
        answer(101, Activity.RESULT_OK, paidAnswer("unpaid"));
        assertEquals("-2", lastMessage(MainActivity.GAME_PAY_CALL_BACK));

        activity.HuaweiPay(String.format(ORDER, "paid"));
        // The order is marked paid before the answer, so the query made while handling that answer
        // already sees it and the game gets "-1". The unpaid order above got "-2".
        HuaweiPay.markPaid("paid");
        answer(101, Activity.RESULT_OK, paidAnswer("paid"));
        assertEquals("-1", lastMessage(MainActivity.GAME_PAY_CALL_BACK));
    }

    @Test
    public void huaweiPayRefusalsAndCancelsSendNothing() throws JSONException {
        // There is no idle here, so the posted onConnected hasn't run and the first HuaweiPay is
        // refused. The idle further down then connects.
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        activity = controller.get();
        // The connection has not answered yet.
        activity.HuaweiPay(String.format(ORDER, "early"));
        assertTrue(logged("连接状态为false"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        idle();

        try {
            // A request missing its fields throws JSONException straight back to the caller.
            activity.HuaweiPay("{'productName':'Gems'}");
            fail("a missing field must throw");
        } catch (JSONException expected) {
        }

        activity.HuaweiPay(String.format(ORDER, "cancelled"));
        answer(101, Activity.RESULT_CANCELED, null);
        activity.HuaweiPay(String.format(ORDER, "empty"));
        answer(101, Activity.RESULT_OK, new Intent());
        assertTrue(logged("支付失败处理"));
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void loginFallsBackToTheAccountSignIn() {
        launch();
        LoginHuawei.login();
        // 8888 is the request code of the fallback account sign-in. The checks below require the
        // token to show as *** and the authorization code to be reported only as present.
        answer(8888, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT",
                "{'status':0,'account':{'openId':'o1','displayName':'Li','accessToken':'at-secret','authorizationCode':'code-secret'}}"));
        assertTrue(logged("Authorization code received: true"));
        assertTrue(logged("json===={'accessToken':'***','displayName':'Li','unionId':'null','openId':'o1'"));
        assertFalse(logged("at-secret"));
        assertFalse(logged("code-secret"));
    }

    @Test
    public void resumeLogsInAgainWhenThePlayerChanged() throws JSONException {
        launch();
        signIn("{'openId':'o1'}");
        LoginHuawei.login();
        // A pause and resume with the same openId logs nothing. After the account switches to o2,
        // resuming logs the mismatch and the new player.
        controller.pause().resume();
        assertFalse(logged("openId不一致"));
        signIn("{'openId':'o2'}");
        controller.pause().resume();
        assertTrue(logged("openId不一致"));
        assertTrue(logged("'openId':'o2'"));
    }

    @Test
    public void adultCheckLogsTheAccountsState() throws JSONException {
        // The account is signed in before launch so the adult check made at start-up sees it.
        signIn("{'openId':'o1','realName':true,'adult':true}");
        launch();
        assertTrue(logged("IsRealName: true, IsAdult: true"));
        assertTrue(logged("用户已成年人"));
        activity.getCurrentPlayer();
        assertTrue(logged("已实名"));
    }

    @Test
    public void offeredUpdateShowsTheDialog() {
        // The update is offered before launch so the update check made during start-up finds it.
        AppUpdateClient.offer(new ApkUpgradeInfo("2.0", 2));
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0"));
    }

    @Test
    public void copyTextToClipboard() {
        launch();
        activity.CopyTextToClipboard("code-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void checkPermissionAsksUntilStorageIsGranted() {
        launch();
        assertFalse(activity.checkPermission());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        // Five permissions are requested under code 102. Granting only the two storage ones is
        // enough for checkPermission to return true.
        assertEquals(5, request.requestedPermissions.length);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(activity.checkPermission());
    }

    @Test
    public void installApkOpensTheFileThroughTheProvider() {
        launch();
        activity.InstallAPK(new File(activity.getFilesDir(), "game.apk").getPath());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The URI authority is the package name plus ".fileprovider", and the files folder is
        // exposed under the path "files".
        assertEquals("content://com.norlario.tzjcby.huawei.fileprovider/files/game.apk", intent.getDataString());
    }

    @Test
    public void getAndroidIdIsTheSecureAndroidId() {
        launch();
        // Robolectric's device has no Android ID until one is written here.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", activity.GetAndroidId());
    }

    @Test
    public void logoutSignsOutAndStopsTheResumeCheck() throws JSONException {
        launch();
        signIn("{'openId':'o1'}");
        LoginHuawei.login();
        activity.Logout();
        activity.HuaweiLogin();
        // After Logout, login opens sign-in screen 3000 again even though o1 was signed in. A
        // later account switch then logs no mismatch on resume.
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        signIn("{'openId':'o2'}");
        controller.pause().resume();
        assertFalse(logged("openId不一致"));
    }

    @Test
    public void bitmapBytesAndTransaction() {
        launch();
        byte[] png = activity.Bitmap2Bytes(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // These four bytes open every PNG file.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertTrue(MainActivity.BuildTransaction("text").matches("text\\d{13}"));
        // A null prefix adds nothing, rather than the text "null".
        assertTrue(MainActivity.BuildTransaction(null).matches("\\d{13}"));
    }
}
