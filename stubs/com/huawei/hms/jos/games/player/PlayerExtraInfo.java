// Stand-in for the HMS game service, not Huawei's SDK: the account's real-name and adult state,
// read from its data (see HuaweiIdAuthResult for the format).
package com.huawei.hms.jos.games.player;

import org.json.JSONObject;

public class PlayerExtraInfo {

    private final JSONObject account;

    public PlayerExtraInfo(JSONObject account) {
        this.account = account;
    }

    public boolean getIsRealName() {
        return account.optBoolean("realName");
    }

    public boolean getIsAdult() {
        return account.optBoolean("adult");
    }

    public String getOpenId() {
        return account.optString("openId", null);
    }

    public long getPlayerDuration() {
        return account.optLong("playDuration");
    }
}
