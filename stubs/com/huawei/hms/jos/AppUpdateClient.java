// Stand-in for the HMS app gallery's update check, not Huawei's SDK. The store offers no update
// unless a test offers one.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {

    private static ApkUpgradeInfo offered;

    /** For tests: the update that the store offers, or null for none. */
    public static void offer(ApkUpgradeInfo info) {
        offered = info;
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        // Status 0: the check itself ran.
        Intent intent = new Intent().putExtra("status", 0);
        if (offered != null) {
            intent.putExtra("updatesdk_update_info", offered);
        }
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean clientVersionUpgrade) {
        new AlertDialog.Builder(context)
                .setTitle("Update")
                .setMessage("Version " + info.getVersion() + " (" + info.getVersionCode() + ") is available.")
                .setPositiveButton("Update", null)
                .show();
    }
}
