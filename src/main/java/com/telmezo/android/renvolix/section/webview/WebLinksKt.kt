package com.telmezo.android.renvolix.section.webview

import android.content.Context
import android.webkit.WebView
import java.net.URLEncoder

/*
 * The short forms in which callers import the web helpers; each goes to WebViewLauncher or to
 * WebUtilsKt.
 */

fun buildWebUrl(url: String): String = WebViewLauncher.buildWebUrl(url)

@JvmName("buildWebUrlOf")
fun String?.buildWebUrl(): String? = this?.let { WebViewLauncher.buildWebUrl(it) }

fun resolveWebUrl(url: String): String = WebViewLauncher.resolveUrl(url)

fun openWebPage(context: Context?, url: String?, title: String? = null, extraParams: Map<String, Any?>? = null) =
    WebViewLauncher.openWebPage(context, url, title, params = extraParams)

fun openUrl(context: Context?, url: String?) = WebViewLauncher.openUrl(context, url)

/** Opens an app link (renvolix://, local://, schema://) the way any page link opens. */
fun openSchemeUrl(context: Context?, url: String?) = WebViewLauncher.open(context, url)

fun Context.open(url: String?, title: String? = null, params: Map<String, Any?>? = null) =
    WebViewLauncher.open(this, url, title, params = params)

fun Context.openWebView(url: String?) = WebViewLauncher.openWebView(this, url)

@JvmName("addCommonParamsOf")
fun String.addCommonParams(): String = addCommonParams(this)

fun String.withCommonParams(): String = WebViewLauncher.withCommonParams(this)

fun encodeUrl(url: String): String = URLEncoder.encode(url, "UTF-8")

/** Removes the offline web files that went unused for seven days. */
suspend fun deleteExpiredCache() = clearExpiredWebViewFiles()

fun WebView.configureSettings() = BrowserFragment.initWebSettings(this)

/** Lets the page reach the app's js bridge. */
fun WebView.bindWebView() = addJsInterface(this, url ?: "")
