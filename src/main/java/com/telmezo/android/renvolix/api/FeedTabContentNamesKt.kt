package com.telmezo.android.renvolix.api

import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.RecommendData
import io.reactivex.Observable
import retrofit2.Response

/**
 * A feed tab's page (getFeedTabContent) under the name the feed screens call: the tab's url, the
 * page cursor, how many items are already shown (local_count), the tab filter (ty_slc, left out
 * when null) and extra query parameters.
 */
fun HttpApi.getFeedTabContent2(
    url: String,
    cursor: Long = 0,
    localCount: Int? = 0,
    tabIndex: Int? = 0,
    tailParams: Map<String, String> = emptyMap()
): Observable<Response<HttpResponse<RecommendData>>> = getFeedTabContent(url, cursor, localCount, tabIndex, tailParams)
