/*
 * Fetches the lounge pet entrance for an owner uid through the shared HttpManager API. It returns
 * the raw Retrofit Response, so callers must check the HTTP status and unwrap the body themselves.
 */
package com.telmezo.android.renvolix.liveroom.pet

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import retrofit2.Response

class KtvPetEntranceRepository {

    suspend fun fetchLoungePetEntrance(ownerUid: String): Response<HttpResponse<KtvPetEntranceBean>> {
        return HttpManager.instance.getApi().getLoungePetEntrance(ownerUid)
    }
}
