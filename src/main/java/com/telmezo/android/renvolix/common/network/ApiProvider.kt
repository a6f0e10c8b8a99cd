package com.telmezo.android.renvolix.common.network

/** The names some files give HttpManager, which holds the app's API services. */
typealias ApiProvider = HttpManager

typealias ApiClient = HttpManager
