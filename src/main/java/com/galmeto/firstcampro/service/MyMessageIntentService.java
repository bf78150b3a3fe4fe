/*
 * Handles the same push SDK callbacks in a service. onNotification reads the "p" extra as JSON
 * into a PushMsgList. For each content entry of type "0" it sets the launcher badge to that
 * entry's count and broadcasts "com.galmeto.receive" with the count and the whole list. Every
 * other callback only logs its arguments. Unlike the receiver, it raises no home refresh flag and
 * opens no screen on a tap.
 */
package com.galmeto.firstcampro.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.bean.PushMsg;
import com.galmeto.firstcampro.bean.PushMsgList;
import com.galmeto.firstcampro.utils.exception.LogCollector;

import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyMessageIntentService extends AliyunMessageIntentService {
    private static final String TAG = "MyMessageIntentService";

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogCollector.d("ali_push", "收到通知：title=" + title + ", summary=" + summary);
        // A missing "p" gives null, Gson returns null, and the content check skips all work.
        String p = extraMap.get("p");

        Gson gson=new Gson();
        PushMsgList pushMsgList = gson.fromJson(p, PushMsgList.class);
        List<PushMsg> content = pushMsgList == null ? null : pushMsgList.getContent();
        if (content != null && content.size() > 0) {
            for (PushMsg msg : content) {
                // Each type "0" entry overwrites the badge, so the last such entry's count stays.
                // The count must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                if (msg.getType().equals("0")) {
                    ShortcutBadger.applyCount(FirstcamproApplication.getInstance(), Integer.parseInt(msg.getCount()));
                    Intent intent = new Intent();
                    intent.putExtra("count", Integer.parseInt(msg.getCount()));
                    intent.putExtra("pushlist", pushMsgList);
                    intent.setAction("com.galmeto.receive");
                    context.sendBroadcast(intent);

                }
            }

        }

    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        LogCollector.d("ali_push",
                "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
        // A tap is only logged here; this service starts no activity.
        LogCollector.d("ali_push",
                "onNotificationOpened ：  : " + s + " : " + s1 + " : " + s2);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        LogCollector.d("ali_push",
                "onNotificationClickedWithNoAction ：  : " + s + " : " + s1 + " : " + s2);
    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {
        LogCollector.d("ali_push",
                "onNotificationRemoved ： " + s);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
        // This only logs, and in the order the SDK passes the arguments: title, summary, extras,
        // open type, activity and URL.
        LogCollector.d("ali_push",
                "onNotificationReceivedInApp ：  : " + s + " : " + s1 +
                        "  " + map + " : " + i + " : " + s2 + " : " + s3);
    }
}
