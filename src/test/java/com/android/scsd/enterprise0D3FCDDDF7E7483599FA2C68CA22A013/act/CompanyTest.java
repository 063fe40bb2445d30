/*
 * Robolectric tests for the company gallery screen and the company info screen, each run against
 * the content server started in setUp. Server data arrives asynchronously, so each test runs the
 * main looper until the views fill. It then checks the shown text and the intents that clicks
 * record. Robolectric records these intents without starting the activities.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.Gallery;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The company gallery and the company info. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void galleryShowsTheSelectedNameAndOpensCompanyInfo() throws Exception {
		ActCompanyShow show = Robolectric.buildActivity(ActCompanyShow.class).setup().get();
		Gallery gallery = (Gallery) show.findViewById(R.id.gallery);
		// The gallery fills only after the request returns; three items is what the server's
		// company list gives.
		waitFor(() -> gallery.getAdapter().getCount() == 3);
		gallery.setSelection(1);
		// Selecting an item updates tv_msg through the looper, so the text is polled rather than
		// asserted at once.
		waitFor(() -> "研发中心".equals(text(show, R.id.tv_msg)));

		// next() reads the intent Robolectric recorded for the click; the info screen itself is
		// not started.
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		assertEquals(ActCompanyInfo.class.getName(), next(show).getComponent().getClassName());
	}

	@Test
	public void infoShowsTheCompanyDialsAndOpensItsMap() throws Exception {
		ActCompanyInfo info = Robolectric.buildActivity(ActCompanyInfo.class).setup().get();
		Gallery gallery = (Gallery) info.findViewById(R.id.gallery);
		// A non-null adapter marks the arrival of the info data, so the checks after it can read
		// every field directly.
		waitFor(() -> gallery.getAdapter() != null);
		assertEquals(3, gallery.getAdapter().getCount());
		assertEquals("成都锦程科技有限公司", text(info, R.id.CompanyName));
		// The shown text is the phone label string followed by the number.
		assertEquals(string(R.string.company_phone) + "028-85561234", text(info, R.id.phoneNum));
		assertTrue(text(info, R.id.content).startsWith("成都锦程科技有限公司成立于2003年"));

		// The call button yields ACTION_DIAL with a tel: URI, not a direct call.
		info.findViewById(R.id.id_btn_call).performClick();
		Intent dial = next(info);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:028-85561234", dial.getDataString());

		info.findViewById(R.id.company_address).performClick();
		Intent map = next(info);
		assertEquals(ActMap.class.getName(), map.getComponent().getClassName());
		// The map screen receives the address and both coordinates as string extras.
		assertEquals("成都市武侯区天府大道北段1700号", map.getStringExtra("_address"));
		assertEquals("30.5728", map.getStringExtra("_Latitude"));
		assertEquals("104.0668", map.getStringExtra("_Longitude"));
	}
}
