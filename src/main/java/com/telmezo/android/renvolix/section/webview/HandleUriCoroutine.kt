/*
 * Parses a URI's parameters with WebViewLauncher and passes them to the song challenge config
 * request.
 */
package com.telmezo.android.renvolix.section.webview

import android.net.Uri

import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil

internal suspend fun handleUriCoroutine(uri: Uri) {
    val params = WebViewLauncher.parseParams(uri)
    SongChallengeUtil.getChallengeConfigApi(params)
}
