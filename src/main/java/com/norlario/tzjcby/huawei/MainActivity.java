/*
 * Connects a Unity game to Huawei Mobile Services. Unity calls public methods such as HuaweiLogin,
 * HuaweiPay, Logout and InstallAPK on this activity, and login results go back through
 * UnityPlayer.UnitySendMessage to the object named by GAME_OBJECT_NAME. Login tries a silent
 * sign-in first and falls back to an interactive sign-in intent, whose result arrives in
 * onActivityResult; on success both paths end in getCurrentPlayer, which builds a JSON payload of
 * player data plus an age value. The first onResume runs init, which starts the JOS apps client,
 * the LoginHuawei, AdultHuawei and PayHuaweiVR singletons and an update check. The buoy float
 * window is shown on each resume and hidden on each pause.
 */
package com.norlario.tzjcby.huawei;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends com.unity3d.player.UnityPlayerActivity {

    /**
     * Filled lazily by getActivity from UnityPlayer.currentActivity through reflection; it stays
     * null if that lookup fails, and the lookup is then retried on the next call.
     */
    private Activity _unityActivity;

    /**
     * Name of the Unity GameObject that receives UnitySendMessage calls; it is public, static and
     * not final, so it can be reassigned at runtime.
     */
    public static String GAME_OBJECT_NAME = "Game-SDK";

    /**
     * Method on GAME_OBJECT_NAME that receives the login JSON string from both getCurrentPlayer
     * branches.
     */
    public static String GAME_LOGIN_CALL_BACK = "OnLoginCallback";

    public static String GAME_SHARE_CALL_BACK = "OnShareCallBack";

    public static String GAME_PAY_CALL_BACK = "OnPayCallBack";

    /**
     * Written by UpdateCallBack just before it calls checkUpdatePop, which passes it to
     * showUpdateDialog.
     */
    public ApkUpgradeInfo apkUpgradeInfo;

    /**
     * Request code for signInNewWay; onActivityResult uses it to send that result to
     * handleSignInResult instead of to the singletons.
     */
    private static final int SIGN_IN_INTENT = 3000;

    /**
     * Fallback returned by getIntExtra when the update intent lacks the "status" or "failcause"
     * extra.
     */
    private static final int DEFAULT_VALUE = -1; // 默认值。

    /**
     * Makes init run on the first onResume only; nothing resets it, so init runs once per activity
     * instance.
     */
    private boolean hasInit = false;

    private static final int HEARTBEAT_TIME = 15 * 60 * 1000; // 15分钟

    private static final int SDK_PAY_FLAG = 1;

    private static final String RESULT_SUCCESS = "9000";

    private static final String TIP_PAY_SUCCESS = "支付成功"; // 支付成功

    private static final String TIP_PAY_FAILED = "支付失败"; // 支付失败

    private int user_age = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    /**
     * Sets up the SDK clients in sequence, then starts the update check.
     */
    public void init(){

            //初始化仓库
            JosAppsClient appsClient = JosApps.getJosAppsClient(this);
            appsClient.init();
            // The flag is set before the singleton inits run, so if one of them throws, onResume
            // will not call init again.
            hasInit = true;

        LoginHuawei.getInstance().init(this);
        AdultHuawei.getInstance().init(this);
        PayHuaweiVR.getInstance().init(this);

        checkUpdate();

    }

    public void checkUpdate(){
        //检查版本更新
        AppUpdateClient client = JosApps.getAppUpdateClient(MainActivity.this);
        // The callback holds the activity through a WeakReference, so a late update response does
        // not touch an activity that has already been collected.
        client.checkAppUpdate(this, new UpdateCallBack(this));
    }

    /**
     * Puts msg on the clipboard as a plain-text clip with a null label.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void CopyTextToClipboard(String msg) {

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, msg));
        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();

        }
    }

    /**
     * Success goes straight to getCurrentPlayer. A failure that is an ApiException opens the
     * interactive sign-in screen, and any other exception ends the attempt without notifying
     * Unity.
     */
    public void HuaweiLogin()
    {
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.getService(MainActivity.this,
                getHuaweiIdParams()).silentSignIn();
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiIdAuthResult) {
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 静默登录失败，可以展示非静默登录的方式
                if (e instanceof ApiException) {
                    signInNewWay();
                }
            }
        });
    }

    /**
     * Below API 23 this returns true without checking. From API 23 it returns false if either
     * storage permission is missing and then requests five permissions with code 102. The request
     * runs asynchronously, so the return value shows the state before the user answers.
     */
    public Boolean checkPermission()
    {
        boolean isHasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isHasPermission = false;
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isHasPermission = false;
            }

            Log.i("Unity"," 动态获取权限： "+isHasPermission );
            if (isHasPermission == false){
                // 动态申请权限
                requestPermissions(
                        new String[] { Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE }, 102);

            }
        }
        return isHasPermission;
    }

    /**
     * The sign-in screen reports back through onActivityResult with SIGN_IN_INTENT.
     */
    public void signInNewWay() {
        Intent intent = HuaweiIdAuthManager.getService(MainActivity.this, getHuaweiIdParams()).getSignInIntent();
        startActivityForResult(intent, SIGN_IN_INTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes go on to LoginHuawei (8888) and PayHuaweiVR (101), which ignore the rest.
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
        } else {
            LoginHuawei.getInstance().onActivityResult(requestCode, resultCode, data);
            PayHuaweiVR.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Parses the JSON in the HUAWEIID_SIGNIN_RESULT extra. Status code 0 continues to
     * getCurrentPlayer, and any other code is shown in a toast. A null intent or an empty extra is
     * only logged, so Unity receives no callback in those cases.
     */
    private void handleSignInResult(Intent data) {
        if (null == data) {
            Log.d("Unity","signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Log.d("Unity","SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode()) {
                Log.d("Unity","Sign in result: " + signInResult.getStatus().getStatusCode());
                getCurrentPlayer();
            } else {
                String result = "登录失败1：" + (signInResult.getStatus().getStatusCode());
                // The toast uses the Unity activity returned by getActivity rather than this
                // instance.
                Toast.makeText(MainActivity.this.getActivity(), result, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException json) {
            String result = "登录失败2：";
            Toast.makeText(MainActivity.this.getActivity(), result, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs in two asynchronous steps: first fetch the current player, then fetch its extra info.
     * Both outcomes of the second step send Unity the same JSON keys and differ only in age. If
     * the first step fails, an ApiException produces a toast with its code and nothing is sent to
     * Unity.
     */
    public void getCurrentPlayer() {
        final PlayersClientImpl client = (PlayersClientImpl) Games.getPlayersClient(MainActivity.this);
        Task<Player> task = client.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                final String accessToken = player.getAccessToken(); // accessToken字符串
                final String displayName = player.getDisplayName(); // 玩家名称
                final String unionId = player.getUnionId();
                final String openId = player.getOpenId(); //玩家openId
                // The openId reaches LoginHuawei before the extra-info request, so it is stored
                // even if that request fails.
                LoginHuawei.getInstance().setOpenId(openId);

                // A one-element array lets the nested anonymous listeners change the value; 20
                // stays when the extra info is null or reports an adult.
                final int[] age = {20};
                // No argument is passed to getPlayerExtraInfo here; the call receives null.
                Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(null);
                task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
                    @Override
                    public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                        if (playerExtraInfo != null) {
                            // A player reported as not adult gets age 17, so this branch can only
                            // produce 17 or 20.
                            if (!playerExtraInfo.getIsAdult()) {          // 未成年玩家
                                age[0] =17;
                            }
                        }

                        // Keys sent to Unity: accessToken, playerName, unionId, playerId, openId,
                        // platform, playerLevel, ts, playerSSign and age; the failure branch below
                        // builds the same set, so a change here must be made there too.
                        JSONObject userInfo = new JSONObject();
                        try {
                            userInfo.put("accessToken", accessToken);
                            userInfo.put("playerName", displayName);
                            userInfo.put("unionId", unionId);
                            userInfo.put("playerId", player.getPlayerId());
                            userInfo.put("openId", openId);
                            userInfo.put("platform", "huawei");
                            userInfo.put("playerLevel", player.getLevel());
                            userInfo.put("ts", player.getSignTs());
                            userInfo.put("playerSSign", player.getPlayerSign());
                            userInfo.put("age", age[0]);

                            Log.d("Unity", "获取华为信息：displayName=" + displayName
                                    + "  unionId=" + unionId + "  openId=" + openId);

                            UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, GAME_LOGIN_CALL_BACK, userInfo.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // 根据错误码设置年龄标记
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int statusCode = apiException.getStatusCode();
                            if (statusCode == 7022) {
                                age[0] =21;
                            } else if (statusCode == 7002 && NetworkUtil.isNetworkAvailable(client.getContext())
                                    || statusCode == 7006) {
                                age[0] =22;
                            } else {
                                age[0] =16;
                            }
                        }

                        // Same payload as the success branch; the only difference is the age
                        // chosen above.
                        JSONObject userInfo = new JSONObject();
                        try {
                            userInfo.put("accessToken", accessToken);
                            userInfo.put("playerName", displayName);
                            userInfo.put("unionId", unionId);
                            userInfo.put("playerId", player.getPlayerId());
                            userInfo.put("openId", openId);
                            userInfo.put("platform", "huawei");
                            userInfo.put("playerLevel", player.getLevel());
                            userInfo.put("ts", player.getSignTs());
                            userInfo.put("playerSSign", player.getPlayerSign());
                            userInfo.put("age", age[0]);

                            Log.d("Unity", "获取华为信息：displayName=" + displayName
                                    + "  unionId=" + unionId + "  openId=" + openId);

                            UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, GAME_LOGIN_CALL_BACK, userInfo.toString());
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }

                    }

                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failure that is not an ApiException produces neither a toast nor a Unity
                // callback.
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Toast.makeText(MainActivity.this.getActivity(), "登录失败3：" + result, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * orderJson must hold productName, productDesc, amount, requestId, url, sign and merchantName.
     * A missing key throws JSONException to the caller.
     */
    public void HuaweiPay(String orderJson) throws JSONException {
        Log.d("Unity","HuaweiPay ======= order="+orderJson);

        JSONObject jsonObject = new JSONObject(orderJson);
        // JSON keys are read by name, but the values are passed by position in the order
        // productName, productDesc, amount, requestId, url, sign, merchantName, so this order must
        // match startPayVR's parameters.
        PayHuaweiVR.startPayVR(jsonObject.getString("productName"),jsonObject.getString("productDesc"), jsonObject.getString("amount"), jsonObject.getString("requestId"),
                jsonObject.getString("url"), jsonObject.getString("sign"), jsonObject.getString("merchantName"));

    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality argument of 100 has no effect.
     * When flag is true the bitmap is recycled after compression, so the caller must not draw or
     * reuse it afterward.
     */
    private byte[] bitmapToByteArray(Bitmap bitmap, boolean flag) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);//将bitmap压缩成png格式存入output对象中
        if (flag) {//回收bitmap空间
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();//关闭output
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;//返回压缩后的byte数组
    }

    /**
     * Same PNG encoding as bitmapToByteArray, but the bitmap is left usable.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Appends the current epoch milliseconds to type; for example, type "img" at 12345 ms gives
     * "img12345", and a null type gives "12345".
     */
    static String BuildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Reads the static field UnityPlayer.currentActivity by reflection. Because the field is
     * static, the argument to get is ignored. Lookup errors are swallowed, so the result can be
     * null.
     */
    Activity getActivity() {
        if (_unityActivity == null) {
            try {
                Class<?> playerActivity = Class.forName("com.unity3d.player.UnityPlayer");
                Field fieldCurrentActivity = playerActivity.getDeclaredField("currentActivity");
                _unityActivity = (Activity) fieldCurrentActivity.get(playerActivity);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException ignored) {
            }
        }

        return _unityActivity;
    }

    /**
     * Starts the system installer for the APK at filepath. From Android N a content URI from
     * FileProvider is used, and older versions get a raw file URI.
     */
    public void InstallAPK(String filepath) {
        File file = new File(filepath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w("Unity", "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // getUriForFile only builds a URI when this authority matches a provider declared for
            // the app and the file lies in one of that provider's configured paths.
            Uri contentUri = FileProvider.getUriForFile(
                    getActivity()
                    , "com.norlario.tzjcby.huawei.fileprovider"
                    , file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Log.w("Unity", "正常进行安装");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Returns the Settings.Secure.ANDROID_ID value for this device and app-signing scope.
     */
    public String GetAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

   @Override
    protected void onResume() {
       Log.d("Unity","onResume");
        super.onResume();
       // The first resume is where init runs, so the SDK starts once the activity is in the
       // foreground.
       if (!hasInit){
           init();
       }
        // Shown on every resume and hidden again in onPause, so the float window only appears
        // while the game is in the foreground.
        Games.getBuoyClient(this).showFloatWindow();
       LoginHuawei.getInstance().onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        Games.getBuoyClient(this).hideFloatWindow();
    }


    /**
     * A new default parameter set is built on each call; HuaweiLogin, signInNewWay and Logout all
     * use it, so they all target the same account service settings.
     */
    public HuaweiIdAuthParams getHuaweiIdParams() {
        return new HuaweiIdAuthParamsHelper(
                HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams();
    }

    /**
     * Expects apkUpgradeInfo to be set already; UpdateCallBack assigns it just before calling this
     * with true.
     */
    public void checkUpdatePop(boolean clientVersionUpgrade) {
        AppUpdateClient client = JosApps.getAppUpdateClient(this);
        client.showUpdateDialog(this, apkUpgradeInfo, clientVersionUpgrade);
        Log.i("Unity", "checkUpdatePop success");
    }

    private class UpdateCallBack implements CheckUpdateCallBack {
        private WeakReference<MainActivity> weakMainActivity;

        private  UpdateCallBack(MainActivity activity) {
            weakMainActivity = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent is ignored, so no dialog appears.
            if(intent != null) {
                MainActivity activity = null;
                if (weakMainActivity != null && weakMainActivity.get() != null) {
                    activity = weakMainActivity.get();
                }
                int status = intent.getIntExtra("status",DEFAULT_VALUE);//更新状态码
                int rtnCode = intent.getIntExtra("failcause",DEFAULT_VALUE);//返回码
                String rtnMessage = intent.getStringExtra("failreason");//返回信息
                Serializable info =  intent.getSerializableExtra("updatesdk_update_info");//版本信息
                // The dialog only appears when the intent carries an ApkUpgradeInfo and the
                // activity is still reachable; the status and fail fields are read but do not
                // affect the outcome.
                if (info instanceof ApkUpgradeInfo) {
                    if (activity != null) {
                        activity.apkUpgradeInfo = (ApkUpgradeInfo) info;
                        activity.checkUpdatePop( true);

                    }
                }

            }
        }
        /**
         * Store and install errors are received and dropped, so a failed check shows nothing to
         * the player.
         */
        @Override
        public void onMarketInstallInfo(Intent intent) {
        }
        @Override
        public void onMarketStoreError(int responseCode) {
        }
        @Override
        public void onUpdateStoreError(int responseCode) {
        }
    }


    /**
     * The sign-out task is started but not awaited; the stored openId is cleared to an empty
     * string immediately, before sign-out finishes.
     */
    public void Logout() {
        HuaweiIdAuthManager.getService(MainActivity.this, getHuaweiIdParams()).signOut();
        LoginHuawei.getInstance().setOpenId("");
    }
}
