/*
 * Tests four pull-list screens against the content server: business show, contacts, stores and
 * push messages. The list helper waits until the wrapped adapter holds rows. Rows are read from
 * position 1, because position 0 of the list's adapter is its header. The two paged screens load
 * ten rows first. loadMoreAfterAFailure then makes one load fail with the network down and retries
 * it, and the test waits for the two extra rows of the second page.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Business show, contacts, stores and push messages. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	@Before
	public void setUp() {
		startServer();
	}

	/**
	 * Returns the pull list only once its first page is in, so callers can read rows right away.
	 */
	private static ListView list(android.app.Activity activity) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.id_pull_listview);
		waitFor(() -> rows(list) > 0);
		return list;
	}

	@Test
	public void businessRowOpensTheBusinessPage() throws Exception {
		ActBusinessShowList screen = Robolectric.buildActivity(ActBusinessShowList.class).setup().get();
		ListView list = list(screen);
		assertEquals(10, rows(list));
		assertEquals("企业网站建设", text(row(list, 1), R.id.tv_pic));
		loadMoreAfterAFailure(list);
		// 12 is the first page of 10 plus 2 from the retried request; the failed attempt adds
		// none.
		waitFor(() -> rows(list) == 12);

		// The click records an intent, and the detail screen is built from it so its WebView can
		// be inspected.
		list.performItemClick(null, 1, 1);
		ActNewsDetail detail = Robolectric.buildActivity(ActNewsDetail.class, next(screen)).setup().get();
		WebView web = (WebView) detail.findViewById(R.id.webView1);
		// The detail page loads the business-content URL with the row's business id as its query.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/ShowBusinessContent?businessId=B-0001"));
	}

	@Test
	public void contactRowAndButtonCall() throws Exception {
		ActCommunications screen = Robolectric.buildActivity(ActCommunications.class).setup().get();
		ListView list = list(screen);
		assertEquals(3, rows(list));
		View first = row(list, 1);
		assertEquals(string(R.string.name) + "总经理办公室", text(first, R.id.callname));
		assertEquals(string(R.string.company_phone) + "028-85561234", text(first, R.id.phoneNum));

		// A tap on the whole row dials the number, while the row's call button issues ACTION_CALL
		// with the same tel: URI.
		first.performClick();
		assertEquals("tel:028-85561234", next(screen).getDataString());
		first.findViewById(R.id.id_btn_call).performClick();
		Intent call = next(screen);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:028-85561234", call.getDataString());
	}

	@Test
	public void storeNameOpensItsMapAndThePhoneDials() throws Exception {
		ActStoreList screen = Robolectric.buildActivity(ActStoreList.class).setup().get();
		ListView list = list(screen);
		View first = row(list, 1);
		assertEquals("天府大道营业厅", text(first, R.id.storename));

		// The store name opens the map, passing the store's name and coordinates as extras.
		first.findViewById(R.id.storename).performClick();
		Intent map = next(screen);
		assertEquals(ActMap.class.getName(), map.getComponent().getClassName());
		assertEquals("天府大道营业厅", map.getStringExtra("_name"));
		assertEquals("30.5728", map.getStringExtra("_Latitude"));

		// The phone number dials, and the call button's intent carries this store's own number.
		first.findViewById(R.id.phoneNum).performClick();
		assertEquals(Intent.ACTION_DIAL, next(screen).getAction());
		first.findViewById(R.id.id_btn_call).performClick();
		assertEquals("tel:028-85571000", next(screen).getDataString());
	}

	@Test
	public void pushMessagePagesAndARowOpensTheMessage() throws Exception {
		ActPushList screen = Robolectric.buildActivity(ActPushList.class).setup().get();
		ListView list = list(screen);
		assertEquals(10, rows(list));
		View first = row(list, 1);
		assertEquals("端午节放假通知", text(first, R.id.tv_title));
		// The time is shown as month-day hour:minute, and the detail screen repeats the same text.
		assertEquals("05-30 15:30", text(first, R.id.tv_time));

		loadMoreAfterAFailure(list);
		waitFor(() -> rows(list) == 12);

		list.performItemClick(null, 1, 1);
		ActPushDetail detail = Robolectric.buildActivity(ActPushDetail.class, next(screen)).setup().get();
		assertEquals("端午节放假通知", text(detail, R.id.tv_title));
		assertEquals("05-30 15:30", text(detail, R.id.tv_time));
		// The detail body is checked only by its start, the title followed by the rest of the
		// message.
		assertTrue(text(detail, R.id.tv_msg).startsWith("端午节放假通知：详情"));
	}
}
