/*
 * Applies page display settings given as strings to the hosting BrowserActivity and the fragment:
 * each non-blank value sets a flag, then calls the matching toggle so the change takes effect,
 * while null or blank values leave that setting untouched.
 */
package com.telmezo.android.renvolix.section.webview

internal fun applyPageSettingsCoroutine(
    bgType: String?,
    fragment: BrowserFragment,
    fullScreen: String?,
    fadeTopBar: String?,
    transparent: String?,
    url: String?,
    hidePlayBar: String?,
) {
    bgType.takeIf { !it.isNullOrBlank() }
        ?.also {
            (fragment.activity as? BrowserActivity)?.bgType = it
            (fragment.activity as? BrowserActivity)?.toggleBrowserBackground()
        }

    // Flags are true only for "1"; for example "0" or "true" both set false and still run the
    // toggle.
    fullScreen.takeIf { !it.isNullOrBlank() }
        ?.also {
            (fragment.activity as? BrowserActivity)?.fullScreen = it == "1"
            (fragment.activity as? BrowserActivity)?.toggleFullScreen()
        }

    fadeTopBar.takeIf { !it.isNullOrBlank() }
        ?.also {
            (fragment.activity as? BrowserActivity)?.fadeTopBar = it == "1"
            (fragment.activity as? BrowserActivity)?.setViewByFadeTopBar()
        }

    transparent
        .takeIf { !it.isNullOrBlank() }
        ?.also {
            fragment.isTransparent = it == "1"
            fragment.toggleTransparent(url)
        }

    // Only "1" hides the player view; any other value leaves it as it is.
    hidePlayBar
        .takeIf { !it.isNullOrBlank() && it == "1" }
        ?.also { fragment.hidePlayerView() }
}
