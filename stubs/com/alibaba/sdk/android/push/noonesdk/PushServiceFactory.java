package com.alibaba.sdk.android.push.noonesdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plain stand-in for the Aliyun push SDK's entry point, not the real SDK: no push server, nothing
 * leaves the machine.
 *
 * init gives this install a device id (kept in its own preferences), register reports success
 * with it on the main thread. From then on a test plays the push server with the static deliver
 * and open methods: each one reaches the app's MessageReceiver subclass through a broadcast to the
 * app's package with MessageReceiver's actions (the manifest must declare the receiver with them),
 * or, once setPushIntentService was called, the named service through startService. A delivered
 * notification is also posted to the notification tray; tapping it (its content intent) does what
 * openNotification does. Before register has succeeded nothing is delivered.
 */
public class PushServiceFactory {
    private static final String PREFS = "push_stand_in";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String CHANNEL_ID = "push";

    private static Context appContext;
    private static String deviceId;
    private static boolean registered;
    private static Class<? extends AliyunMessageIntentService> intentService;
    private static int lastMessageId;
    /** Notifications in the tray, by message id: the intent their opening sends. */
    private static final Map<String, Intent> SHOWN = new LinkedHashMap<>();

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, final CommonCallback callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    registered = deviceId != null;
                    if (callback == null) {
                        return;
                    }
                    if (registered) {
                        callback.onSuccess(deviceId);
                    } else {
                        callback.onFailed("NOT_INITIALIZED", "PushServiceFactory.init was not called");
                    }
                }
            });
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void clearNotifications() {
            if (appContext != null) {
                NotificationManager manager =
                        (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                for (String messageId : SHOWN.keySet()) {
                    manager.cancel(Integer.parseInt(messageId));
                }
            }
            SHOWN.clear();
        }

        @Override
        public void setPushIntentService(Class<? extends AliyunMessageIntentService> serviceClass) {
            intentService = serviceClass;
        }
    };

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /**
     * Test hook: the push server sends a notification with these extra parameters. It is posted to
     * the tray and reported to the app. Returns its message id, or null if not registered.
     */
    public static String deliverNotification(Context context, String title, String summary,
                                             Map<String, String> extraMap) {
        if (!registered) {
            return null;
        }
        String messageId = String.valueOf(++lastMessageId);
        String extras = new JSONObject(extraMap).toString();
        Intent opened = pushIntent(MessageReceiver.ACTION_NOTIFICATION_OPENED, messageId, title, summary)
                .putExtra(MessageReceiver.EXTRA_MAP, extras);
        SHOWN.put(messageId, opened);
        showInTray(context, Integer.parseInt(messageId), title, summary, target(context, opened));
        send(context, pushIntent(MessageReceiver.ACTION_RECEIVE, messageId, title, summary)
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_NOTIFICATION)
                .putExtra(MessageReceiver.EXTRA_MAP, extras));
        return messageId;
    }

    /**
     * Test hook: the user taps the notification with this message id. Returns false when it is no
     * longer in the tray (opened before, or cleared).
     */
    public static boolean openNotification(Context context, String messageId) {
        Intent opened = SHOWN.remove(messageId);
        if (opened == null) {
            return false;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(Integer.parseInt(messageId));
        send(context, opened);
        return true;
    }

    private static Intent pushIntent(String action, String messageId, String title, String content) {
        return new Intent(action)
                .putExtra(MessageReceiver.EXTRA_MESSAGE_ID, messageId)
                .putExtra(MessageReceiver.EXTRA_TITLE, title)
                .putExtra(MessageReceiver.EXTRA_CONTENT, content);
    }

    /** The intent addressed to the app's receiver (by package) or to its push intent service. */
    private static Intent target(Context context, Intent intent) {
        Intent addressed = new Intent(intent);
        if (intentService != null) {
            addressed.setClass(context, intentService);
        } else {
            addressed.setPackage(context.getPackageName());
        }
        return addressed;
    }

    private static void send(Context context, Intent intent) {
        Intent addressed = target(context, intent);
        if (intentService != null) {
            context.startService(addressed);
        } else {
            context.sendBroadcast(addressed);
        }
    }

    private static void showInTray(Context context, int id, String title, String summary, Intent opened) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent contentIntent = intentService != null
                ? PendingIntent.getService(context, id, opened, flags)
                : PendingIntent.getBroadcast(context, id, opened, flags);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        manager.notify(id, builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(summary)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build());
    }
}
