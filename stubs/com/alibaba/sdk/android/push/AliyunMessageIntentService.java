/*
 * Turns each intent it is started with into one callback on the IntentService worker thread: an
 * opened notification goes to onNotificationOpened with raw JSON extras, a received notification
 * to onNotification with them parsed, anything else received to onMessage.
 */
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Plain stand-in for the Aliyun push SDK's intent service, not the real SDK. Once the app names
 * its subclass with CloudPushService.setPushIntentService (and declares it in the manifest),
 * PushServiceFactory starts it with the intents MessageReceiver describes instead of
 * broadcasting them, and onHandleIntent makes the same callbacks.
 */
public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String title = intent.getStringExtra(MessageReceiver.EXTRA_TITLE);
        String content = intent.getStringExtra(MessageReceiver.EXTRA_CONTENT);
        if (MessageReceiver.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(this, title, content, intent.getStringExtra(MessageReceiver.EXTRA_MAP));
        } else if (MessageReceiver.ACTION_RECEIVE.equals(intent.getAction())) {
            if (MessageReceiver.TYPE_NOTIFICATION.equals(intent.getStringExtra(MessageReceiver.EXTRA_TYPE))) {
                onNotification(this, title, content,
                        MessageReceiver.toMap(intent.getStringExtra(MessageReceiver.EXTRA_MAP)));
            } else {
                onMessage(this, new CPushMessage(intent.getStringExtra(MessageReceiver.EXTRA_MESSAGE_ID), title,
                        content));
            }
        }
    }

    protected abstract void onNotification(Context context, String title, String summary,
                                           Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary,
                                                              String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);
}
