// Stand-in for the HMS game service, not Huawei's SDK: it answers from the account that
// HuaweiIdAuthManager keeps signed in.
package com.huawei.hms.jos.games.player;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.json.JSONObject;

/**
 * Answers at once from the in-memory sign-in and stamps each player with the device clock, where
 * the HMS game service asks HMS Core and gets its sign timestamp with the server's player
 * signature.
 */
public class PlayersClientImpl implements PlayersClient {

    /** The status code when no Huawei account is signed in. */
    public static final int SIGN_IN_REQUIRED = 7013;

    private static GameTrialProcess trialProcess;

    private final Activity activity;

    public PlayersClientImpl(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    @Override
    public Task<Player> getCurrentPlayer() {
        JSONObject account = signedInAccount();
        if (account == null) {
            return Task.forException(new ApiException(SIGN_IN_REQUIRED));
        }
        if (trialProcess != null) {
            trialProcess.onCheckRealNameResult(account.optBoolean("realName"));
        }
        return Task.forResult(new Player(account, String.valueOf(System.currentTimeMillis())));
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        JSONObject account = signedInAccount();
        if (account == null) {
            return Task.forException(new ApiException(SIGN_IN_REQUIRED));
        }
        if (account.has("extraInfoError")) {
            return Task.forException(new ApiException(account.optInt("extraInfoError")));
        }
        return Task.forResult(account.has("adult") ? new PlayerExtraInfo(account) : null);
    }

    @Override
    public void setGameTrialProcess(GameTrialProcess process) {
        trialProcess = process;
    }

    private static JSONObject signedInAccount() {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        return account == null ? null : account.getAccount();
    }
}
