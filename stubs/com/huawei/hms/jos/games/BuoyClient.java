// Stand-in for the HMS game service's floating buoy, not Huawei's SDK: it keeps and logs whether
// the buoy shows, and draws nothing.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {

    private static boolean showing;

    public void showFloatWindow() {
        showing = true;
        Log.d("BuoyClient", "buoy shown");
    }

    public void hideFloatWindow() {
        showing = false;
        Log.d("BuoyClient", "buoy hidden");
    }

    public boolean isShowing() {
        return showing;
    }
}
