/*
 * Drives the map activity under Robolectric, with TestSupport's startServer run before each test.
 * It checks the markers placed on the MapView and the address popup that a tap opens and closes.
 * When an id extra is given, it checks that the map follows simulated device fixes and drops its
 * GPS request once the activity is destroyed.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The map. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Before
	public void setUp() {
		startServer();
	}

	/**
	 * Takes the last overlay in the map's list as the marker overlay, so the tests depend on the
	 * markers being added after any other overlay; on an empty list get throws, which is why the
	 * first test waits for a non-empty list.
	 */
	private static ItemizedOverlay markers(MapView map) {
		return (ItemizedOverlay) map.getOverlays().get(map.getOverlays().size() - 1);
	}

	@Test
	public void companyAddressesAreMarkersWithTheHeadOfficeLastAndCentred() throws Exception {
		ActMap screen = Robolectric.buildActivity(ActMap.class).setup().get();
		MapView map = (MapView) screen.findViewById(R.id.mv_map);
		waitFor(() -> !map.getOverlays().isEmpty());

		List<OverlayItem> items = markers(map).getAllItem();
		assertEquals(3, items.size());
		// E6 values are degrees times one million, so 30572800 is 30.5728 degrees; the delta of 1
		// allows for rounding in that conversion.
		assertEquals(30572800, items.get(2).getPoint().getLatitudeE6(), 1);
		assertEquals(104066800, items.get(2).getPoint().getLongitudeE6(), 1);
		// assertSame rather than assertEquals, because the map centre must be the very point
		// object of the third marker.
		assertSame(items.get(2).getPoint(), map.getMapCenter());

		// Tapping index 0 is expected to add a Button as the map's first child showing that
		// marker's address; a later tap on a map point must remove it, leaving no children.
		markers(map).onTap(0);
		Button popup = (Button) map.getChildAt(0);
		assertEquals("成都市高新区天府三街199号", popup.getText().toString());
		markers(map).onTap(map.getMapCenter(), map);
		assertEquals(0, map.getChildCount());
	}

	@Test
	public void extrasGiveThatOneMarker() {
		// Coordinates travel as degree strings; the second assert turns 30.5728 into 30572800 in
		// E6 units.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActMap.class).putExtra("_name", "天府大道营业厅")
				.putExtra("_address", "成都市武侯区天府大道北段1700号").putExtra("_Latitude", "30.5728").putExtra("_Longitude", "104.0668");
		ActMap screen = Robolectric.buildActivity(ActMap.class, intent).setup().get();
		MapView map = (MapView) screen.findViewById(R.id.mv_map);

		assertEquals(1, markers(map).getAllItem().size());
		assertEquals(30572800, map.getMapCenter().getLatitudeE6(), 1);
		markers(map).onTap(0);
		assertEquals("成都市武侯区天府大道北段1700号", ((Button) map.getChildAt(0)).getText().toString());
	}

	@Test
	public void withIdTheDeviceLocationIsFollowed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActMap.class).putExtra("_id", "me");
		ActivityController<ActMap> controller = Robolectric.buildActivity(ActMap.class, intent).setup();
		ActMap screen = controller.get();
		MapView map = (MapView) screen.findViewById(R.id.mv_map);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.66);
		fix.setLongitude(104.06);
		LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix);
		// Idling the main looper runs any callback posted for the fix before the centre is read.
		ShadowLooper.idleMainLooper();

		assertEquals(30660000, map.getMapCenter().getLatitudeE6(), 1);
		assertEquals(104060000, map.getMapCenter().getLongitudeE6(), 1);

		// After destroy no GPS location request may remain, so the activity must unregister its
		// listener when it is torn down.
		controller.destroy();
		assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
	}
}
