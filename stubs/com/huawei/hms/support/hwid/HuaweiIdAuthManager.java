// Stand-in for HMS account sign-in, not Huawei's SDK: it keeps the signed-in account in memory.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.json.JSONException;

public class HuaweiIdAuthManager {

    /** The status code when the sign-in screen gave no readable answer. */
    public static final int NO_ANSWER = 2002;

    private static AuthHuaweiId account;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    /** The signed-in account, or null. */
    public static AuthHuaweiId getAuthResult() {
        return account;
    }

    /** Signs the account in, or out with null. */
    public static void setAuthResult(AuthHuaweiId signedIn) {
        account = signedIn;
        Log.d("HuaweiIdAuthManager", signedIn == null ? "signed out" : "signed in: " + signedIn.getOpenId());
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (json == null) {
            return Task.forException(new ApiException(NO_ANSWER));
        }
        try {
            HuaweiIdAuthResult result = new HuaweiIdAuthResult().fromJson(json);
            int statusCode = result.getStatus().getStatusCode();
            return statusCode == 0 ? Task.forResult(result.getHuaweiId()) : Task.<AuthHuaweiId>forException(new ApiException(statusCode));
        } catch (JSONException e) {
            return Task.forException(new ApiException(NO_ANSWER));
        }
    }
}
