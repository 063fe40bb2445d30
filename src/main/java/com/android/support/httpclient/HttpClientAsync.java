/*
 * A lazily created, process-wide client whose get and post overloads fill in null defaults and
 * pass everything to two methods. Those build an Apache HttpGet or HttpPost and hand it to
 * sendRequest, together with an optional tag and result class. Logging and credentials settings
 * live on the shared instance, so they apply to every caller.
 */
package com.android.support.httpclient;

import org.apache.http.HttpEntity;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public class HttpClientAsync extends BaseHttpClientAsync {

    private static volatile HttpClientAsync instance;

    private HttpClientAsync(){
    }

    /**
     * The instance is volatile, so a thread never sees it half built, and the lock is this class.
     */
    public static HttpClientAsync getInstance(){
        if(instance == null){
            synchronized (HttpClientAsync.class){
                if(instance == null){
                    instance = new HttpClientAsync();
                }
            }
        }
        return instance;
    }

    public boolean isPrintLog(){
        return printLog;
    }

    public void get(String url, HttpCallBack httpCallBack) {
        get(url, null, httpCallBack);
    }

    public void get(String url, HttpCallBack httpCallBack, Class callBackClass) {
        get(url, null, httpCallBack, callBackClass);
    }

    public void get(String url, HttpParams params, HttpCallBack httpCallBack) {
        get(url, params, null, httpCallBack, null);
    }

    public void get(String url, HttpParams params, HttpCallBack httpCallBack, Class callBackClass) {
        get(url, params, null, httpCallBack, callBackClass);
    }

    /**
     * Only the URL is trimmed, and getUrlWithQueryString adds the parameters to it as a query
     * string. A null url throws here before any request is sent.
     */
    public void get(String url, HttpParams params, String tag, HttpCallBack httpCallBack, Class callBackClass){
        sendRequest(new HttpGet(getUrlWithQueryString(url.trim(), params)), tag, httpCallBack, callBackClass);
    }

    public void post(String url, HttpCallBack httpCallBack) {
        post(url, null, httpCallBack);
    }

    public void post(String url, HttpParams params, HttpCallBack httpCallBack) {
        post(url, params, httpCallBack, null);
    }

    /**
     * toEntity turns the parameters into the body: multipart when any file was added, otherwise a
     * URL-encoded form. Null params send a POST with no body.
     */
    public void post(String url, HttpParams params, HttpCallBack httpCallBack, Class callBackClass){
        post(url, params != null ? params.toEntity() : null, null, httpCallBack, callBackClass);
    }

    public void post(String url, HttpParams params, String tag, HttpCallBack httpCallBack, Class callBackClass){
        post(url, params != null ? params.toEntity() : null, tag, httpCallBack, callBackClass);
    }

    /**
     * The url is used untrimmed, unlike in get, and a null entity leaves the request with no body.
     */
    public void post(String url, HttpEntity httpEntity, String tag, HttpCallBack httpCallBack, Class callBackClass){
        HttpPost httpPost = new HttpPost(url);
        if(httpEntity != null) {
            httpPost.setEntity(httpEntity);
        }
        sendRequest(httpPost, tag, httpCallBack, callBackClass);
    }

    /**
     * Applies to the client returned by getDefaultHttpClient(), so it affects every later request
     * made through this singleton.
     */
    public void setCredentialsProvider(CredentialsProvider credentialsProvider){
        getDefaultHttpClient().setCredentialsProvider(credentialsProvider);
    }

    /**
     * Writes the printLog field inherited from the base class; because this is a singleton, the
     * setting is global.
     */
    public void setPrintLog(boolean printLog){
        this.printLog = printLog;
    }

}
