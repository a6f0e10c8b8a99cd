package com.telmezo.android.renvolix.api

import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.live.data.LiveFansClubMembersList
import io.reactivex.Observable
import retrofit2.Response

/**
 * The fans club member page under the name the live screens call (the anchor's uid and the
 * page cursor); pages are of pageSize members.
 */
fun HttpApi.getFansClubMemberList(
    anchorId: String?,
    cursor: Long,
    pageSize: Int = 20
): Observable<Response<HttpResponse<LiveFansClubMembersList>>> = liveFansClubMembers(anchorId, cursor, pageSize)
