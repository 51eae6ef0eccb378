// Stand-in for the HMS game service, not Huawei's SDK.
package com.huawei.hms.jos.games.player;

public interface GameTrialProcess {

    void onTrialTimeout();

    void onCheckRealNameResult(boolean isRealName);
}
