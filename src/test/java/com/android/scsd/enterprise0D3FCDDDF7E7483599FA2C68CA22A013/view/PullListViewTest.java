/*
 * Tests PullListView on its own with a two-item adapter, counting onPullRefresh and onPullLoadMore
 * calls in fields. A refresh must run once until onRefreshFinish, and only a drag longer than the
 * header may trigger it. Load-more must fire only while enabled and neither loading nor
 * refreshing. Row 0 is the header and the last row is the footer.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.row;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The pull list's refresh and load-more rules that the list screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PullListViewTest {

	private PullListView list;
	private int refreshes, loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new PullListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		activity.setContentView(list);
		// Idling lets the list lay out, so the header and footer rows exist and have heights
		// before the tests read them.
		ShadowLooper.idleMainLooper();
		list.setPullListener(new PullListView.PullListViewListener() {
			public void onPullRefresh() {
				refreshes++;
			}

			public void onPullLoadMore() {
				loads++;
			}
		});
	}

	/**
	 * Header height after idling: above 0 while a refresh runs, and 0 once it finishes or when
	 * nothing was pulled.
	 */
	private int headerHeight() {
		ShadowLooper.idleMainLooper();
		return row(list, 0).getHeight();
	}

	/**
	 * Sends down, move and up at x 10, 10 ms apart; to minus from is how far the list is pulled
	 * down.
	 */
	private void drag(float from, float to) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, to, 0));
	}

	private void clickFooter() {
		row(list, list.getAdapter().getCount() - 1).performClick();
	}

	@Test
	public void refreshRunsOnceUntilItFinishes() {
		// The second call is ignored while the first refresh runs, so the count stays at 1.
		list.startOnRefresh();
		list.startOnRefresh();
		assertEquals(1, refreshes);
		assertTrue(headerHeight() > 0);
		list.onRefreshFinish();
		assertEquals(0, headerHeight());
		list.startOnRefresh();
		assertEquals(2, refreshes);
	}

	@Test
	public void pullingPastTheHeaderRefreshesAndAShortPullDoesNot() {
		// A 10-pixel pull leaves the header collapsed and calls nothing; a 400-pixel pull passes
		// the header and triggers exactly one refresh.
		drag(100, 110);
		assertEquals(0, refreshes);
		assertEquals(0, headerHeight());
		drag(100, 500);
		assertEquals(1, refreshes);
	}

	@Test
	public void loadMoreOnlyWhileEnabledAndIdle() {
		// Load-more starts disabled, so this footer click must not call the listener.
		clickFooter();
		assertEquals("disabled", 0, loads);
		list.setPullLoadEnable(true);
		clickFooter();
		clickFooter();
		assertEquals("once while loading", 1, loads);
		// After onLoadFinish a refresh is started, and while it runs a footer click still must not
		// load.
		list.onLoadFinish();
		list.startOnRefresh();
		clickFooter();
		assertEquals("not while refreshing", 1, loads);
		list.onRefreshFinish();
		clickFooter();
		assertEquals(2, loads);
		// Disabling load-more hides the footer's content view.
		list.setPullLoadEnable(false);
		assertEquals(View.GONE, row(list, list.getAdapter().getCount() - 1)
				.findViewById(R.id.listview_footer_content).getVisibility());
	}
}
