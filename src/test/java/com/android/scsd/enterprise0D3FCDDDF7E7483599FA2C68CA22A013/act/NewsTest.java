/*
 * Checks the news list, article detail and collection screens under Robolectric. The list fills
 * page by page, and a row opens ActNewsDetail, whose collect button adds or removes the article in
 * CollectDbHelper after a dialog confirmation. An answer without contents must still end the
 * refresh, and the collection lists saved articles ten at a time, newest first. Detail activities
 * are built by hand from the intent the list started, because Robolectric does not launch them
 * itself.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.NewsEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.db.CollectDbHelper;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.PullListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** The news list with its article, and my collection. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Before
	public void setUp() {
		startServer();
	}

	/**
	 * The load-more footer is taken as the adapter's last position, after the header at position 0
	 * and the data rows.
	 */
	private static View footer(ListView list) {
		return row(list, list.getAdapter().getCount() - 1);
	}

	/**
	 * Reads from the database rather than from the button icon, so the assertion checks what was
	 * actually stored; the helper is closed again after each check.
	 */
	private static boolean collected(String articleId) {
		CollectDbHelper db = CollectDbHelper.getInstance(RuntimeEnvironment.getApplication());
		boolean has = db.isHasData(articleId);
		db.closeDb();
		return has;
	}

	@Test
	public void pagesLoadUntilAllCountAndARowOpensTheArticleThatCanBeCollected() throws Exception {
		ActNewsList news = Robolectric.buildActivity(ActNewsList.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.id_pull_listview);
		// The first page is expected to hold ten articles; index 1 is the first article because
		// index 0 is the pull header.
		waitFor(() -> rows(list) == 10);
		View first = row(list, 1);
		assertEquals("公司荣获“成都市高新技术企业”称号", text(first, R.id.tv_title));
		// The time text carries two leading spaces, and the comparison includes them.
		assertEquals("  2014-05-28", text(first, R.id.tv_time));

		// After the TestSupport helper, twelve rows are expected, and a hidden footer content
		// shows that no further page is offered.
		loadMoreAfterAFailure(list);
		waitFor(() -> rows(list) == 12);
		assertEquals(View.GONE, footer(list).findViewById(R.id.listview_footer_content).getVisibility());

		first.performClick();
		Intent intent = next(news);
		ActNewsDetail detail = Robolectric.buildActivity(ActNewsDetail.class, intent).setup().get();
		WebView web = (WebView) detail.findViewById(R.id.webView1);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/ShowArticleContent?articleId=A-0001"));

		ImageButton collect = (ImageButton) ((ViewGroup) detail.findViewById(R.id.actionbar_actions)).getChildAt(0);
		assertEquals(R.drawable.more_icon_collection, shadowOf(collect.getDrawable()).getCreatedFromResId());
		collect.performClick();
		// Each collect click asks for confirmation, and bt_left performs it; after the first
		// confirmation the icon switches to the _c drawable.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
		assertTrue(collected("A-0001"));
		assertEquals(R.drawable.more_icon_collection_c, shadowOf(collect.getDrawable()).getCreatedFromResId());

		// A second click on the same button removes the article again, so the button toggles
		// between the two states.
		collect.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
		assertFalse(collected("A-0001"));
	}

	@Test
	public void anAnswerWithoutContentsEndsTheRefreshSoTheListCanBePulledAgain() throws Exception {
		// The first answer has status 0 but no contents, yet the header progress bar must still
		// become GONE.
		answerWith("{\"status\":0}");
		ActNewsList news = Robolectric.buildActivity(ActNewsList.class).setup().get();
		PullListView list = (PullListView) news.findViewById(R.id.id_pull_listview);
		View progress = news.findViewById(R.id.listview_header_progressbar);
		waitFor(() -> progress.getVisibility() == View.GONE);

		// The second refresh must load the ten-row page. startOnRefresh is ignored while a refresh
		// is still running (see PullListViewTest), so this passes only if the empty answer ended
		// the first refresh.
		answerWith(null);
		list.startOnRefresh();
		waitFor(() -> rows(list) == 10);
	}

	@Test
	public void collectionShowsTenAPageAndLoadsTheNextTen() throws Exception {
		CollectDbHelper db = CollectDbHelper.getInstance(RuntimeEnvironment.getApplication());
		// Saves twelve articles, A-1 to A-12, with the same date; NewsBean is an inner class, so
		// it needs an enclosing NewsEntity instance.
		for (int i = 1; i <= 12; i++) {
			NewsEntity.NewsBean bean = new NewsEntity().new NewsBean();
			bean.setArticleId("A-" + i);
			bean.setTitle("文章" + i);
			bean.setDateStr("2014-05-01 09:30:00");
			bean.setUploadImg("pic_news.png");
			db.saveNews(bean);
		}
		db.closeDb();

		ActMyCollectList collection = Robolectric.buildActivity(ActMyCollectList.class).setup().get();
		ListView list = (ListView) collection.findViewById(R.id.id_pull_listview);
		// The rows are expected at once, without waiting. Ten rows with 文章12 first means the last
		// saved article is listed first.
		assertEquals(10, rows(list));
		assertEquals("文章12", text(row(list, 1), R.id.tv_title));
		// Clicking the footer loads the rest; putting the titles in a set checks that all twelve
		// distinct articles are present, whatever their order.
		footer(list).performClick();
		Set<String> titles = new HashSet<String>();
		for (int i = 1; i <= rows(list); i++) {
			titles.add(text(row(list, i), R.id.tv_title));
		}
		assertEquals(12, titles.size());
		((PullListView) list).startOnRefresh();
		// A refresh goes back to the first page of ten.
		assertEquals(10, rows(list));
		assertEquals("文章12", text(row(list, 1), R.id.tv_title));

		row(list, 1).performClick();
		Intent open = next(collection);
		// The _type value in the _parsms bundle tells the detail screen it was opened from the
		// collection.
		assertEquals(ActNewsDetail.TYPE_COLLECT_DETAIL, open.getBundleExtra("_parsms").getInt("_type"));
		ActNewsDetail detail = Robolectric.buildActivity(ActNewsDetail.class, open).setup().get();
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl().endsWith("articleId=A-12"));
	}
}
