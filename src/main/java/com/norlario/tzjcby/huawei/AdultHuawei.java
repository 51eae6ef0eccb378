/*
 * Sets an HMS game trial listener and asks for the player's real-name and adult status through one
 * shared PlayersClient, sending every outcome only to the debug log. init stores the activity,
 * creates the client once, then calls tryPlay and checkAdult in that order. Both methods use the
 * client directly, so init must run before either is called on its own. The lazily created
 * singleton also holds the activity, which the failure listener in checkAdult reads back to test
 * whether the network is available.
 */
package com.norlario.tzjcby.huawei;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

public class AdultHuawei {

    private static AdultHuawei instance;

    /**
     * Created by the first init only; later init calls keep this client even when they pass a
     * different activity.
     */
    private PlayersClient client = null;
    /**
     * Replaced on every init call; the failure path in checkAdult reads it back through
     * getInstance for the network check.
     */
    private Activity activity = null;


    public static AdultHuawei getInstance() {
        if (instance == null) {
            instance = new AdultHuawei();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        if (client == null)
            client = Games.getPlayersClient(this.activity);
        tryPlay();
        checkAdult();
    }


    public void tryPlay() {
        // Setting a listener replaces any earlier one on this client; the trial timeout and the
        // real-name result both only log here.
        client.setGameTrialProcess(new GameTrialProcess() {
            @Override
            public void onTrialTimeout() {
                Log.d("DML", "试玩时间结束");
            }

            @Override
            public void onCheckRealNameResult(boolean isRealName) {
                if (isRealName) {
                    Log.d("DML", "已实名，继续后续的游戏登录处理");
                } else {
                    Log.d("DML", "未实名，建议您提示玩家后退出游戏或引导玩家重新登录并实名认证");
                }
            }
        });
    }


    /**
     * Asynchronous: getPlayerExtraInfo returns a task, and either the success or the failure
     * listener runs later; nothing is returned to the caller.
     */
    public void checkAdult() {
        // 查询玩家实名认证与防沉迷信息
        client.getPlayerExtraInfo(null)
                .addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
                    @Override
                    public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                        // A successful task may still deliver a null result, which the else branch
                        // handles.
                        if (playerExtraInfo != null) {
                            // 是否为实名用户
                            boolean isRealName = playerExtraInfo.getIsRealName();
                            // 是否为成年人
                            boolean isAdult = playerExtraInfo.getIsAdult();
                            // 玩家OpenID
                            String openId = playerExtraInfo.getOpenId();
                            // 累计游戏时长
                            long playDuration = playerExtraInfo.getPlayerDuration();
                            // Logs all four fields, then checks real-name status before age, so an
                            // unverified player never reaches the adult check whatever isAdult
                            // holds.
                            Log.d("DML", "IsRealName: " + isRealName + ", IsAdult: " + isAdult +
                                    ", PlayerId: " + openId + ", PlayerDuration: " + playDuration);
                            // 在这里根据用户的实名认证状态和防沉迷状态分别处理
                            if(!isRealName){
                                Log.d("DML", "用户未实名认证！");
                            }else if(!isAdult){
                                Log.d("DML", "用户是未成年人！");
                            }else{
                                Log.d("DML", "用户已成年人！");
                            }
                        } else {
                            Log.d("DML", "Player extra info is empty.");
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Only ApiException carries a status code; any other exception is dropped
                        // without logging.
                        if (e instanceof ApiException) {
                            int rtnCode = ((ApiException) e).getStatusCode();
                            Log.d("DML", "rtnCode:" + rtnCode);
                            // Each branch only logs. Because && binds tighter than ||, code 7002
                            // matches only while the network is available, while 7006 matches
                            // regardless.
                            if (rtnCode == 7022) {
                                Log.d("DML", "返回7022时，表示该玩家已经成年或者未实名认证，此时可以放通处理。");
                            } else if (rtnCode == 7002
                                    && NetworkUtil.isNetworkAvailable(AdultHuawei.getInstance().activity)
                                    || rtnCode == 7006) {
                                Log.d("DML", "返回7002且当前网络正常，或者直接返回7006，均表示该帐号未在中国大陆注册，请直接放通。");
                            }
                        }
                    }
                });
    }

}
