// Stand-in for the HMS task API, not Huawei's SDK.
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
