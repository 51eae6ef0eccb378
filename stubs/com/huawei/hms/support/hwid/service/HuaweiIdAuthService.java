// Stand-in for HMS account sign-in, not Huawei's SDK.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {

    /** The silent sign-in's status code when no account is signed in. */
    public static final int SIGN_IN_REQUIRED = 2001;

    /** The sign-in screen. It answers as HuaweiIdAuthResult describes. */
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }

    public Task<AuthHuaweiId> silentSignIn() {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        return account != null ? Task.forResult(account) : Task.<AuthHuaweiId>forException(new ApiException(SIGN_IN_REQUIRED));
    }

    public Task<Void> signOut() {
        HuaweiIdAuthManager.setAuthResult(null);
        return Task.forResult(null);
    }
}
