// Stand-in for the HMS game service, not Huawei's SDK.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.player.PlayersClientImpl;

public class Games {

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClientImpl(activity);
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }
}
