/*
 * Receives the start, success-with-result and failure events of an HTTP request.
 */
package com.android.support.httpclient;

public interface HttpCallBack {
    public void onHttpFailure(Exception exception);
    public void onHttpStarted();
    public void onHttpSuccess(Object object);
}
