/*
 * Tests the welcome activity. After a delay, its ViewPager gets three pages with matching
 * indicator dots. A touch on the last page, or a skip click, opens ActHome. Without a network, a
 * dialog offers wireless settings or closing the screen, and no pages are loaded. Each dot is
 * identified by the drawable resource its ImageView was created from.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	@Before
	public void setUp() {
		startServer();
	}

	/**
	 * Returns the resource id behind the i-th dot's drawable: ic_focus_select marks the current
	 * page and ic_focus the others.
	 */
	private static int dot(LinearLayout points, int i) {
		return shadowOf(((ImageView) points.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * A down and an up at the same point 50 ms apart form a tap with no drag, so the pager sees a
	 * touch and not a swipe.
	 */
	private static void touch(ViewPager pager) {
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
	}

	@Test
	public void pagesSwipeWithTheirDotsAndTheLastPageOpensHome() throws Exception {
		ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.id_viewpager);
		LinearLayout points = (LinearLayout) welcome.findViewById(R.id.ll_point);
		// The pages appear only after the main looper has advanced 1.5 s, and even then the test
		// waits for the adapter.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		waitFor(() -> pager.getAdapter() != null);

		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, points.getChildCount());
		assertEquals(R.drawable.ic_focus_select, dot(points, 0));

		touch(pager);
		// next returns null here because touching a page other than the last must not start
		// anything.
		assertNull("a touch on the first page stays", next(welcome));
		pager.setCurrentItem(1);
		assertEquals(R.drawable.ic_focus, dot(points, 0));
		assertEquals(R.drawable.ic_focus_select, dot(points, 1));

		pager.setCurrentItem(2);
		// Idling lets the page change settle, so the following touch lands while page 2 is
		// current.
		ShadowLooper.idleMainLooper();
		touch(pager);
		assertEquals(ActHome.class.getName(), next(welcome).getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void skipOpensHome() {
		ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
		welcome.findViewById(R.id.btn_skip).performClick();
		assertEquals(ActHome.class.getName(), next(welcome).getComponent().getClassName());
	}

	@Test
	public void withoutNetworkTheDialogOffersSettingsOrClosing() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the activity see no connection during setup.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();

		SCSDDialog dialog = (SCSDDialog) ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.dialog_message_nonetwork), text(dialog.getWindow().getDecorView(), R.id.tv_message));
		dialog.findViewById(R.id.bt_left).performClick();
		// bt_left leads to the wireless settings screen; after 1.5 s the pager still has no
		// adapter, so nothing loads while offline.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next(welcome).getAction());

		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertNull("nothing is loaded", ((ViewPager) welcome.findViewById(R.id.id_viewpager)).getAdapter());

		// The network is still null, so a second activity shows its own dialog, and bt_right must
		// finish that activity.
		ActWelcome second = Robolectric.buildActivity(ActWelcome.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
		assertTrue(second.isFinishing());
	}
}
