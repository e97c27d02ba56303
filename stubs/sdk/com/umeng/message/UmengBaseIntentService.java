// Stand-in for the Umeng push SDK's com.umeng.message.UmengBaseIntentService: the app's push
// service extends it. Each start intent is a message, its JSON form (see UMessage) in the string
// extra "body" (PushAgent.deliver starts the app's service so); onHandleIntent passes the intent
// to onMessage on the service's worker thread. The base onMessage does what the SDK does with a
// "notification" message: it posts a notification with the message's title and text whose tap
// opens the message's activity (after_open "go_activity") or the app's launch activity, with the
// message's "extra" pairs as string extras of the opening intent. A "custom" message is left to
// the subclass.
package com.umeng.message;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class UmengBaseIntentService extends IntentService {
	private static final String CHANNEL_ID = "umeng_push";

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			onMessage(this, intent);
		}
	}

	protected void onMessage(Context context, Intent intent) {
		UMessage msg;
		try {
			msg = new UMessage(new JSONObject(String.valueOf(intent.getStringExtra("body"))));
		} catch (JSONException e) {
			return;
		}
		if (!"notification".equals(msg.display_type)) {
			return;
		}
		Intent open;
		if ("go_activity".equals(msg.after_open) && msg.activity.length() > 0) {
			open = new Intent().setClassName(context, msg.activity);
		} else {
			open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (open == null) {
				open = new Intent();
			}
		}
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		for (Map.Entry<String, String> e : msg.extra.entrySet()) {
			open.putExtra(e.getKey(), e.getValue());
		}
		int id = (int) System.currentTimeMillis();
		PendingIntent pending = PendingIntent.getActivity(context, id, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
				: android.R.drawable.stat_notify_chat)
				.setTicker(msg.ticker)
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.setContentIntent(pending)
				.setAutoCancel(true);
		manager.notify(id, builder.build());
	}
}
