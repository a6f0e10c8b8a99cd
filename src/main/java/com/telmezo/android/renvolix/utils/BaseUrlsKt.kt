package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.common.network.HttpManager

/** The API host the app talks to (HttpManager's base url, no trailing slash); pages under it append their path. */
val apiBaseUrl: String
    get() = HttpManager.resolveUrl("").trimEnd('/')

/**
 * The web host of the static pages (privacy, copyright, agreement): the www host, or the test
 * host when HttpManager runs against the test API, as the cookie domains are chosen.
 */
val webBaseUrl: String
    get() = if (apiBaseUrl.contains("://test.")) "http://test.songapp.example" else "https://www.songapp.example"
