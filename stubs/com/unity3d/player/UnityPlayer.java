// Stand-in for Unity's player, not Unity's engine: UnitySendMessage logs each message and keeps it
// where the start example and the tests read it, instead of handing it to the game's C#.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    public static Activity currentActivity;

    /** Each message sent, as {gameObject, method, message}. */
    public static final List<String[]> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + ": " + message);
        messages.add(new String[] {gameObject, method, message});
    }
}
