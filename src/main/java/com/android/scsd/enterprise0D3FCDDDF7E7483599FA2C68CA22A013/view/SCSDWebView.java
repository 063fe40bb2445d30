/*
 * WebView that turns JavaScript on as soon as it is built, so every page loaded into it can run
 * scripts, including pages opened from layouts.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView with JavaScript on.
 */
public class SCSDWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public SCSDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
