package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.HttpResponse
import io.reactivex.Observable
import retrofit2.Response
import java.net.URLEncoder

/** The text percent-encoded as UTF-8, for a query parameter value. */
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")

/** The server response's data, unwrapped, delivered on the main thread. */
fun <T> Observable<Response<HttpResponse<T>>>.runOnMainThread(): Observable<T> = unwrapOnMainThread()
