/*
 * A WebView that turns on JavaScript, DOM storage and wide-viewport fitting in its constructor and
 * installs a plain ViewClient, which the two setters can replace with other view or chrome
 * clients.
 */
package com.solvelin.newhope.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView of the report pages: JavaScript and DOM storage on, links open inside the view.
 */
public final class BrowserView extends WebView {

    public BrowserView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together these scale a page laid out for a wider screen down to the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a WebViewClient set, link navigations load inside this view instead of being passed
        // to another app.
        setWebViewClient(new ViewClient());
    }

    public void setBrowserViewClient(ViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(ChromeClient client) {
        setWebChromeClient(client);
    }

    /** Loads every page inside the view. */
    public static class ViewClient extends WebViewClient {
    }

    public static class ChromeClient extends WebChromeClient {

        public ChromeClient(BrowserView view) {
        }
    }
}
