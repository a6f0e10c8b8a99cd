package com.telmezo.android.renvolix.section.webview

import android.content.Context
import android.net.Uri
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.LiveRoomRepositoryProvider
import dagger.hilt.android.EntryPointAccessors
import com.telmezo.android.renvolix.utils.getWebBaseUrl

/**
 * Opens web pages in BrowserActivity. The opening names callers use all take the context and the
 * url first, then an optional title; the maps they pass reach the page as its refer extras.
 */
object WebViewLauncher {

    val baseUrl: String
        get() = getWebBaseUrl()

    /**
     * Set while a page has sent the user away to turn on notifications; App reads and clears it
     * when the user comes back with them on.
     */
    private var pendingFlag = false

    @JvmStatic
    fun isPending(): Boolean = pendingFlag

    @JvmStatic
    fun setPending(pending: Boolean) {
        pendingFlag = pending
    }

    /**
     * Nothing opens without a context, with a blank url or while web pages are switched off; then
     * onDenied gets false and onFail runs. source (the entrance id) and extMessageType join the
     * refer extras like the maps (uBizData too); requestCode opens the page for a result.
     */
    @JvmStatic
    @JvmOverloads
    fun open(
        context: Context?,
        url: String?,
        title: String? = null,
        refer: Map<String, Any?>? = null,
        params: Map<String, Any?>? = null,
        extras: Map<String, Any?>? = null,
        source: Int? = null,
        extMessageType: String? = null,
        requestCode: Int? = null,
        uBizData: Map<String, Any?>? = null,
        onDenied: ((Boolean) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
        onResultFinishing: ((Boolean) -> Unit)? = null
    ) {
        if (context == null || url.isNullOrBlank() || !FeatureSwitch.isEnabled()) {
            onDenied?.invoke(false)
            onFail?.invoke()
            return
        }
        // GUESS: the page reports its result when it finishes; BrowserActivity has no channel for
        // it yet, so the callback is kept for the page that is opening now and never invoked here.
        pendingResultCallback = onResultFinishing
        val referMap = HashMap<String, String>()
        listOf(refer, params, extras, uBizData).forEach { map ->
            map?.forEach { (key, value) -> if (value != null) referMap[key] = value.toString() }
        }
        source?.let { referMap["source"] = it.toString() }
        extMessageType?.let { referMap["ext_message_type"] = it }
        // an app link to a live room (a live feed row's open_url; its authority is a placeholder) opens the room
        val uri = Uri.parse(url)
        if ((uri.scheme == "renvolix" || uri.scheme == "local") && uri.authority == "live") {
            val rooms = EntryPointAccessors.fromApplication(App.context, LiveRoomRepositoryProvider::class.java).liveRoomRepository
            return jumpPageToLive(context, uri, rooms, referMap)
        }
        BrowserActivity.start(context, url, title, refer = referMap.ifEmpty { null }, requestCode = requestCode)
    }

    @JvmStatic
    @JvmOverloads
    fun launch(
        context: Context?,
        url: String?,
        title: String? = null,
        refer: Map<String, Any?>? = null,
        params: Map<String, Any?>? = null,
        extras: Map<String, Any?>? = null,
        source: Int? = null,
        extMessageType: String? = null,
        requestCode: Int? = null,
        uBizData: Map<String, Any?>? = null,
        onDenied: ((Boolean) -> Unit)? = null,
        onFail: (() -> Unit)? = null
    ) = open(context, url, title, refer, params, extras, source, extMessageType, requestCode, uBizData, onDenied, onFail)

    @JvmStatic
    @JvmOverloads
    fun openWebView(
        context: Context?,
        url: String?,
        title: String? = null,
        refer: Map<String, Any?>? = null,
        params: Map<String, Any?>? = null,
        extras: Map<String, Any?>? = null,
        source: Int? = null,
        extMessageType: String? = null,
        requestCode: Int? = null,
        uBizData: Map<String, Any?>? = null,
        onDenied: ((Boolean) -> Unit)? = null,
        onFail: (() -> Unit)? = null
    ) = open(context, url, title, refer, params, extras, source, extMessageType, requestCode, uBizData, onDenied, onFail)

    @JvmStatic
    @JvmOverloads
    fun openUrl(
        context: Context?,
        url: String?,
        title: String? = null,
        refer: Map<String, Any?>? = null,
        params: Map<String, Any?>? = null,
        extras: Map<String, Any?>? = null,
        source: Int? = null,
        extMessageType: String? = null,
        requestCode: Int? = null,
        uBizData: Map<String, Any?>? = null,
        onDenied: ((Boolean) -> Unit)? = null,
        onFail: (() -> Unit)? = null
    ) = open(context, url, title, refer, params, extras, source, extMessageType, requestCode, uBizData, onDenied, onFail)

    @JvmStatic
    @JvmOverloads
    fun start(
        context: Context?,
        url: String?,
        title: String? = null,
        refer: Map<String, Any?>? = null,
        params: Map<String, Any?>? = null,
        extras: Map<String, Any?>? = null,
        source: Int? = null,
        extMessageType: String? = null,
        requestCode: Int? = null,
        uBizData: Map<String, Any?>? = null,
        onDenied: ((Boolean) -> Unit)? = null,
        onFail: (() -> Unit)? = null
    ) = open(context, url, title, refer, params, extras, source, extMessageType, requestCode, uBizData, onDenied, onFail)

    @JvmStatic
    @JvmOverloads
    fun openWebPage(
        context: Context?,
        url: String?,
        title: String? = null,
        refer: Map<String, Any?>? = null,
        params: Map<String, Any?>? = null,
        extras: Map<String, Any?>? = null,
        source: Int? = null,
        extMessageType: String? = null,
        requestCode: Int? = null,
        uBizData: Map<String, Any?>? = null,
        onDenied: ((Boolean) -> Unit)? = null,
        onFail: (() -> Unit)? = null
    ) = open(context, url, title, refer, params, extras, source, extMessageType, requestCode, uBizData, onDenied, onFail)

    @JvmStatic
    fun startWebView(context: Context?, url: String?) = open(context, url)

    @JvmStatic
    fun launchUrl(context: Context?, url: String?) = open(context, url)

    @JvmStatic
    fun launchWebView(context: Context?, url: String?) = open(context, url)

    /**
     * A url with a scheme is kept as it is; a path is resolved against the web base url.
     */
    @JvmStatic
    fun buildUrl(url: String): String {
        if (Uri.parse(url).scheme != null) return url
        return getWebBaseUrl().trimEnd('/') + "/" + url.trimStart('/')
    }

    @JvmStatic
    fun buildWebUrl(url: String): String = buildUrl(url)

    @JvmStatic
    fun resolveUrl(url: String): String = buildUrl(url)

    @JvmStatic
    fun withCommonParams(url: String): String = addCommonParams(url)

    /**
     * The theme a page was opened with, as applyThemeToUrl writes it into the url.
     */
    private fun themeOf(url: String?): String? = url?.let {
        runCatching { Uri.parse(it).getQueryParameter("theme_name") }.getOrNull()
    }

    @JvmStatic
    fun isDarkUrl(url: String?): Boolean = themeOf(url) == "Dark"

    @JvmStatic
    fun isLightUrl(url: String?): Boolean = themeOf(url) == "Light"

    /**
     * The lucky-scrolls rule page, resolved against the web base url. The route is a placeholder
     * (no file gives the real one).
     */
    @JvmStatic
    fun ruleUrl(): String = buildUrl("lucky_scrolls_rule")

    /**
     * Opens the purchase page url (e.g. local://purchase?default_select_android=1month) like any
     * page, the map as its refer extras. (GUESS: the three flags' names; open has no slots for
     * them, so they change nothing here.)
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launchPurchaseActivity(
        context: Context?,
        url: String?,
        title: String? = null,
        fullScreen: Boolean = false,
        isTransparent: Boolean = false,
        needErrorPage: Boolean = false,
        refer: Map<String, Any?>? = null
    ) = open(context, url, title, refer = refer)

    /**
     * The callback passed to open as onResultFinishing for the page opened last. (GUESS: nothing
     * reports a page's result back yet, so it is only held.)
     */
    private var pendingResultCallback: ((Boolean) -> Unit)? = null

    /** Hands the finishing page's result to the callback it was opened with, once. */
    @JvmStatic
    fun deliverResult(isSuccess: Boolean) {
        val callback = pendingResultCallback ?: return
        pendingResultCallback = null
        callback(isSuccess)
    }

    /**
     * Whether the page hides its title bar; MonsterFightDialog passes it to
     * ThemeManager.applyThemeColors as forceDark. (GUESS: read like isDarkUrl, from the theme the
     * url was opened with.)
     */
    @JvmStatic
    fun isTitleBarHidden(url: String?): Boolean = isDarkUrl(url)

    /** As isTitleBarHidden, for forceLight (GUESS: read like isLightUrl). */
    @JvmStatic
    fun isStatusBarHidden(url: String?): Boolean = isLightUrl(url)

    /**
     * Deep-link authorities that wait for login before they open. No file names any, so none do:
     * only links with login_required wait. (GUESS: the empty list.)
     */
    private val loginAuthorities: Set<String> = emptySet()

    @JvmStatic
    fun isAllowedAuthority(authority: String?): Boolean =
        authority != null && authority in loginAuthorities

    /**
     * The feedback pages, resolved against the web base url. The routes are placeholders (no
     * file gives the real ones); callers append their own query.
     */
    @JvmStatic
    fun feedbackBaseUrl(): String = buildUrl("feedback")

    @JvmStatic
    fun getFeedbackUrl(): String = feedbackBaseUrl()

    @JvmStatic
    fun getFeedbackTicketHistoryUrl(): String = feedbackBaseUrl()

    /** The lucky-scrolls game page (placeholder route, as ruleUrl). */
    @JvmStatic
    fun luckyScrollUrl(): String = buildUrl("lucky_scrolls")

    /**
     * Every query parameter of the url as name to (first) value; an opaque url or one without a
     * query gives an empty map.
     */
    @JvmStatic
    fun parseParams(uri: Uri): HashMap<String, String> {
        val params = HashMap<String, String>()
        val names = runCatching { uri.queryParameterNames }.getOrNull() ?: return params
        for (name in names) {
            uri.getQueryParameterSafely(name)?.let { params[name] = it }
        }
        return params
    }
}
