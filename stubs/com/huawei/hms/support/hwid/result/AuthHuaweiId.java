// Stand-in for HMS account sign-in, not Huawei's SDK: an account as the sign-in screen gave it (see
// HuaweiIdAuthResult for the format).
package com.huawei.hms.support.hwid.result;

import org.json.JSONObject;

public class AuthHuaweiId {

    private final JSONObject account;

    public AuthHuaweiId(JSONObject account) {
        this.account = account;
    }

    public String getOpenId() {
        return account.optString("openId", null);
    }

    public String getUnionId() {
        return account.optString("unionId", null);
    }

    public String getDisplayName() {
        return account.optString("displayName", null);
    }

    public String getAccessToken() {
        return account.optString("accessToken", null);
    }

    public String getAvatarUriString() {
        return account.optString("avatarUri", null);
    }

    public String getAuthorizationCode() {
        return account.optString("authorizationCode", null);
    }

    /** The account's data, which the game service's stand-in reads its player from. */
    public JSONObject getAccount() {
        return account;
    }
}
