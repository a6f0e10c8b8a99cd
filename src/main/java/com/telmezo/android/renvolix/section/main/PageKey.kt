package com.telmezo.android.renvolix.section.main

import androidx.fragment.app.Fragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

/** Names a user strategy (how-to) page, e.g. "new_song" for the song home's guide. */
data class PageKey(val key: String)

/**
 * Opens the user strategy page of pageKey in the web view, as a static page under the web host
 * with the key as its screen id, like the other static pages (privacy, copyright).
 * GUESS: no file gives the page's path; "static/online/strategy_<key>.html" follows those pages.
 */
fun Fragment.showUserStrategyPage(pageKey: PageKey) {
    val url = WebViewLauncher.buildUrl("static/online/strategy_${pageKey.key}.html?screen_id=${pageKey.key}")
    WebViewLauncher.open(context, url)
}
