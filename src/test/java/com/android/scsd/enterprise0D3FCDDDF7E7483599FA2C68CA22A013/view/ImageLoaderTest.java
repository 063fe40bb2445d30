/*
 * Tests ImageLoader against the test server, with a new activity and loader made before each test.
 * A view shows the loading drawable until the download lands, and the file is cached under the MD5
 * key of its URL. A second load of the same URL is shown at once. A missing image leaves the
 * loading drawable and writes no cache file.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.image.ImageLoader;
import android.support.v4.image.util.FileUtils;
import android.widget.ImageView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The image library. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	private Activity activity;
	private ImageLoader loader;

	@Before
	public void setUp() {
		startServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		loader = new ImageLoader(activity, R.drawable.img_loading_default);
	}

	/**
	 * Gives the resource id behind the view's drawable; once it differs from the loading
	 * drawable's id, the downloaded bitmap has arrived.
	 */
	private static int shownFrom(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void imageIsDownloadedCachedByMd5AndLoadedFromTheCacheNextTime() throws Exception {
		String url = HttpUrl.getImageUrl("company_2.png");
		ImageView view = new ImageView(activity);
		loader.loadImage(url, view);
		assertEquals(R.drawable.img_loading_default, shownFrom(view));
		waitFor(() -> shownFrom(view) != R.drawable.img_loading_default);
		// The served company_2.png is expected to be 64 pixels wide and, as read below, 48 pixels
		// high.
		assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		assertTrue(FileUtils.createCacheFile(activity, FileUtils.hashMd5Key(url)).exists());

		ImageView again = new ImageView(activity);
		loader.loadImage(url, again);
		// No wait here: the bitmap must be in place as soon as loadImage returns, which points to
		// the cached file.
		assertEquals("shown at once from the cache", 48, ((BitmapDrawable) again.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void missingImageKeepsTheLoadingImageAndARecycledViewShowsItsLastUrl() throws Exception {
		ImageView missing = new ImageView(activity);
		loader.loadImage(HttpUrl.getImageUrl("missing.png"), missing);
		ImageView recycled = new ImageView(activity);
		loader.loadImage(HttpUrl.getImageUrl("welcome_1.png"), recycled);
		// The same view is asked for welcome_1.png and then for missing.png; the later URL wins,
		// so the earlier download must not be shown on it.
		loader.loadImage(HttpUrl.getImageUrl("missing.png"), recycled);
		// With no event to wait for, the test sleeps 500 ms for the downloads and then idles the
		// main looper to run any posted results.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.img_loading_default, shownFrom(missing));
		assertEquals(R.drawable.img_loading_default, shownFrom(recycled));
		assertFalse(FileUtils.createCacheFile(activity, FileUtils.hashMd5Key(HttpUrl.getImageUrl("missing.png"))).exists());
	}
}
