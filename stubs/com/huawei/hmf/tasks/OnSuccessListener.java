// Stand-in for Huawei Mobile Services (HMS) tasks: not on any registry here, and it needs Huawei's servers.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
