/*
 * Handles push SDK callbacks. onNotification reads the "p" extra as JSON into a PushMsgList and
 * sets the home page refresh flag. Each content entry of type "0" then updates the badge count and
 * sends a broadcast. onNotificationOpened parses the tapped notification's JSON extra twice to
 * reach the body type. When a "NewToken" setting is present, types 1 to 4 pick a screen; otherwise
 * the screen is Main2Activity. The other SDK callbacks only log. sendNotification posts a local
 * notification on channel "1" that opens Main2Activity.
 */
package com.galmeto.firstcampro.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.PushMessageModel;
import com.galmeto.firstcampro.bean.PushMsg;
import com.galmeto.firstcampro.bean.PushMsgList;
import com.galmeto.firstcampro.homepage.HomePageConfig;
import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.notifications.CustomerReplyActivity;
import com.galmeto.firstcampro.notifications.NewPictureActivity;
import com.galmeto.firstcampro.notifications.NocificationSystemActivity;
import com.galmeto.firstcampro.notifications.SetMessageActivity;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.exception.LogCollector;

import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Alibaba push receiver: arriving notifications update the launcher badge and broadcast
 * "com.galmeto.receive", and a tapped notification opens a screen chosen from the payload.
 */
public class MyMessageReceiver extends MessageReceiver {

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogCollector.d("ali_push", "收到通知：title=" + title + ", summary=" + summary);
        // The "p" extra holds the JSON payload. A missing key yields null, Gson returns null for
        // null input, and the content check below then skips all work.
        String p = extraMap.get("p");

        // This is set before any parsing, so the flag is raised for every notification, whatever
        // the payload holds.
        HomePageConfig.setShouldRefresh(true);

        Gson gson = new Gson();
        PushMsgList pushMsgList = gson.fromJson(p, PushMsgList.class);
        // This guards both a failed or empty parse and a list with no content entries.
        List<PushMsg> content = pushMsgList == null ? null : pushMsgList.getContent();
        if (content != null && content.size() > 0) {
            for (PushMsg msg : content) {
                // Only type "0" entries act. Each one overwrites the badge and sends its own
                // broadcast, so with two such entries the badge ends at the second count and two
                // broadcasts go out. The count must be a decimal integer string, or parseInt
                // throws NumberFormatException.
                if (msg.getType().equals("0")) {
                    ShortcutBadger.applyCount(FirstcamproApplication.getInstance(), Integer.parseInt(msg.getCount()));
                    Intent intent = new Intent();
                    intent.putExtra("count", Integer.parseInt(msg.getCount()));
                    // The whole parsed list travels with the count, so receivers see every entry,
                    // not only the type "0" one.
                    intent.putExtra("pushlist", pushMsgList);
                    intent.setAction("com.galmeto.receive");
                    context.sendBroadcast(intent);

                }
            }

        }


    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Custom messages are only logged; they change no badge and send no broadcast.
        LogCollector.d("ali_push",
                "收到消息：" + "cPushMessage.getMessageId()=" + cPushMessage.getMessageId() + ", cPushMessage.getTitle()="
                        + cPushMessage.getTitle() + ", cPushMessage.getContent()=" + cPushMessage.getContent());
    }

    /**
     * 推送通知被点击回调
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // 处理点击中心通知的事件
        Class cls = Main2Activity.class;

        Gson gson = new Gson();
        // Here extraMap is JSON text rather than a map; it is parsed into a PushMessageModel
        // first.
        PushMessageModel pushMessageModel = gson.fromJson(extraMap, PushMessageModel.class);
        Gson gson2 = new Gson();
        // The model's p field is itself JSON text, so a second parse is needed to reach the
        // message list and its body.
        PushMsgList pushMsgList=gson2.fromJson(pushMessageModel.getP(),PushMsgList.class);

        // Without a stored "NewToken" value the body type is never read, and the tap opens
        // Main2Activity.
        String privateToken = SharedPreferencUitls.getSetting("NewToken");
        if(!TextUtils.isEmpty(privateToken) && pushMsgList != null && pushMsgList.getBody() != null) {
            // valueOf needs a decimal string. A body type of "3", for example, selects
            // CustomerReplyActivity.
            int type = Integer.valueOf(pushMsgList.getBody().getType());
            // A number outside 1 to 4 matches no case, so cls keeps Main2Activity.
            switch (type) {
                case 1:
                    cls = SetMessageActivity.class;
                    break;
                case 2:
                    cls = NewPictureActivity.class;
                    break;
                case 3:
                    cls = CustomerReplyActivity.class;
                    break;
                case 4:
                    cls = NocificationSystemActivity.class;
                    break;
            }
        }

        Intent starter = new Intent(context,cls);
        // A receiver's Context is not an Activity, so NEW_TASK is required for startActivity to
        // work from here.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
        LogCollector.d("ali_push",
                "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogCollector.d("ali_push",
                "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * This callback only logs; it does no badge update, no refresh flag and no broadcast.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
        // 应用处于前台时通知到达回调
        LogCollector.d("ali_push", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap
                + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogCollector.d("ali_push", "onNotificationRemoved" );
    }

    /**
     * This posts one local notification whose tap brings up Main2Activity. CLEAR_TOP removes
     * activities above an existing instance.
     */
    private void sendNotification(Context context, String title, String content) {
        String CHANNEL_ID = "1";
        Intent intent = new Intent(context, Main2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.icon_logo)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // A repeated call with the same id "1" does not create a second channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    channelName,
                    importance);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 1024 means a later call replaces the earlier notification rather than
        // adding another.
        notificationManager.notify(1024 /* ID of notification */, notificationBuilder.build());
    }

}
