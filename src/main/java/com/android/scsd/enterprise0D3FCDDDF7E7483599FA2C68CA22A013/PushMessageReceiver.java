/*
 * Turns the push service's broadcasts into something the user sees. A message broadcast is parsed
 * into a PushBean, and showNotification posts it as a notification whose tap opens
 * ActPushNotifyDetail with the title, content and date as extras. A receive broadcast with error
 * code 0 carries a method result. A bind logs the ids and shows a toast. An unbind shows a toast
 * only while ActMore.CLOSE_PUSH_ACTMORE is set, and clears that flag so one close gives one toast.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActMore;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActPushNotifyDetail;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.BaiduInitPushBean;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.PushBean;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.baidu.android.pushservice.PushConstants;

/**
 * Receives the push service's broadcasts: a message becomes a notification that opens
 * ActPushNotifyDetail; the answers to starting and stopping push work are told to the user.
 */
public class PushMessageReceiver extends BroadcastReceiver {

	private static final String TAG = "PushMessageReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored, and so are receive results with a nonzero error code; a
		// missing error extra reads as 0 and counts as success.
		if (PushConstants.ACTION_MESSAGE.equals(intent.getAction())) {
			showNotification(context, new PushBean(intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING)));
		} else if (PushConstants.ACTION_RECEIVE.equals(intent.getAction())
				&& intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0) == 0) {
			String method = intent.getStringExtra(PushConstants.EXTRA_METHOD);
			if (PushConstants.METHOD_BIND.equals(method)) {
				// The bind content text is parsed by BaiduInitPushBean; the three ids are only
				// logged here.
				BaiduInitPushBean bean = new BaiduInitPushBean(intent.getStringExtra(PushConstants.EXTRA_CONTENT));
				Log.d(TAG, "bind appid=" + bean.getAppid() + " channelid=" + bean.getChannelid() + " userid=" + bean.getUserid());
				ToastUtil.showMessage(context.getString(R.string.open_push_ok));
			} else if (PushConstants.METHOD_UNBIND.equals(method) && ActMore.CLOSE_PUSH_ACTMORE) {
				// 只提示在"更多"里关闭的推送
				ActMore.CLOSE_PUSH_ACTMORE = false;
				ToastUtil.showMessage(context.getString(R.string.close_push_ok));
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void showNotification(Context context, PushBean bean) {
		Intent intent = new Intent(context, ActPushNotifyDetail.class);
		intent.putExtra("_title", bean.getTitle());
		intent.putExtra("_name", bean.getContent());
		intent.putExtra("_time", bean.getDateStr());
		// The activity is started from a notification rather than from a running activity, so it
		// is given its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The message id's hash is both the PendingIntent request code and the notification id. A
		// repeat of one message id replaces its notification and updates the extras through
		// FLAG_UPDATE_CURRENT, while messages whose ids hash differently get separate entries.
		int id = bean.getMessageId().hashCode();
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// getNotification is the older builder call, which is why the method suppresses
		// deprecation warnings.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(bean.getTitle())
				.setContentText(bean.getAbstrcat())
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.getNotification();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, notification);
	}
}
