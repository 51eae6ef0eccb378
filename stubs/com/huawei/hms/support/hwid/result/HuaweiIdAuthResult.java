// Stand-in for HMS account sign-in, not Huawei's SDK.
//
// The sign-in screen answers with an Intent whose extra "HUAWEIID_SIGNIN_RESULT" holds:
//   {"status": 0,
//    "account": {"openId": "...", "unionId": "...", "displayName": "...", "accessToken": "...",
//                "avatarUri": "...", "authorizationCode": "...",
//                "playerId": "...", "playerLevel": 1, "playerSign": "...",
//                "realName": true, "adult": true, "playDuration": 0, "extraInfoError": 7022}}
// A status other than 0 is a failed sign-in with that code, and needs no account. The player data
// is what the game service gives for that account: without "adult" it has no extra info, and
// "extraInfoError", when given, is the status code that the extra-info look-up fails with.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {

    private Status status;
    private AuthHuaweiId huaweiId;

    /** A result with status 0 signs its account in. */
    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getInt("status"));
        if (status.getStatusCode() == 0) {
            huaweiId = new AuthHuaweiId(result.getJSONObject("account"));
            HuaweiIdAuthManager.setAuthResult(huaweiId);
        }
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}
