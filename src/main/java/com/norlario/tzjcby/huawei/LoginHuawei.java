/*
 * Signs the player in through HMS Games and falls back to the Huawei ID sign-in screen when the
 * games call fails with status 7013. login asks for the current player. On success, or after the
 * fallback, the player's token, name, ids and avatar URI are packed into one single-quoted
 * JSON-like string and passed to loginCallback, which only logs it with the token masked. The
 * fallback stores a callback and launches the sign-in activity, and relies on the host activity
 * forwarding onActivityResult here so the stored callback can run. onResume asks for the player
 * again and restarts login when the open id differs from the saved one.
 */
package com.norlario.tzjcby.huawei;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.norlario.tzjcby.huawei.util.CustomCallback;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class LoginHuawei {

    private static LoginHuawei instance;

    /**
     * Set by loginAccount and cleared in onActivityResult once it returns normally; a second
     * loginAccount call before the result arrives replaces it.
     */
    private CustomCallback loginCallback = null;
    /**
     * Built by init via initService; loginAccount uses it, so init must run first.
     */
    private HuaweiIdAuthService service = null;
    private Activity activity = null;

    /**
     * Set only by a games-path login; onResume skips its consistency check until a value has been
     * stored here.
     */
    private String openId = "";

    public void init(Activity activity) {
        this.activity = activity;
        initService();
    }


    public static LoginHuawei getInstance() {
        if (instance == null) {
            instance = new LoginHuawei();
        }
        return instance;
    }

    private void initService() {
        // Default auth parameters plus a request for an authorization code, which onActivityResult
        // only checks for presence.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setAuthorizationCode().createParams();
        service = HuaweiIdAuthManager.getService(this.activity, authParams);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }


    /**
     * Both callbacks run from the HMS task listeners, and loginHuawei catches and prints any
     * exception they throw.
     */
    public static void login() {

        Log.d("DML", "调用GamePlayer");

        LoginHuawei.getInstance().loginHuawei(new CustomCallback() {
            @Override
            public void callback(Object value) throws Exception {
                Player player = (Player) value;
                // 获取华为账号认证令牌
                String accessToken = player.getAccessToken();
                String displayName = player.getDisplayName();
                String unionId = player.getUnionId();
                String openId = player.getOpenId();

                // Only this games path records the open id; the account fallback below leaves it
                // unchanged, so onResume compares against whatever was stored earlier.
                LoginHuawei.getInstance().setOpenId(openId);

                Log.d("DML", "获取华为信息：displayName=" + displayName + "  unionId=" + unionId + "  openId=" + openId);
                // 头像地址
                String uriString = player.getIconImageUri();
                // Same five-field layout as the fallback path, so loginCallback gets one format
                // either way; the key must stay 'accessToken' in single quotes for the mask in
                // loginCallback to match.
                String json = "{'accessToken':'" + accessToken + "','displayName':'" + displayName + "','unionId':'" + unionId + "','openId':'" + openId + "','photoUriString':'" + uriString + "'}";
                LoginHuawei.getInstance().loginCallback(json);
            }
        }, new CustomCallback() {
            @Override
            public void callback(Object value) throws Exception {
                Exception e = (Exception) value;
                // Failures that are not ApiException are ignored.
                if (e instanceof ApiException) {
                    ApiException exception = (ApiException) e;
                    // 7013：需要先登录华为帐号
                    if (exception.getStatusCode() == 7013) {
                        // Opens the account sign-in screen; the callback below runs later from
                        // onActivityResult with the AuthHuaweiId result.
                        LoginHuawei.getInstance().loginAccount(new CustomCallback() {
                            @Override
                            public void callback(Object value) throws Exception {
                                AuthHuaweiId huaweiAccount = (AuthHuaweiId) value;
                                // 获取华为账号认证令牌
                                String accessToken = huaweiAccount.getAccessToken();
                                String displayName = huaweiAccount.getDisplayName();
                                String unionId = huaweiAccount.getUnionId();
                                String openId = huaweiAccount.getOpenId();
                                // 头像地址
                                String uriString = huaweiAccount.getAvatarUriString();
                                String json = "{'accessToken':'" + accessToken + "','displayName':'" + displayName + "','unionId':'" + unionId + "','openId':'" + openId + "','photoUriString':'" + uriString + "'}";
                                LoginHuawei.getInstance().loginCallback(json);
                            }
                        });
                    } else {
                        Log.e("DML", "错误码：" + exception.getStatusCode());
                    }
                }
            }
        });
    }

    //获取华为账户信息
    public void loginHuawei(final CustomCallback loginCallback, final CustomCallback errorCallback) {
        // A new PlayersClient is built on each call from the stored activity, so init must have
        // run.
        PlayersClient client = Games.getPlayersClient(LoginHuawei.getInstance().activity);
        client.getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // Null callbacks are allowed; an exception thrown by a callback is printed and
                // goes no further.
                if (loginCallback != null) {
                    try {
                        loginCallback.callback(player);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (errorCallback != null) {
                    try {
                        errorCallback.callback(e);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Example: {'accessToken':'abc','displayName':'x',...} is logged as
     * {'accessToken':'***','displayName':'x',...}.
     */
    public void loginCallback(String json) {
        // The access token is masked, so it never reaches the system log.
        Log.d("DML", "json====" + json.replaceFirst("'accessToken':'[^']*'", "'accessToken':'***'"));
    }


    //华为账号登录
    public void loginAccount(CustomCallback loginCallback) {
        this.loginCallback = loginCallback;
        //通过getSignInIntent方法调用带有华为帐号登录授权界面的登录页面
        Intent signInIntent = service.getSignInIntent();
        // 8888 is the request code that onActivityResult matches, so the two values must change
        // together.
        activity.startActivityForResult(signInIntent, 8888);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes are ignored, so the host activity can forward every result here.
        if (requestCode == 8888) {
            Log.d("DML", "登录返回码：" + resultCode);
            //登录操作
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            // resultCode is only logged; success is judged from the parsed task.
            if (authHuaweiIdTask.isSuccessful()) {
                //获取华为帐号信息
                AuthHuaweiId huaweiAccount = authHuaweiIdTask.getResult();

                // Logs only whether an authorization code came back, not the code itself.
                Log.d("DML", "Authorization code received: " + (huaweiAccount.getAuthorizationCode() != null));

                Log.d("DML", "huaweiAccount: displayName=" + huaweiAccount.getDisplayName()
                        + "  unionId=" + huaweiAccount.getUnionId() + "  openId=" + huaweiAccount.getOpenId());

                if (loginCallback != null) {
                    try {
                        loginCallback.callback(huaweiAccount);
                        // Cleared only after the callback returns normally, so a later result
                        // without a new loginAccount call runs nothing; if the callback throws, it
                        // stays set.
                        loginCallback = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //登录失败
                Log.d("DML", "sign in failed : " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
            }
        }
    }



    /**
     * Checks that the current games player still has the open id saved at login and calls login
     * again on a mismatch; failures only log their status code.
     */
    public void onResume() {

        if(LoginHuawei.getInstance().openId.equals("")){
            return;
        }

        LoginHuawei.getInstance().loginHuawei(new CustomCallback() {
            @Override
            public void callback(Object value) throws Exception {
                Player player = (Player) value;
                // Example: saved id A and current player B, so both are logged and login runs,
                // which on success stores B, and later resumes compare against B.
                if (!LoginHuawei.getInstance().openId.equals(player.getOpenId())) {
                    Log.e("DML", "后台返回登录-openId不一致：openId.1=" + LoginHuawei.getInstance().openId + "  openId.2=" + player.getOpenId() + "  重新登录！");
                    //openId不一致，重新登录
                    LoginHuawei.login();
                }
            }
        }, new CustomCallback() {
            @Override
            public void callback(Object value) throws Exception {
                Exception e = (Exception) value;
                if (e instanceof ApiException) {
                    ApiException ex = (ApiException) e;
                    Log.e("DML", "后台返回登录-错误码：" + ex.getStatusCode());
                }
            }
        });
    }

}
