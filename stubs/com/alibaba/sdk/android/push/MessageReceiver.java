package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Plain stand-in for the Aliyun push SDK's receiver, not the real SDK. The app's subclass is
 * declared in the manifest with the intent-filter actions {@link #ACTION_RECEIVE} and
 * {@link #ACTION_NOTIFICATION_OPENED}; PushServiceFactory's deliver and open methods broadcast
 * them to the app's package, and onReceive turns each into the callback the push service would
 * make.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    /** A message or a notification arrived (EXTRA_TYPE tells which). */
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    /** The user opened a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_TITLE = "title";
    /** A message's content or a notification's summary. */
    public static final String EXTRA_CONTENT = "content";
    /** A notification's extra parameters as a JSON object of strings. */
    public static final String EXTRA_MAP = "extraMap";
    public static final String TYPE_NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, content, intent.getStringExtra(EXTRA_MAP));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            if (TYPE_NOTIFICATION.equals(intent.getStringExtra(EXTRA_TYPE))) {
                onNotification(context, title, content, toMap(intent.getStringExtra(EXTRA_MAP)));
            } else {
                onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), title, content));
            }
        }
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity,
                                               String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("push extras are not a JSON object: " + json, e);
        }
        return map;
    }
}
