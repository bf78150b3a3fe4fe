package com.alibaba.sdk.android.push;

/**
 * Plain stand-in for the Aliyun push SDK's result callback, not the real SDK.
 */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
