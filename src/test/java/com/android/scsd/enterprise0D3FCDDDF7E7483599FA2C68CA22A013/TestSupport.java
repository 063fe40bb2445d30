package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.support.httpclient.HttpClientAsync;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;

import contentserver.ContentServer;

/**
 * Starts the content server stand-in, runs the main looper while requests come back, and reads
 * what a screen shows.
 */
public class TestSupport {

	public static void startServer() {
		ContentServer.start();
		// HttpClientAsync is one shared instance, so the fakes of an earlier test are cleared
		// before each test.
		networkDown(false);
		answerWith(null);
	}

	/** While down, every request of the app's HTTP client times out, as when the network drops. */
	public static void networkDown(boolean down) {
		DefaultHttpClient client = HttpClientAsync.getInstance().getDefaultHttpClient();
		// The old interceptor is removed first, so setting the same state twice never stacks two
		// of them.
		client.removeRequestInterceptorByClass(NetworkDown.class);
		if (down) {
			client.addRequestInterceptor(new NetworkDown());
		}
	}

	static class NetworkDown implements HttpRequestInterceptor {
		public void process(HttpRequest request, HttpContext context) throws IOException {
			// The request fails before it is sent, so the app takes its failure path.
			throw new SocketTimeoutException("network down");
		}
	}

	/** While set, every answer the app's HTTP client gets reads json; null gives the server's own. */
	public static void answerWith(String json) {
		// Only one Answer is ever installed. Setting a new json replaces the old one.
		DefaultHttpClient client = HttpClientAsync.getInstance().getDefaultHttpClient();
		client.removeResponseInterceptorByClass(Answer.class);
		if (json != null) {
			client.addResponseInterceptor(new Answer(json));
		}
	}

	static class Answer implements HttpResponseInterceptor {
		private final String json;

		Answer(String json) {
			this.json = json;
		}

		public void process(HttpResponse response, HttpContext context) throws IOException {
			// The server's body is consumed before being replaced, which releases the connection.
			response.getEntity().consumeContent();
			response.setEntity(new StringEntity(json));
		}
	}

	/** Pulls the list to load more while the network is down, then again once it is back. */
	public static void loadMoreAfterAFailure(ListView list) throws Exception {
		// The last adapter position in a pull list is the footer.
		View footer = row(list, list.getAdapter().getCount() - 1);
		networkDown(true);
		footer.performClick();
		// The normal footer text again means the failed load has ended and loading is clear, so
		// the second click can start a new load.
		waitFor(() -> text(footer, R.id.listview_footer_text).equals(string(R.string.pull_to_refresh_normal)));
		networkDown(false);
		footer.performClick();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The limit is ten seconds of real time. The sleep gives the network threads time to
		// answer between looper runs.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Rows of a pull list, without its header and footer. */
	public static int rows(ListView list) {
		// The wrapped adapter counts only the rows. The cast holds because the pull list always
		// has a header and a footer.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The view the list's adapter makes for a position. */
	public static View row(ListView list, int position) {
		// A null convertView makes a fresh view rather than the one on screen. Position 0 of a
		// pull list is the header.
		return list.getAdapter().getView(position, null, list);
	}

	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
