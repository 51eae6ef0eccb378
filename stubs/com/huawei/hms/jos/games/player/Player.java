// Stand-in for the HMS game service, not Huawei's SDK: the signed-in account's player, read from
// the account's data (see HuaweiIdAuthResult for the format).
package com.huawei.hms.jos.games.player;

import org.json.JSONObject;

public class Player {

    private final JSONObject account;
    private final String signTs;

    public Player(JSONObject account, String signTs) {
        this.account = account;
        this.signTs = signTs;
    }

    public String getAccessToken() {
        return account.optString("accessToken", null);
    }

    public String getDisplayName() {
        return account.optString("displayName", null);
    }

    public String getUnionId() {
        return account.optString("unionId", null);
    }

    public String getOpenId() {
        return account.optString("openId", null);
    }

    public String getPlayerId() {
        return account.optString("playerId", null);
    }

    public int getLevel() {
        return account.optInt("playerLevel");
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return account.optString("playerSign", null);
    }

    public String getIconImageUri() {
        return account.optString("avatarUri", null);
    }
}
