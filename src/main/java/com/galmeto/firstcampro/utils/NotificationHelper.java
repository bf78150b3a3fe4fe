/*
 * Builds and posts status-bar notifications that open an app screen when tapped. Both notify
 * overloads call genNotification. It turns literal <br/> markers into "--" and wraps the target
 * activity in a PendingIntent, or a launcher intent for LogoActivity when no activity is given. It
 * also sets the text, icons, sound and auto-cancel. The notification is posted through
 * NotificationManager under the given id, and cancel removes it by that same id.
 */
package com.galmeto.firstcampro.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.galmeto.firstcampro.LogoActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.PushMsgList;
import com.galmeto.firstcampro.notifications.CustomerReplyActivity;
import com.galmeto.firstcampro.notifications.NewPictureActivity;
import com.galmeto.firstcampro.notifications.NocificationSystemActivity;
import com.galmeto.firstcampro.notifications.SetMessageActivity;

/**
 * 通知辅助类
 * 
 */
public class NotificationHelper {
	
	/**
	 * These bit values match the platform's Notification flag constants of the same names.
	 */
	public static final int FLAG_ONGOING_EVENT = 0x00000002;

	public static final int FLAG_AUTO_CANCEL = 0x00000010;

	/**
	 * 0x02 | 0x10 = 0x12.
	 */
	public static final int FLAG_ONGOING_EVENT_AUTO_CANCEL = FLAG_ONGOING_EVENT
			| FLAG_AUTO_CANCEL;

	public static final int FLAG_NO_CLEAR = 0x00000020;

	/**
	 * Posting under an id that is already shown replaces that notification.
	 */
	public static void notify(Context context, int id, String ticker, String contentTitle, String contentText, Class<?> intentClass) {
		Notification notification = genNotification(context, id, ticker, contentTitle, contentText, intentClass);
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, notification);
	}

	public static void notify(Context context, PushMsgList pml) {

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification;
		// The push type must be a decimal integer, or parseInt throws NumberFormatException. It is
		// used as both the notification id and the PendingIntent request code, so each type shows
		// at most one notification, and a newer push of a type replaces the older one.
		int type = Integer.parseInt(pml.getBody().getType());
		Class<?> clazz = null;

		// Types outside 1 to 4 leave clazz null, so genNotification falls back to opening the
		// launcher screen.
		switch (type) {
			case 1:
				clazz = SetMessageActivity.class;
				break;
			case 2:
				clazz = NewPictureActivity.class;
				break;
			case 3:
				clazz = CustomerReplyActivity.class;
				break;
			case 4:
				clazz = NocificationSystemActivity.class;
				break;
		}

		// The push title serves as both ticker and title.
		notification = genNotification(context, type, pml.getBody().getTitle(), pml.getBody().getTitle(), pml.getBody().getMessage(), clazz);
		nm.notify(type, notification);
	}

	public static Notification genNotification(Context context, int id,
			String ticker, String contentTitle, String contentText,
			Class<?> intentClass) {
		 // ticker, contentTitle and contentText must all be non-null, because replace is called on
		 // each.
		 String tickerText = ticker.replace("<br/>","--");

		Intent intent = null;
		if (intentClass != null) {
			intent = new Intent(context, intentClass);
		} else {
			// The main action, launcher category and these flags make a tap behave like the
			// launcher icon, bringing an existing task forward rather than stacking a new copy.
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(new ComponentName(context.getPackageName(),
					LogoActivity.class.getName()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}

		// The id is the request code, so different ids get separate PendingIntents.
		// FLAG_UPDATE_CURRENT makes a repeat with the same id update the existing one's extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, id,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);


		Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.icon_logo);


		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		//设置Notification内容
		builder
				.setContentText(contentText.replace("<br/>", "--"))
				.setContentTitle(contentTitle.replace("<br/>", "--"))
				// 设置行为意图 (PendingIntent对象)
				.setContentIntent(contentIntent)

				// 设置Ticker 文本
				.setTicker(tickerText.replace("<br/>","--"))

				// 设置时间
				.setWhen(System.currentTimeMillis())

				// 设置Notification的优先级
				.setPriority(Notification.PRIORITY_DEFAULT)

				// 设置是否点击后，自动消失
				.setOngoing(false)
				.setAutoCancel(true)

				// 使用声音
				.setDefaults(Notification.DEFAULT_SOUND)

				// Bitmap 对象，用作 Notification 的图标
				.setLargeIcon(icon)

				.setSmallIcon(R.mipmap.icon_lock);

		Notification notification = builder.build();
		// Assigning rather than OR-ing replaces every flag the builder set, leaving
		// FLAG_AUTO_CANCEL alone.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		return notification;
	}

	public static void cancel(Context context, int id) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);
	}

}
