package com.android.support.httpclient;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;

import java.util.HashSet;
import java.util.Set;

/**
 * Core of HttpClientAsync: android-async-http sends the request off the main thread, and the
 * answer comes back on the thread that made the request, parsed with Gson into the caller's class.
 */
public class BaseHttpClientAsync extends AsyncHttpClient {

    private static final String TAG = "HttpClientAsync";

    /**
     * One Gson is shared by every request and handler.
     */
    private static final Gson gson = new Gson();

    /**
     * Logging is off until a caller sets this.
     */
    public boolean printLog;

    /**
     * android-async-http 1.4.4 keeps a response handler only weakly while its answer waits for
     * the main thread, so the handlers are held here until they finish.
     */
    private final Set<TextHttpResponseHandler> pendingHandlers = new HashSet<TextHttpResponseHandler>();

    protected BaseHttpClientAsync() {
        // The schemes are registered once, when the client is built.
        super(createSchemeRegistry());
    }

    /**
     * http with the plain factory, https with SSLSocketFactoryEx's factory.
     */
    private static SchemeRegistry createSchemeRegistry() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactoryEx.getFixSocketFactory(), 443));
        return registry;
    }

    /**
     * The Apache client that carries every request.
     */
    public DefaultHttpClient getDefaultHttpClient() {
        // The tests add request and response interceptors to this client to fake a dropped network
        // or a fixed answer.
        return (DefaultHttpClient) getHttpClient();
    }

    /**
     * The url with the params appended as its query.
     */
    public String getUrlWithQueryString(String url, HttpParams params) {
        // Null params or an empty encoding leave the url as it is.
        if (params == null) {
            return url;
        }
        String query = params.encode();
        if (query.length() == 0) {
            return url;
        }
        // "a?x=1" with "y=2" gives "a?x=1&y=2", and "a" gives "a?y=2".
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * Sends the request; the callback gets onHttpStarted, then onHttpSuccess with the body parsed
     * into the class (the text itself when no class is given) or onHttpFailure. The tag only
     * names the request in the log.
     */
    public void sendRequest(final HttpUriRequest request, final String tag, final HttpCallBack callBack, final Class clazz) {
        if (printLog) {
            Log.d(TAG, (tag != null ? tag + " " : "") + request.getMethod() + " " + request.getURI());
        }
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                callBack.onHttpStarted();
            }

            @Override
            public void onFinish() {
                // onFinish follows success or failure, so the handler is no longer held once
                // either has run.
                pendingHandlers.remove(this);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                if (printLog) {
                    Log.d(TAG, request.getURI() + " " + statusCode + " " + responseBody);
                }
                Object result;
                try {
                    // A Gson parse error goes to onHttpFailure, so onHttpSuccess only ever gets a
                    // parsed value or, when no class is given, the text.
                    result = clazz != null ? gson.fromJson(responseBody, clazz) : responseBody;
                } catch (RuntimeException e) {
                    callBack.onHttpFailure(e);
                    return;
                }
                callBack.onHttpSuccess(result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                if (printLog) {
                    Log.d(TAG, request.getURI() + " " + statusCode + " " + error);
                }
                // A Throwable that is not an Exception is wrapped, so the callback always receives
                // an Exception.
                callBack.onHttpFailure(error instanceof Exception ? (Exception) error : new Exception(error));
            }
        };
        // The handler is held before sending, so it is held from the moment the request starts.
        pendingHandlers.add(handler);
        sendRequest(getDefaultHttpClient(), getHttpContext(), request, null, handler, null);
    }
}
