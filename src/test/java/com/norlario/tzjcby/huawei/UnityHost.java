package com.norlario.tzjcby.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example: it does Unity's part and no more. It launches MainActivity as Android launches
 * the game, calls the method named by -Dcall (with -Darg when given) as the game's C# does, answers
 * the screen that the call opened with -Dresult, and prints the log, with each UnitySendMessage.
 * Its name matches none of surefire's test patterns, so mvn test does not run it:
 *   mvn -q test -Dtest=UnityHost -Dcall=HuaweiLogin -Dresult='{"status":0,"account":{"openId":"o1"}}'
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's device has no Android ID; give it one, as every real device has.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e41");

        String call = System.getProperty("call", "");
        // {filesDir} stands for the app's files folder, where the game keeps its downloads.
        String arg = System.getProperty("arg");
        arg = arg == null ? null : arg.replace("{filesDir}", activity.getFilesDir().getPath());
        Object answer = null;
        if (call.equals("login")) {
            LoginHuawei.login();
        } else if (arg != null) {
            answer = MainActivity.class.getMethod(call, String.class).invoke(activity, arg);
        } else if (!call.isEmpty()) {
            answer = MainActivity.class.getMethod(call).invoke(activity);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (answer != null) {
            System.out.println(call + " returned " + answer);
        }

        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started != null) {
            System.out.println("started " + started);
        }
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        String result = System.getProperty("result");
        if (screen != null && result != null) {
            String extra = screen.requestCode == 101 ? "pay_result" : "HUAWEIID_SIGNIN_RESULT";
            System.out.println("answering request " + screen.requestCode + " (" + screen.intent.getAction() + ")");
            shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent().putExtra(extra, result));
            shadowOf(Looper.getMainLooper()).idle();
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
