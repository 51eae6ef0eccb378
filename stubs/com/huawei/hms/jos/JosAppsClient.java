// Stand-in for the HMS app gallery service, not Huawei's SDK: it has nothing to set up.
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {

    public void init() {
        Log.d("JosAppsClient", "init");
    }
}
