/*
 * Chrome client that passes title updates to the default handling and drops progress updates.
 * BrowserFragment installs one on each WebView it creates.
 */
package com.ixnenex.karagame.business.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebChromeClientImpl extends WebChromeClient {
    WebChromeClientImpl() {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
