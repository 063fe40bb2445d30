/*
 * Covers two areas: push messages and the More screen. A push MESSAGE broadcast must become a
 * notification whose pending intent opens ActPushNotifyDetail. The More screen must toggle push
 * through PushManager, keep the choice via CommUtil, show the version, open its sub-screens and
 * offer an update dialog. PushManager here keeps the enabled flag in SharedPreferences and answers
 * start and stop with a RECEIVE broadcast.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.PushMessageUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDDialog;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.WiperSwitch;
import com.baidu.android.pushservice.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A push message's notification, and the More screen. */
@RunWith(RobolectricTestRunner.class)
public class PushAndMoreTest {

	private Application app;

	@Before
	public void setUp() {
		startServer();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void pushMessageBecomesANotificationOpeningItsDetailWhoseBackGoesHome() {
		// The message travels as JSON under message_string; its dateStr 2014-06-01 10:00:00 is
		// expected back as 06-01 10:00 on the detail screen.
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string",
				"{\"messageId\":\"P-9\",\"title\":\"新品上市\",\"abstrcat\":\"夏季新品\",\"content\":\"夏季新品今日上市\",\"dateStr\":\"2014-06-01 10:00:00\"}"));
		// The broadcast is handled when the main looper idles, so the looper is idled before the
		// notification list is read.
		ShadowLooper.idleMainLooper();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("新品上市", shadowOf(notification).getContentTitle().toString());

		// getSavedIntent gives the intent the PendingIntent wraps, which is then used to build the
		// detail screen by hand.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ActPushNotifyDetail.class.getName(), open.getComponent().getClassName());
		ActPushNotifyDetail detail = Robolectric.buildActivity(ActPushNotifyDetail.class, open).setup().get();
		assertEquals("新品上市", text(detail, R.id.tv_title));
		assertEquals("夏季新品今日上市", text(detail, R.id.tv_msg));
		assertEquals("06-01 10:00", text(detail, R.id.tv_time));

		// The home button must start ActHome and also finish the detail activity.
		detail.findViewById(R.id.actionbar_home_btn).performClick();
		assertEquals(ActHome.class.getName(), next(detail).getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void pushSwitchStopsAndStartsPushWorkAndKeepsTheChoice() {
		// Push is initialised first; the test then expects the first switch click to turn push off
		// and the second to turn it on.
		PushMessageUtil.initBaiduPush(app);
		ActMore more = Robolectric.buildActivity(ActMore.class).setup().get();
		WiperSwitch push = (WiperSwitch) more.findViewById(R.id.more_messagepush);

		push.performClick();
		// Idling delivers the unbind broadcast that stopWork sends before the flag, the stored
		// choice and the toast are checked.
		ShadowLooper.idleMainLooper();
		assertFalse(PushManager.isPushEnabled(app));
		assertFalse(CommUtil.getPushType(app));
		assertEquals(string(R.string.close_push_ok), ShadowToast.getTextOfLatestToast());

		push.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(PushManager.isPushEnabled(app));
		assertTrue(CommUtil.getPushType(app));
		assertEquals(string(R.string.open_push_ok), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreShowsTheVersionOpensItsScreensAndChecksForUpdates() throws Exception {
		ActMore more = Robolectric.buildActivity(ActMore.class).setup().get();
		assertEquals("V.1.0", text(more, R.id.version_name));
		more.findViewById(R.id.linearOut_1).performClick();
		assertEquals(ActMyCollectList.class.getName(), next(more).getComponent().getClassName());
		more.findViewById(R.id.linearOut_3).performClick();
		assertEquals(ActFeedback.class.getName(), next(more).getComponent().getClassName());

		// The update dialog arrives asynchronously, so the test waits for an SCSDDialog;
		// confirming it with bt_left must start an ACTION_VIEW intent.
		more.findViewById(R.id.linearOut_4).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SCSDDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
		assertEquals(Intent.ACTION_VIEW, next(more).getAction());
	}
}
