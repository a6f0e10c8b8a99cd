/*
 * Shows a web page in a WebView and lets page scripts open app pages. The companion factory stores
 * the URL, title and background flag in the arguments, and onCreate reads them back. onCreateView
 * builds and configures a fresh WebView inside the inflated layout, and onViewCreated loads the
 * URL. The client shows the empty view's loading state while a page loads, and the empty view
 * offers a retry when the device is offline. Scripts reach the androidObj bridge, whose call is
 * posted to the fragment's handler and routed through PageRouter, and the WebView follows the
 * fragment's pause, resume and destroy.
 */
package com.ixnenex.karagame.business.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.AppConfig;
import com.ixnenex.karagame.business.GameManager;
import com.ixnenex.karagame.business.page.router.PageRouter;
import com.ixnenex.karagame.common.util.NetworkUtils2;
import com.ixnenex.karagame.common.widget.KGEmptyView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BrowserFragment extends Fragment {
    public static final Companion companion = new Companion(null);
    /**
     * Maps view ids to views found under getView(). findCachedView fills it lazily and
     * onDestroyView empties it, so ids are never resolved against a discarded layout.
     */
    private HashMap viewCache;
    private WebView webView;
    /**
     * Bound to the looper of the thread that constructs the fragment, so runnables posted from the
     * JavaScript bridge run there and not on the bridge thread.
     */
    private Handler handler = new Handler();
    /**
     * Pages finished since the last page started: onPageStarted resets it to zero and
     * onPageFinished increments it.
     */
    private int pageCount;
    /**
     * Null after onCreate when the arguments lack a url; onViewCreated then skips loading.
     */
    private String url = "";
    private String title = "";
    private boolean showBackground = true;

    /**
     * Returns null when the fragment has no context. Otherwise it builds the WebView on the
     * application context, stores it in the webView field and returns it. Settings, clients and
     * the bridge are all attached before any load, and cookies are synced only when GameManager
     * reports a home URL.
     */
    private final WebView createWebView() {
        WebView result = null;
        if (this.getContext() != null) {
            this.webView = new WebView(this.getContext() != null ? this.getContext().getApplicationContext() : null);
            if (this.webView != null) {
                // -1 is MATCH_PARENT for both dimensions, so the page fills the web_layout frame.
                this.webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                this.configureSettings(this.webView);
                this.bindWebViewClient(this.webView);
                this.bindChromeClient(this.webView);
                this.addJsBridge(this.webView);
                // Colour 0 is fully transparent, so whatever is drawn behind the WebView stays
                // visible.
                this.webView.setBackgroundColor(0);
                // This home URL string is what syncCookies writes as the cookie value.
                String gameHabdShake = GameManager.Companion.getHomeUrl();
                if (gameHabdShake != null) {
                    companion.syncCookies(gameHabdShake);
                }
            }

            result = this.webView;
        }

        return result;
    }

    private void configureSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(webSettings, "webSettings");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // -1 is LOAD_DEFAULT, which uses cached resources under normal HTTP cache rules.
        webSettings.setCacheMode(-1);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Remote debugging of page content is switched on only for test builds on API 19 and
        // above, where this static method exists.
        if (Build.VERSION.SDK_INT >= 19 && AppConfig.EnvironmentHelper.isTest()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

    }

    private final void bindWebViewClient(WebView webView) {
        webView.setWebViewClient((WebViewClient) (new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page resets the finished-page counter and shows the empty view's
                // loading state. findCachedView returns null once the fragment has no view, and
                // the call is skipped in that case.
                pageCount = 0;
                KGEmptyView emptyView = (KGEmptyView) BrowserFragment.this.findCachedView(R.id.empty_view);
                if (emptyView != null) {
                    emptyView.showLoading();
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view != null) {
                    // The loading state is hidden 200 ms after the page reports it has finished.
                    // The view is looked up when the runnable runs, so a view destroyed in the
                    // meantime yields null and nothing is hidden.
                    view.postDelayed((Runnable) (new Runnable() {
                        @Override
                        public final void run() {
                            KGEmptyView emptyView = (KGEmptyView) BrowserFragment.this.findCachedView(R.id.empty_view);
                            if (emptyView != null) {
                                emptyView.hide();
                            }

                        }
                    }), 200L);
                }

                ++pageCount;
            }

            // Links are never followed inside the WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        }));
    }

    private void bindChromeClient(WebView webView) {
        webView.setWebChromeClient((WebChromeClient) (new WebChromeClientImpl()));
    }

    private void addJsBridge(WebView webView) {
        // Exposes this fragment to page scripts as window.androidObj. On API 17 and later, only
        // methods marked @JavascriptInterface, here call, are reachable from the page.
        webView.addJavascriptInterface(this, "androidObj");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // getString returns null for a missing key, so url and title can become null even though
        // their fields start as empty strings.
        this.url = arguments != null ? arguments.getString("url") : null;
        arguments = this.getArguments();
        this.title = arguments != null ? arguments.getString("str") : null;
        arguments = this.getArguments();
        if (arguments != null) {
            // getBoolean yields false when the key is missing, so a bundle without show_background
            // turns the background off. Both companion factories always store this key.
            Boolean showbg = arguments.getBoolean("show_background");
            if (showbg != null) {
                this.showBackground = showbg;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching it to the container. A new WebView is created on every view
        // creation because onDestroyView destroys the previous one and clears the field.
        View root = inflater.inflate(R.layout.kg_fragment_web, container, false);
        this.webView = this.createWebView();
        Intrinsics.checkExpressionValueIsNotNull(root, "root");
        ((FrameLayout) root.findViewById(R.id.web_layout)).addView((View) this.webView);
        // With the flag set, the empty view gets the login backdrop drawable. Without it, the
        // background is removed so the transparent page area shows what lies beneath.
        if (showBackground) {
            ((KGEmptyView) root.findViewById(R.id.empty_view)).setBackgroundResource(R.drawable.kg_login_bg);
        } else {
            KGEmptyView emptyView = (KGEmptyView) root.findViewById(R.id.empty_view);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "root.empty_view");
            emptyView.setBackground((Drawable) null);
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A null or empty url loads nothing, and the empty view keeps the state the layout gives
        // it.
        if (!TextUtils.isEmpty((CharSequence) this.url)) {
            String pageUrl = this.url;
            if (this.url == null) {
                Intrinsics.throwNpe();
            }

            this.loadUrl(pageUrl);
        }

    }

    /**
     * When offline, the empty view switches to its failure state with a retry listener that calls
     * loadUrl again with the unmodified url, so extra parameters are appended only on an online
     * attempt. When online, any configured extra parameters are appended. For example, with params
     * a=1, the url /game becomes /game?a=1 and /game?id=2 becomes /game?id=2&a=1.
     */
    private final void loadUrl(String url) {
        if (!NetworkUtils2.INSTANCE.isNetworkAvailable()) {
            final String finalUrl = url;
            ((KGEmptyView) this.findCachedView(R.id.empty_view)).loadFail((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    BrowserFragment.loadUrl(BrowserFragment.this, finalUrl);
                }
            }));
        } else {
            if (AppConfig.EnvironmentHelper.getExtraParams() != null) {
                String extraParams = AppConfig.EnvironmentHelper.getExtraParams();
                // An empty parameter string adds nothing, so the url is loaded as given.
                if (extraParams == null || extraParams.length() != 0) {
                    if (url.contains("?")) {
                        url = url + "&" + AppConfig.EnvironmentHelper.getExtraParams();
                    } else {
                        url = url + "?" + AppConfig.EnvironmentHelper.getExtraParams();
                    }
                }
            }

            Log.d("webview", "url is " + url);
            if (this.webView != null) {
                this.webView.loadUrl(url);
            }

        }
    }

    /**
     * Blanks the page and clears its history first. It then detaches the WebView from its parent
     * before calling destroy, because a WebView must be out of the view hierarchy when destroyed.
     * Both onDestroyView and onDestroy call it.
     */
    private void destroyWebView(WebView webView) {
        webView.loadDataWithBaseURL((String) null, "", "text/html", "utf-8", (String) null);
        webView.clearHistory();
        ViewParent parent = webView.getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }

        ViewGroup parentGroup = (ViewGroup) parent;
        if (parentGroup != null) {
            parentGroup.removeView((View) webView);
        }

        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeWebView();
        // After resuming, runs the page's global webview_reload function so the page can refresh
        // itself. If the page does not define it, only a script error inside the page results.
        this.callJsFunction("webview_reload");
    }

    private final void pauseWebView() {
        if (this.webView != null) {
            this.webView.onPause();
        }

    }

    private final void resumeWebView() {
        if (this.webView != null) {
            this.webView.onResume();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When a view was created, onDestroyView has already destroyed the WebView and cleared the
        // field. This branch therefore acts only if the field is still set.
        if (this.webView != null) {
            this.destroyWebView(this.webView);
        }

    }

    // Called by page scripts through the "androidObj" bridge
    @JavascriptInterface
    public final void call(final String str) {
        // Runs on the WebView's JavaScript thread, so the routing is posted to the fragment's
        // handler and not done here. A null argument from the page throws at the not-null check
        // before anything is posted.
        Intrinsics.checkParameterIsNotNull(str, "str");
        this.handler.post((Runnable) (new Runnable() {
            @Override
            public final void run() {
                BrowserFragment.openUri(BrowserFragment.this, str);
            }
        }));
    }

    /**
     * Parses the string as a Uri and hands it to PageRouter together with the host activity. If
     * the fragment is detached by the time the posted runnable runs, nothing is routed.
     */
    private final void openUri(String url) {
        Uri uri = Uri.parse(url);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            PageRouter.Companion.route((Activity) activity, uri);
        }

    }

    /**
     * Builds a javascript: URL such as javascript:webview_reload(), which loadUrl evaluates in the
     * current page. The name is inserted as is and the function gets no arguments.
     */
    private final void callJsFunction(String functionName) {
        String jsString = "javascript:" + functionName + "()";
        if (this.webView != null) {
            this.webView.loadUrl(jsString);
        }

    }

    /**
     * Checks the cache first, then falls back to findViewById on the root view and stores the
     * result. Returns null when the fragment has no view. A stored null is looked up again on the
     * next call, because get cannot tell it apart from a missing entry.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field keeps a later onDestroy from destroying the same WebView twice. The
        // cache is emptied because its views belong to the layout being dropped.
        if (this.webView != null) {
            this.destroyWebView(this.webView);
            this.webView = null;
        }
        this.clearViewCache();
    }

    /**
     * Static accessors for the private page counter.
     */
    public static final int getPageCount(BrowserFragment fragment) {
        return fragment.pageCount;
    }

    public static final void setPageCount(BrowserFragment fragment, int pageCount) {
        fragment.pageCount = pageCount;
    }

    /**
     * Static forwarder that the offline retry listener uses to reach the private loadUrl.
     */
    public static final void loadUrl(BrowserFragment fragment, String url) {
        fragment.loadUrl(url);
    }

    /**
     * Static forwarder that the runnable posted by call uses to reach the private openUri.
     */
    public static final void openUri(BrowserFragment fragment, String url) {
        fragment.openUri(url);
    }

    public static final class Companion {
        /**
         * Same as the three-argument factory with the background shown.
         */
        public final Fragment newInstance(String url, String title) {
            return newInstance(url, title, true);
        }

        /**
         * The keys url, str and show_background must match the ones onCreate reads back.
         */
        public final Fragment newInstance(String url, String title, boolean showBackground) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(title, "title");
            BrowserFragment fragment = new BrowserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("str", title);
            bundle.putBoolean("show_background", showBackground);
            fragment.setArguments(bundle);
            return (Fragment) fragment;
        }

        // Bit 4 of the mask marks showBackground as omitted
        public static Fragment newInstance$default(BrowserFragment.Companion companion, String url, String title, boolean showBackground, int mask, Object marker) {
            // When the bit is clear, the passed showBackground is used as given; url and title
            // have no defaults.
            if ((mask & 4) != 0) {
                showBackground = true;
            }

            return companion.newInstance(url, title, showBackground);
        }

        /**
         * Chooses the test or production web app base URL from the environment and sets the given
         * string as a cookie for it. Before API 21, cookies are persisted through
         * CookieSyncManager, which must be created before sync is called. On newer versions
         * CookieManager.flush writes them out. A null string does nothing.
         */
        public final void syncCookies(String token) {
            if (token != null) {
                String url = AppConfig.EnvironmentHelper.isTest() ? "http://test.webapp.example/" : "https://www.webapp.example/";
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(url, token);
                if (Build.VERSION.SDK_INT < 21) {
                    CookieSyncManager.createInstance(AppConfig.EnvironmentHelper.getAppContext()).sync();
                } else {
                    cookieManager.flush();
                }
            }

        }

        private Companion() {
        }

        /**
         * Only delegates to the private constructor, which lets the outer class build its single
         * companion instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
