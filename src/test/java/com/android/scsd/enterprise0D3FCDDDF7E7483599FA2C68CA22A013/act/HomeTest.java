/*
 * Tests the home screen against the content server. setUp builds ActHome and waits for three
 * things: the menu list holds ten items, the menu progress bar is gone and the update dialog is
 * showing. Every test therefore starts from a fully loaded screen. The tests cover where each menu
 * item leads and the title it passes on. They also cover the SMS item with its cached template,
 * the update dialog's download intent, and the double back press that finishes every open screen.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Has to match the template the server returns; the SMS test compares it with both the intent
	 * extra and the cached copy.
	 */
	private static final String TEMPLATE = "我正在使用成都锦程科技的企业客户端，企业动态、业务介绍一手掌握，推荐你也试试！";

	private ActHome home;
	private ListView menu;

	@Before
	public void setUp() throws Exception {
		startServer();
		home = Robolectric.buildActivity(ActHome.class).setup().get();
		menu = (ListView) home.findViewById(R.id.lv_info);
		// The dialog is part of the wait because the server reports a newer version;
		// newerServerVersionShowsTheUpdateDialog reads that same dialog.
		waitFor(() -> menu.getAdapter().getCount() == 10 && home.findViewById(R.id.pbMenu).getVisibility() == View.GONE
				&& ShadowDialog.getLatestDialog() instanceof SCSDDialog);
	}

	private Intent click(int position) {
		// A null view is passed and the position doubles as the id. The result is null when the
		// click started no activity.
		menu.performItemClick(null, position, position);
		return next(home);
	}

	@Test
	public void menuImagesAndEachItemOpensItsScreenWithItsTitle() {
		View first = row(menu, 0);
		assertEquals("企业新闻", text(first, R.id.tv_title));
		assertEquals("News", text(first, R.id.tv_enTitle));
		// Each image view carries its URL as its tag, so the tag's ending shows which upload was
		// bound to it.
		assertTrue(((String) home.findViewById(R.id.iv_collect).getTag()).endsWith("/upload/company_1.png"));
		assertTrue(((String) home.findViewById(R.id.iv_collect3).getTag()).endsWith("/upload/company_3.png"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.rl_right_2).getVisibility());

		// Menu positions 0 to 8 map to these screens in order; position 9 is the SMS item, tested
		// separately.
		Class<?>[] screens = { ActNewsList.class, ActBusinessShowList.class, ActCommunications.class, ActStoreList.class,
				ActCompanyShow.class, ActCompanyInfo.class, ActMap.class, ActFeedbackList.class, ActPushList.class };
		for (int i = 0; i < screens.length; i++) {
			Intent intent = click(i);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Each screen receives its menu row's title as the _titlename extra.
			assertEquals(text(row(menu, i), R.id.tv_title), intent.getStringExtra("_titlename"));
		}

		home.findViewById(R.id.rl_pic).performClick();
		assertEquals(ActCompanyShow.class.getName(), next(home).getComponent().getClassName());
		home.findViewById(R.id.rl_setting).performClick();
		assertEquals(ActMore.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void smsItemOpensTheEditorWithTheTemplateThenFromTheCache() throws Exception {
		// The first click starts nothing while the template is fetched; the SMS editor opens once
		// it arrives, and the template is then stored in shared preferences.
		assertNull(click(9));
		waitFor(() -> CommUtil.getMessageTemplateForSharP(home) != null);
		Intent sms = next(home);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(TEMPLATE, sms.getStringExtra("sms_body"));
		assertEquals(TEMPLATE, CommUtil.getMessageTemplateForSharP(home));

		// The second click opens the editor at once from the stored template.
		assertEquals(TEMPLATE, click(9).getStringExtra("sms_body"));
	}

	@Test
	public void newerServerVersionShowsTheUpdateDialog() {
		SCSDDialog dialog = (SCSDDialog) ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.dialog_newversion_title), text(dialog.getWindow().getDecorView(), R.id.tv_title));
		// The left button accepts the update and starts a view intent for the download.
		dialog.findViewById(R.id.bt_left).performClick();
		Intent download = next(home);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString().endsWith(".apk"));
	}

	@Test
	public void backTwiceWithinTwoSecondsClosesEveryScreen() {
		Activity more = Robolectric.buildActivity(ActMore.class).setup().get();
		// A key other than back is not handled, so onKeyDown returns false.
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(string(R.string.toast_exsit_app), ShadowToast.getTextOfLatestToast());
		// After 600 ms the first press has only shown the toast, and the home screen stays open.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertFalse(home.isFinishing());

		// A second press within two seconds of the first exits.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(home.isFinishing());
		// ActMore, built on its own, finishes too, so the exit reaches screens other than the home
		// screen.
		assertTrue(more.isFinishing());
	}
}
