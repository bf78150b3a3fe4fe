package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Plain stand-in for the Aliyun push SDK's service, not the real SDK. Obtained from
 * PushServiceFactory, which describes what it does.
 */
public interface CloudPushService {
    /** Reports success with the device id once PushServiceFactory.init has run, else failure. */
    void register(Context context, CommonCallback callback);

    /** The device id, or null before PushServiceFactory.init. */
    String getDeviceId();

    /** Removes the push notifications this service posted. */
    void clearNotifications();

    /** Pushes then go to this service instead of the app's MessageReceiver. */
    void setPushIntentService(Class<? extends AliyunMessageIntentService> serviceClass);
}
