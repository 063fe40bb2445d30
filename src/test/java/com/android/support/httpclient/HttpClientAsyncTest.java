/*
 * Tests HttpClientAsync against a JDK HttpServer bound to a free loopback port. The server handler
 * records the last request's method, URI, Content-Type and body in fields that the tests read
 * after the callback. It answers JSON with status 200, or "oops" with status 500 for paths
 * starting with /error. Result collects what the library passes to the callback, and await waits
 * for a success or a failure. The server is stopped after each test.
 */
package com.android.support.httpclient;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.MessageTemplateEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The HTTP library against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientAsyncTest {

	private HttpServer server;
	private String base;
	/**
	 * Set by the server's handler thread for each request; body stays null until the first request
	 * has been read, which one test polls for.
	 */
	private String method, uri, contentType, body;

	/** What the library hands the callback. */
	static class Result implements HttpCallBack {
		boolean started;
		Object success;
		Exception failure;

		public void onHttpStarted() {
			started = true;
		}

		public void onHttpSuccess(Object object) {
			success = object;
		}

		public void onHttpFailure(Exception exception) {
			failure = exception;
		}

		/**
		 * Waits for either outcome; onHttpStarted alone does not end the wait.
		 */
		Result await() throws Exception {
			waitFor(() -> success != null || failure != null);
			return this;
		}
	}

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build base; a backlog of
		// 0 uses the default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			uri = exchange.getRequestURI().toString();
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			// Reads the whole request body and decodes it as UTF-8, so form and multipart bodies
			// can be checked as text.
			for (int b; (b = in.read()) != -1; ) {
				out.write(b);
			}
			body = out.toString("UTF-8");
			boolean error = uri.startsWith("/error");
			byte[] answer = (error ? "oops" : "{\"status\":0,\"content\":{\"content\":\"模板\"}}").getBytes(StandardCharsets.UTF_8);
			// The length passed is the byte count of the UTF-8 answer, not its character count,
			// since each of 模板 takes three bytes.
			exchange.sendResponseHeaders(error ? HttpURLConnection.HTTP_INTERNAL_ERROR : HttpURLConnection.HTTP_OK, answer.length);
			OutputStream os = exchange.getResponseBody();
			os.write(answer);
			os.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void getSendsParamsAsQueryAndParsesIntoTheClass() throws Exception {
		Result result = new Result();
		// The URL has spaces on both sides and already has a query; the expected URI shows it is
		// trimmed and name is appended after & in UTF-8 percent-encoding.
		HttpClientAsync.getInstance().get(" " + base + "/t?x=1 ", new HttpParams("name", "张三"), result,
				MessageTemplateEntity.class);
		result.await();
		assertTrue(result.started);
		assertEquals("GET", method);
		assertEquals("/t?x=1&name=%E5%BC%A0%E4%B8%89", uri);
		assertEquals("模板", ((MessageTemplateEntity) result.success).getContent().getContent());
	}

	@Test
	public void answerWaitingForTheMainThreadSurvivesGarbageCollection() throws Exception {
		Result result = new Result();
		HttpClientAsync.getInstance().get(base + "/gc", result, MessageTemplateEntity.class);
		// Polls up to 5 s until the server has read the request, then allows 300 ms before forcing
		// collections; the success callback must still arrive afterwards.
		long end = System.currentTimeMillis() + 5000;
		while (body == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		Thread.sleep(300);
		System.gc();
		System.gc();
		assertTrue(result.await().success instanceof MessageTemplateEntity);
	}

	@Test
	public void postSendsFormAndGivesTextWithoutClass() throws Exception {
		Result result = new Result();
		HttpParams params = new HttpParams();
		// An int parameter is sent as page=2, and with no class argument the raw response text is
		// passed to onHttpSuccess.
		params.put("page", 2);
		HttpClientAsync.getInstance().post(base + "/form", params, result);
		result.await();
		assertEquals("POST", method);
		assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
		assertEquals("page=2", body);
		assertTrue(((String) result.success).contains("模板"));
	}

	@Test
	public void postWithFilePartIsMultipart() throws Exception {
		Result result = new Result();
		HttpParams params = new HttpParams("note", "hello");
		// An InputStream part with a file name and content type switches the request to
		// multipart/form-data, which carries both the plain field and the file bytes.
		params.put("file", new ByteArrayInputStream("file-bytes".getBytes()), "a.txt", "text/plain");
		HttpClientAsync.getInstance().post(base + "/upload", params, result);
		result.await();
		assertTrue(contentType.startsWith("multipart/form-data"));
		assertTrue(body.contains("name=\"note\"") && body.contains("hello"));
		assertTrue(body.contains("filename=\"a.txt\"") && body.contains("text/plain") && body.contains("file-bytes"));
	}

	@Test
	public void errorStatusAndRefusedConnectionFail() throws Exception {
		Result error = new Result();
		// A 500 status must count as a failure even though a body arrives; after the server stops,
		// the refused connection must fail too and leave success null.
		HttpClientAsync.getInstance().get(base + "/error", error);
		assertTrue(error.await().failure != null);

		Result refused = new Result();
		server.stop(0);
		HttpClientAsync.getInstance().get(base + "/gone", refused, MessageTemplateEntity.class);
		assertTrue(refused.await().failure != null);
		assertEquals(null, refused.success);
	}

	@Test
	public void printLogSwitchLogsRequests() throws Exception {
		HttpClientAsync client = HttpClientAsync.getInstance();
		// With logging off, no entry may appear under the tag HttpClientAsync; with it on, the
		// first entry must name the requested path.
		client.setPrintLog(false);
		ShadowLog.clear();
		Result quiet = new Result();
		client.get(base + "/quiet", quiet);
		quiet.await();
		assertFalse(client.isPrintLog());
		assertTrue(ShadowLog.getLogsForTag("HttpClientAsync").isEmpty());

		client.setPrintLog(true);
		Result loud = new Result();
		client.get(base + "/loud", loud);
		loud.await();
		assertTrue(ShadowLog.getLogsForTag("HttpClientAsync").get(0).msg.contains("/loud"));
	}
}
