package com.telmezo.android.renvolix.common.network

import com.telmezo.android.renvolix.api.HttpApi

/** The app's API service under the name the debug panel uses (HttpManager's). */
object ApiManager {
    val api: HttpApi
        get() = HttpManager.api
}
