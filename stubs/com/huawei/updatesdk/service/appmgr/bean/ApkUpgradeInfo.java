// Stand-in for the HMS update SDK, not Huawei's SDK: the update that the store offers.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {

    private final String version;
    private final int versionCode;

    public ApkUpgradeInfo(String version, int versionCode) {
        this.version = version;
        this.versionCode = versionCode;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
