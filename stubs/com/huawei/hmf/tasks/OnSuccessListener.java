// Stand-in for the HMS task API, not Huawei's SDK.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
