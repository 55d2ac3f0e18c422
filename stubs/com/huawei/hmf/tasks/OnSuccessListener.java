// Stand-in for Huawei's OnSuccessListener: onSuccess(result).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
